/*
 * Shows a refreshable list whose rows come from MyJifenAdapter. When the presenter delivers a
 * MyJifenBean through model, its integral value goes into a header view above the list. The base
 * swipe-refresh activity drives the screen through the provide methods, so this class only
 * supplies the layout manager, adapter, title, content layout and presenter.
 */
package com.selralia.kd.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selralia.kd.R;
import com.selralia.kd.adapter.MyJifenAdapter;
import com.selralia.kd.base.MySwipeRefreshActivity;
import com.selralia.kd.beans.JifenBean;
import com.selralia.kd.beans.MyJifenBean;
import com.selralia.kd.presenter.MyJifenPresenter;
import com.selralia.kd.view.EntityArrayView;

/**
 * 我的积分
 */
public class MyJifenActivity extends MySwipeRefreshActivity<MyJifenPresenter, MyJifenAdapter, JifenBean> implements EntityArrayView<MyJifenBean, JifenBean> {
    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected MyJifenAdapter provideAdapter() {
        return new MyJifenAdapter();
    }

    @Override
    protected String provideButton() {
        // Returns null, so no button text is supplied for the toolbar.
        return null;
    }

    @Override
    protected String provideTitle() {
        return "我的积分";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_my_jifen;
    }

    @Override
    public MyJifenPresenter createPresenter() {
        return new MyJifenPresenter();
    }

    @Override
    public void model(MyJifenBean myJifenBean) {
        // A new header is inflated on every call.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.ui_activity_my_jifen_top, null, false);
        TextView tvMoney = headView.findViewById(R.id.tv_money);
        tvMoney.setText(myJifenBean.integral + "");
        // If a header already exists, all headers are removed before the new one is added.
        // Repeated loads therefore replace the header instead of stacking a second copy above the
        // list.
        if (adapter.getHeaderLayoutCount() == 0) {
            adapter.addHeaderView(headView, 0);
        } else {
            adapter.removeAllHeaderView();
            adapter.addHeaderView(headView, 0);
        }
    }

}
