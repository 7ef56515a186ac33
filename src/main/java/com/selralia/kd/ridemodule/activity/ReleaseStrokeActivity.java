/*
 * Collects a hitch-ride trip from the user and publishes it, either as a driver's offered route
 * or, when isIdentity is false, as a passenger's order. init reads the user id and the side, then
 * starts a location fix that fills in the start point. Clicks fill in the departure time, the seat
 * or passenger count, and the start and end points, through dialogs and SearchActivity. Every
 * change of points reprices the trip through calcPrice. The confirm button checks the inputs in
 * order, then sends saveProvidePath for drivers or sendOrder for passengers, and each opens the
 * matching follow-up screen with the id the server returns.
 */
package com.selralia.kd.ridemodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.selralia.kd.R;
import com.selralia.kd.activity.SearchActivity;
import com.selralia.kd.base.BaseActivity;
import com.selralia.kd.dialog.SelectDateDlalog;
import com.selralia.kd.dialog.SelectNumberDialog;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.request.RequestManager;
import com.selralia.kd.request.result.ResultData;
import com.selralia.kd.util.AtyContainer;
import com.selralia.kd.util.GaodeLocationUtil;
import com.selralia.kd.util.GlobalData;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.util.TimeUtils;
import com.selralia.kd.util.Utils;
import com.selralia.kd.util.ViewID;

import java.util.Locale;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 发布行程
 */
public class ReleaseStrokeActivity extends BaseActivity {

    @ViewID(id = R.id.select_clock)
    private TextView select_clock;

    @ViewID(id = R.id.select_personnel)
    private TextView select_personnel;

    @ViewID(id = R.id.from_place)
    private TextView from_place;

    @ViewID(id = R.id.end_place)
    private TextView end_place;

    @ViewID(id = R.id.reversion)
    private ImageView reversion;

    @ViewID(id = R.id.confirm_release)
    private TextView confirm_release;

    @ViewID(id = R.id.tv_price)
    private TextView tv_price;

    @ViewID(id = R.id.tv_vouchers)
    private TextView tv_vouchers;

