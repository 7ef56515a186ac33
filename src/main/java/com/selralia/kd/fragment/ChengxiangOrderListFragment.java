/*
 * Shows a pull-to-refresh list of ChengxiangOrderListBean orders on top of MySwipeRefreshFragment,
 * which gets its layout manager, adapter, layout id and presenter from the provide and create
 * methods here. Tapping a row picks a screen by the order's state: 1 or 2 opens
 * ChengXiangBanciDetailActivity at once. State 3 first fetches order details and then opens
 * PingjiaChengxiangActivity with the driver. The isEnterDtail flag set on a tap makes the next
 * onResume reload the list one time.
 */
package com.selralia.kd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selralia.kd.R;
import com.selralia.kd.activity.ChengXiangBanciDetailActivity;
import com.selralia.kd.activity.PingjiaChengxiangActivity;
import com.selralia.kd.adapter.ChengxiangOrderListAdapter;
import com.selralia.kd.base.MySwipeRefreshFragment;
import com.selralia.kd.beans.ChengXiangBanciDetailBean;
import com.selralia.kd.beans.ChengxiangOrderListBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.presenter.ChengxiangOrderListPresenter;
import com.selralia.kd.utils.JiamiUtil;

import java.util.HashMap;
import java.util.Map;

public class ChengxiangOrderListFragment extends MySwipeRefreshFragment<ChengxiangOrderListPresenter, ChengxiangOrderListAdapter, ChengxiangOrderListBean> {
    //单击后时候正要进入活动中时候为true
    boolean isEnterDtail = false;

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected ChengxiangOrderListAdapter provideAdapter() {
        return new ChengxiangOrderListAdapter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_fragment_swipe_common;
    }

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //有进入活动时为true，按返回时执行onResume方法
                isEnterDtail = true;

                // position indexes the adapter's current data, so the cast assumes the adapter
                // only holds ChengxiangOrderListBean items.
                ChengxiangOrderListBean bean = (ChengxiangOrderListBean) adapter.getData().get(position);

                // The flag was set before this check, so a tap on an order whose state is not 1, 2
                // or 3 opens nothing but still arms a refresh at the next onResume.
                if (bean.state == 1 || bean.state == 2) {
                    //点击行重进入活动中，传参
                    Intent intent = new Intent(getContext(), ChengXiangBanciDetailActivity.class).putExtra("orderid", bean.orderId + "");
                    startActivity(intent);
                } else if (bean.state == 3) {
                    //先查询司机信息
                    Map<String, Object> map = new HashMap<>();
                    // The request map holds the id as its raw value, while both intents pass it as
                    // a String.
                    map.put("orderId", bean.orderId);

                    // The call is asynchronous and the activity starts only in onSuccess, so a
                    // failed request opens no screen.
                    HttpUtils.getChengXiangOrderDetails(new SubscriberRes<ChengXiangBanciDetailBean>() {
                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                        }

                        @Override
                        public void onSuccess(ChengXiangBanciDetailBean o) {
                            //得到司机信息
                            ChengXiangBanciDetailBean.DriverBean driverBean = o.driver;

                            // driverBean can be passed through putExtra only because its type is
                            // Serializable or Parcelable.
                            startActivity(new Intent(getContext(), PingjiaChengxiangActivity.class)
                                    .putExtra("orderId", bean.orderId + "")
                                    .putExtra("driverBean", driverBean));
                        }

                    }, JiamiUtil.jiami(map));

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
    public ChengxiangOrderListPresenter createPresenter() {
        return new ChengxiangOrderListPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        //单击进入后,重新刷新信息
        if (isEnterDtail) {
            isEnterDtail = false;
            requestDataRefresh();
        }
    }
}
