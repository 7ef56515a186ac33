/*
 * Shows a pull-to-refresh list of BaocheBean records and reacts to a tapped record according to
 * its state and pay_state. initAllMembersView builds the adapter, sets the tap handler, sends the
 * first presenter.getBaocheShenheList() request and hooks pull-to-refresh to that same request.
 * The presenter hands each result to model(), which closes an open refresh and replaces the list.
 * isEnterDtail links the tap handler to onResume, so the list reloads only when the fragment
 * resumes after a tap.
 */
package com.selralia.kd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selralia.kd.R;
import com.selralia.kd.activity.ChengjiBaocheDetailActivity;
import com.selralia.kd.adapter.BaocheShenheListAdapter;
import com.selralia.kd.base.ToolBarFragment;
import com.selralia.kd.beans.BaocheBean;
import com.selralia.kd.presenter.BaocheShenheListPresenter;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.EntityView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class BaocheShenheListFragment extends ToolBarFragment<BaocheShenheListPresenter> implements EntityView<ArrayList<BaocheBean>> {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.swipe_refresh_widget)
    SmartRefreshLayout swipeRefreshWidget;
    BaocheShenheListAdapter baocheShenheListAdapter;
    /**
     * Set by every item tap, including taps that only show a toast, and cleared by onResume just
     * before it reloads.
     */
    boolean isEnterDtail = false;

    /**
     * Nothing is read from paramBundle; all setup happens in initAllMembersView.
     */
    @Override
    protected void initThing(Bundle paramBundle) {

    }

    @Override
    protected void initAllMembersView(View paramView) {
        super.initAllMembersView(paramView);
        // The adapter is created and attached before the first request, so model() always has an
        // adapter to fill.
        baocheShenheListAdapter = new BaocheShenheListAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(baocheShenheListAdapter);
        baocheShenheListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Set before the branches, so the next onResume reloads no matter which branch
                // runs.
                isEnterDtail = true;
                // position indexes the list last passed to setNewData in model().
                BaocheBean baocheBean = (BaocheBean) adapter.getData().get(position);
                // Only state 1 with pay_state 0 opens the detail screen, with the id sent as a
                // String, e.g. id 42 becomes "42". Other pairs, such as state 1 with pay_state 2,
                // or state 2, match no branch and only set the flag.
                if (baocheBean.state == 1 && baocheBean.pay_state == 0) {
                    startActivity(new Intent(getContext(), ChengjiBaocheDetailActivity.class)
                            .putExtra("id", String.valueOf(baocheBean.id)));
                } else if (baocheBean.state == 0) {
                    ToolsUtils.showToastSuccess(getContext(), "待审核，请耐心等待");
                } else if (baocheBean.state == 1 && baocheBean.pay_state == 1) {
                    ToolsUtils.showToastSuccess(getContext(), "您已成功包车，等待平台给您派车");
                }
            }
        });
        // First load; later loads come from pull-to-refresh and onResume.
        presenter.getBaocheShenheList();

        // Load-more is off, so each response replaces the list and there is no paging.
        swipeRefreshWidget.setEnableLoadMore(false);
        swipeRefreshWidget.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getBaocheShenheList();

            }
        });
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_baoche;
    }

    @Override
    protected String provideTitle() {
        return null;
    }


    @Override
    public BaocheShenheListPresenter createPresenter() {
        return new BaocheShenheListPresenter();
    }

    @Override
    public void model(ArrayList<BaocheBean> data) {
        // The refresh is finished only while the header is open; the first load and the onResume
        // reloads never open it.
        if (swipeRefreshWidget.getState().isOpening) {

            swipeRefreshWidget.finishRefresh();
        }
        // Replaces the whole list rather than appending to it.
        baocheShenheListAdapter.setNewData(data);
        baocheShenheListAdapter.notifyDataSetChanged();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (isEnterDtail){// 点击过列表项后返回时刷新
            // Cleared before the request, so a later resume without a tap does not reload again.
            isEnterDtail = false;
            presenter.getBaocheShenheList();
        }

    }
}
