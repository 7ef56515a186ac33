/*
 * Lists the current user's pending ride orders in an XListView, page by page, with pull-to-refresh
 * and load-more. The boolean extra isIdentity picks the driver or passenger side once in init.
 * That choice fixes which adapter renders the shared orders list, which request getData sends, and
 * which screen a tapped row opens for the order's state. Every load goes through getData.
 * currentPage, inherited from BaseActivity, is set to 1 for a fresh list or advanced for the next
 * page. Both request callbacks merge results into orders the same way.
 */
package com.selralia.kd.ridemodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selralia.kd.R;
import com.selralia.kd.activity.OrderDetail2Activity;
import com.selralia.kd.base.BaseActivity;
import com.selralia.kd.base.BaseObjectAdapter;
import com.selralia.kd.bean.HitchPendingOrder;
import com.selralia.kd.custom.XListView;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.request.RequestManager;
import com.selralia.kd.request.result.ResultData;
import com.selralia.kd.ridemodule.adapter.HitchDriverPendingOrderAdapter;
import com.selralia.kd.ridemodule.adapter.HitchPendingOrderAdapter;
import com.selralia.kd.util.AtyContainer;
import com.selralia.kd.util.GlobalData;
import com.selralia.kd.util.Utils;
import com.selralia.kd.util.ViewID;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 待处理订单
 */
