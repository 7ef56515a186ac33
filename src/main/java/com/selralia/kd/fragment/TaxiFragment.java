/*
 * Runs the passenger's ride-hailing map screen through each stage of a trip: choosing a pick-up
 * point and destination, placing an immediate or scheduled order, waiting for a driver, following
 * the assigned driver and the billed ride, then opening the order detail screen. The pick-up point
 * comes either from the map centre, through reverse geocoding in onCameraChangeFinish and
 * onRegeocodeSearched, or from SearchActivity results in onActivityResult. Nearby drivers are
 * requested by posting a MessageEvent and drawn when a DriverPositionListRsp arrives. Order
 * progress arrives as EventBus events, or from pullPageData, which maps the server's state field
 * onto the same handler methods on resume and every 90 seconds while the fragment is started.
 * Shared fields such as orderNum, isAppoint, time, startLatLng/endLatLng and the
 * isGetDriverPosition/isFirstLocation flags carry the current stage between these paths, and
 * reductionUI puts them back to the pick-up stage.
 */
package com.selralia.kd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selralia.kd.R;
import com.selralia.kd.activity.DriverHomeActivity;
import com.selralia.kd.activity.LoginActivity;
import com.selralia.kd.activity.OrderDetailActivity;
import com.selralia.kd.activity.OrderDetailExceptionActivity;
import com.selralia.kd.activity.SearchActivity;
import com.selralia.kd.base.BaseFragment;
import com.selralia.kd.custom.DriverHeadInfo;
import com.selralia.kd.dialog.MessageDialog;
import com.selralia.kd.dialog.SelectDateDlalog;
import com.selralia.kd.eventbus.CancelOrderEvent;
import com.selralia.kd.eventbus.GoBackEvent;
import com.selralia.kd.eventbus.HiddenOrShowTabEvent;
import com.selralia.kd.eventbus.JumpTabSuccess;
import com.selralia.kd.netty.nettybean.CloseCancelDialog;
import com.selralia.kd.netty.nettybean.ConnectSuccessful;
import com.selralia.kd.netty.nettybean.DriverCancelOrder;
import com.selralia.kd.netty.nettybean.DriverGrabLocation;
import com.selralia.kd.netty.nettybean.DriverLocation;
import com.selralia.kd.netty.nettybean.DriverPositionListReq;
import com.selralia.kd.netty.nettybean.DriverPositionListRsp;
import com.selralia.kd.netty.nettybean.MessageEvent;
import com.selralia.kd.netty.nettybean.NoticeUserToPay;
import com.selralia.kd.netty.nettybean.RobOrderSuccessRsp;
import com.selralia.kd.netty.nettybean.StartBillingRsp;
import com.selralia.kd.netty.nettybean.WaitForTheReply;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.request.RequestManager;
import com.selralia.kd.request.result.ResultData;
import com.selralia.kd.util.AnimationUtil;
import com.selralia.kd.util.GaodeLocationUtil;
import com.selralia.kd.util.GlobalData;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.util.TimeUtils;
import com.selralia.kd.util.Utils;
import com.selralia.kd.util.ViewID;

import java.text.ParseException;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 打车
 */
public class TaxiFragment extends BaseFragment implements GeocodeSearch.OnGeocodeSearchListener, LocationSource, AMap.OnCameraChangeListener {

    @ViewID(id = R.id.ll_location)
    LinearLayout ll_location;
    @ViewID(id = R.id.tv_start_location)
    TextView tv_start_location;
    @ViewID(id = R.id.tv_end_location)
    TextView tv_end_location;
    /**
     * Map view whose lifecycle calls (onCreate, onResume, onPause, onSaveInstanceState, onDestroy)
     * are forwarded from the matching fragment callbacks below; the AMap map only works when every
     * one of them is forwarded.
     */
    @ViewID(id = R.id.map)
    MapView mMapView;
    @ViewID(id = R.id.ib_location)
    ImageButton ib_location;
    /**
     * Fixed pin drawn over the map centre; the map is panned under it, and onCameraChangeFinish
     * bounces it and geocodes whatever point now sits beneath it.
     */
    @ViewID(id = R.id.iv_pin)
    ImageView iv_pin;
    @ViewID(id = R.id.ll_msg)
    LinearLayout ll_msg;
    @ViewID(id = R.id.tv_msg_1)
    TextView tv_msg_1;
    @ViewID(id = R.id.tv_msg_2)
    TextView tv_msg_2;
    @ViewID(id = R.id.btn_call)
    Button btn_call;
    @ViewID(id = R.id.driverHeadInfo)
    private DriverHeadInfo driverHeadInfo;
    @ViewID(id = R.id.st_tab)
    private SegmentTabLayout st_tab;
    @ViewID(id = R.id.tv_appoint_time)
    private TextView tv_appoint_time;


    private AMap map;
    private GeocodeSearch geocoderSearch;
    /**
     * Pick-up and destination coordinates; the call button is shown only when both are set, and
     * callTaxi and markOrderTaxi return early while either is null.
     */
    private LatLonPoint startLatLng;
    private LatLonPoint endLatLng;
    private static final int TIME = 1000 * 90;
    private static final int TIMING = 0;
    private String address;
    private String startLocation;
    private String endLocation;
    /**
     * Set when the pick-up point was chosen in SearchActivity, so that the reverse geocode
     * triggered by the camera move keeps the searched name and point instead of overwriting them;
     * onRegeocodeSearched clears it after one use.
     */
    private boolean isStartSelectAddress = false;
    private boolean isEndSelectAddress = false;
    /**
     * Stays -1 when GlobalData has no user id at init, and both order methods refuse to run while
     * it is -1.
     */
    private int userId = -1;
    /**
     * Written only by onActivityResult from a SearchActivity result; onRegeocodeSearched uses its
     * own local variables with the same names, so these keep the last searched point.
     */
    private double latitude, longitude;
    private UiSettings mUiSettings;
    /**
     * Seconds the current order has been waiting, raised by each TIMING tick and resynchronised
     * from the server's order time in waitForTheReply(long).
     */
    int count = 0;
    /**
     * The inflated layout is cached so that a later onCreateView returns the same view with its
     * map and state, instead of inflating and initialising again.
     */
    private View rootView = null;
    /**
     * Gates nearby-driver queries; cleared once an order is waiting, grabbed or billed, and set
     * again by reductionUI.
     */
    private boolean isGetDriverPosition = true;
    private LocationSource.OnLocationChangedListener mListener;

