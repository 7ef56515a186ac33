/*
 * Shows the results for one pair of endpoint ids on one chosen day, and lets the user change that
 * day. newInstance puts two ids and two address strings into the arguments. initThing reads them
 * back, shows the addresses and today's date, and asks the presenter for data, which comes back
 * through model(). The currentDate field is the shared state: pull-to-refresh, the previous and
 * next buttons and the calendar popup all read or replace it, then call presenter.getChengjiBanci
 * with the same two ids. Tapping a result opens ChengjiChooseSeatActivity with the ids of that
 * result's first two entries.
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
import com.selralia.kd.adapter.ChengjiBanciSub03Adapter;
import com.selralia.kd.base.ToolBarFragment;
import com.selralia.kd.beans.BanciNameBean;
import com.selralia.kd.beans.ChengjiBanciZhongZhuanBean;
import com.selralia.kd.presenter.ChengjiBanciZhongZhuan03Presenter;
import com.selralia.kd.utils.DateUtil;
import com.selralia.kd.view.EntityView;
import com.selralia.kd.widget.CalendarPopup;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;

import java.util.ArrayList;
import java.util.Date;

public class ChengjiBanciZhongZhuan03Fragment extends ToolBarFragment<ChengjiBanciZhongZhuan03Presenter> implements EntityView<ArrayList<ChengjiBanciZhongZhuanBean>> {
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
    @BindView(R.id.ll_calendar)
    XUIAlphaLinearLayout llCalendar;
    @BindView(R.id.swipe_refresh_widget)
    SmartRefreshLayout swipeRefreshWidget;

    ChengjiBanciAdapter mChengjiBanciAdapter;
    /**
     * Held as yyyy-MM-dd text, starting at the device's current day when the fragment is created;
     * DateUtil steps this text one day at a time, and every request sends it as is.
     */
    String currentDate = DateUtil.dateToString(new Date(), "yyyy-MM-dd");
    /**
     * Both ids come only from the arguments and stay fixed; every date change reuses them.
     */
    int start_kua_id;
    int end_kua_id;
    String qidian_address;
    String zhongdian_address;

    /**
     * 初始化标题栏
     **/
    @Override
    protected String provideTitle() {
        return "";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_chengji_banci;
    }

    /**
     * Use this factory rather than the bare constructor: initThing calls getArguments() with no
     * null check, and a missing int key falls back to 0.
     */
    public static ChengjiBanciZhongZhuan03Fragment newInstance(int start_kua_id, int end_kua_id, String qidian_address, String zhongdian_address) {

        Bundle args = new Bundle();

        args.putInt("start_kua_id", start_kua_id);
        args.putInt("end_kua_id", end_kua_id);
        args.putString("qidian_address", qidian_address);
        args.putString("zhongdian_address", zhongdian_address);

        ChengjiBanciZhongZhuan03Fragment fragment = new ChengjiBanciZhongZhuan03Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initThing(Bundle savedInstanceState) {
        // Only pull-to-refresh is used, since each request returns the whole list for one date.
        swipeRefreshWidget.setEnableLoadMore(false);

        start_kua_id = getArguments().getInt("start_kua_id", 0);
        end_kua_id = getArguments().getInt("end_kua_id", 0);
        qidian_address = getArguments().getString("qidian_address");
        zhongdian_address = getArguments().getString("zhongdian_address");
        tvDate.setText(currentDate);
        tvQidian.setText(qidian_address);
        tvZhongdian.setText(zhongdian_address);

        // First load for today; the listener below repeats the request for whatever date is
        // current when the user pulls.
        presenter.getChengjiBanci(start_kua_id, end_kua_id, currentDate);

        swipeRefreshWidget.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getChengjiBanci(start_kua_id, end_kua_id, currentDate);
            }
        });
    }

    @Override
    public ChengjiBanciZhongZhuan03Presenter createPresenter() {
        return new ChengjiBanciZhongZhuan03Presenter();
    }

    @Override
    public void model(ArrayList<ChengjiBanciZhongZhuanBean> modelList) {
        // A pull leaves the layout refreshing until this call closes it; responses started by the
        // date controls find it idle and skip the call.
        if (swipeRefreshWidget.getState().isOpening)
            swipeRefreshWidget.finishRefresh();

        // A new layout manager and adapter are attached on every response, so nothing from the
        // previous date's adapter is reused.
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        ChengjiBanciSub03Adapter adapter = new ChengjiBanciSub03Adapter();
        try {
            // Only the first item's kua.list is checked, so a response counts as empty when it has
            // no items or its first item has no entries. A null kua or list throws here and ends
            // in the catch below.
            if(modelList.size() == 0 || modelList.get(0).kua.list.size() == 0){
                // attach the empty adapter so results of a previous date are not left on screen
                recycleView.setAdapter(adapter);
                adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty,null,false));
                adapter.notifyDataSetChanged();
                return;
            }

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ChengjiBanciZhongZhuanBean bean = (ChengjiBanciZhongZhuanBean) adapter.getData().get(position);

                    // Expects at least two entries in kua.list; with entry ids 12 and 34 the
                    // activity gets "ids" as "12,34", and entries past the second are not sent.
                    // This runs at click time, outside the try around it.
                    int orderId01 = bean.kua.list.get(0).id;
                    int orderId02 = bean.kua.list.get(1).id;
                    BanciNameBean banciNameBean = new BanciNameBean();
                    banciNameBean.setNameList(bean.kua.name);

                    Intent intent = new Intent(getContext(), ChengjiChooseSeatActivity.class);
                    intent.putExtra("ids", orderId01 + "," + orderId02);
                    intent.putExtra("banciNameBean", banciNameBean);
                    startActivity(intent);
                }
            });


            adapter.setType(2);
            recycleView.setAdapter(adapter);
            adapter.getData().clear();
            adapter.setNewData(modelList);
            adapter.notifyDataSetChanged();

        } catch (Exception e) {
            // a malformed response is shown as empty so results of a previous date are not left on screen
            recycleView.setAdapter(adapter);
            adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty,null,false));
            adapter.notifyDataSetChanged();
        }
    }


    @OnClick({R.id.ll_before, R.id.ll_after, R.id.ll_calendar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_before:
                // Steps back one day from the current text, shows it and reloads; a later
                // pull-to-refresh uses this new date too.
                currentDate = DateUtil.getPreDay(currentDate);
                tvDate.setText(currentDate);
                presenter.getChengjiBanci(start_kua_id, end_kua_id, currentDate);

                break;
            case R.id.ll_after:
                currentDate = DateUtil.getNextDay(currentDate);
                tvDate.setText(currentDate);
                presenter.getChengjiBanci(start_kua_id, end_kua_id, currentDate);


                break;
            case R.id.ll_calendar:
                // A new popup is built on every tap and its listener is set after show(); the
                // picked string replaces currentDate directly and is sent to the presenter in the
                // form the popup gives it.
                CalendarPopup calendarPopup = new CalendarPopup(getContext());
                new XPopup.Builder(getContext()).asCustom(calendarPopup).show();
                calendarPopup.setMyOnClickListener(new CalendarPopup.MyOnClickListener() {
                    @Override
                    public void slected(String date) {
                        currentDate = date;
                        tvDate.setText(currentDate);

                        presenter.getChengjiBanci(start_kua_id, end_kua_id, currentDate);
                    }
                });
                break;
        }
    }

}
