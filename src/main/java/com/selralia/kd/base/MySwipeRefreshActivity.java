/*
 * Adds pull-to-refresh and load-more paging to the list activity. Setup hooks the refresh layout
 * if the layout has one, then requests the first page. Refresh empties the adapter and restarts at
 * page 1, load-more moves on one page, and each batch from the presenter is appended. A batch
 * shorter than count marks the end of data, and hideProgress closes whichever header or footer
 * animation is running.
 */
package com.selralia.kd.base;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selralia.kd.R;
import com.selralia.kd.presenter.MyListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public abstract class MySwipeRefreshActivity<P extends MyListPresenter, A extends BaseQuickAdapter, M> extends MyRecycleViewActivity<P, A, M> {


    SmartRefreshLayout mSwipeRefreshWidget;
    /**
     * The page most recently requested, starting at 1. count is the page size, and param goes to
     * the presenter unchanged with every request.
     */
    public int page = 1;
    public int count = 10;
    public Object param;

    public void setParam(Object param) {
        this.param = param;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        mSwipeRefreshWidget = (SmartRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        if (mSwipeRefreshWidget != null) {
            mSwipeRefreshWidget.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    requestDataRefresh();
                }
            });

            mSwipeRefreshWidget.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                   loadData();
                }
            });
        }
        // The first page is requested here even when no refresh layout was found. page and count
        // are 1 and 10 unless they were changed before setup.
        presenter.getList(page, count, param);
    }

    public void requestDataRefresh() {
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        // Clearing the no-more-data flag turns load-more back on after an earlier short page ended
        // it.
        mSwipeRefreshWidget.setNoMoreData(false);
        page = 1;
        presenter.getList(page, count, param);
    }

    @Override
    public void loadData() {
        page++;
        presenter.getList(page, count, param);
    }

    @Override
    public void addNews(List<M> news, int page) {
        adapter.addData(news);
        // With count 10, a batch of 7 ends load-more. A batch of exactly 10 leaves load-more on,
        // even if the next page turns out empty.
        if(news.size()<count){  //没有下一页数据的情况
            mSwipeRefreshWidget.finishLoadMoreWithNoMoreData();
        }

    }

    @Override
    public void showProgress() {
        mSwipeRefreshWidget.setEnableRefresh(true);
        mSwipeRefreshWidget.setEnableLoadMore(true);
    }

    @Override
    public void hideProgress() {
        RefreshState state = mSwipeRefreshWidget.getState();
        // The state shows whether the header or the footer is animating. The active one is
        // finished after 500 ms, and nothing happens when neither is active.
        if (state.isHeader) {
            mSwipeRefreshWidget.finishRefresh(500);
        }else if(state.isFooter){
            mSwipeRefreshWidget.finishLoadMore(500);
        }

    }
}
