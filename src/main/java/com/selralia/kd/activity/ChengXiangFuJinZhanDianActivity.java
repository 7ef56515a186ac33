package com.selralia.kd.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selralia.kd.R;
import com.selralia.kd.adapter.ChengXiangFuJinZhanDianAdapter;
import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.MySwipeRefreshActivity;
import com.selralia.kd.beans.ChengXiangFuJinZhanDianBean;
import com.selralia.kd.network.Const;
import com.selralia.kd.presenter.ChengXiangFuJinZhanDianPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 城乡 附近站点: the rural stations near the last location fix (Const), nearest first, each with
 * its line. The "flag" extra (1 from the home tab) is the search type sent; the searchable list
 * (FujinMoreZhandianActivity) sends type 2. One request answers every nearby station, so there is
 * no loading more; a pull reloads.
 */
public class ChengXiangFuJinZhanDianActivity extends MySwipeRefreshActivity<ChengXiangFuJinZhanDianPresenter, ChengXiangFuJinZhanDianAdapter, ChengXiangFuJinZhanDianBean> {

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // The request map must be set before the base class sends the first request.
        Map<String, Object> params = new HashMap<>();
        params.put("type", String.valueOf(getIntent().getIntExtra("flag", 1)));
        params.put("memberId", BaseApp.getModel().getUser_id());
        params.put("lng", Const.currentLng);
        params.put("lat", Const.currentLat);
        params.put("city_name", Const.cityName);
        setParam(params);
        super.initAllMembersView(savedInstanceState);
        ((SmartRefreshLayout) findViewById(R.id.swipe_refresh_widget)).setEnableLoadMore(false);
    }

    @Override
    public void addNews(List<ChengXiangFuJinZhanDianBean> news, int page) {
        super.addNews(news, page);
        // the presenter reports no progress, so a pull ends with its answer
        hideProgress();
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected ChengXiangFuJinZhanDianAdapter provideAdapter() {
        return new ChengXiangFuJinZhanDianAdapter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_swipe_common;
    }

    @Override
    protected String provideTitle() {
        return "附近站点";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public ChengXiangFuJinZhanDianPresenter createPresenter() {
        return new ChengXiangFuJinZhanDianPresenter();
    }
}
