/*
 * Shows a swipe-refresh list of orders, with the loading left to MySwipeRefreshFragment; this
 * class supplies the layout, layout manager, adapter and presenter. Tapping an order opens
 * ChengjiOrderDetailActivity with the order's id as a string extra and sets isEnterDtail. The next
 * onResume sees the flag, clears it and reloads the list.
 */
package com.selralia.kd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selralia.kd.R;
import com.selralia.kd.activity.ChengjiOrderDetailActivity;
import com.selralia.kd.adapter.ChengjiOrderListAdapter;
import com.selralia.kd.base.MySwipeRefreshFragment;
import com.selralia.kd.beans.ChengjiOrderListBean;
import com.selralia.kd.presenter.ChengjiOrderListPresenter;

public class ChengjiOrderListFragment extends MySwipeRefreshFragment<ChengjiOrderListPresenter, ChengjiOrderListAdapter, ChengjiOrderListBean> {
    /**
     * True only between a tap on an order and the following onResume, so a resume for any other
     * reason leaves the list as it is.
     */
    boolean isEnterDtail;

    public ChengjiOrderListFragment() {
        isEnterDtail = false;

    }

    @Override
    protected void initAllMembersView(View view) {
        // The base call comes first, and the listener below goes on the adapter field held by the
        // base class.
        super.initAllMembersView(view);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                isEnterDtail = true;
                ChengjiOrderListBean bean = (ChengjiOrderListBean) adapter.getData().get(position);
                startActivity(new Intent(getContext(), ChengjiOrderDetailActivity.class).putExtra("orderId", String.valueOf(bean.id)));
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected ChengjiOrderListAdapter provideAdapter() {
        return new ChengjiOrderListAdapter();
    }

    @Override
    public ChengjiOrderListPresenter createPresenter() {
        return new ChengjiOrderListPresenter();
    }

    @Override
    protected void initThing(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared before the reload, so each return from the detail screen refreshes
        // exactly once.
        if(isEnterDtail){
            isEnterDtail  = false;
            requestDataRefresh();
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_fragment_swipe_common;
    }

    /**
     * 初始化标题栏
     **/
    @Override
    protected String provideTitle() {
        return null;
    }


}
