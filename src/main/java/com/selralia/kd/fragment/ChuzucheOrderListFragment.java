/*
 * Shows an order list with swipe-to-refresh, filtered by a car type passed in through fragment
 * arguments. getInstance stores the type, and initAllMembersView reads it and hands it to the base
 * class before the base setup runs. Tapping an order opens the detail activity for its type and
 * sets a flag. onResume then refreshes the list once when the user comes back.
 */
package com.selralia.kd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selralia.kd.R;
import com.selralia.kd.activity.ChuzucheOrderDetailActivity;
import com.selralia.kd.activity.DaijiaOrderDetailActivity;
import com.selralia.kd.activity.HuoyunOrderDetailActivity;
import com.selralia.kd.adapter.KuaicheChuzucheOrderListAdapter;
import com.selralia.kd.base.MySwipeRefreshFragment;
import com.selralia.kd.beans.OrderdetailBean;
import com.selralia.kd.presenter.KuaicheChuzucheOrderListPresenter;

public class ChuzucheOrderListFragment extends MySwipeRefreshFragment<KuaicheChuzucheOrderListPresenter,KuaicheChuzucheOrderListAdapter, OrderdetailBean> {
    int car_type;
    /**
     * Set on each item tap and cleared by onResume, so only a return from a tapped item triggers a
     * refresh.
     */
    boolean isEnterDtail=false;
    public static ChuzucheOrderListFragment getInstance(int car_type){
        ChuzucheOrderListFragment fragment=new ChuzucheOrderListFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("car_type",car_type);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void initAllMembersView(View view) {
        // The fragment must be built through getInstance; otherwise getArguments returns null and
        // this line throws.
        car_type=getArguments().getInt("car_type");
        setParam(car_type);
        super.initAllMembersView(view);
        // The click listener is registered only after the base setup call.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The flag is set before the type check, so a tap on an order of an unmatched type
                // opens nothing but still refreshes the list on the next resume.
                isEnterDtail=true;
                OrderdetailBean item= (OrderdetailBean) adapter.getData().get(position);
                // open the detail screen matching the order type: 1/7 taxi, 5 freight, 6 designated driver
                if (item.type==1||item.type==7){
                    // The order id is sent as a String, so the detail screens must read the extra
                    // as a String.
                    startActivity(new Intent(getContext(), ChuzucheOrderDetailActivity.class).putExtra("orderId",String.valueOf(item.orderId)));
                }else if (item.type==5){
                    startActivity(new Intent(getContext(),HuoyunOrderDetailActivity.class).putExtra("orderId",String.valueOf(item.orderId)));
                }else if (item.type==6){
                    startActivity(new Intent(getContext(), DaijiaOrderDetailActivity.class).putExtra("orderId",String.valueOf(item.orderId)));
                }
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
    protected KuaicheChuzucheOrderListAdapter provideAdapter() {
        return new KuaicheChuzucheOrderListAdapter();
    }

    @Override
    public KuaicheChuzucheOrderListPresenter createPresenter() {
        return new KuaicheChuzucheOrderListPresenter();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Example: tap an item, then press back. onResume sees true, resets it to false and
        // refreshes once; a later resume without a tap does nothing.
        if (isEnterDtail){
            isEnterDtail=false;
            requestDataRefresh();
        }
    }
}