    /**
     * True until the first location fix after start or reset; that fix attaches the camera
     * listener, so the pin only starts geocoding after the map has been centred on the user.
     */
    private boolean isFirstLocation = true;
    /**
     * Stays -1 until robOrderSuccess or startBilling supplies the assigned driver; it is used as
     * the title of driver markers and as the extra passed to the driver home screen.
     */
    private int driverId = -1;
    // 等待应答计时，每秒一次
    private Timer timer;
    // 每隔90秒获取一次数据
    private Timer pullDataTimer;
    /**
     * Server order number of the current order, taken from the order response or from
     * WaitForTheReply; every cancel and re-call request returns early while it is empty.
     */
    private String orderNum;
    private long createOrderTime;
    /**
     * Created with the no-argument Handler, so it binds to the looper of the thread that
     * constructs the fragment; Timer threads post TIMING messages here so that the text view is
     * updated on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIMING:
                    count++;
                    // The prompt fires on exact equality: with waitTime 120000 this is tick 120.
                    // After the user answers, count keeps rising past 120, so a later tick does
                    // not prompt again.
                    if (count == waitTime / 1000) {
                        noDriverReply();
                    }
                    String time = "正为您寻找司机,等待 <font color='#FEAD16'>" + TimeUtils.secToTime(count) + "</font>";
                    tv_msg_1.setText(Html.fromHtml(time));
                    break;
            }
        }
    };
    /**
     * Waiting limit in milliseconds: 12 * 10 * 1000 = 120000, which is 120 seconds.
     */
    private long waitTime = 12 * 10 * 1000;
    private long orderTime;
    private String[] title = {"现在", "预约"};
    /**
     * True when the second tab is selected or the server reports a travel time; it picks between
     * the scheduled and the immediate request and cancel calls.
     */
    private boolean isAppoint = false;
    /**
     * Scheduled departure as a millisecond timestamp, or -1 when none is set; markOrderTaxi and
     * nodaMarkTaxi refuse to run while it is -1.
     */
    private long time = -1;
    /**
     * Kept from startBilling so that noticeUserToPay can pass it on; when it is null the payment
     * step opens the exception detail screen instead.
     */
    private StartBillingRsp startBillingRsp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views, map creation, listeners and init run only on the first inflate; mMapView.onCreate
        // must come after initViews binds the view and before init calls getMap.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_taxi, container, false);
            initViews(rootView);
            mMapView.onCreate(savedInstanceState);
            initEvents(rootView);
            init(rootView);
        }
        // A cached root view may still be attached to the container from an earlier onCreateView,
        // and it has to be detached before it can be returned again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }


    @Override
    protected void initEvents(View view) {
        super.initEvents(view);
        ib_location.setOnClickListener(this);
        tv_start_location.setOnClickListener(this);
        tv_end_location.setOnClickListener(this);
        btn_call.setOnClickListener(this);
        tv_appoint_time.setOnClickListener(this);
    }

    @Override
    protected void init(View view) {
        super.init(view);
        map = mMapView.getMap();
        // Zoom level 15 matches the level used by animateMap, so recentring does not change the
        // zoom.
        map.moveCamera(CameraUpdateFactory.zoomTo(15));
        mUiSettings = map.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false);

        geocoderSearch = new GeocodeSearch(getActivity());
        geocoderSearch.setOnGeocodeSearchListener(this);
        setUpMap();


        // Read only once here; a user who logs in later is not picked up by this field, though
        // pullPageData and the call button read GlobalData afresh.
        userId = Utils.toInt(GlobalData.getInstance().getUserId());


        st_tab.setTabData(title);
        st_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 0 is the immediate tab; any other position switches to a scheduled
                // order.
                isAppoint = position == 0 ? false : true;
                if (isAppoint) {
                    tv_appoint_time.setVisibility(View.VISIBLE);
                    // Selecting the scheduled tab resets the departure to now and labels it as
                    // today's hour and minute; a ParseException leaves the label empty while time
                    // still holds the current instant.
                    time = System.currentTimeMillis();
                    String timeStr = "";
                    try {
                        timeStr = String.format(Locale.CHINA, "今天%s", TimeUtils.getTimeHM(time));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    tv_appoint_time.setText(timeStr);
                } else {
                    tv_appoint_time.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.headportrait:
                // The headportrait case is only reached if BaseFragment routes clicks from that
                // view here, since initEvents registers no listener for it; role 4 is passed
                // unchanged to DriverHomeActivity.
                startActivity(new Intent(getActivity(), DriverHomeActivity.class).putExtra("driverId", driverId).putExtra("role", 4));
                startSlideRightInAnim();
                break;
            case R.id.tv_start_location:
                // Request code 100 marks the result as the pick-up point and 101 as the
                // destination in onActivityResult.
                startActivityForResult(new Intent(getActivity(), SearchActivity.class), 100);
                startSlideRightInAnim();
                break;
            case R.id.tv_end_location:
                startActivityForResult(new Intent(getActivity(), SearchActivity.class), 101);
                startSlideRightInAnim();
                break;
            case R.id.ib_location:
                startLocation();
                break;
            case R.id.tv_appoint_time:
                SelectDateDlalog selectDateDlalog = new SelectDateDlalog();
                selectDateDlalog.show(getChildFragmentManager(), "SelectDateDlalog");
                selectDateDlalog.setOnDateSelectedListener(new SelectDateDlalog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String date, String msg) {
                        tv_appoint_time.setText(msg);
                        //获取时间戳
                        time = TimeUtils.parseTimeMillisecond(date);
                    }
                });
                break;
            case R.id.btn_call:
                // Without a stored user id, the login screen is opened with request code 103
                // instead of placing an order.
                if (GlobalData.getInstance().getUserId() != null && !"".equals(GlobalData.getInstance().getUserId())) {
                    if (isAppoint) {
                        markOrderTaxi();
                    } else {
                        callTaxi();
                    }
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 103);
                    startSlideRightInAnim();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Code", requestCode + "," + resultCode);
        // Request code 999 comes from the payment screens opened by noticeUserToPay; whatever the
        // result code, returning from them resets the screen to the pick-up stage.
        if (requestCode == 999) {
            evaluationSuccess();
        }
        // Result code 102 with data carries a SearchActivity pick; missing coordinates read as 0.
        if (resultCode == 102 && data != null) {
            latitude = data.getDoubleExtra("latitude", 0);
            longitude = data.getDoubleExtra("longitude", 0);

            if (requestCode == 100) {
                startLatLng = new LatLonPoint(latitude, longitude);
                startLocation = data.getStringExtra("location");
                isStartSelectAddress = true;
                // Moving the camera here makes onCameraChangeFinish geocode the new centre, and
                // isStartSelectAddress makes that geocode keep the searched name.
                animateMap(latitude, longitude);

            } else if (requestCode == 101) {
                endLatLng = new LatLonPoint(latitude, longitude);
                endLocation = data.getStringExtra("location");
                isEndSelectAddress = true;
            }
            // Only a fresh destination pick updates the label; the flag is cleared so that a later
            // pick-up search does not rewrite it.
            if (!"".equals(endLocation) && isEndSelectAddress) {
                tv_end_location.setText(endLocation);
                isEndSelectAddress = false;
            }
            confirmCall(startLatLng, endLatLng);
        } else if (resultCode == 104) {
            confirmCall(startLatLng, endLatLng);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // 注册eventBus
        EventBus.getDefault().register(this);
        Log.e("TaxiOnStart", "onStart");
        EventBus.getDefault().post(new JumpTabSuccess());
        // Paired with stopPullDataTimer in onStop; together with the pull in onResume, state is
        // refreshed on return and then every 90 seconds.
        startPullDataTimer();
    }


    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        Log.e("TaxiOnStart", "onStop");
        stopPullDataTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
        // Removing queued TIMING messages keeps the handler from touching the views after the
        // fragment is destroyed.
        handler.removeMessages(TIMING);
        mMapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        pullPageData();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    private void confirmCall(LatLonPoint start, LatLonPoint end) {
        // For example, with a pick-up point set but no destination, the button stays hidden and no
        // event is posted.
        btn_call.setVisibility((start == null || end == null) ? View.GONE : View.VISIBLE);
        if (start != null && end != null) {
            EventBus.getDefault().post(new HiddenOrShowTabEvent(false, false, "确认呼叫", true, false));
        }
    }


    private void evaluationSuccess() {
        reductionUI();
    }

    /**
     * Returns to the pick-up stage: all markers go, the wait timer stops, the user is located
     * again and the destination and order number are dropped, while the last pick-up point is
     * kept.
     */
    private void reductionUI() {
        EventBus.getDefault().post(new HiddenOrShowTabEvent(true, true, null, false, false));
        map.clear();
        isGetDriverPosition = true;
        isFirstLocation = true;
        handler.removeMessages(TIMING);
        stopTimer();
        // startLocation recentres the map; because isFirstLocation is true again, the next fix
        // also reattaches the camera listener.
        startLocation();
        isFirstLocation = true;
        map.setOnCameraChangeListener(this);

        tv_msg_1.setText("从这里上车");
        tv_msg_2.setVisibility(View.GONE);
        driverHeadInfo.setVisibility(View.GONE);
        ll_location.setVisibility(View.VISIBLE);
        st_tab.setVisibility(View.VISIBLE);
        btn_call.setVisibility(View.GONE);
        ib_location.setVisibility(View.VISIBLE);
        endLatLng = null;
        orderNum = null;
        count = 0;
        tv_end_location.setText("你要去哪儿");
    }

    private void startTimer() {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(TIMING);
            }
        };
        // A daemon timer, so it does not keep the process alive; the field is overwritten, and
        // stopTimer cancels only the timer it currently holds.
        timer = new Timer(true);

        // No initial delay, so the first tick arrives at once and each later one follows after
        // 1000 ms.
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * 打车
     */
    private void callTaxi() {
        // Needs a user id and both points; otherwise it returns without a request or any progress
        // dialog.
        if (userId == -1 || startLatLng == null || endLatLng == null) return;

        String phone = GlobalData.getInstance().getPhone();

        startProgressDialog("呼叫中...");
        RequestManager.callTaxi(userId, phone, startLocation, endLocation,
                startLatLng.getLongitude(), startLatLng.getLatitude(), endLatLng.getLongitude(), endLatLng.getLatitude()
                , new HttpUtils.ResultCallback<ResultData>() {
                    @Override
                    public void onResponse(ResultData resultData) {
                        // Detaching the camera listener stops the pin from geocoding and replacing
                        // the pick-up point while the order is pending.
                        map.setOnCameraChangeListener(null);
                        addMarkOnMap(new LatLng(startLatLng.getLatitude(), startLatLng.getLongitude()), R.mipmap.location_start, null);
                        addMarkOnMap(new LatLng(endLatLng.getLatitude(), endLatLng.getLongitude()), R.mipmap.location_end, null);
                        JSONObject jsonObject = resultData.getJsonObject();
                        // An absent ordernum gives an empty string, which makes the later cancel
                        // and re-call methods return early.
                        orderNum = jsonObject.optString("ordernum");
                        // 开始计时
                        startTimer();
                        ll_location.setVisibility(View.GONE);
                        btn_call.setVisibility(View.GONE);
                        st_tab.setVisibility(View.GONE);
                        ib_location.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new HiddenOrShowTabEvent(false, false, "等待应答", false, true));
                    }

                    @Override
                    public void onResult() {
                        super.onResult();
                        stopProgressDialog();
                    }

                    @Override
                    public void onError(Call call, String e) {
                        super.onError(call, e);
                        Utils.showToast(mContext, e);
                    }
                });
    }


    /**
     * 预约打车
     */
    private void markOrderTaxi() {
        // Also needs a departure timestamp; time is -1 only until the scheduled tab or the date
        // dialog sets it.
        if (userId == -1 || startLatLng == null || endLatLng == null || time == -1) return;

        String phone = GlobalData.getInstance().getPhone();
        startProgressDialog("呼叫中...");
        RequestManager.markOrderTaxi(userId, phone, startLocation, endLocation,
                startLatLng.getLongitude(), startLatLng.getLatitude(), endLatLng.getLongitude(),
                endLatLng.getLatitude(), time, new HttpUtils.ResultCallback<ResultData>() {
                    @Override
                    public void onResponse(ResultData resultData) {
                        map.setOnCameraChangeListener(null);
                        addMarkOnMap(new LatLng(startLatLng.getLatitude(), startLatLng.getLongitude()), R.mipmap.location_start, null);
                        addMarkOnMap(new LatLng(endLatLng.getLatitude(), endLatLng.getLongitude()), R.mipmap.location_end, null);
                        JSONObject jsonObject = resultData.getJsonObject();
                        orderNum = jsonObject.optString("ordernum");
                        // Same waiting stage as an immediate order, with the same one-second timer
                        // and 120-second limit.
                        startTimer();
                        ll_location.setVisibility(View.GONE);
                        btn_call.setVisibility(View.GONE);
                        st_tab.setVisibility(View.GONE);
                        ib_location.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new HiddenOrShowTabEvent(false, false, "等待应答", false, true));
                    }

                    @Override
                    public void onResult() {
                        super.onResult();
                        stopProgressDialog();
                    }

                    @Override
                    public void onError(Call call, String e) {
                        super.onError(call, e);
                        Utils.showToast(mContext, e);
                    }
                });
    }


    private void startLocation() {
        GaodeLocationUtil.getInstance().startLocation(new GaodeLocationUtil.AMapLocationSuccessListener() {
            @Override
            public void locationResult(AMapLocation aMapLocation) {
                // mListener is set by activate, which the map calls once
                // setMyLocationEnabled(true) runs in setUpMap, so a fix arriving earlier would hit
                // a null listener.
                animateMap(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                mListener.onLocationChanged(aMapLocation);
                // Only the first fix after start or reset attaches the camera listener, so later
                // fixes do not re-enable it once an order has detached it.
                if (isFirstLocation) {
                    map.setOnCameraChangeListener(TaxiFragment.this);
                    isFirstLocation = false;
                }
                // The POI name is shown straight away; the geocode that follows the camera move
                // then replaces it with the geocoded address.
                tv_start_location.setText(aMapLocation.getPoiName());
            }
        });
    }


    private void animateMap(double latitude, double longitude) {
        LatLng latLng = new LatLng(latitude, longitude);
        CameraPosition cameraPosition = new CameraPosition(latLng, 15, 0, 0);
        final CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        // The same update is also queued for when the map finishes loading, so the camera is
        // recentred even if the map was not ready for the immediate call.
        map.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                map.animateCamera(cameraUpdate);
            }
        });
        map.animateCamera(cameraUpdate);
    }

    private void setUpMap() {

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_point));
        // A colour value of 0 is fully transparent in ARGB, so no accuracy circle or outline is
        // drawn around the location icon.
        myLocationStyle.strokeColor(0);
        myLocationStyle.radiusFillColor(0);

        myLocationStyle.anchor(0.5f, 0.5f);
        myLocationStyle.strokeWidth(1);
        map.setMyLocationStyle(myLocationStyle);
        map.setLocationSource(this);// 设置定位监听
        // Enabling the layer makes the map call activate, which starts the first location request.
        map.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
    }


    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // Only the listener is kept; deactivate does nothing, so location updates are not stopped
        // from here.
        mListener = listener;
        startLocation();
    }

    @Override
    public void deactivate() {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // The message bubble is hidden while the map moves and shown again when the move finishes.
        ll_msg.setVisibility(View.GONE);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        ll_msg.setVisibility(View.VISIBLE);
        LatLng latLng = cameraPosition.target;
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        // The pin and bubble bounce each time the map settles, just before the new address is
        // requested.
        AnimationUtil.beatingPoint(iv_pin);
        AnimationUtil.beatingPoint(ll_msg);
        getAddress(latLonPoint);
    }

    // 根据经纬度异步查询地址（逆地理编码）
    public void getAddress(final LatLonPoint latLonPoint) {
        // 第一个参数表示一个Latlng(经纬度)，第二个参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100, GeocodeSearch.AMAP);
        // The answer arrives later in onRegeocodeSearched, which is set as the listener in init.
        geocoderSearch.getFromLocationAsyn(query);
        // A placeholder label that stays until a successful result replaces it.
        tv_start_location.setText("正在获取地址...");
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int i) {
        // Any result code other than 1000 leaves the placeholder text in place and sends no driver
        // query.
        if (i == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                double latitude, longitude;
                // AOI is preferred over POI, and POI over the formatted address; in the first two
                // cases the pick-up point becomes that place's own coordinates rather than the map
                // centre.
                if (regeocodeAddress.getAois().size() > 0) {
                    address = regeocodeAddress.getAois().get(0).getAoiName();
                    latitude = regeocodeAddress.getAois().get(0).getAoiCenterPoint().getLatitude();
                    longitude = regeocodeAddress.getAois().get(0).getAoiCenterPoint().getLongitude();
                } else if (regeocodeAddress.getPois().size() > 0) {
                    // The POI text is whatever PoiItem.toString returns.
                    address = regeocodeAddress.getPois().get(0) + "";
                    latitude = regeocodeAddress.getPois().get(0).getLatLonPoint().getLatitude();
                    longitude = regeocodeAddress.getPois().get(0).getLatLonPoint().getLongitude();
                } else {
                    address = regeocodeAddress.getFormatAddress();
                    // A place with no street number has no point of its own: the queried point stands.
                    LatLonPoint point = regeocodeAddress.getStreetNumber().getLatLonPoint() != null
                            ? regeocodeAddress.getStreetNumber().getLatLonPoint() : result.getRegeocodeQuery().getPoint();
                    latitude = point.getLatitude();
                    longitude = point.getLongitude();
                }
                tv_start_location.setText(address);
                // After a search pick, the geocoded address is shown only briefly and then
                // replaced by the searched name, while startLatLng keeps the searched point.
                if (isStartSelectAddress) {
                    tv_start_location.setText(startLocation);
                    isStartSelectAddress = false;
                } else {
                    // Otherwise the geocoded place becomes the pick-up point and the call button
                    // is re-evaluated.
                    startLocation = address;
                    startLatLng = new LatLonPoint(latitude, longitude);
                    confirmCall(startLatLng, endLatLng);
                }
                // Each settled camera move asks for drivers around the pick-up point, unless an
                // order is under way.
                getDriverPosition(startLatLng);
            }
        }
    }

    /**
     * 查询周边司机
     */
    private void getDriverPosition(LatLonPoint startLatLng) {
        // Once an order exists, the map centre no longer drives the driver query.
        if (!isGetDriverPosition) return;
        //构造数据对象
        final DriverPositionListReq req = new DriverPositionListReq();

        req.setMethod("TAXI_UN_DRIVER");
        req.setCode(0);
        req.setMsg("SUCCESS");
        DriverPositionListReq.ConBean con = new DriverPositionListReq.ConBean();
        con.setLat(startLatLng.getLatitude());
        con.setLon(startLatLng.getLongitude());
        req.setCon(con);
        // The request is serialised to JSON and handed to the MessageEvent subscriber over
        // EventBus; the reply comes back as a DriverPositionListRsp.
        String valueStr = new Gson().toJson(req);
        Log.e("send_value--->", valueStr);
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setMsg(valueStr);
        EventBus.getDefault().post(messageEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void connectSuccessful(ConnectSuccessful cs) {
        // Runs on an EventBus background thread after a connection event and only when a searched
        // point exists; a zero in either coordinate skips the query.
        if (latitude != 0 && longitude != 0) {
            LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
            getDriverPosition(latLonPoint);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void driverPosition(DriverPositionListRsp rsp) {
        List<DriverPositionListRsp.ConBean> driverPositionList = rsp.getCon();
        // Driver markers are the titled ones; start and end markers are added without a title, so
        // they survive this sweep.
        List<Marker> markers = map.getMapScreenMarkers();
        for (Marker m : markers) {
            String driverId = m.getTitle();
            if (driverId == null || "".equals(driverId)) continue;
            m.remove();
            m.destroy();
        }
        // A null list shows the text saying no free drivers are nearby, while an empty list still
        // shows the pick-up text but adds no markers.
        if (driverPositionList != null) {
            tv_msg_1.setText("从这里出发");
            for (int i = 0; i < driverPositionList.size(); i++) {
                DriverPositionListRsp.ConBean conBean = driverPositionList.get(i);
                LatLng latLng = new LatLng(conBean.getLat(), conBean.getLon());
                addMarkOnMap(latLng, R.mipmap.taxi, conBean.getDriverId() + "");
            }
        } else {
            tv_msg_1.setText("附近暂无空闲司机，不能呼叫出租车");
        }
    }

    private void addMarkOnMap(LatLng latLng, int drawableId, String title) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        markerOption.icon(BitmapDescriptorFactory.fromResource(drawableId));
        // A title is set only for driver markers, and the marker sweeps rely on it to tell them
        // apart from start and end markers.
        if (title != null) {
            markerOption.title(title);
        }
        map.addMarker(markerOption);
    }

    /**
     * 用户已下单，此处等待应答
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void waitForTheReply(WaitForTheReply waitForTheReply) {
        // Entering the waiting stage stops driver queries and detaches the camera listener so that
        // the pin no longer changes the pick-up point.
        isGetDriverPosition = false;
        isFirstLocation = false;
        map.setOnCameraChangeListener(null);
        orderTime = waitForTheReply.getOrdertime();
        orderNum = waitForTheReply.getOrdernum();
        // The coordinates arrive as strings; Double.parseDouble throws on a null or non-numeric
        // value, so no markers are added after a bad one.
        addMarkOnMap(new LatLng(Double.parseDouble(waitForTheReply.getStartlat()), Double.parseDouble(waitForTheReply.getStartlon()))
                , R.mipmap.location_start, null);
        addMarkOnMap(new LatLng(Double.parseDouble(waitForTheReply.getEndlat()), Double.parseDouble(waitForTheReply.getEndlon()))
                , R.mipmap.location_end, null);

        //当前时间，订单发布时间，应答时间，订单号
        if (waitForTheReply.getCurrentTime() != 0 && waitTime != 0 && orderTime != 0 && !"".equals(orderNum)) {
            // The timing resumes only when the server time, order time and order number are all
            // present, so an incomplete message just draws the markers.
            waitForTheReply(waitForTheReply.getCurrentTime());
        }
        // A non-zero travel time marks this as a scheduled order, so its re-call and cancel use
        // the scheduled endpoints.
        if (waitForTheReply.getTralveTime() != 0) {
            time = waitForTheReply.getTralveTime();
            isAppoint = true;
        }
    }

    private void waitForTheReply(long currentTime) {

        // For example, an order placed 130000 ms before the server's current time exceeds the
        // 120000 ms limit and prompts at once, and count becomes about 130 seconds.
        long dTime = currentTime - orderTime;

        if (dTime > waitTime) {
            noDriverReply();
        }
        // Rebasing count on the server's times keeps the elapsed-time text correct after the
        // screen returns from the background.
        count = (int) TimeUtils.getTimeSecInterval(orderTime, currentTime);
        // Unlike the order responses, this path reuses a running timer, so repeated pulls do not
        // stack timers.
        if (timer == null) {
            startTimer();
        }
        ll_location.setVisibility(View.GONE);
        btn_call.setVisibility(View.GONE);
        ib_location.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new HiddenOrShowTabEvent(false, false, "等待应答", false, true));

    }

    private MessageDialog dialog;

    /**
     * 无司机应答
     */
    private void noDriverReply() {
        // One prompt at a time; while the screen is away the pull on its return asks instead.
        if (dialog != null || getFragmentManager().isStateSaved()) {
            return;
        }
        // The dialog is shown with getFragmentManager, while the driver-cancel dialog uses the
        // child manager.
        dialog = new MessageDialog("提示", "当前无空闲司机，是否继续等待？", null, "是", "否", false);
        dialog.show(getFragmentManager(), "MessageDialog");
        dialog.setMessageDialogAction(new MessageDialog.MessageDialogAction() {
            @Override
            public void confirmOnClick() {
                // Confirming re-sends the same order with the matching endpoint; dialog is cleared
                // so that a later check can prompt again.
                if (isAppoint) {
                    nodaMarkTaxi();
                } else {
                    taxiRepeatCall();
                }
                dialog.dismiss();
                dialog = null;
            }

            @Override
            public void cancelOnClick() {
                // Declining cancels the order with the endpoint matching its type, which also
                // resets the screen on success.
                if (isAppoint) {
                    canlMarkOrderTaxi();
                } else {
                    cancelOrderNetWork();
                }
                dialog.dismiss();
                dialog = null;
            }
        });
    }


    private void taxiRepeatCall() {
        // Asks the server to dispatch the same order again; a success changes nothing on screen,
        // and only an error shows a toast.
        if (TextUtils.isEmpty(orderNum)) return;
        RequestManager.repeatCallTaxi(orderNum, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {

            }

            @Override
            public void onError(Call call, String e) {
                super.onError(call, e);
                Utils.showToast(mContext, e);
            }
        });
    }

    private void nodaMarkTaxi() {
        // The scheduled re-call sends the stored departure time along with the order number.
        if (TextUtils.isEmpty(orderNum) || time == -1) return;
        RequestManager.nodaMarkTaxi(orderNum, time, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {

            }

            @Override
            public void onError(Call call, String e) {
                super.onError(call, e);
                Utils.showToast(mContext, e);
            }
        });
    }

    // ------------------------------- 取消呼叫 --------------------------------

    /**
     * 返回上一步
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goBackEvent(GoBackEvent goBackEvent) {
        // Goes back from the confirm step to editing the trip: the destination is cleared and the
        // call button hidden, while the pick-up point is kept.
        ll_location.setVisibility(View.VISIBLE);
        ib_location.setVisibility(View.VISIBLE);
        btn_call.setVisibility(View.GONE);
        endLatLng = null;
        tv_end_location.setText("你要去哪儿");
    }

    /**
     * 取消呼叫
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancleOrderEvent(CancelOrderEvent event) {
        // The cancel endpoint is picked from isAppoint, which a tab choice or a server travel time
        // set.
        if (isAppoint) {
            canlMarkOrderTaxi();
        } else {
            cancelOrderNetWork();
        }
    }

    /**
     * 取消呼叫 网络请求
     */
    private void cancelOrderNetWork() {
        // Without an order number no request is sent, so the screen stays in its current stage.
        if (TextUtils.isEmpty(orderNum)) return;
        startProgressDialog("取消中...");
        RequestManager.cancelTaxi(0, orderNum, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                Utils.showToast(mContext, resultData.getMessage());
                stopTimer();
                // Only a successful cancel resets the screen; an error leaves the waiting stage
                // and its timer running.
                reductionUI();
                EventBus.getDefault().post(new HiddenOrShowTabEvent(true, true, null, false, false));
            }

            @Override
            public void onResult() {
                super.onResult();
                stopProgressDialog();
            }

            @Override
            public void onError(Call call, String e) {
                super.onError(call, e);
                Utils.showToast(mContext, e);
            }
        });
    }

    /**
     * 取消预约用车 网络请求
     */
    private void canlMarkOrderTaxi() {
        // Same flow as cancelOrderNetWork, but against the scheduled-order cancel endpoint.
        if (TextUtils.isEmpty(orderNum)) return;
        startProgressDialog("取消中...");
        RequestManager.canlMarkOrderTaxi(0, orderNum, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                Utils.showToast(mContext, resultData.getMessage());
                stopTimer();
                reductionUI();
                EventBus.getDefault().post(new HiddenOrShowTabEvent(true, true, null, false, false));
            }

            @Override
            public void onResult() {
                super.onResult();
                stopProgressDialog();
            }

            @Override
            public void onError(Call call, String e) {
                super.onError(call, e);
                Utils.showToast(mContext, e);
            }
        });
    }

    // ------------------------------- 取消呼叫 --------------------------------

    /**
     * 司机已取消订单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void driverCancelOrder(DriverCancelOrder driverCancelOrder) {
        // Only the confirm button exists, and pressing it returns the screen to the pick-up stage.
        final MessageDialog messageDialog = new MessageDialog("提示", "司机已取消订单", null, "确定", null, false);
        messageDialog.setMessageDialogAction(new MessageDialog.MessageDialogAction() {
            @Override
            public void confirmOnClick() {
                reductionUI();
                messageDialog.dismiss();
            }

            @Override
            public void cancelOnClick() {
                messageDialog.dismiss();
            }
        });
        messageDialog.show(getChildFragmentManager(), "MessageDialog");
    }


    /**
     * 司机回传位置
     *
     * @param driverLocation
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void driverLocation(DriverLocation driverLocation) {
        // A driver position report ends the waiting timer, as do the other driver events.
        stopTimer();
        // Old driver markers are swept by title before the fresh position is drawn, so only one
        // taxi marker remains.
        List<Marker> markers = map.getMapScreenMarkers();
        for (Marker marker : markers) {
            String driverId = marker.getTitle();
            if ("".equals(driverId) || driverId == null) continue;
            marker.remove();
            marker.destroy();
        }
        // Distance divided by 1000 and duration divided by 60 fill the kilometre and minute
        // labels; no rounding is applied here.
        String msg_1 = "距离终点<font color='#FEAD16'>" + driverLocation.getDistance() / 1000 + "</font> 公里";
        String msg_2 = "预计行驶<font color='#FEAD16'>" + driverLocation.getDuration() / 60 + "</font> 分钟";
        tv_msg_1.setText(Html.fromHtml(msg_1));
        tv_msg_2.setText(Html.fromHtml(msg_2));
        // The marker is titled with the driverId field, which is -1 until a grab or billing event
        // sets it; "-1" is still non-empty, so the next sweep removes it.
        addMarkOnMap(new LatLng(Double.parseDouble(driverLocation.getDlat()), Double.parseDouble(driverLocation.getDlon())), R.mipmap.taxi, driverId + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void driverGrabLocation(DriverGrabLocation driverGrabLocation) {
        stopTimer();
        List<Marker> markers = map.getMapScreenMarkers();
        for (Marker marker : markers) {
            String driverId = marker.getTitle();
            if ("".equals(driverId) || driverId == null) continue;
            marker.remove();
            marker.destroy();
        }
        // The straight-line distance is only shown when a pick-up point is known; the marker is
        // drawn either way.
        if (startLatLng != null) {
            LatLng startLatLng1 = new LatLng(startLatLng.getLatitude(), startLatLng.getLongitude());
            LatLng startLatLng2 = new LatLng(driverGrabLocation.getLat(), driverGrabLocation.getLon());
            // calculateLineDistance returns metres, so for example 1534 m becomes 1.534 before
            // formatting with two digits.
            double distance = AMapUtils.calculateLineDistance(startLatLng1, startLatLng2) / 1000;
            String msg_1 = "距离您<font color='#FEAD16'>" + StringUtil.getStringValueWithLengthSuffix(distance, 2) + "</font> 公里";
            tv_msg_1.setText(Html.fromHtml(msg_1));
        }
        addMarkOnMap(new LatLng(driverGrabLocation.getLat(), driverGrabLocation.getLon()), R.mipmap.taxi, driverId + "");
    }


    /**
     * 司机抢单成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void robOrderSuccess(final RobOrderSuccessRsp rsp) {
        // CloseCancelDialog is posted to whatever shows a cancel dialog, since cancelling makes no
        // sense once a driver has taken the order.
        EventBus.getDefault().post(new CloseCancelDialog());
        EventBus.getDefault().post(new HiddenOrShowTabEvent(false, false, "等待司机到达", false, false));
        isGetDriverPosition = false;
        isFirstLocation = false;
        // Storing the driver id lets the head-portrait click open that driver's page and gives
        // later driver markers this title.
        driverId = rsp.getCon().getDriverId();
        stopTimer();
        map.setOnCameraChangeListener(null);
        ll_location.setVisibility(View.GONE);
        btn_call.setVisibility(View.GONE);
        st_tab.setVisibility(View.GONE);
        tv_msg_1.setVisibility(View.VISIBLE);
        ib_location.setVisibility(View.VISIBLE);
        driverHeadInfo.setVisibility(View.VISIBLE);
        driverHeadInfo.changeNotice("司机正在赶往预约地点");
        driverHeadInfo.robOrderSuccessChangeUI(rsp, null);
        // The distance value from the message is shown as it is, with no unit conversion.
        String msg_1 = "距离您<font color='#FEAD16'>" + rsp.getCon().getDistance() + "</font> 公里";
        tv_msg_1.setText(Html.fromHtml(msg_1));

        double tstartlat = rsp.getCon().getStartlat();
        double tstartlon = rsp.getCon().getStartlon();
        double tendlat = rsp.getCon().getEndlat();
        double tendlon = rsp.getCon().getEndlon();
        // Start and end markers are untitled, so the driver-marker cleanup leaves them in place.
        addMarkOnMap(new LatLng(tstartlat, tstartlon), R.mipmap.location_start, null);
        addMarkOnMap(new LatLng(tendlat, tendlon), R.mipmap.location_end, null);
        // Now and again after the map loads, removes every taxi marker except the assigned
        // driver's. Titles are compared as strings.
        AMap.OnMapLoadedListener removeOtherDrivers = new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                List<Marker> markers = map.getMapScreenMarkers();
                for (Marker marker : markers) {
                    String driverId = marker.getTitle();
                    if ("".equals(driverId) || driverId == null) continue;
                    Log.e("getDriverId", rsp.getCon().getDriverId() + "");
                    Log.e("driverId", driverId);
                    if (!driverId.equals(rsp.getCon().getDriverId() + "")) {
                        marker.remove();
                        marker.destroy();
                    }
                }
            }
        };
        map.setOnMapLoadedListener(removeOtherDrivers);
        removeOtherDrivers.onMapLoaded();

    }

    private void stopTimer() {
        // Safe to call repeatedly; the field is nulled so that waitForTheReply(long) can start a
        // new timer later.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 开始计费
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startBilling(StartBillingRsp rsp) {
        stopTimer();
        // Kept for noticeUserToPay, which picks the detail screen by whether billing data was
        // received.
        this.startBillingRsp = rsp;
        isGetDriverPosition = false;
        isFirstLocation = false;
        driverId = rsp.getCon().getDriverId();
        EventBus.getDefault().post(new HiddenOrShowTabEvent(false, false, "正在为您服务", false, false));
        map.setOnCameraChangeListener(null);
        ll_location.setVisibility(View.GONE);
        btn_call.setVisibility(View.GONE);
        st_tab.setVisibility(View.GONE);
        tv_msg_1.setVisibility(View.VISIBLE);
        tv_msg_2.setVisibility(View.VISIBLE);
        ib_location.setVisibility(View.VISIBLE);
        driverHeadInfo.setVisibility(View.VISIBLE);
        driverHeadInfo.changeNotice("司机正在送您到达目的地");
        driverHeadInfo.startBillingChangeUI(rsp);
        // getDur() divided by 1000 fills the kilometre label and getTime() divided by 60 the
        // minute label.
        String msg_1 = "距离终点 <font color='#FEAD16'>" + rsp.getCon().getDur() / 1000 + "</font> 公里";
        String msg_2 = "预计行驶 <font color='#FEAD16'>" + rsp.getCon().getTime() / 60 + "</font> 分钟";
        tv_msg_1.setText(Html.fromHtml(msg_1));
        tv_msg_2.setText(Html.fromHtml(msg_2));
        double tstartlat = rsp.getCon().getStartlat();
        double tstartlon = rsp.getCon().getStartlon();
        double tendlat = rsp.getCon().getEndlat();
        double tendlon = rsp.getCon().getEndlon();
        addMarkOnMap(new LatLng(tstartlat, tstartlon), R.mipmap.location_start, null);
        addMarkOnMap(new LatLng(tendlat, tendlon), R.mipmap.location_end, null);
    }

    /**
     * 行程结束 通知用户去缴费
     *
     * @param noticeUserToPay
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noticeUserToPay(NoticeUserToPay noticeUserToPay) {
        stopTimer();
        // Without billing data, for example when payment is announced before any billing message,
        // the exception detail screen is opened with only the payment notice.
        if (startBillingRsp != null) {
            Intent intent = new Intent(mContext, OrderDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("noticeUserToPay", noticeUserToPay);
            bundle.putSerializable("startBillingRsp", startBillingRsp);
            intent.putExtras(bundle).putExtra("orderType", "6");
            // Request code 999 brings control back to onActivityResult, which resets the screen
            // when that screen returns.
            startActivityForResult(intent, 999);
            startSlideRightInAnim();
        } else {
            Intent intent = new Intent(mContext, OrderDetailExceptionActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("noticeUserToPay", noticeUserToPay);
            intent.putExtras(bundle).putExtra("orderType", "6");
            startActivityForResult(intent, 999);
            startSlideRightInAnim();
        }

    }

    /**
     * 开启timer每隔一段时间拉取一次页面数据
     */
    private void startPullDataTimer() {
        // The task runs on the Timer's own thread, not the main thread.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                pullPageData();
            }
        };
        pullDataTimer = new Timer(true);
        // First run after 90 seconds and then every 90 seconds; onResume covers the immediate
        // pull.
        pullDataTimer.schedule(timerTask, 1000 * 90, 1000 * 90);
    }

    private void stopPullDataTimer() {
        if (pullDataTimer != null) {
            pullDataTimer.cancel();
            pullDataTimer = null;
        }
    }

    private void pullPageData() {
        String userId = GlobalData.getInstance().getUserId();
        // Reads the user id fresh from GlobalData, so the pull starts working as soon as a login
        // stores one.
        if (userId == null || "".equals(userId)) return;
        RequestManager.pullPageData(Utils.toInt(userId), 0, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                JSONObject jsonObject = resultData.getJsonObject();
                // A response without a state field, or with an unlisted state, changes nothing on
                // screen.
                if (jsonObject.has("state")) {
                    int state = jsonObject.optInt("state");
                    // Each state calls the same handler that the matching EventBus event would
                    // reach, so a missed push is replayed from the server's snapshot.
                    switch (state) {
                        case 0://待应答
                            // The whole top-level JSON object is parsed as the event, so the
                            // snapshot's field names must match WaitForTheReply.
                            WaitForTheReply waitForTheReply = new Gson().fromJson(jsonObject.toString(), new TypeToken<WaitForTheReply>() {
                            }.getType());
                            waitForTheReply(waitForTheReply);
                            break;

                        // States 1, 2 and 10 all show the driver on the way; the top-level JSON is
                        // parsed as the response's con part.
                        case 1:
                        case 2:
                        case 10: {
                            RobOrderSuccessRsp robOrderSuccessRsp = new RobOrderSuccessRsp();
                            RobOrderSuccessRsp.ConBean conbean =
                                    new Gson().fromJson(jsonObject.toString(), new TypeToken<RobOrderSuccessRsp.ConBean>() {
                                    }.getType());
                            robOrderSuccessRsp.setCon(conbean);
                            robOrderSuccess(robOrderSuccessRsp);
                        }//抢单成功 去接你
                        break;

                        // States 3 and 4 show the billed ride and also store the billing data for
                        // the later payment step.
                        case 3:
                        case 4:
                        {
                            StartBillingRsp startBillingRsp = new StartBillingRsp();
                            StartBillingRsp.ConBean startconBean =
                                    new Gson().fromJson(jsonObject.toString(), new TypeToken<StartBillingRsp.ConBean>() {
                                    }.getType());
                            startBillingRsp.setCon(startconBean);
                            startBilling(startBillingRsp);
                        }
                        //乘客上车
                        break;

                        // State 5 opens the payment detail screen, choosing it by whether billing
                        // data was stored earlier.
                        case 5: {
                            NoticeUserToPay noticeUserToPay = new NoticeUserToPay();
                            NoticeUserToPay.ConBean conBean = new Gson().fromJson(jsonObject.toString(), new TypeToken<NoticeUserToPay.ConBean>() {
                            }.getType());
                            noticeUserToPay.setCon(conBean);
                            noticeUserToPay(noticeUserToPay);
                        }
                        //到达目的地 通知乘车结束
                        break;
                        default:
                            break;
                    }
                }

            }

            @Override
            public void onError(Call call, String e) {
                super.onError(call, e);
                Utils.showToast(mContext, e);
            }
        });

    }
}
