/*
 * Shows a list of order records in a screen built on the shared swipe-refresh base class, which
 * receives its presenter, adapter, vertical layout manager, layout and title from the hook methods
 * below. Tapping a row opens the detail screen for that row's order.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selralia.kd.R;
import com.selralia.kd.adapter.KaipiaoHistoryAdapter;
import com.selralia.kd.base.MySwipeRefreshActivity;
import com.selralia.kd.beans.OrderdetailBean;
import com.selralia.kd.presenter.KaipiaoHistoryPresenter;

public class KaipiaoHistoryActivity extends MySwipeRefreshActivity<KaipiaoHistoryPresenter, KaipiaoHistoryAdapter, OrderdetailBean> {

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Runs the base setup before the click listener is attached to the adapter field.
        super.initAllMembersView(savedInstanceState);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener receives the raw adapter, whose data list is untyped, so the row is
                // cast back to the bean type here.
                OrderdetailBean bean = (OrderdetailBean) adapter.getData().get(position);
                // The id is passed as a string extra, so 42 becomes "42", and the detail screen
                // must read it as a string, not as a number.
                startActivity(new Intent(getContext(), FapiaoDetailActivity.class).putExtra("orderId",""+bean.orderId));
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected KaipiaoHistoryAdapter provideAdapter() {
        return new KaipiaoHistoryAdapter();
    }

    @Override
    public KaipiaoHistoryPresenter createPresenter() {
        return new KaipiaoHistoryPresenter();
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_swipe_common;
    }

    @Override
    protected String provideTitle() {
        return "发票信息";
    }
}
