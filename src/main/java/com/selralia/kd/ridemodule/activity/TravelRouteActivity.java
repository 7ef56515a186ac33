/*
 * Shows a passenger's hitch-ride order on a map and moves the screen through the order's states as
 * server data and pushed messages arrive. onCreate builds the views and the map, reads the order
 * id and state from the Intent, and fetches driver and trip details; that response sets driverInfo
 * and type, and changeUI renders the state. Two CountDownTimers work off these fields: one counts
 * down the wait for a driver in state 0, and the other counts down to departure and then switches
 * type to 2. EventBus messages can replace driverInfo and type at any time and call changeUI
 * again, and state 3 or a driver cancellation closes the screen through AtyContainer.
 */
package com.selralia.kd.ridemodule.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selralia.kd.R;
import com.selralia.kd.activity.OrderDetail2Activity;
import com.selralia.kd.base.BaseActivity;
import com.selralia.kd.bean.HitchDriverInfo;
import com.selralia.kd.custom.HitchRideDriverHeadeInfo;
import com.selralia.kd.dialog.MessageDialog;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: TravelRouteActivity
 * @Description: 行程路线
 */
public class TravelRouteActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener, LocationSource,
        AMap.OnCameraChangeListener{

    @ViewID(id = R.id.back_btn)
    private ImageButton back_btn;
    @ViewID(id = R.id.right_btn)
    private TextView right_btn;

    @ViewID(id = R.id.owner_num)
    private TextView owner_num;
    @ViewID(id = R.id.remaining_time)
    private TextView remaining_time;

    @ViewID(id = R.id.driverHeadInfo)
    private HitchRideDriverHeadeInfo driverHeadInfo;

    // 地图
    @ViewID(id = R.id.map)
    private MapView mMapView;
    private AMap map;
    private GeocodeSearch geocoderSearch;
    private MyLocationStyle myLocationStyle;
    private OnLocationChangedListener mListener = null;
    private UiSettings mUiSettings;

    @ViewID(id = R.id.pop_box_contents)
    private LinearLayout pop_box_contents;
    @ViewID(id = R.id.ll_msg)
    private LinearLayout ll_msg;

    /**
     * No-driver countdown, created by startTimer when changeUI runs in state 0; stopTimer cancels
     * it and sets it to null.
     */
    private CountDownTimer timer;
    /**
     * Departure countdown; when it finishes it sets type to 2 and calls changeUI, which cancels
     * and clears this timer.
     */
    private CountDownTimer orderTimer;
    private MessageDialog messageDialog;
    /**
     * True from onSaveInstanceState until the next onResume; while it is set, the no-driver dialog
     * is not shown, because committing a dialog fragment after state is saved raises an
     * IllegalStateException.
     */
    private boolean stateSaved;
    /**
     * Records that the no-driver countdown finished while state was saved, so onResume can run
     * onFinish again and show the dialog then.
     */
    private boolean noDriverPending;

    private int orderId = -1;//顺风车订单ID
    /**
     * -1 means no state was passed in; getDriverAndOrder then sends no request and the screen
     * keeps its initial waiting layout.
     */
    private int type = -1;//顺风车订单type  0等待应答 1等待出行 2:出行中 3:行程结束
    private HitchDriverInfo driverInfo;//顺风车司机信息

    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_route);
        // The view fields must be bound before init and initEvents run, because both use them
        // directly.
        initViews();//初始化控件
        init();
        mMapView.onCreate(savedInstanceState);//必须在ondcreate
        initEvents();
    }

    @Override
    protected void init() {
        super.init();
        // Registers messageComming for String events; onDestroy unregisters it, so each created
        // instance registers exactly once.
        EventBus.getDefault().register(this);
        // Sets the initial waiting title with a cancel button; changeUI replaces it for states 1
        // and 2.
        setDefaultTitleTxt("等待应答", R.mipmap.back_btn, "取消订单");

        String str = "剩余时间 00:00";
        // Colours the text from index 4 to the end, which here is the space and the time after the
        // four-character label.
        remaining_time.setText(StringUtil.getSpannableString(mContext, str, 4, str.length(), R.color.color_txt_orange));

        map = mMapView.getMap();
        // Starts at zoom 15, the same level the location callbacks use later.
        map.moveCamera(CameraUpdateFactory.zoomTo(15));
        mUiSettings = map.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false);
        geocoderSearch = new GeocodeSearch(mContext);
        geocoderSearch.setOnGeocodeSearchListener(this);

        userId = GlobalData.getInstance().getUserId();
        setUpMap();

        pop_box_contents.setVisibility(View.GONE);
        owner_num.setVisibility(View.VISIBLE);
        remaining_time.setVisibility(View.VISIBLE);

        // Both extras default to -1, which getDriverAndOrder and hitchCancelOrder treat as not
        // set.
        orderId = getIntent().getIntExtra("id", -1);
        type = getIntent().getIntExtra("type", -1);
        //得到司机信息和行程信息
        getDriverAndOrder();

        // Lets AtyContainer.finishAllActivity close this screen together with the other tracked
        // activities.
        AtyContainer.getInstance().addActivity(this);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        back_btn.setOnClickListener(this);
        right_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_btn:
                // Closes every tracked activity, then finishes this one explicitly.
                AtyContainer.getInstance().finishAllActivity();
                finish();
                break;
            case R.id.right_btn:
                // States 0 and 1 ask for confirmation before cancelling; every other value,
                // including 2, opens the complaint screen instead.
                if (type == 0 || type == 1) {//等待应答或等待出行，取消
                    messageDialog = new MessageDialog("提示", "您是否确定要取消？", null, "是", "否", false);
                    messageDialog.show(getSupportFragmentManager(), "MessageDialog");
                    messageDialog.setMessageDialogAction(new MessageDialog.MessageDialogAction() {
                        // Confirming sends the cancel request, and the dialog is dismissed only
                        // when that request succeeds.
                        @Override
                        public void confirmOnClick() {
                            //取消乘客行程
                            hitchCancelOrder();
                        }

                        @Override
                        public void cancelOnClick() {
                            messageDialog.dismiss();
                        }
                    });
                } else {
                    // The complaint screen needs both the order id and the driver's id, so nothing
                    // happens until driver details have loaded.
                    if (orderId != -1 && driverInfo != null) {
                        int coverId = driverInfo.getDriverId();//车主ID
                        startActivity(new Intent(mContext, ComplaintsActivity.class).putExtra("coverId", coverId)
                                .putExtra("orderType", 1).putExtra("orderId", orderId).putExtra("isIdentity", false));
                        startSlideRightInAnim();
                    }
                }
                break;
        }
    }

    /**
     * 开始计时
     */
    private void startTimer() {
        // The countdown length is the trip start time minus the current time, both read from
        // driverInfo rather than from the device clock. For example, a start 1,800,000 ms after
        // the current time gives a 30-minute countdown that ticks every second. If the span is
        // zero or negative, CountDownTimer calls onFinish at once. driverInfo must be non-null
        // here, which changeUI checks before it calls this method.
        timer = new CountDownTimer(driverInfo.getStartTime() - driverInfo.getCurminlli(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // isDestroy keeps ticks that are still queued from writing to views after the
                // activity is destroyed.
                if (!isDestroy) {
                    String str = String.format(Locale.CHINA, "剩余时间 %s",
                            TimeUtils.secToTime((int) (millisUntilFinished / 1000)));
                    remaining_time.setText(StringUtil.getSpannableString(mContext, str, 4, str.length(), R.color.color_txt_orange));
                }
            }

            @Override
            public void onFinish() {
                // Defers the dialog; onResume clears stateSaved and calls onFinish on this timer
                // again.
                if (stateSaved) {
                    noDriverPending = true;
                    return;
                }
                messageDialog = new MessageDialog("提示", "您发布的顺风车需求无车主应答", null, "确定", null, true);
                messageDialog.show(getSupportFragmentManager(), "MessageDialog");
                messageDialog.setMessageDialogAction(new MessageDialog.MessageDialogAction() {
                    @Override
                    public void confirmOnClick() {
                        messageDialog.dismiss();
                        // Acknowledging that no driver accepted closes all tracked activities, not
                        // only this one.
                        AtyContainer.getInstance().finishAllActivity();
                        finish();
                    }

                    @Override
                    public void cancelOnClick() {
                    }
                });
            }
        };
        timer.start();
    }

    /**
     * 开始订单计时
     */
    private void startOrderTimer(long startTime, long endTime) {
        // Callers pass the departure time first and the current time second, so a departure
        // 600,000 ms away gives a 10-minute countdown. onTick is empty, so this countdown shows
        // nothing on screen.
        orderTimer = new CountDownTimer(startTime - endTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Moving to state 2 makes changeUI stop both timers and switch the title to the
                // complaint action.
                type = 2;
                changeUI();
            }
        };
        orderTimer.start();
    }

    /**
     * Cancels the departure countdown and sets it to null, so later calls, such as the one in
     * onDestroy, do nothing.
     */
    private void stopOrderTimer(){
        if (orderTimer != null) {
            orderTimer.cancel();
            orderTimer = null;
        }
    }

    /**
     * 关闭计时
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Sets up the location dot with transparent accuracy circles. Registering this activity as the
     * LocationSource and enabling the location layer makes the map call activate, which starts
     * locating.
     */
    private void setUpMap() {
        if (map != null) {
            myLocationStyle = new MyLocationStyle();// 初始化定位蓝点样式类
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.iv_locate_point));
            myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
            myLocationStyle.radiusFillColor(Color.TRANSPARENT);// 设置圆形的填充颜色
            myLocationStyle.anchor(0.5F, 0.5F);// 将第一个参数乘以定位图宽度，第二个参数乘以定位图高度，就是定位点对图片的坐标
            myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
            map.setMyLocationStyle(myLocationStyle);
            map.setLocationSource(this);// 设置定位监听
            map.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The listener must be stored before startLocation runs, because each location result is
        // passed to it to move the dot.
        mListener = onLocationChangedListener;
        startLocation();
    }

    private void startLocation() {
        GaodeLocationUtil.getInstance().startLocation(new GaodeLocationUtil.AMapLocationSuccessListener() {

            @Override
            public void locationResult(AMapLocation amapLocation) {
                // Centres the map on each fix. The same camera move is also attached to the
                // map-loaded callback, so it is applied again once the map finishes loading.
                animateMap(amapLocation.getLatitude(), amapLocation.getLongitude());
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                CameraPosition cameraPosition = new CameraPosition(latLng, 15, 0, 0);// 带动画跳到指定的位置
                final CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
                map.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {

                    @Override
                    public void onMapLoaded() {
                        map.animateCamera(cameraUpdate);
                    }
                });
                map.animateCamera(cameraUpdate);
            }
        });
    }

    /**
     * 移动地图视角到指定位置
     *
     * @param latitude
     * @param longitude
     */
    private void animateMap(double latitude, double longitude) {
        // Uses zoom 15 with no tilt and no bearing, matching the zoom set in init.
        LatLng latLng = new LatLng(latitude, longitude);
        CameraPosition cameraPosition = new CameraPosition(latLng, 15, 0, 0);// 带动画跳到指定的位置
        final CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        map.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {

            @Override
            public void onMapLoaded() {
                map.animateCamera(cameraUpdate);
            }
        });
        map.animateCamera(cameraUpdate);
    }

    @Override
    public void deactivate() {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Hides the message panel while the camera moves and shows it again in
        // onCameraChangeFinish.
        ll_msg.setVisibility(View.GONE);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        ll_msg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        /**
         * mapView调用必须重写
         */
        mMapView.onSaveInstanceState(outState);
        // Set after the state is saved, so the no-driver dialog is deferred from now until
        // onResume.
        stateSaved = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        /**
         * mapView调用必须重写
         */
        mMapView.onDestroy();
        //结束搜索乘客timer 结束订单timer
        stopTimer();
        // Cancelling both countdowns stops their callbacks from touching views or the fragment
        // manager after destruction.
        stopOrderTimer();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        /**
         * mapView调用必须重写
         */
        mMapView.onResume();
        // Replays a no-driver result that arrived while state was saved. If a driver accepted in
        // the meantime, changeUI has already set timer to null, so no dialog appears.
        stateSaved = false;
        if (noDriverPending) {
            noDriverPending = false;
            if (timer != null) timer.onFinish();
        }
    }

    @Override
    public void onPause() {
        // The MapView follows the activity's pause, just as it does for resume, create and
        // destroy.
        super.onPause();
        /**
         * mapView调用必须重写
         */
        mMapView.onPause();
    }

    /**
     * 得到行程车主详情和行程信息
     */
    private void getDriverAndOrder() {
        // Runs only when both the order id and the state came in the Intent.
        if (orderId != -1 && type != -1) {
            startProgressDialog("加载中...");
            RequestManager.getDriverAndOrder(type, orderId, new HttpUtils.ResultCallback<ResultData>() {
                @Override
                public void onResponse(ResultData response) {
                    JSONObject jsonObject = response.getJsonObject();

                    // The whole response object is mapped onto HitchDriverInfo, including both
                    // times and the start and end coordinates.
                    driverInfo = new Gson().fromJson(jsonObject.toString(), new TypeToken<HitchDriverInfo>() {
                    }.getType());

                    // Example: if currTime is 60,000 ms after orderTime, the difference is
                    // positive and a state 1 order becomes state 2; if it is 60,000 ms before, a
                    // 60-second departure countdown starts.
                    long currTime = driverInfo.getCurminlli();
                    long orderTime = driverInfo.getStartTime();

                    // If a waiting-to-travel order's departure time has already passed, it is shown
                    // as in travel and no order timer is started. Only the waiting-to-travel state (type 1)
                    // counts down to departure. Type 0 falls through, and changeUI then starts the
                    // no-driver countdown.
                    if (type == 1 && currTime - orderTime > 0) {//当前时间大于订单开始时间 变为出行中
                        type = 2;
                    } else if (type == 1) {//等待出行状态开始倒计时 开始出行
                        startOrderTimer(orderTime, currTime);
                    }
                    changeUI();

                    // The start and end markers are placed after changeUI, using coordinates from
                    // the same response.
                    LatLng startPoint = new LatLng(driverInfo.getStartlat(), driverInfo.getStartlon());
                    LatLng endPoint = new LatLng(driverInfo.getEndlat(), driverInfo.getEndlon());

                    //标记出发点和目的地
                    addMarkOnMap(startPoint, R.mipmap.location_start, null);
                    addMarkOnMap(endPoint, R.mipmap.location_end, null);
                }

                @Override
                public void onError(Call call, String errMsg) {
                    super.onError(call, errMsg);
                    // Shows the error text; onResult then closes the progress dialog opened above.
                    Utils.showToast(mContext, errMsg);
                }

                @Override
                public void onResult() {
                    super.onResult();
                    stopProgressDialog();
                }
            });
        }
    }

    /**
     * Adds one marker with the given icon; a null title leaves the marker without a title.
     */
    private void addMarkOnMap(LatLng point, int resId, String title) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(point);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(resId));
        if (title != null) markerOptions.title(title);
        map.addMarker(markerOptions);
    }

    /**
     * Receives every String posted to the default EventBus, on the main thread. Each message is
     * parsed as JSON with a method name and a con payload. A string that is not JSON throws
     * JSONException, which is caught and printed, and a method name not handled below is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageComming(String message) {
        // push.RIDEORDER_USER_PLUSH    乘客端:司机接单推送（广播）
        // push.ENDPOINT_USER_PLUSH   乘客端：起始点监听推送
        try {
            JSONObject jsonObject = new JSONObject(message);
            String method = jsonObject.optString("method");
            JSONObject con = jsonObject.optJSONObject("con");

            // A driver accepted: the pushed details replace driverInfo and type only when they
            // carry this screen's order id.
            if (method.equals("RIDEORDER_USER_PLUSH")) {//乘客端:司机接单推送
                HitchDriverInfo info = new Gson().fromJson(con.toString(), new TypeToken<HitchDriverInfo>() {
                }.getType());

                //根据orderId判断是否是这次行程
                if (orderId == info.getOrderId()) {
                    driverInfo = info;
                    type = driverInfo.getState();//0等待应答 1等待出行 2:出行中 3:行程结束
                    changeUI();

                    // Starts the departure countdown from the pushed start time and current time.
                    startOrderTimer(driverInfo.getStartTime(), driverInfo.getCurminlli());//等待出行 倒计时
                }
            } else if (method.equals("ENDPOINT_USER_PLUSH")) {//乘客端：起始点监听推送
                // A state update for this order replaces driverInfo and type without starting a
                // timer; state 2 stops the timers and state 3 leaves the screen.
                HitchDriverInfo info = new Gson().fromJson(con.toString(), new TypeToken<HitchDriverInfo>() {
                }.getType());

                if (orderId == info.getOrderId()) {
                    driverInfo = info;
                    type = driverInfo.getState();//0等待应答 1等待出行 2:出行中 3:行程结束
                    changeUI();
                }
            } else if (method.equals("DRIVER_CANCEL_RIDE__PLUSH")) {//司机取消行程
                // Shows the pushed msg text in a local dialog that hides the messageDialog field,
                // so any open cancel-confirmation dialog reference is left unchanged.
                String tips = con.optString("msg");
                final MessageDialog messageDialog = new MessageDialog("提示", tips, null, "确定", null, true);
                messageDialog.show(getSupportFragmentManager(), "MessageDialog");
                messageDialog.setMessageDialogAction(new MessageDialog.MessageDialogAction() {
                    @Override
                    public void confirmOnClick() {
                        messageDialog.dismiss();
                        AtyContainer.getInstance().finishAllActivity();
                        finish();
                    }

                    @Override
                    public void cancelOnClick() {
                    }
                });
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据type改变UI乘客端 0等待应答 1等待出行 2:出行中 3行程结束
     */
    private void changeUI() {
        // State 0 starts the no-driver countdown only once driverInfo exists, since the countdown
        // length is read from it. Any value outside 0 to 3 leaves the UI unchanged.
        if (type == 0){
            //等待应答 开始timer
            if (driverInfo != null){
                startTimer();
            }
        }else if (type == 1) {
            //等待出行 停止timer
            stopTimer();

            // Once a driver is assigned, the message panel is hidden and the driver header shows
            // the current driverInfo.
            ll_msg.setVisibility(View.GONE);
            setDefaultTitleTxt("待出行", R.mipmap.back_btn, "取消订单");

            driverHeadInfo.setVisibility(View.VISIBLE);
            driverHeadInfo.changeDriverInfoUI(driverInfo);

        } else if (type == 2) {
            //出行中 停止timer 停止订单timer
            stopTimer();
            stopOrderTimer();

            ll_msg.setVisibility(View.GONE);
            // The right button now reads as a complaint, which matches onClick opening the
            // complaint screen for any state other than 0 or 1.
            setDefaultTitleTxt("出行中", R.mipmap.back_btn, "投诉");

            driverHeadInfo.setVisibility(View.VISIBLE);
            driverHeadInfo.changeDriverInfoUI(driverInfo);
        } else if (type == 3){
            //行程结束 跳到行程详情
            startActivity(new Intent(mContext, OrderDetail2Activity.class).putExtra("orderId",
                    driverInfo.getOrderId()).putExtra("orderType", "1"));

            // After opening the order details with the order id and the string "1", every tracked
            // activity is closed along with this one.
            AtyContainer.getInstance().finishAllActivity();
            finish();
        }
    }

    //取消发单
    private void hitchCancelOrder() {
        // Sends nothing without an order id. On success it shows the server's message, dismisses
        // the confirmation dialog and closes all tracked activities; on error only a toast appears
        // and the dialog stays open.
        if (orderId != -1) {
            startProgressDialog("加载中...");
            RequestManager.hitchCancelOrder(orderId, new HttpUtils.ResultCallback<ResultData>() {
                @Override
                public void onResponse(ResultData response) {
                    Utils.showToast(mContext, response.getMessage());
                    messageDialog.dismiss();
                    AtyContainer.getInstance().finishAllActivity();
                    finish();
                }

                @Override
                public void onError(Call call, String errMsg) {
                    super.onError(call, errMsg);
                    Utils.showToast(mContext, errMsg);
                }

                @Override
                public void onResult() {
                    super.onResult();
                    stopProgressDialog();
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back closes the other tracked activities, and the call to super then handles the
                // key as usual for this activity.
                AtyContainer.getInstance().finishAllActivity();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
