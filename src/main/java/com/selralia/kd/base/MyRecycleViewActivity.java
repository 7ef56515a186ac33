/*
 * Base screen for one RecyclerView list fed by a MyListPresenter. initAllMembersView sets up the
 * list in a fixed order: the subclass's layout manager, then its adapter, then an optional
 * decoration and a default animator. loadData asks the presenter for the first page, and each
 * batch the presenter returns to addNews is appended to the adapter.
 */
package com.selralia.kd.base;

import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selralia.kd.R;
import com.selralia.kd.presenter.MyListPresenter;
import com.selralia.kd.view.ArrayView;

import java.util.List;

public abstract class MyRecycleViewActivity<P extends MyListPresenter, A extends BaseQuickAdapter, M> extends ToolBarActivity<P> implements ArrayView<M> {

    public A adapter;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * initAllMembersView uses this view, so it must be bound from the layout's recycle_view before
     * that method runs.
     */
    @BindView(R.id.recycle_view)
    public RecyclerView recyclerView;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        // The layout manager is attached before the adapter, so the RecyclerView can lay out rows
        // as soon as it has data.
        layoutManager = provideLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = provideAdapter();
        recyclerView.setAdapter(adapter);
        RecyclerView.ItemDecoration itemDecoration = provideItemDecoration();
        // A null decoration, which is the default, leaves the list without dividers.
        if (itemDecoration != null) recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void loadData() {
        // This always requests page 1 with the same fixed arguments.
        presenter.getList(1, 0, new Object());
    }

    @Override
    public void addNews(List<M> news, int page) {
        // The page argument is ignored and every batch is appended after the existing rows, so
        // loading page 1 again duplicates rows unless the adapter was cleared first.
        adapter.addData(news);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    /**
     * 提供LayoutManager
     */
    protected abstract RecyclerView.LayoutManager provideLayoutManager();

    /**
     * 提供Adapter
     */
    protected abstract A provideAdapter();

    /**
     * Override this to add a decoration; the null returned here skips addItemDecoration.
     */
    protected RecyclerView.ItemDecoration provideItemDecoration() {

        return null;
    }
}