public class PendingOrderActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    @ViewID(id = R.id.listview)
    private XListView listview;

    private BaseObjectAdapter adapter;
    /**
     * Shared by both adapters and both loaders; page 1 replaces its contents and later pages
     * append to it.
     */
    private List<HitchPendingOrder> orders = new ArrayList<>();
    private int userId;
    private boolean isIdentity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_order);

        initViews();
        init();
        initEvents();
    }

    @Override
    protected void init() {
        super.init();
        setDefaultTitleTxt("待处理订单", R.mipmap.back_btn, null);

        // A missing extra defaults to false, which selects the passenger side.
        isIdentity = getIntent().getBooleanExtra("isIdentity", false);
        userId = Utils.toInt(GlobalData.getInstance().getUserId());

        if (isIdentity) { //我是车主
            adapter = new HitchDriverPendingOrderAdapter(mApplication, mContext, orders);
            listview.setAdapter(adapter);
        } else { //我是乘客
            adapter = new HitchPendingOrderAdapter(mApplication, mContext, orders);
            listview.setAdapter(adapter);
        }
        // Load-more stays enabled; an empty later page calls stopLoadMore in the callbacks
        // instead.
        listview.setPullLoadEnable(true);
        listview.setXListViewListener(this);

        AtyContainer.getInstance().addActivity(this);
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this screen reloads from page 1, so orders whose state changed in the
        // screens opened below are shown anew and the list is rebuilt rather than appended to.
        currentPage = 1;
        getData();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are read one below the click position, so the first order, orders.get(0),
                // is used when position is 1.
                HitchPendingOrder order = orders.get(position - 1);
                int state = order.getState();
                if (isIdentity) { //我是车主
                    // On the driver side, state 0 opens OnTheWayActivity with the same four extras
                    // ReleaseStrokeActivity sends after a driver publishes. States 1 and 2 open
                    // the route screen with the state as type, and state 3 opens the order info
                    // screen. Any other state does nothing.
                    if (state == 0) {
                        startActivity(new Intent(mContext, OnTheWayActivity.class)
                                .putExtra("priId", order.getId())
                                .putExtra("timeStr", order.getTraveltime())
                                .putExtra("startAdd", order.getStartaddress())
                                .putExtra("endAdd", order.getEndaddress()));
                    } else if (state == 1 || state == 2) {
                        startActivity(new Intent(mContext, TravelDriverRouteActivity.class)
                                .putExtra("id", order.getId())
                                .putExtra("type", state)
                                .putExtra("priId", order.getId()));
                    } else if (state == 3) {
                        startActivity(new Intent(mContext, HitchDriverOrderInfoActivity.class)
                                .putExtra("orderId", order.getId())
                                .putExtra("type", 1));
                    }
                } else { //我是乘客
                    // On the passenger side, states 0 to 2 share TravelRouteActivity and pass the
                    // state as type, matching the type 0 ReleaseStrokeActivity uses for a new
                    // order. State 3 opens OrderDetail2Activity with orderType "1", and any other
                    // state is ignored.
                    if (state == 0 || state == 1 || state == 2) {
                        startActivity(new Intent(mContext, TravelRouteActivity.class)
                                .putExtra("id", order.getId())
                                .putExtra("type", state));
                    } else if (state == 3) {
                        startActivity(new Intent(mContext, OrderDetail2Activity.class)
                                .putExtra("orderId", order.getId())
                                .putExtra("orderType", "1"));
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request goes out; onError steps it back if the load
        // fails.
        currentPage++;
        getData();
    }

    private void getData() {
        if (isIdentity) { //我是车主
            rideOrderListForDriver();
        } else { //我是乘客
            rideOrderListForUser();
        }
    }

    /**
     * 获取待处理订单的顺风车订单(车主)
     */
    private void rideOrderListForDriver() {
        // Asks for 10 orders per page at currentPage. The same callbacks appear again in
        // rideOrderListForUser, so a change to how results are merged has to be made in both
        // places.
        RequestManager.rideOrderListForDriver(userId, currentPage, 10, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData result) {
                JSONArray array = result.getJsonArray();
                if (array != null && array.length() > 0) {
                    // Only page 1 clears the list, and only after data has arrived, so the old
                    // rows stay visible until their replacement is in hand.
                    if (currentPage == 1) {
                        orders.clear();
                    }
                    for (int i = 0; i < array.length(); i++) {
                        // A null array element becomes an empty object, so Gson still yields an
                        // order with default fields and no null is added to orders.
                        JSONObject jsonObject = array.optJSONObject(i) == null ? new JSONObject() : array.optJSONObject(i);
                        HitchPendingOrder order = new Gson().fromJson(jsonObject.toString(), new TypeToken<HitchPendingOrder>() {
                        }.getType());
                        orders.add(order);
                    }

                    adapter.notifyDataSetChanged();
                } else {
                    // No data on page 1 means there are no pending orders, so the list is emptied.
                    // No data on a later page ends load-more and keeps the rows already shown.
                    if (currentPage == 1) {
                        orders.clear();
                        adapter.notifyDataSetChanged();
                    } else {
                        listview.stopLoadMore();
                    }
                }
            }

            @Override
            public void onResult() {
                super.onResult();
                listview.LoadComplete();
                stopProgressDialog();
            }

            @Override
            public void onError(Call call, String e) {
                super.onError(call, e);
                Utils.showToast(mContext, e);
                // Rolling back keeps currentPage on the last page that loaded. For example, a
                // failed load of page 3 leaves currentPage at 2, so the next load-more asks for
                // page 3 again. Page 1 is never lowered to 0.
                if (currentPage > 1) {
                    currentPage--;
                }
            }
        });
    }

    /**
     * 获取待处理订单的顺风车订单(乘客)
     */
    private void rideOrderListForUser() {
        // Same paging and merge rules as rideOrderListForDriver, sent to the passenger request
        // instead.
        RequestManager.rideOrderListForUser(userId, currentPage, 10, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData result) {
                JSONArray array = result.getJsonArray();
                if (array != null && array.length() > 0) {
                    if (currentPage == 1) {
                        orders.clear();
                    }
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.optJSONObject(i) == null ? new JSONObject() : array.optJSONObject(i);
                        HitchPendingOrder order = new Gson().fromJson(jsonObject.toString(), new TypeToken<HitchPendingOrder>() {
                        }.getType());
                        orders.add(order);
                    }

                    adapter.notifyDataSetChanged();
                } else {
                    if (currentPage == 1) {
                        orders.clear();
                        adapter.notifyDataSetChanged();
                    } else {
                        listview.stopLoadMore();
                    }
                }
            }

            @Override
            public void onResult() {
                super.onResult();
                listview.LoadComplete();
                stopProgressDialog();
            }

            @Override
            public void onError(Call call, String e) {
                super.onError(call, e);
                Utils.showToast(mContext, e);
                if (currentPage > 1) {
                    currentPage--;
                }
            }
        });
    }
}
