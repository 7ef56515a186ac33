/*
 * Requests one day of shifts through the presenter, which answers in model. currentDate is the
 * shared state: showDay is the only method that moves it, and it updates the label and sends the
 * request. A pull repeats the request for the same day, while the before and after buttons step
 * the date, never going earlier than today. Tapping a shift opens the seat screen with that
 * shift's id and the stop names from the last answer.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selralia.kd.R;
import com.selralia.kd.adapter.ChengjiSaoBanciSubAdapter;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.BanciNameBean;
import com.selralia.kd.beans.ChengjiSaoCodeBean;
import com.selralia.kd.presenter.ChengjiSaoBanciPresenter;
import com.selralia.kd.utils.DateUtil;
import com.selralia.kd.view.EntityView;

import java.util.Date;

/**
 * The shifts of the intercity car whose code was scanned ("driverId" and "appName" extras), one
 * day at a time from today; tapping a shift opens its seats.
 */
public class ChengjiSaoBanciActivity extends ToolBarActivity<ChengjiSaoBanciPresenter> implements EntityView<ChengjiSaoCodeBean> {

    TextView tvQidian;
    TextView tvZhongdian;
    TextView tvDate;
    RecyclerView recycleView;
    SmartRefreshLayout swipeRefreshWidget;
    ChengjiSaoBanciSubAdapter adapter;
    /**
     * The last answer received; item clicks read its name list, so it must be loaded before a row
     * can be tapped.
     */
    ChengjiSaoCodeBean banciData;
    String driverId;
    String appName;
    /**
     * A zero-padded yyyy-MM-dd string, which is why plain string comparison gives calendar order.
     */
    String currentDate = DateUtil.dateToString(new Date(), "yyyy-MM-dd");

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_chengji_sao_banci;
    }

    @Override
    protected String provideTitle() {
        return "选择班次";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public ChengjiSaoBanciPresenter createPresenter() {
        return new ChengjiSaoBanciPresenter();
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        driverId = getIntent().getStringExtra("driverId");
        appName = getIntent().getStringExtra("appName");
        tvQidian = findViewById(R.id.tv_qidian);
        tvZhongdian = findViewById(R.id.tv_zhongdian);
        tvDate = findViewById(R.id.tv_date);
        recycleView = findViewById(R.id.recycle_view);
        swipeRefreshWidget = findViewById(R.id.swipe_refresh_widget);

        adapter = new ChengjiSaoBanciSubAdapter();
        adapter.setType(1);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This adapter parameter hides the field, but it is the same adapter, whose rows
                // are ListBean items.
                ChengjiSaoCodeBean.ListBean listBean = (ChengjiSaoCodeBean.ListBean) adapter.getData().get(position);
                BanciNameBean b = new BanciNameBean();
                // The stop names of the loaded answer go to the seat screen wrapped in a
                // BanciNameBean, together with the tapped shift's id.
                b.setNameList(banciData.name);
                startActivity(new Intent(getContext(), ChengjiChoose2SeatActivity.class)
                        .putExtra("ids", listBean.id).putExtra("banciNameBean", b));
            }
        });

        // Loading more is off because one request returns the whole day.
        swipeRefreshWidget.setEnableLoadMore(false);
        swipeRefreshWidget.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull reloads the day already shown without changing currentDate.
                presenter.user_chengji_sao(driverId, appName, currentDate);
            }
        });
        findViewById(R.id.ll_before).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Today or any earlier day ignores the tap, so the earliest day reachable is
                // today.
                if (currentDate.compareTo(DateUtil.dateToString(new Date(), "yyyy-MM-dd")) <= 0) {
                    return;
                }
                showDay(DateUtil.getPreDay(currentDate));
            }
        });
        findViewById(R.id.ll_after).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forward steps have no limit.
                showDay(DateUtil.getNextDay(currentDate));
            }
        });
        // The first load is for today.
        showDay(currentDate);
    }

    /**
     * Sets the date before requesting it, so a pull that follows repeats the same day.
     */
    private void showDay(String date) {
        currentDate = date;
        tvDate.setText(currentDate);
        presenter.user_chengji_sao(driverId, appName, currentDate);
    }

    @Override
    public void model(ChengjiSaoCodeBean data) {
        // Day changes also land here without a pull, so the refresh is finished only while a pull
        // is in progress.
        if (swipeRefreshWidget.getState().isOpening) {
            swipeRefreshWidget.finishRefresh();
        }
        banciData = data;
        // Needs at least two names: the first is the start and the last is the end. With fewer,
        // the labels keep their previous text.
        if (data.name != null && data.name.size() >= 2) {
            tvQidian.setText(data.name.get(0));
            tvZhongdian.setText(data.name.get(data.name.size() - 1));
        }
        adapter.setNewData(data.list);
        // The empty view is set only when the day has no shifts; a fresh one is inflated each
        // time.
        if (data.list == null || data.list.size() == 0) {
            adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty, null, false));
        }
    }
}
