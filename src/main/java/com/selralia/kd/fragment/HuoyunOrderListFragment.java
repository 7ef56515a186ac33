/*
 * Shows one order list in the shared swipe-refresh layout. The base MySwipeRefreshFragment does
 * the loading: this class hands it car_type through setParam and supplies the adapter, presenter,
 * layout and a vertical LinearLayoutManager. The row tap handler and onResume share one flag. As a
 * result, only a resume that follows a tap reloads, while the first show or any other resume does
 * not.
 */
package com.selralia.kd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selralia.kd.R;
import com.selralia.kd.activity.HuoyunOrderDetailActivity;
import com.selralia.kd.adapter.HuoyunOrderListAdapter;
import com.selralia.kd.base.MySwipeRefreshFragment;
import com.selralia.kd.beans.OrderdetailBean;
import com.selralia.kd.presenter.KuaicheChuzucheOrderListPresenter;

/**
 * Swipe-refresh list of the member's freight orders (car_type 5). Tapping a row opens its detail
 * screen, and the list reloads on return.
 */
public class HuoyunOrderListFragment extends MySwipeRefreshFragment<KuaicheChuzucheOrderListPresenter, HuoyunOrderListAdapter, OrderdetailBean> {
    int car_type;
    /**
     * True from a row tap until the next onResume, which consumes it.
     */
    boolean isEnterDtail = false;

    /**
     * The value goes into the arguments Bundle so it survives fragment recreation.
     * initAllMembersView reads it back and would throw on a fragment built without this factory,
     * because getArguments() is then null.
     */
    public static HuoyunOrderListFragment getInstance(int car_type) {
        HuoyunOrderListFragment fragment = new HuoyunOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("car_type", car_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initAllMembersView(View view) {
        car_type = getArguments().getInt("car_type");
        // car_type is handed over before the base setup runs, and the click listener is only added
        // after super.initAllMembersView returns.
        setParam(car_type);
        super.initAllMembersView(view);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                isEnterDtail = true;
                // The adapter parameter shadows the field. Its data list is indexed by the tapped
                // position, and orderId is sent as a String extra.
                OrderdetailBean item = (OrderdetailBean) adapter.getData().get(position);
                startActivity(new Intent(getContext(), HuoyunOrderDetailActivity.class).putExtra("orderId", String.valueOf(item.orderId)));
            }
        });
    }

    @Override
    protected void initThing(Bundle savedInstanceState) {

    }

    @Override
    protected String provideTitle() {
        return null;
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
    protected HuoyunOrderListAdapter provideAdapter() {
        return new HuoyunOrderListAdapter();
    }

    @Override
    public KuaicheChuzucheOrderListPresenter createPresenter() {
        return new KuaicheChuzucheOrderListPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before refreshing, so later resumes do not reload again.
        if (isEnterDtail) {
            isEnterDtail = false;
            requestDataRefresh();
        }
    }
}