    private int userId;
    /**
     * Both points start as null. startLatLng is set by the location fix or a search result;
     * endLatLng is set only by a search result or the swap.
     */
    private LatLonPoint startLatLng;
    private LatLonPoint endLatLng;
    /**
     * time and peopCount use 0 to mean "not chosen yet", which the confirm branch tests before
     * anything is sent.
     */
    private long time = 0;
    private int peopCount = 0;
    /**
     * payMoney, deducMoney and orderMoney are set only by calcPrice() and are sent as they stand
     * in sendOrder(). priceReady is true only once calcPrice() has fetched them for the current
     * points; until then a passenger's confirm fetches the price instead of publishing.
     */
    private double payMoney;
    private double deducMoney;
    private double orderMoney;
    private boolean priceReady;
    private boolean isIdentity;
    /**
     * Display text of the chosen time, passed on to OnTheWayActivity; time holds the same choice
     * in milliseconds.
     */
    private String timeStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_stroke);

        initViews();
        init();
        initEvents();
    }

    @Override
    protected void init() {
        super.init();
        setDefaultTitleTxt("发布行程", R.mipmap.back_btn, null);

        userId = Utils.toInt(GlobalData.getInstance().getUserId());
        isIdentity = getIntent().getBooleanExtra("isIdentity", false);
        if (isIdentity) {
            // Drivers enter the seats they can offer rather than a passenger count; peopCount
            // carries either number.
            select_personnel.setHint("可提供座位数？");
        }

        AtyContainer.getInstance().addActivity(this);
        startLocation();
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        GaodeLocationUtil.getInstance().startLocation(new GaodeLocationUtil.AMapLocationSuccessListener() {
            @Override
            public void locationResult(AMapLocation aMapLocation) {
                // The fix sets the start point and its label but does not call calcPrice, so no
                // price is shown until an end point is picked.
                double latitude = aMapLocation.getLatitude();
                double longitude = aMapLocation.getLongitude();

                startLatLng = new LatLonPoint(latitude, longitude);
                from_place.setText(aMapLocation.getPoiName());
            }
        });
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        select_clock.setOnClickListener(this);
        select_personnel.setOnClickListener(this);
        confirm_release.setOnClickListener(this);
        from_place.setOnClickListener(this);
        end_place.setOnClickListener(this);
        reversion.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.select_clock:
                // The dialog reports two strings. content is parsed into milliseconds for the
                // request, and month is shown on screen and kept as timeStr.
                SelectDateDlalog selectDateDlalog = new SelectDateDlalog();
                selectDateDlalog.show(getSupportFragmentManager(), "SelectDateDlalog");
                selectDateDlalog.setOnDateSelectedListener(new SelectDateDlalog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String content, String month) {
                        select_clock.setText(month);
                        timeStr = month;
                        time = TimeUtils.parseTimeMillisecond(content);
                    }
                });
                break;

            case R.id.select_personnel: //选择人数
                SelectNumberDialog selectNumberDialog = new SelectNumberDialog();
                selectNumberDialog.show(getSupportFragmentManager(), "SelectNumberDialog");
                selectNumberDialog.setOnNunberSelectedListener(new SelectNumberDialog.OnNunberSelectedListener() {
                    @Override
                    public void onNunberSelected(int number) {
                        // With Locale.CHINA, for example, 3 shows as "3人".
                        select_personnel.setText(String.format(Locale.CHINA, "%d人", number));
                        peopCount = number;
                    }
                });
                break;

            case R.id.from_place: //选择起点
                // Request codes 100 and 101 tell onActivityResult whether the picked place is the
                // start or the end.
                startActivityForResult(new Intent(this, SearchActivity.class), 100);
                break;
            case R.id.end_place: //选择终点
                startActivityForResult(new Intent(this, SearchActivity.class), 101);
                break;
            case R.id.reversion: //起点与终点切换
                String fromplace = from_place.getText().toString();
                String endplace = end_place.getText().toString();
                // The checks look at the labels, not the points. Swapping exchanges both the
                // coordinates and the labels, then reprices the reversed trip.
                if (TextUtils.isEmpty(fromplace)) {
                    Utils.showToast(mContext, "请选择起点");
                } else {
                    if (TextUtils.isEmpty(endplace)) {
                        Utils.showToast(mContext, "请选择终点");
                    } else {
                        LatLonPoint latLonPoint = startLatLng;
                        startLatLng = endLatLng;
                        endLatLng = latLonPoint;
                        from_place.setText(endplace);
                        end_place.setText(fromplace);
                        calcPrice();
                    }
                }
                break;

            case R.id.confirm_release: //确定发布
                // Checks run in the order time, count, start, end; the first failure shows its
                // toast and stops. Only after all pass does the side decide what is sent.
                if (time == 0) {
                    Utils.showToast(mContext, "请选择出发时间");
                } else {
                    if (peopCount == 0) {
                        Utils.showToast(mContext, "请选择人数");
                    } else if (TextUtils.isEmpty(from_place.getText().toString())) {
                        Utils.showToast(mContext, "请选择起点");
                    } else {
                        if (TextUtils.isEmpty(end_place.getText().toString())) {
                            Utils.showToast(mContext, "请选择终点");
                        } else {
                            if (isIdentity) { //车主，发布行程
                                saveProvidePath();
                            } else if (!priceReady) {
                                Utils.showToast(mContext, "正在计算价格，请稍后");
                                calcPrice();
                            } else { //乘客，发布需求
                                sendOrder();
                            }
                        }
                    }
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 102 with data counts, so a cancelled search changes nothing. Missing
        // coordinates default to 0, and an empty location name keeps the previous label even
        // though the point is still replaced.
        if (resultCode == 102 && null != data) {
            double latitude = data.getDoubleExtra("latitude", 0);
            double longitude = data.getDoubleExtra("longitude", 0);

            if (requestCode == 100) {
                startLatLng = new LatLonPoint(latitude, longitude);
                if (!TextUtils.isEmpty(data.getStringExtra("location"))) {
                    from_place.setText(data.getStringExtra("location"));
                }
            } else if (requestCode == 101) {
                endLatLng = new LatLonPoint(latitude, longitude);
                if (!TextUtils.isEmpty(data.getStringExtra("location"))) {
                    end_place.setText(data.getStringExtra("location"));
                }
            }

            // Reprices after either point changes; calcPrice does nothing until both points exist.
            calcPrice();
        }
    }

    /**
     * 计算价格
     */
    private void calcPrice() {
        // Cleared first so an older price cannot be used while a new one is pending or after a
        // failed request. Drivers return right after, so priceReady stays false for them; the
        // confirm branch never reads it on the driver side.
        priceReady = false;
        if (isIdentity) { //司机 不需计算价格
            return;
        }

        if (startLatLng != null && endLatLng != null) {
            // Coordinates go longitude first: latitude 30.5 and longitude 114.3 become
            // "114.3,30.5". sendOrder and saveProvidePath build the same format.
            String startLocation = startLatLng.getLongitude() + "," + startLatLng.getLatitude();
            String endLocation = endLatLng.getLongitude() + "," + endLatLng.getLatitude();
            startProgressDialog("加载中...");
            RequestManager.countMoneyFreeRide(userId, startLocation, endLocation, new HttpUtils.ResultCallback<ResultData>() {
                @Override
                public void onResponse(ResultData result) {
                    JSONObject jsonObject = result.getJsonObject();
                    // A missing key yields NaN from optDouble, and that value is stored as it is.
                    deducMoney = jsonObject.optDouble("deducMoney");
                    payMoney = jsonObject.optDouble("payMoney");
                    orderMoney = jsonObject.optDouble("orderMoney");
                    priceReady = true;
                    // The coloured span runs from index 5 to just before the last character, so
                    // only the amount is highlighted. For "行程车费：12.50元" (11 characters) the span
                    // covers "12.50", leaving the 5-character label and the final 元 plain.
                    String priceStr = String.format(Locale.CHINA, "行程车费：%.2f元", payMoney);
                    String vouchers = String.format(Locale.CHINA, "券已抵扣：%.2f元", deducMoney);
                    tv_price.setText(StringUtil.getSpannableString(mContext, priceStr, 5, priceStr.length() - 1, R.color.color_txt_orange));
                    tv_vouchers.setText(vouchers);
                }

                @Override
                public void onResult() {
                    super.onResult();
                    stopProgressDialog();
                }

                @Override
                public void onError(Call call, String e) {
                    // On failure priceReady stays false, so a passenger's next confirm retries the
                    // price instead of publishing.
                    super.onError(call, e);
                    Utils.showToast(mContext, e);
                }

            });
        }
    }

    /**
     * 发布需求(创建顺风车订单)—乘客
     */
    private void sendOrder() {
        startProgressDialog("加载中...");
        // Reached only after calcPrice succeeded, and calcPrice needs both points, so neither
        // point is null here.
        String startLocation = startLatLng.getLongitude() + "," + startLatLng.getLatitude();
        String endLocation = endLatLng.getLongitude() + "," + endLatLng.getLatitude();
        String startAddress = from_place.getText().toString();
        String endAddress = end_place.getText().toString();
        // The three amounts are the ones calcPrice last returned. The response id opens
        // TravelRouteActivity with type 0, the same state PendingOrderActivity maps to that
        // screen.
        RequestManager.saveRideOrder(userId, time, startLocation, endLocation, startAddress, endAddress,
                orderMoney, deducMoney, payMoney, peopCount, new HttpUtils.ResultCallback<ResultData>() {
                    @Override
                    public void onResponse(ResultData result) {
                        JSONObject jsonObject = result.getJsonObject();
                        int orderId = jsonObject.optInt("id");
                        startActivity(new Intent(mContext, TravelRouteActivity.class)
                                .putExtra("id", orderId)
                                .putExtra("type", 0));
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

    /**
     * 发布行程(创建提供路径)—车主
     */
    private void saveProvidePath() {
        startProgressDialog("加载中...");
        String startLocation = startLatLng.getLongitude() + "," + startLatLng.getLatitude();
        String endLocation = endLatLng.getLongitude() + "," + endLatLng.getLatitude();
        String startAddress = from_place.getText().toString();
        String endAddress = end_place.getText().toString();
        RequestManager.saveProvidePath(userId, time, startLocation, endLocation, startAddress, endAddress,
                peopCount, new HttpUtils.ResultCallback<ResultData>() {
                    @Override
                    public void onResponse(ResultData result) {
                        JSONObject jsonObject = result.getJsonObject();
                        // The server's priId, the chosen time text and both labels go to
                        // OnTheWayActivity. These are the same extras PendingOrderActivity sends
                        // for a driver order in state 0.
                        int priId = jsonObject.optInt("priId");
                        String startAdd = from_place.getText().toString();
                        String endAdd = end_place.getText().toString();
                        startActivity(new Intent(mContext, OnTheWayActivity.class)
                                .putExtra("priId", priId)
                                .putExtra("timeStr", timeStr)
                                .putExtra("startAdd", startAdd)
                                .putExtra("endAdd", endAdd));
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
