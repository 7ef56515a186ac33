/*
 * Lists fare rules in a vertical RecyclerView. The adapter is attached first, then
 * JijiaguizePresenter is asked for the list. Its answer arrives in model, which puts the whole
 * list into the adapter.
 */
package com.selralia.kd.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selralia.kd.R;
import com.selralia.kd.adapter.JijiaguizeAdapter;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.JijiaguizeBean;
import com.selralia.kd.presenter.JijiaguizePresenter;
import com.selralia.kd.view.EntityView;

import java.util.ArrayList;

/**
 * The fare rules of every service, as the server lists them.
 */
public class JijiaguizeActivity extends ToolBarActivity<JijiaguizePresenter> implements EntityView<ArrayList<JijiaguizeBean>> {
    RecyclerView recycleView;
    JijiaguizeAdapter jijiaguizeAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_jijiaguize;
    }

    @Override
    protected String provideTitle() {
        return "计价规则";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        recycleView = findViewById(R.id.recycle_view);
        jijiaguizeAdapter = new JijiaguizeAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(jijiaguizeAdapter);
        // Requested only after the adapter is set, so model always has an adapter to fill.
        presenter.getJijiaguizeList();
    }

    @Override
    public JijiaguizePresenter createPresenter() {
        return new JijiaguizePresenter();
    }

    @Override
    public void model(ArrayList<JijiaguizeBean> list) {
        // Each answer replaces the rows shown rather than adding to them.
        jijiaguizeAdapter.setNewData(list);
        jijiaguizeAdapter.notifyDataSetChanged();
    }
}
