/*
 * Lists hitch orders fetched for one published route (priId) and lets the user re-sort them, page
 * through them or withdraw the route. The route id, time and addresses arrive as Intent extras.
 * driverOrderList requests page currentPage, ten items at a time, in the order held in sort, and
 * merges the result into orders, which the adapter displays. The four sort tabs, pull-to-refresh
 * and load-more all work through currentPage and driverOrderList, so the page counter is rolled
 * back whenever a later page yields nothing or fails. Tapping a row opens the route screen for
 * that order; the cancel button withdraws the route.
 */
package com.selralia.kd.ridemodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selralia.kd.R;
import com.selralia.kd.base.BaseActivity;
import com.selralia.kd.bean.HitchDriverOrder;
import com.selralia.kd.custom.XListView;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.request.RequestManager;
import com.selralia.kd.request.result.ResultData;
import com.selralia.kd.ridemodule.adapter.HitchDriverOrderAdapter;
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
 * 功    能：用户端-------顺路乘客
 */

public class OnTheWayActivity extends BaseActivity implements XListView.IXListViewListener {

    // 0--默认排序  1--按时间     2--按距离  3--按价格
    private static final int SORT_NORMAL = 0;
    private static final int SORT_TIME = 1;
    private static final int SORT_DISTANCE = 2;
    private static final int SORT_PRICE = 3;
    /**
     * Static, so it is shared by every instance of this screen; init() puts it back to the default,
     * which the layout highlights, each time the screen opens.
     */
    private static int sort = SORT_NORMAL;
    @ViewID(id = R.id.tv_by_normal)
    private TextView tv_by_normal;
    @ViewID(id = R.id.tv_by_time)
    private TextView tv_by_time;
    @ViewID(id = R.id.tv_by_distance)
    private TextView tv_by_distance;
    @ViewID(id = R.id.tv_by_price)
    private TextView tv_by_price;
    @ViewID(id = R.id.listview)
    private XListView listView;

    @ViewID(id = R.id.tv_time)
    private TextView tv_time;
    @ViewID(id = R.id.tv_start_location)
    private TextView tv_start_location;
    @ViewID(id = R.id.tv_end_location)
    private TextView tv_end_location;

    @ViewID(id = R.id.right_btn)
    private TextView right_btn;

    private HitchDriverOrderAdapter adapter;

    private List<HitchDriverOrder> orders = new ArrayList<>();

