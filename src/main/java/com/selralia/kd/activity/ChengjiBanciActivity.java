/*
 * Lists the direct trips between two cities for one chosen day and lets the user change that day.
 * initAllMembersView reads the city ids and addresses from the intent, shows them with today's
 * date, wires the list adapter and asks ChengjiBanciPresenter for trips. The presenter answers
 * through model, which replaces the rows. The previous-day, next-day and calendar controls each
 * update currentDate, show it and repeat the same request, so currentDate is the state that every
 * query and the date label share.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.selralia.kd.R;
import com.selralia.kd.adapter.ChengjiBanciAdapter;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.ChengjiBanciBean;
import com.selralia.kd.presenter.ChengjiBanciPresenter;
import com.selralia.kd.utils.DateUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.EntityView;
import com.selralia.kd.widget.CalendarPopup;
import com.lxj.xpopup.XPopup;
import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;

import java.util.ArrayList;
import java.util.Date;

// 乘客所有直达班次
public class ChengjiBanciActivity extends ToolBarActivity<ChengjiBanciPresenter> implements EntityView<ArrayList<ChengjiBanciBean>> {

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

    int start_city_id;
    int end_city_id;
    String qidian_address;
    String zhongdian_address;

    /**
     * Starts as today's date in yyyy-MM-dd form, set when the activity object is built; each
     * request sends this string as the day to load.
     */
    String currentDate = DateUtil.dateToString(new Date(), "yyyy-MM-dd");

    ChengjiBanciAdapter mChengjiBanciAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and routes taps on the before, after and calendar layouts to
        // onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_chengji_banci;
    }

    @Override
    protected String provideTitle() {
        return "直达班次";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);

        Intent intent = getIntent();
        // City ids default to 0 when the extras are absent, and that 0 is then sent to the
        // presenter unchanged.
        start_city_id = intent.getIntExtra("start_city_id", 0);
        end_city_id = intent.getIntExtra("end_city_id", 0);
        qidian_address = intent.getStringExtra("qidian_address");
        zhongdian_address = intent.getStringExtra("zhongdian_address");

        tvDate.setText(currentDate);
        tvQidian.setText(qidian_address);
        tvZhongdian.setText(zhongdian_address);

        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mChengjiBanciAdapter = new ChengjiBanciAdapter();
        recycleView.setAdapter(mChengjiBanciAdapter);

        // Tapping a row only logs the selected trip as JSON; nothing else happens on selection.
        mChengjiBanciAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChengjiBanciBean chengjiBanciBean = (ChengjiBanciBean) adapter.getData().get(position);
                ToolsUtils.print("选择的班次", new Gson().toJson(chengjiBanciBean));
            }
        });

        // The first load uses today's date; every later load is triggered from onViewClicked.
        presenter.getChengjiBanci(start_city_id, end_city_id, currentDate);

    }

    @Override
    public ChengjiBanciPresenter createPresenter() {
        return new ChengjiBanciPresenter();
    }

    @Override
    public void model(ArrayList<ChengjiBanciBean> chengjiBanciBeans) {

        // The old rows are dropped and the new list is set in their place, so each day's result
        // replaces the previous one rather than adding to it.
        mChengjiBanciAdapter.getData().clear();
        mChengjiBanciAdapter.setNewData(chengjiBanciBeans);

        // A result with zero trips installs the empty layout as the adapter's placeholder view,
        // which takes the place of the list rows.
        if (chengjiBanciBeans.size() == 0) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.empty, null, false);
            mChengjiBanciAdapter.setEmptyView(v);
        }

        mChengjiBanciAdapter.notifyDataSetChanged();

    }

    /**
     * Each branch changes currentDate first, then updates tvDate, then re-requests. This order
     * keeps the label and the request on the same day.
     */
    @OnClick({R.id.ll_before, R.id.ll_after, R.id.ll_calendar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_before:
                // getPreDay steps the stored string back one day; no lower bound is checked here,
                // so days before today can be requested.
                currentDate = DateUtil.getPreDay(currentDate);
                tvDate.setText(currentDate);
                presenter.getChengjiBanci(start_city_id, end_city_id, currentDate);
                break;
            case R.id.ll_after:
                currentDate = DateUtil.getNextDay(currentDate);
                tvDate.setText(currentDate);
                presenter.getChengjiBanci(start_city_id, end_city_id, currentDate);
                break;
            case R.id.ll_calendar: {

                // A new popup is built on each tap. Its listener is set after show, and picking a
                // day replaces currentDate with the popup's string and reloads the list.
                CalendarPopup calendarPopup = new CalendarPopup(getContext());

                XPopup.Builder builder = new XPopup.Builder(getContext());
                builder.asCustom(calendarPopup).show();

                calendarPopup.setMyOnClickListener(new CalendarPopup.MyOnClickListener() {
                    @Override
                    public void slected(String date) {
                        currentDate = date;
                        tvDate.setText(currentDate);
                        presenter.getChengjiBanci(start_city_id, end_city_id, currentDate);
                    }
                });
            }
            break;
        }
    }
}
