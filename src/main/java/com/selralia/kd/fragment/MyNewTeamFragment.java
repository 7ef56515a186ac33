/*
 * Lists one level of the member's team in the shared swipe-refresh layout. The level comes from
 * the arguments and goes to MySwipeRefreshFragment through setParam. That class is given the
 * presenter, adapter, layout and linear manager supplied here.
 */
package com.selralia.kd.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selralia.kd.R;
import com.selralia.kd.adapter.MyTeamAdapter;
import com.selralia.kd.base.MySwipeRefreshFragment;
import com.selralia.kd.beans.TeamBean;
import com.selralia.kd.presenter.MyNewTeamPresenter;

/**
 * One tab of my team: the members of one distribution level (1 first, 2 second), a page at a time.
 */
public class MyNewTeamFragment extends MySwipeRefreshFragment<MyNewTeamPresenter, MyTeamAdapter, TeamBean> {
    int type;

    /**
     * This factory is the only shown way the type argument is set. Without it getArguments() is
     * null and initAllMembersView throws.
     */
    public static MyNewTeamFragment getInstance(int type) {
        MyNewTeamFragment fragment = new MyNewTeamFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initAllMembersView(View view) {
        // the level goes to MyNewTeamPresenter.getList as its data
        type = getArguments().getInt("type");
        setParam(type);
        // Runs after setParam, so the level is already set when the base setup starts.
        super.initAllMembersView(view);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_fragment_swipe_common;
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected MyTeamAdapter provideAdapter() {
        return new MyTeamAdapter();
    }

    @Override
    public MyNewTeamPresenter createPresenter() {
        return new MyNewTeamPresenter();
    }
}
