/*
 * Lists the user's orders page by page in an XListView and, when a row is tapped, opens a screen
 * chosen by order type and state. init sends the first request and attaches the adapter over the
 * shared datas list, which getUserOrder fills in place. Pull to refresh sets currentPage to 1 and
 * load more increments it, both before calling getUserOrder. Its callbacks roll the page back when
 * a later page comes back empty or the request fails.
 */
package com.selralia.kd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selralia.kd.R;
import com.selralia.kd.activity.OrderDetail2Activity;
import com.selralia.kd.adapter.OrderAdpter;
import com.selralia.kd.base.BaseFragment;
import com.selralia.kd.bean.Order;
import com.selralia.kd.custom.XListView;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.request.RequestManager;
import com.selralia.kd.request.result.ResultData;
import com.selralia.kd.ridemodule.activity.HitchDriverOrderInfoActivity;
import com.selralia.kd.ridemodule.activity.OnTheWayActivity;
import com.selralia.kd.ridemodule.activity.TravelDriverRouteActivity;
import com.selralia.kd.ridemodule.activity.TravelRouteActivity;
import com.selralia.kd.util.GlobalData;
import com.selralia.kd.util.TimeUtils;
import com.selralia.kd.util.Utils;
import com.selralia.kd.util.ViewID;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class PendingFragment extends BaseFragment implements XListView.IXListViewListener,
        AdapterView.OnItemClickListener {
    private View rootView = null;
    @ViewID(id = R.id.listview)
    private XListView listview;

    private OrderAdpter adapter;
    /**
     * Created in the constructor and shared with the adapter. Rows are therefore changed in place
     * and then announced with notifyDataSetChanged, rather than the list being replaced.
     */
    private List<Order> datas;

    public PendingFragment() {
        datas = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_pending, container, false);
            initViews(rootView);
            initEvents(rootView);
            init(rootView);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();

        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        getUserOrder();
        listview.setPullLoadEnable(true);
        listview.setXListViewListener(this);
        adapter = new OrderAdpter(mApplication, mContext, datas);
        listview.setAdapter(adapter);

    }

    @Override
    protected void initEvents(View rootView) {
        super.initEvents(rootView);
        listview.setOnItemClickListener(this);
    }

    public void getUserOrder() {
        int userId = Utils.toInt(GlobalData.getInstance().getUserId());
        startProgressDialog("加载中...");
        // Asks for page currentPage with 10 rows. The "1" argument is fixed for this list.
        RequestManager.getUserOrder(userId,"1", currentPage, 10, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                JSONArray array = resultData.getJsonArray();
                if (array != null && array.length() > 0) {
                    // Only page 1 clears, so a refresh replaces the rows while a later page
                    // appends after them.
                    if (currentPage == 1) {
                        datas.clear();
                    }
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject;
                        // A null or non-object entry becomes an empty object, so Gson still yields
                        // an Order with its fields at their defaults, and the row count matches
                        // the array length.
                        if (array.optJSONObject(i) == null) {
                            jsonObject = new JSONObject();
                        } else {
                            jsonObject = array.optJSONObject(i);
                        }
                        Gson gson = new Gson();
                        Order order = gson.fromJson(jsonObject.toString(),
                                new TypeToken<Order>() {
                                }.getType());
                        datas.add(order);
                    }
                    adapter.notifyDataSetChanged();

                } else {
                    // An empty later page ends load more and rolls currentPage back. An empty first
                    // page clears the old rows.
                    if (currentPage != 1) {
                        currentPage--;
                        listview.stopLoadMore();
                    } else {
                        datas.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Call call, String errMsg) {
                super.onError(call, errMsg);
                // Rolls back a failed later page, so the next load more asks for the same page
                // again. A failed page 1 stays at 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                Utils.showToast(mContext, errMsg);
            }

            @Override
            public void onResult() {
                super.onResult();
                // Ends the list's loading state and closes the dialog opened in getUserOrder.
                listview.LoadComplete();
                stopProgressDialog();
            }
        });
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        getUserOrder();
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        getUserOrder();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions are one ahead of list indexes, so row 1 reads datas index 0.
        Order order = datas.get(position - 1);
        String orderType = order.getOrderType();
        int orderStatus = order.getState();
        // Routing example: orderType "7" with state 2 opens TravelDriverRouteActivity with the
        // order id, the state and the priId. Type "1" or "7" with a state outside the handled
        // values opens nothing, yet the slide animation below still runs.
        if ("1".equals(orderType)) {
            if (orderStatus == 0 || orderStatus == 1 || orderStatus == 2) {
                startActivity(new Intent(mContext, TravelRouteActivity.class)
                        .putExtra("id",order.getOrderId())
                        .putExtra("type",orderStatus));
            }else if (orderStatus == 3){
                startActivity(new Intent(mContext, OrderDetail2Activity.class)
                        .putExtra("orderId",order.getOrderId())
                        .putExtra("orderType", "1"));
            }
        } else if ("7".equals(orderType)) {
            if (orderStatus == 0) {//待上车
                String orderTimeStr = null;
                try {
                    // If either time fails to parse, timeStr stays null, and OnTheWayActivity is
                    // still started with that null value.
                    String day = TimeUtils.getTimeDDMMAfterToday(order.getAddTime(), System.currentTimeMillis());
                    orderTimeStr = String.format(Locale.CHINA, "%s %s", day, TimeUtils.getTimeHM(order.getTravelTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                startActivity(new Intent(mContext, OnTheWayActivity.class)
                        .putExtra("priId", order.getPriId())
                        .putExtra("timeStr", orderTimeStr)
                        .putExtra("startAdd", order.getStartAdd())
                        .putExtra("endAdd", order.getEndAdd()));
            } else if (orderStatus == 1 || orderStatus == 2) {
                startActivity(new Intent(mContext, TravelDriverRouteActivity.class)
                        .putExtra("id",order.getOrderId())
                        .putExtra("type",orderStatus)
                        .putExtra("priId",order.getPriId()));
            } else if (orderStatus == 3) {//已完成
                startActivity(new Intent(mContext,HitchDriverOrderInfoActivity.class)
                        .putExtra("orderId",order.getOrderId())
                        .putExtra("type",1));
            }
        } else {
            // Any other order type opens the generic detail screen, with the type string passed
            // through unchanged.
            startActivity(new Intent(getActivity(), OrderDetail2Activity.class)
                    .putExtra("orderId",order.getOrderId())
                    .putExtra("orderType",order.getOrderType()));
        }
        startSlideRightInAnim();
    }
}
