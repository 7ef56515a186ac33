/*
 * Lists Banci entries between two fixed kua ids for a chosen date, and opens seat selection for a
 * tapped entry. newInstance stores the two ids and two address strings as arguments, and initThing
 * reads them back, shows them and requests entries for today. Each result reaches model(), which
 * builds a new adapter around data.list. The before and after arrows, the calendar popup and
 * pull-to-refresh all change or reuse currentDate and then repeat the same presenter request, so
 * currentDate is the state that every request shares.
 */
package com.selralia.kd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selralia.kd.R;
import com.selralia.kd.activity.ChengjiChooseSeatActivity;
import com.selralia.kd.adapter.ChengjiBanciAdapter;
import com.selralia.kd.adapter.ChengjiBanciSubAdapter;
import com.selralia.kd.base.ToolBarFragment;
import com.selralia.kd.beans.BanciNameBean;
import com.selralia.kd.beans.ChengjiBanciBean;
import com.selralia.kd.presenter.ChengjiBanci02Presenter;
import com.selralia.kd.utils.DateUtil;
import com.selralia.kd.view.EntityView;
import com.selralia.kd.widget.CalendarPopup;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;

import java.util.Date;

/**
 * 通过起点终点 日期 加载班次信息 切换日期筛选班次
 */
public class ChengjiBanciZhiDa02Fragment extends ToolBarFragment<ChengjiBanci02Presenter> implements EntityView<ChengjiBanciBean> {

    @BindView(R.id.tv_qidian)
    TextView tvQidian;
    @BindView(R.id.tv_zhongdian)
    TextView tvZhongdian;
    @BindView(R.id.ll_before)
    LinearLayout llBefore;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_after)
    LinearLayout llAfter;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.swipe_refresh_widget)
    SmartRefreshLayout swipeRefreshWidget;
    /**
     * Starts as the device's date when the fragment is created. Because yyyy-MM-dd is zero-padded,
     * comparing these strings with compareTo gives the same order as comparing the dates.
     */
    String currentDate = DateUtil.dateToString(new Date(), "yyyy-MM-dd");
    @BindView(R.id.ll_calendar)
    XUIAlphaLinearLayout llCalendar;

    /**
     * Both ids come from the arguments; a missing key gives 0.
     */
    int start_kua_id;
    int end_kua_id;
    String qidian_address;
    String zhongdian_address;
    ChengjiBanciAdapter mChengjiBanciAdapter;
    /**
     * Kept so the tap listener can read the name list of the latest result when the tap happens,
     * not when the listener was made.
     */
    ChengjiBanciBean banciData;

    /**
     * The parameter star_kua_id is stored under "start_kua_id", the key that initThing reads.
     */
    public static ChengjiBanciZhiDa02Fragment newInstance(int star_kua_id, int end_kua_id, String qidian_address, String zhongdian_address) {
        ChengjiBanciZhiDa02Fragment chengjiBanciZhiDa02Fragment = new ChengjiBanciZhiDa02Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("start_kua_id", star_kua_id);
        bundle.putInt("end_kua_id", end_kua_id);
        bundle.putString("qidian_address", qidian_address);
        bundle.putString("zhongdian_address", zhongdian_address);
        chengjiBanciZhiDa02Fragment.setArguments(bundle);
        return chengjiBanciZhiDa02Fragment;
    }

    @Override
    protected void initThing(Bundle paramBundle) {
        // Load-more is off; only pull-to-refresh reloads by gesture.
        swipeRefreshWidget.setEnableLoadMore(false);

        // getArguments() must hold the keys written by newInstance.
        start_kua_id = getArguments().getInt("start_kua_id", 0);
        end_kua_id = getArguments().getInt("end_kua_id", 0);
        qidian_address = getArguments().getString("qidian_address");
        zhongdian_address = getArguments().getString("zhongdian_address");
        tvDate.setText(currentDate);
        tvQidian.setText(qidian_address);
        tvZhongdian.setText(zhongdian_address);
        presenter.getChengjiBanci(start_kua_id, end_kua_id, currentDate);
        swipeRefreshWidget.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // currentDate is read when the refresh happens, so it reloads whichever date is on
                // screen.
                presenter.getChengjiBanci(start_kua_id, end_kua_id, currentDate);
            }
        });

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_chengji_banci;
    }

    @Override
    protected String provideTitle() {
        return "";
    }


    @Override
    public ChengjiBanci02Presenter createPresenter() {
        return new ChengjiBanci02Presenter();
    }

    @Override
    public void model(ChengjiBanciBean data) {
        if (swipeRefreshWidget.getState().isOpening) {
            swipeRefreshWidget.finishRefresh();
        }
        // Assigned before the listener is made; because the listener reads the field, every tap
        // uses the newest result.
        banciData = data;
        // A new layout manager and adapter are made for every result, so the listener and empty
        // view are set again each time instead of being carried over.
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        ChengjiBanciSubAdapter adapter01 = new ChengjiBanciSubAdapter();
        adapter01.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // position indexes data.list, the list given to this adapter by setNewData.
                ChengjiBanciBean.ListBean listBean = (ChengjiBanciBean.ListBean) adapter.getData().get(position);
                Intent intent = new Intent(getContext(), ChengjiChooseSeatActivity.class);
                BanciNameBean b = new BanciNameBean();
                b.setNameList(banciData.name);// 班次名称传递到选座页面
                // The tapped entry's id travels under the key "ids", together with the name list
                // of the whole result.
                intent.putExtra("ids", listBean.id).putExtra("banciNameBean", b);
                startActivity(intent);
            }
        });

        adapter01.setType(1);
        recycleView.setAdapter(adapter01);
        adapter01.getData().clear();
        adapter01.setNewData(data.list);
        // data.list must not be null; size() is called on it directly.
        if (data.list.size() == 0) {
            //无数据时显示空视图
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.empty, null, false);
            adapter01.setEmptyView(inflate);
        }
        adapter01.notifyDataSetChanged();
    }

    @OnClick({R.id.ll_after, R.id.ll_before, R.id.ll_calendar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_after:
                // Moving forward has no upper limit.
                currentDate = DateUtil.getNextDay(currentDate);
                tvDate.setText(currentDate);
                presenter.getChengjiBanci(start_kua_id, end_kua_id, currentDate);

                break;
            case R.id.ll_before:
                // The before arrow stops at today: if currentDate is today or earlier, the click
                // does nothing and no request is sent.
                if (currentDate.compareTo(DateUtil.dateToString(new Date(), "yyyy-MM-dd")) <= 0) {
                    break;
                }
                currentDate = DateUtil.getPreDay(currentDate);
                tvDate.setText(currentDate);
                presenter.getChengjiBanci(start_kua_id, end_kua_id, currentDate);


                break;
            case R.id.ll_calendar:
                //日历选择弹出框
                CalendarPopup calendarPopup = new CalendarPopup(getContext());
                // The popup is shown before its listener is set; a date is picked only in a later
                // UI event, by which time the listener is attached.
                new XPopup.Builder(getContext())
                        .asCustom(calendarPopup)
                        .show();
                calendarPopup.setMyOnClickListener(new CalendarPopup.MyOnClickListener() {
                    @Override
                    public void slected(String date) {
                        // The picked date replaces currentDate as it is; only the ll_before branch
                        // compares dates with today.
                        currentDate = date;
                        tvDate.setText(currentDate);
                        presenter.getChengjiBanci(start_kua_id, end_kua_id, currentDate);
                    }
                });
                break;
        }
    }
}
