/*
 * Shows the points-exchange history ("兑换记录") as a vertical list on the shared swipe-refresh
 * screen. The base activity drives the screen: this subclass only supplies the layout manager,
 * adapter, presenter, layout and title, with JifenDuihuanBean as the list item type.
 */
package com.selralia.kd.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selralia.kd.R;
import com.selralia.kd.adapter.JifenDuihuanAdapter;
import com.selralia.kd.base.MySwipeRefreshActivity;
import com.selralia.kd.beans.JifenDuihuanBean;
import com.selralia.kd.presenter.JifenDuihuanPresenter;

public class JifenDuihuanActivity extends MySwipeRefreshActivity<JifenDuihuanPresenter, JifenDuihuanAdapter, JifenDuihuanBean> {
    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        // A vertical LinearLayoutManager shows the records as a single column.
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected JifenDuihuanAdapter provideAdapter() {
        return new JifenDuihuanAdapter();
    }

    @Override
    public JifenDuihuanPresenter createPresenter() {
        return new JifenDuihuanPresenter();
    }

    @Override
    protected String provideButton() {
        // Null means no toolbar button.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        // Uses the common swipe-refresh layout shared by the base class.
        return R.layout.ui_activity_swipe_common;
    }

    @Override
    protected String provideTitle() {
        return "兑换记录";
    }
}