    private String timeStr;
    private String startAdd;
    private String endAdd;
    /**
     * -1 when the extra is missing. It is still sent with list requests, but the cancel action is
     * skipped.
     */
    private int priId = -1;  //线路ID
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_the_way);
        initViews();
        init();
        initEvents();
    }

    @Override
    protected void init() {
        super.init();
        setDefaultTitleTxt("顺路乘客", R.mipmap.back_btn, "取消发布");
        priId = getIntent().getIntExtra("priId", -1);
        timeStr = getIntent().getStringExtra("timeStr");
        startAdd = getIntent().getStringExtra("startAdd");
        endAdd = getIntent().getStringExtra("endAdd");
        userId = Utils.toInt(GlobalData.getInstance().getUserId());
        sort = SORT_NORMAL;
        tv_time.setText(timeStr);
        tv_start_location.setText(startAdd);
        tv_end_location.setText(endAdd);

        // The first page is requested with the default sort and whatever currentPage holds when
        // the screen opens.
        driverOrderList();
        adapter = new HitchDriverOrderAdapter(mApplication, mContext, orders);
        listView.setAdapter(adapter);
        // Enables the load-more footer; onRefresh and onLoadMore below are the listener callbacks
        // this registers.
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        // Registers this screen with AtyContainer, the container whose finishAllActivity is called
        // by the cancel action here and by the back handling of the order-detail screen.
        AtyContainer.getInstance().addActivity(this);

    }

    @Override
    protected void initEvents() {
        super.initEvents();
        tv_by_normal.setOnClickListener(this);
        tv_by_time.setOnClickListener(this);
        tv_by_distance.setOnClickListener(this);
        tv_by_price.setOnClickListener(this);
        right_btn.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position is one ahead of the orders index, so position 1 maps to
                // orders.get(0). The route screen receives the order id, type 0 and this route's
                // priId.
                HitchDriverOrder hitchDriverOrder = orders.get(position - 1);
                startActivity(new Intent(mContext, TravelDriverRouteActivity.class).putExtra("id", hitchDriverOrder.getOrderid()).putExtra("type", 0)
                        .putExtra("priId", priId));
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_by_normal: //默认
                // Each tab sets its sort code, resets all four tabs to the plain style, highlights
                // itself and reloads from page 1, so the newly sorted result replaces the list
                // instead of being appended to it.
                sort = SORT_NORMAL;
                reChangeTab();
                tv_by_normal.setTextAppearance(mContext, R.style.on_the_way_table_select);
                currentPage = 1;
                driverOrderList();
                break;
            case R.id.tv_by_time:   //按时间
                sort = SORT_TIME;
                reChangeTab();
                tv_by_time.setTextAppearance(mContext, R.style.on_the_way_table_select);
                currentPage = 1;
                driverOrderList();
                break;
            case R.id.tv_by_distance:  //按距离
                sort = SORT_DISTANCE;
                reChangeTab();
                tv_by_distance.setTextAppearance(mContext, R.style.on_the_way_table_select);
                currentPage = 1;
                driverOrderList();
                break;
            case R.id.tv_by_price:   //按价格
                sort = SORT_PRICE;
                reChangeTab();
                tv_by_price.setTextAppearance(mContext, R.style.on_the_way_table_select);
                currentPage = 1;
                driverOrderList();
                break;
            case R.id.right_btn:  //取消发布
                updateProvidePathState();
                break;
        }
    }

    /**
     * Puts the unselected style back on all four tabs; each caller then restyles the tab that was
     * chosen.
     */
    private void reChangeTab() {
        tv_by_normal.setTextAppearance(mContext, R.style.on_the_way_table_text);
        tv_by_time.setTextAppearance(mContext, R.style.on_the_way_table_text);
        tv_by_distance.setTextAppearance(mContext, R.style.on_the_way_table_text);
        tv_by_price.setTextAppearance(mContext, R.style.on_the_way_table_text);
    }

    private void driverOrderList() {
        startProgressDialog("加载中...");
        RequestManager.driverOrderList(priId, userId, currentPage, 10, sort, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData response) {
                JSONArray jsonArray = response.getJsonArray();
                // An empty or missing array means there is no more data. For a later page the
                // counter is stepped back: for example, load-more moves 3 to 4, page 4 comes back
                // empty, and currentPage returns to 3 so the next load-more asks for 4 again. On
                // page 1 the early return leaves orders as it was.
                if (jsonArray == null || jsonArray.length() <= 0) {
                    if (currentPage != 1) {
                        listView.stopLoadMore();
                        currentPage--;
                    }
                    return;
                }
                // Only a page-1 response replaces the list; every later page is appended.
                if (currentPage == 1) {
                    orders.clear();
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A null element is replaced by an empty object, so Gson still yields an order
                    // with default field values and the row count matches the array length.
                    JSONObject object = jsonArray.optJSONObject(i) == null ? new JSONObject() : jsonArray.optJSONObject(i);
                    HitchDriverOrder order = new Gson().fromJson(object.toString(), new TypeToken<HitchDriverOrder>() {
                    }.getType());
                    orders.add(order);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onResult() {
                super.onResult();
                // Ends the list's refresh or load-more state and closes the dialog opened at the
                // start of the request.
                listView.LoadComplete();
                stopProgressDialog();
            }

            @Override
            public void onError(Call call, String e) {
                super.onError(call, e);
                // A failed later page is rolled back the same way as an empty one; page 1 stays at
                // 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                Utils.showToast(mContext, e);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always restarts at page 1, which makes the response replace the list.
        currentPage = 1;
        driverOrderList();
    }

    @Override
    public void onLoadMore() {
        // Advances the page before the request; the empty and error paths in driverOrderList undo
        // this step.
        currentPage++;
        driverOrderList();
    }

    private void updateProvidePathState() {
        // Without a route id the cancel button does nothing.
        if (priId != -1) {
            startProgressDialog("加载中...");
            RequestManager.updateProvidePathState(priId, new HttpUtils.ResultCallback<ResultData>() {
                @Override
                public void onResponse(ResultData response) {
                    Utils.showToast(mContext, response.getMessage());
                    // On success the registered screens are closed and then this one. On error the
                    // screen stays open and shows the message.
                    AtyContainer.getInstance().finishAllActivity();
                    finish();
                }

                @Override
                public void onError(Call call, String e) {
                    super.onError(call, e);
                    Utils.showToast(mContext, e);
                }

                @Override
                public void onResult() {
                    super.onResult();
                    stopProgressDialog();
                }
            });
        }
    }

}
