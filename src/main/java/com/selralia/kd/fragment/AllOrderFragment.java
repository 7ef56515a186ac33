/*
 * Shows the current user's orders in a paged list with pull-to-refresh and load-more, and opens a
 * screen chosen by order type and state when a row is tapped. onCreateView builds the view tree
 * once and reuses it afterwards; init sends the first request and attaches the adapter.
 * getUserOrder fetches page currentPage with ten rows per page, and onRefresh and onLoadMore move
 * currentPage before calling it. The datas list backs the adapter, so each change to it is
 * followed by notifyDataSetChanged.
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

/**
 * 全部订单
 */
public class AllOrderFragment extends BaseFragment implements AdapterView.OnItemClickListener, XListView.IXListViewListener {
    /**
     * Kept across onCreateView calls so the same views and list contents come back when the
     * fragment's view is recreated.
     */
    private View rootView = null;
    @ViewID(id = R.id.listview)
    private XListView listview;
    private OrderAdpter adapter;
    private List<Order> datas = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and wiring happen only on the first call; later calls return the cached tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_all_order, container, false);
            initViews(rootView);
            initEvents(rootView);
            init(rootView);
        }
        // A reused view can still be attached to its previous container, and Android refuses to
        // add a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        // The request goes out before adapter is assigned below; the response handler uses
        // adapter, so it relies on the callback running after init returns.
        getUserOrder();
        listview.setPullLoadEnable(true);
        listview.setXListViewListener(this);
        adapter = new OrderAdpter(mApplication, mContext, datas);
        listview.setAdapter(adapter);
    }

    @Override
    protected void initEvents(View view) {
        super.initEvents(view);
        listview.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapped positions are one ahead of datas indexes, so position 1 reads datas[0].
        Order detail = datas.get(position - 1);
        String orderType = detail.getOrderType();
        int state = detail.getState();
        // Type "1" with state 0, 1 or 2 opens the route screen with the state passed as "type";
        // any other state opens the detail screen.
        if ("1".equals(orderType)) {
            if (state == 0 || state == 1 || state == 2) {
                startActivity(new Intent(mContext, TravelRouteActivity.class)
                        .putExtra("id", detail.getOrderId())
                        .putExtra("type", state)
                );

            } else {
                startActivity(new Intent(mContext, OrderDetail2Activity.class)
                        .putExtra("orderId", detail.getOrderId())
                        .putExtra("orderType", "1"));
            }
        } else if ("7".equals(orderType)) {
            // Type "7", state 0: builds a label from the day of addTime relative to now and the
            // hour and minute of travelTime. If parsing fails, time stays null and is passed as a
            // null extra.
            if (state == 0) {
                String time = null;
                try {
                    String ddMMTime = TimeUtils.getTimeDDMMAfterToday(detail.getAddTime(), System.currentTimeMillis());
                    time = String.format(Locale.CHINA, "%s %s", ddMMTime, TimeUtils.getTimeHM(detail.getTravelTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                startActivity(new Intent(mContext, OnTheWayActivity.class)
                        .putExtra("priId", detail.getPriId())
                        .putExtra("timeStr", time)
                        .putExtra("startAdd", detail.getStartAdd())
                        .putExtra("endAdd", detail.getEndAdd())

                );
            } else if (state == 1 || state == 2) {
                // States 1 and 2 also pass priId along with the state.
                startActivity(new Intent(mContext, TravelDriverRouteActivity.class)
                        .putExtra("id", detail.getOrderId())
                        .putExtra("type", state)
                        .putExtra("priId", detail.getPriId())
                );
            } else {
                // Every other type "7" state opens the info screen with a fixed type of 1.
                startActivity(new Intent(mContext, HitchDriverOrderInfoActivity.class)
                        .putExtra("orderId", detail.getOrderId())
                        .putExtra("type", 1)
                );
            }
        } else {

            // Any other order type opens the detail screen with the order's own type string.
            startActivity(new Intent(getActivity(), OrderDetail2Activity.class)
                    .putExtra("orderId", detail.getOrderId())
                    .putExtra("orderType", detail.getOrderType()));
        }
        // Runs after whichever screen was started.
        this.startSlideRightInAnim();
    }

    /**
     * 得到全部订单
     */
    public void getUserOrder() {
        startProgressDialog("加载中...");
        // The user id is converted with Utils.toInt; an empty string is passed as the second
        // argument, and the page size is fixed at 10.
        RequestManager.getUserOrder(Utils.toInt(GlobalData.getInstance().getUserId()), "", currentPage, 10, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData result) {
                {
                    JSONArray jsonArray = result.getJsonArray();
                    // Any first page clears the list, so an empty first page leaves no old rows
                    // in place. An empty later page stops load-more.
                    if (currentPage == 1) {
                        datas.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // A null element is replaced by an empty object, so Gson still yields
                            // an Order, with default field values, rather than skipping the row.
                            JSONObject obj = jsonArray.optJSONObject(i) == null ? new JSONObject() : jsonArray.optJSONObject(i);
                            Order detail = new Gson().fromJson(obj.toString(), new TypeToken<Order>() {
                            }.getType());
                            datas.add(detail);
                        }
                        // One notify after the whole page is appended, not one per row.
                        adapter.notifyDataSetChanged();
                    } else if (currentPage != 1) {
                        listview.stopLoadMore();
                    }
                }
            }

            @Override
            public void onError(Call request, String errorMsg) {
                super.onError(request, errorMsg);
                // Undoes the increment from onLoadMore so the next load asks for the same page: a
                // failure on page 3 leaves currentPage at 2. Page 1 is never lowered.
                if (currentPage > 1)
                    currentPage--;
                Utils.showToast(mContext, errorMsg);
            }

            @Override
            public void onResult() {
                super.onResult();
                // Ends the list's refresh or load state and closes the dialog opened at the start
                // of getUserOrder.
                listview.LoadComplete();
                stopProgressDialog();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the response handler clear the old rows.
        currentPage = 1;
        getUserOrder();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; onError rolls it back on failure.
        currentPage++;
        getUserOrder();
    }
}
