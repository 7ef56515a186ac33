/*
 * Shows the list of shifts between two points and opens a route screen for the one tapped. The
 * launching Intent supplies the coordinates and addresses of both points, which are kept in fields
 * and reused for every request and every launch. The presenter is asked for the list at start-up
 * and again on each pull-to-refresh, and each result arrives through model(), which refills the
 * adapter and wires item taps. A map location helper is started alongside and stopped in
 * onDestroy.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selralia.kd.R;
import com.selralia.kd.adapter.ChengxiangBanciListAdapter;
import com.selralia.kd.base.ChengxiangBanciBean;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.gaode.LocationCallBack;
import com.selralia.kd.gaode.MapLocationHelper;
import com.selralia.kd.network.Const;
import com.selralia.kd.presenter.ChengxiangBanciListPresenter;
import com.selralia.kd.view.EntityView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class ChengxiangBanciListActivity extends ToolBarActivity<ChengxiangBanciListPresenter> implements EntityView<ArrayList<ChengxiangBanciBean>>, LocationCallBack {
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    @BindView(R.id.swipe_refresh_widget)
    SmartRefreshLayout swipeRefreshWidget;

    /**
     * Taken once from the launching Intent and never changed, so the list request, each refresh
     * and the route screen all see the same endpoints.
     */
    double qidian_lat;
    double qidian_lng;
    double zhongdian_lat;
    double zhongdian_lng;
    String qidianAddress;
    String zhongdianAddress;
    ChengxiangBanciListAdapter chengxiangBanciListAdapter;

    /**
     * Overwritten by both location callbacks; they stay 0.0 until the first fix arrives.
     */
    double currentLat;
    double currentLng;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        Intent intent = getIntent();
        // getDoubleExtra falls back to 0 here, so a missing extra becomes coordinate 0.0 rather
        // than an error.
        qidian_lat = intent.getDoubleExtra("qidian_lat", 0);
        qidian_lng = intent.getDoubleExtra("qidian_lng", 0);
        zhongdian_lat = intent.getDoubleExtra("zhongdian_lat", 0);
        zhongdian_lng = intent.getDoubleExtra("zhongdian_lng", 0);
        // getStringExtra gives null when the extra is absent, and that null is passed on to the
        // route screen as is.
        qidianAddress = intent.getStringExtra("qidian_address");
        zhongdianAddress = intent.getStringExtra("zhongdian_address");
        // The reply comes back asynchronously through model(), which relies on the adapter set up
        // on the following lines.
        presenter.getChengxiangbanciList(qidian_lat, qidian_lng, zhongdian_lat, zhongdian_lng, Const.cityName);
        chengxiangBanciListAdapter = new ChengxiangBanciListAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(chengxiangBanciListAdapter);
        locationHelper = new MapLocationHelper(getContext(), this);
        locationHelper.startMapLocation();
        // Only pull-to-refresh is used; with load-more off, the list is always fetched whole in a
        // single request.
        swipeRefreshWidget.setEnableLoadMore(false);
        swipeRefreshWidget.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Const.cityName is read again on each refresh, so a city change made elsewhere is
                // picked up on the next pull.
                presenter.getChengxiangbanciList(qidian_lat, qidian_lng, zhongdian_lat, zhongdian_lng, Const.cityName);

            }
        });
    }

    @Override
    public ChengxiangBanciListPresenter createPresenter() {
        return new ChengxiangBanciListPresenter();
    }

    @Override
    public void model(ArrayList<ChengxiangBanciBean> models) {
        // The first load is not started by a pull, so the refresh header is closed only when a
        // pull actually opened it.
        if (swipeRefreshWidget.getState().isOpening) {
            swipeRefreshWidget.finishRefresh();
        }
        // Replaces the whole list with the reply instead of appending to it.
        chengxiangBanciListAdapter.setNewData(models);
        chengxiangBanciListAdapter.notifyDataSetChanged();
        // A listener is set again on every delivery, and each call replaces the previous one, so
        // only a single listener is ever active.
        chengxiangBanciListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so a tap always maps to the
                // list from the latest reply.
                ChengxiangBanciBean msg = (ChengxiangBanciBean) adapter.getData().get(position);
                // The keys change from the qidian/zhongdian names to start/end names here; the
                // route screen reads them under these new names, together with the id of the
                // tapped shift.
                startActivity(new Intent(getContext(), ChengxiangLuxianActivity.class).putExtra("startAddress", qidianAddress)
                        .putExtra("endAddress", zhongdianAddress)
                        .putExtra("start_lat", qidian_lat)
                        .putExtra("start_lng", qidian_lng)
                        .putExtra("end_lat", zhongdian_lat)
                        .putExtra("end_lng", zhongdian_lng)
                        .putExtra("shift_id", msg.id));

            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    MapLocationHelper locationHelper;

    @Override
    public void onCallLocationSuccess(AMapLocation aMapLocation) {
        currentLat = aMapLocation.getLatitude();
        currentLng = aMapLocation.getLongitude();
    }

    @Override
    public void onCallReLocationSuccess(AMapLocation aMapLocation) {
        currentLat = aMapLocation.getLatitude();
        currentLng = aMapLocation.getLongitude();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        // The layout has to contain both recycle_view and swipe_refresh_widget, because the view
        // binding treats both as required.
        return R.layout.ui_activity_swipe_common;
    }

    @Override
    protected String provideTitle() {
        return "班次列表";
    }

    @Override
    protected void onDestroy() {
        // Stops location updates before the activity is torn down, so no callback writes to the
        // fields after destroy.
        locationHelper.destroy();
        super.onDestroy();
    }
}
