/*
 * Runs a passenger's fast-car trip on an AMap map, from choosing pickup and destination through
 * calling a car, waiting, pickup, billing and payment. When a map drag ends, the map centre is
 * reverse geocoded into the pickup point, the trip is priced through calcExpress, and nearby idle
 * drivers are requested over EventBus. Order progress arrives two ways: as EventBus messages
 * handled by the @Subscribe methods, and from pullPageData, which runs on resume and every minute
 * and maps a server state code onto those same handlers. Shared fields such as the order number,
 * wait times, flags and driverId carry a trip through these stages. reductionUI returns everything
 * to the pickup-selection state.
 */
package com.selralia.kd.fragment;

import android.content.Intent;
import android.graphics.Color;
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
 * The fragment serves the map in three roles. As its location source, activate feeds AMap the
 * device fix. As its camera listener, dragging the map picks the pickup point. As its
 * reverse-geocode listener, it turns that point into an address.
 */
public class FastTrainFragment extends BaseFragment implements LocationSource, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener {
    //地图
    @ViewID(id = R.id.map)
    private MapView mMapView;
    @ViewID(id = R.id.ib_location)
    private ImageButton ib_location;
    @ViewID(id = R.id.tv_start_location)
    private TextView tv_start_location;
    @ViewID(id = R.id.tv_end_location)
    private TextView tv_end_location;
    @ViewID(id = R.id.tv_carpooling)
    private TextView tv_carpooling;
    @ViewID(id = R.id.tv_carpooling_price)
    private TextView tv_carpooling_price;
    @ViewID(id = R.id.ll_carpooling)
    private LinearLayout ll_carpooling;
    @ViewID(id = R.id.tv_not_carpool)
    private TextView tv_not_carpool;
    @ViewID(id = R.id.tv_not_carpool_price)
    private TextView tv_not_carpool_price;
    @ViewID(id = R.id.ll_not_carpool)
    private LinearLayout ll_not_carpool;
    @ViewID(id = R.id.btn_call)
    private Button btn_call;
    @ViewID(id = R.id.iv_pin)
    private ImageView iv_pin;
    @ViewID(id = R.id.ll_bottom)
    private LinearLayout ll_bottom;
    @ViewID(id = R.id.ll_msg)
    private LinearLayout ll_msg;
    @ViewID(id = R.id.tv_msg_1)
    private TextView tv_msg_1;
    @ViewID(id = R.id.tv_msg_2)
    private TextView tv_msg_2;
    @ViewID(id = R.id.ll_location)
    private LinearLayout ll_location;
    @ViewID(id = R.id.ll_price)
    private LinearLayout ll_price;
    @ViewID(id = R.id.tv_vouchers_cost)
    private TextView tv_vouchers_cost;
    @ViewID(id = R.id.driverHeadInfo)
    private DriverHeadInfo driverHeadInfo;
    @ViewID(id = R.id.tv_appoint_time)
    private TextView tv_appoint_time;
    @ViewID(id = R.id.st_tab)
    private SegmentTabLayout st_tab;
    @ViewID(id = R.id.tv_appoint_price)
    private TextView tv_appoint_price;

    private AMap map;
    private GeocodeSearch geocoderSearch;
    /**
     * Pickup point, set from the reverse-geocoded map centre or from a search pick. reductionUI
     * does not clear it, so a new trip keeps the old pickup until the map settles again.
     */
    private LatLonPoint startLatLng;
    /**
     * Destination, null until one is picked in the search screen. reductionUI and goBackEvent
     * reset it to null, and the tab listener and calcExpress read null as "trip cannot be priced
     * yet".
     */
    private LatLonPoint endLatLng;
    private String address;
    private LocationSource.OnLocationChangedListener mListener;
    private UiSettings mUiSettings;
    /**
     * City code of the latest location fix, sent with callExpress as the order's city.
     */
    private String postCode;
    private String startLocation, endLocation;
    /**
     * These fields are written only in onActivityResult from a search pick, so connectSuccessful
     * asks for drivers only after such a pick. onRegeocodeSearched declares locals of the same
     * names and does not touch them.
     */
    private double latitude;
    private double longitude;
    private View rootView = null;//缓存Fragment view
    private boolean isStartSelectAddress = false;//起点是否选择过地址
    private boolean isEndSelectAddress = false;//终点是否选择过地址
    /**
     * voucher, carpMoney, ncarpMoney, deducId and discount are filled from the last calcExpress
     * response and sent back in callExpress and markOrder.
     */
    private double voucher;
    private double carpMoney;
    private double ncarpMoney;
    private int deducId;
    private double discount;
    //0:不拼车，1：拼车
    private int ordertype = 0;
    //是否获取司机的位置，当订单被抢或开始计费时不用再获取司机位置了
    private boolean isGetDriverPosition = true;
    //判断是否是初次定位。 第一次定位完成后才注册位置改变监听
    private boolean isFirstLocation = true;
    /**
     * One-second ticker for the waiting counter, null while not running. waitForTheReply tests for
     * null so a restore does not start a second ticker.
     */
    private Timer timer;
    /**
     * In milliseconds: the handler compares count, in seconds, with waitTime / 1000.
     */
    private long waitTime;//司机等待时间
    /**
     * Time the order was placed, on the same clock as the server's currentTime, so their
     * difference is the time already waited.
     */
    private long orderTime;
    /**
     * -1 means no appointment time is set, and nodaMark refuses to run then. It is set to now when
     * the appointment tab is chosen, to the picked date from the dialog, or to the restored travel
     * time.
     */
    private long time = -1L;//预约时间
    private boolean isAppoint = false;
    private static final int TIMING = 0;
    /**
     * Drives pullPageData once a minute between onStart and onStop, or until noticeUserToPay stops
     * it.
     */
    private Timer pullDataTimer;

    //订单单号
    private String orderNum;

    private static final int TIME = 1000 * 60;//拉取任意的时间间隔 现设定为一分钟

    /**
     * Seconds waited so far for a driver. It rises by one per tick, is reset by reductionUI and is
     * set from elapsed time by waitForTheReply(long).
     */
    int count = 0;
    /**
     * Created without a Looper, so it runs on the thread that builds the fragment, the main thread
     * in normal use. Timer ticks arrive on a background thread and are routed here because only
     * the main thread may update tv_msg_1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIMING:
                    count++;
                    // Equality makes the prompt fire once, exactly when count reaches the limit;
                    // for example waitTime 60000 fires on the 60th tick. A count that starts past
                    // the limit never matches here, so waitForTheReply(long) checks that case
                    // itself.
                    if (count == waitTime / 1000) {
                        noDriverReply();
                    }
                    String time = "正为您寻找司机,等待 <font color='#FE4F02'>" + TimeUtils.secToTime(count) + "</font>";
                    tv_msg_1.setText(Html.fromHtml(time));
                    break;
            }
        }
    };
    /**
     * Set only by startBilling. noticeUserToPay uses whether it is null to pick the normal or the
     * exception order-detail page.
     */
    private StartBillingRsp startBillingRsp;

    /**
     * -1 until a driver takes the order. The value then becomes the title of that driver's car
     * marker, so later position updates redraw the same driver.
     */
    private int driverId = -1;//司机id

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view, the map and all listeners are set up only on the first call; later calls reuse
        // the cached tree. init calls mMapView.getMap() and configures the map, so it must follow
        // the MapView's own onCreate.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fast_train, container, false);
            initViews(rootView);
            mMapView.onCreate(savedInstanceState);// 此方法必须重写
            initEvents(rootView);
            init(rootView);
        }
        //缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，
        // 要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Tab index 0 is "now" and 1 is "appointment"; onTabSelect relies on this order.
     */
    private String[] title = {"现在", "预约"};

    @Override
    protected void initEvents(View view) {
        super.initEvents(view);
        ib_location.setOnClickListener(this);
        tv_start_location.setOnClickListener(this);
        tv_end_location.setOnClickListener(this);
        ll_carpooling.setOnClickListener(this);
        ll_not_carpool.setOnClickListener(this);
        tv_appoint_time.setOnClickListener(this);
        btn_call.setOnClickListener(this);
    }

    @Override
    protected void init(View view) {
        super.init(view);
        //初始化地图
        map = mMapView.getMap();
        // Same zoom level 15 that animateMap uses, so the first camera move does not change the
        // zoom.
        map.moveCamera(CameraUpdateFactory.zoomTo(15));//设置默认放大级别
        //获取地图设置
        mUiSettings = map.getUiSettings();
        //设置地图默认的Zoom按钮是否显示
        mUiSettings.setZoomControlsEnabled(false);
        //设置地图默认的定位按钮是否显示
        mUiSettings.setMyLocationButtonEnabled(false);

        // Created before setUpMap, because the first location fix registers the camera listener,
        // and a finished camera move calls getAddress, which uses geocoderSearch.
        geocoderSearch = new GeocodeSearch(getActivity());
        geocoderSearch.setOnGeocodeSearchListener(this);

        //设置定位并添加监听
        setUpMap();

        st_tab.setTabData(title);
        st_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    isAppoint = false;
                } else {
                    isAppoint = true;
                }

                // Choosing the appointment tab resets time to now and labels it "today HH:mm"; the
                // date dialog can change it later. If formatting throws, the label becomes empty.
                if (isAppoint) {
                    tv_appoint_time.setVisibility(View.VISIBLE);
                    time = System.currentTimeMillis();
                    String timeStr = "";
                    try {
                        timeStr = String.format(Locale.CHINA, "今天%s", TimeUtils.getTimeHM(time));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    tv_appoint_time.setText(timeStr);
                    // In appointment mode only the single estimated price is shown, and only once
                    // a destination exists. The two-option panel ll_price stays hidden in both
                    // appointment cases.
                    if (endLatLng != null) {
                        tv_appoint_price.setVisibility(View.VISIBLE);
                        ll_price.setVisibility(View.GONE);
                    } else {
                        tv_appoint_price.setVisibility(View.GONE);
                        ll_price.setVisibility(View.GONE);
                    }
                } else {
                    // In "now" mode the two-option price panel appears only once a destination
                    // exists, because the prices come from calcExpress, which needs both points.
                    if (endLatLng != null) {
                        tv_appoint_time.setVisibility(View.GONE);
                        tv_appoint_price.setVisibility(View.GONE);
                        ll_price.setVisibility(View.VISIBLE);
                    } else {
                        tv_appoint_time.setVisibility(View.GONE);
                        tv_appoint_price.setVisibility(View.GONE);
                        ll_price.setVisibility(View.GONE);
                    }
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
                startActivity(new Intent(getActivity(), DriverHomeActivity.class));
                startSlideRightInAnim();
                break;
            case R.id.tv_start_location:
                // Request codes 100 (pickup) and 101 (destination) tell onActivityResult which
                // point the returned place sets; a pick comes back with result code 102.
                startActivityForResult(new Intent(getActivity(), SearchActivity.class), 100);
                startSlideRightInAnim();
                break;
            case R.id.tv_end_location:
                startActivityForResult(new Intent(getActivity(), SearchActivity.class), 101);
                startSlideRightInAnim();
                break;
            case R.id.ib_location:
                // Asks for a fresh fix. The fix re-centres the map, and the resulting camera move
                // geocodes a new pickup.
                startLocation();
                break;
            case R.id.tv_appoint_time:
                SelectDateDlalog selectDateDlalog = new SelectDateDlalog();
                selectDateDlalog.show(getChildFragmentManager(), SelectDateDlalog.class.getSimpleName());
                selectDateDlalog.setOnDateSelectedListener(new SelectDateDlalog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String date, String msg) {
                        tv_appoint_time.setText(msg);
                        // The chosen date string replaces time in milliseconds; msg is only the
                        // label shown.
                        time = TimeUtils.parseTimeMillisecond(date);
                    }
                });
                break;
            case R.id.btn_call://呼叫快的
                // A null or empty user id sends the user to login with request code 103. The call
                // itself is not placed; the user has to press again after logging in.
                if (GlobalData.getInstance().getUserId() == null || "".equals(GlobalData.getInstance().getUserId())) {//未登录
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 103);
                    startSlideRightInAnim();
                    return;
                }
                if (isAppoint) {
                    markOrder();
                } else {
                    callExpress();
                }
                break;
            case R.id.ll_not_carpool://不拼车
                // ordertype 0 is the no-carpool choice, and its row is drawn in orange. The price
                // strings match those in calcExpress, so a later re-price keeps the same
                // highlight.
                ordertype = 0;
                tv_carpooling.setText("拼车");
                tv_not_carpool.setText("√ 不拼车");
                tv_carpooling.setTextColor(getResources().getColor(R.color.color_txt_9));
                tv_carpooling_price.setTextColor(getResources().getColor(R.color.color_txt_9));
                tv_not_carpool.setTextColor(getResources().getColor(R.color.color_txt_orange));
                tv_not_carpool_price.setTextColor(getResources().getColor(R.color.color_txt_orange));

                // tv_not_carpool_price shows carpMoney. This matches callExpress, which sends
                // carpMoney as the price when ordertype is 0.
                String ncarpMoneyStr = "<big><font color='#666666'>" + StringUtil.getStringValueWithLengthSuffix(ncarpMoney, 2) + "</font></big>元";
                String carpMoneyStr = "约<big><font color='#FE4F02'>" + StringUtil.getStringValueWithLengthSuffix(carpMoney, 2) + "</font></big>元";
                tv_carpooling_price.setText(Html.fromHtml(ncarpMoneyStr));
                tv_not_carpool_price.setText(Html.fromHtml(carpMoneyStr));
                break;
            case R.id.ll_carpooling://拼车
                // ordertype 1 is the carpool choice; this is the mirror image of the case above,
                // with tv_carpooling_price (showing ncarpMoney) highlighted.
                ordertype = 1;
                tv_carpooling.setText("√ 拼车");
                tv_not_carpool.setText("不拼车");
                tv_carpooling.setTextColor(getResources().getColor(R.color.color_txt_orange));
                tv_carpooling_price.setTextColor(getResources().getColor(R.color.color_txt_orange));
                tv_not_carpool.setTextColor(getResources().getColor(R.color.color_txt_9));
                tv_not_carpool_price.setTextColor(getResources().getColor(R.color.color_txt_9));

                ncarpMoneyStr = "<big><font color='#FE4F02'>" + StringUtil.getStringValueWithLengthSuffix(ncarpMoney, 2) + "</font></big>元";
                carpMoneyStr = "约<big><font color='#666666'>" + StringUtil.getStringValueWithLengthSuffix(carpMoney, 2) + "</font></big>元";
                tv_carpooling_price.setText(Html.fromHtml(ncarpMoneyStr));
                tv_not_carpool_price.setText(Html.fromHtml(carpMoneyStr));
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Code", requestCode + "," + resultCode);
        // 999 is the request code of the order-detail pages opened by noticeUserToPay. Returning
        // from them resets the UI whatever the result code is.
        if (requestCode == 999) {//评价成功
            evaluationSuccess();
        }
        // Result code 102 with data means a place was picked in the search screen; missing
        // coordinates read as 0.
        if (resultCode == 102 && data != null) {
            latitude = data.getDoubleExtra("latitude", 0);
            longitude = data.getDoubleExtra("longitude", 0);
            // startLatLng and the flag are set before the map animates. The geocode callback fired
            // by that camera move then keeps the chosen name and point instead of replacing them.
            if (requestCode == 100) {
                startLatLng = new LatLonPoint(latitude, longitude);
                startLocation = data.getStringExtra("location");
                isStartSelectAddress = true;
                animateMap(latitude, longitude);
            } else if (requestCode == 101) {
                endLatLng = new LatLonPoint(latitude, longitude);
                endLocation = data.getStringExtra("location");
                isEndSelectAddress = true;
            }
            // The destination label changes only right after a destination pick, and the flag is
            // cleared so a later pickup pick does not rewrite it.
            if (!"".equals(endLocation) && isEndSelectAddress) {
                tv_end_location.setText(endLocation);
                isEndSelectAddress = false;
            }
            // Re-prices after either pick; calcExpress does nothing until both points exist.
            calcExpress(startLatLng, endLatLng);
        } else if (resultCode == 104) {//重新请求计算价格
            calcExpress(startLatLng, endLatLng);
        }
    }

    private void evaluationSuccess() {
        reductionUI();
    }

    private void setUpMap() {
        // The accuracy circle is drawn fully transparent, and the icon is centred on the fix.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_point));
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);

        //设置定位蓝点的Style
        myLocationStyle.anchor(0.5f, 0.5f);

        //设置圆形的边框粗细
        myLocationStyle.strokeWidth(1.0f);

        map.setMyLocationStyle(myLocationStyle);
        // Registering this fragment as the location source and enabling my-location makes AMap
        // call activate, which starts locating.
        map.setLocationSource(this);
        map.setMyLocationEnabled(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here and unregistration in onStop limit the event handlers to the time the
        // fragment is started; the pull timer follows the same window.
        EventBus.getDefault().register(this);
        Log.e("FastTrainOnStart", "onStart");
        EventBus.getDefault().post(new JumpTabSuccess());
        startPullDataTimer();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        Log.e("FastTrainOnStart", "onStop");
        stopPullDataTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the ticker and drops TIMING messages already queued, so the handler cannot touch
        // views after the fragment is destroyed.
        stopTimer();
        handler.removeMessages(TIMING);
        mMapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        // Restores order state at once on resume; the pull timer's first run comes only one
        // interval after onStart.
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

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // startLocation pushes every fix into this listener. It is set before the first
        // startLocation, since init enables my-location before the user can press ib_location.
        mListener = onLocationChangedListener;
        startLocation();
    }

    private void startLocation() {
        GaodeLocationUtil.getInstance().startLocation(new GaodeLocationUtil.AMapLocationSuccessListener() {
            @Override
            public void locationResult(AMapLocation amapLocation) {
                // Each fix stores the city code globally and in postCode for the next callExpress.
                GlobalData.getInstance().saveCityCode(amapLocation.getCityCode());
                postCode = amapLocation.getCityCode();
                animateMap(amapLocation.getLatitude(), amapLocation.getLongitude());
                mListener.onLocationChanged(amapLocation);
                // The camera listener is attached only after the first fix. The move to the device
                // position is then the first to trigger geocoding. reductionUI sets the flag again
                // but also registers the listener itself.
                if (isFirstLocation) {
                    map.setOnCameraChangeListener(FastTrainFragment.this);
                    isFirstLocation = false;
                }
                // Shows the fix's POI name at once; the camera move started above replaces it with
                // the geocoded address when that arrives.
                tv_start_location.setText(amapLocation.getPoiName());
            }
        });
    }

    private void animateMap(double latitude, double longitude) {
        final LatLng latLng = new LatLng(latitude, longitude);
        // Zoom 15, tilt 0 and bearing 0.
        CameraPosition cameraPosition = new CameraPosition(latLng, 15f, 0, 0);
        final CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        // The same update runs now and again once the map finishes loading. Only one map-loaded
        // listener is kept, so a later setOnMapLoadedListener, as in robOrderSuccess, replaces
        // this one.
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
        // The address bubble is hidden while the map is dragged and shown again when the move
        // ends.
        ll_msg.setVisibility(View.GONE);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        ll_msg.setVisibility(View.VISIBLE);
        // When a move ends, the pin and bubble pulse and the new map centre is reverse geocoded as
        // the candidate pickup.
        if (cameraPosition != null) {
            LatLng target = cameraPosition.target;
            LatLonPoint latLonPoint = new LatLonPoint(target.latitude, target.longitude);
            AnimationUtil.beatingPoint(iv_pin);
            AnimationUtil.beatingPoint(ll_msg);
            getAddress(latLonPoint);
        }
    }

    /**
     * 响应逆地理编码
     */
    public void getAddress(LatLonPoint latLonPoint) {
        // 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
        // Placeholder until onRegeocodeSearched writes an address; a failed search leaves it in
        // place.
        tv_start_location.setText("正在获取地址...");
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only result code 1000 with a formatted address is handled. Anything else leaves the
        // pickup, the price and the driver markers unchanged.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                double latitude, longitude;
                // Name and point come from the first area of interest (AOI) if there is one,
                // otherwise from the first POI (its string form and point), otherwise from the
                // formatted address.
                if (regeocodeAddress.getAois().size() > 0) {
                    address = regeocodeAddress.getAois().get(0).getAoiName();
                    latitude = regeocodeAddress.getAois().get(0).getAoiCenterPoint().getLatitude();
                    longitude = regeocodeAddress.getAois().get(0).getAoiCenterPoint().getLongitude();
                } else if (regeocodeAddress.getPois().size() > 0) {
                    address = "" + regeocodeAddress.getPois().get(0);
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
                // The flag set by onActivityResult is used once: the searched name is shown and
                // the searched point stays as pickup. Otherwise the geocoded point becomes the
                // pickup and the trip is re-priced.
                if (isStartSelectAddress) {
                    tv_start_location.setText(startLocation);
                    isStartSelectAddress = false;
                } else {
                    startLocation = address;
                    startLatLng = new LatLonPoint(latitude, longitude);
                    calcExpress(startLatLng, endLatLng);
                }
                // Asks for drivers around the pickup in both branches; getDriverPosition sends
                // nothing once an order is under way.
                getDriverPosition(startLatLng);
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * 快车，等待应答接收器
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void waitForTheReply(WaitForTheReply waitForTheReply) {
        // Restoring a pending order stops driver lookups and drag-driven geocoding, so the pickup
        // cannot shift while waiting, then pins the order's start and end.
        isGetDriverPosition = false;
        isFirstLocation = false;
        map.setOnCameraChangeListener(null);
        waitTime = waitForTheReply.getWaitTime();
        orderTime = waitForTheReply.getOrdertime();
        orderNum = waitForTheReply.getOrdernum();
        ordertype = waitForTheReply.getOtype();
        // The coordinates arrive as strings; Double.parseDouble throws if one is null or not a
        // number.
        addMarkOnMap(new LatLng(Double.parseDouble(waitForTheReply.getStartlat()), Double.parseDouble(waitForTheReply.getStartlon())), R.mipmap.location_start, null);
        addMarkOnMap(new LatLng(Double.parseDouble(waitForTheReply.getEndlat()), Double.parseDouble(waitForTheReply.getEndlon())), R.mipmap.location_end, null);
        // The counter resumes only when the server time, wait limit, order time and order number
        // are all present.
        if (waitForTheReply.getCurrentTime() != 0 && waitTime != 0 && orderTime != 0 && !"".equals(orderNum)) {
            waitForTheReply(waitForTheReply.getCurrentTime());
        }
        // A nonzero travel time marks the order as an appointment, so "keep waiting" and cancel
        // then go through the appointment requests.
        if (waitForTheReply.getTralveTime() != 0) {
            time = waitForTheReply.getTralveTime();
            isAppoint = true;
        }

    }

    private void waitForTheReply(long currentTime) {
        // Elapsed milliseconds since ordering. For example, orderTime 1000, currentTime 91000 and
        // waitTime 60000 give dTime 90000, so the prompt shows at once and count resumes from
        // about 90.
        long dTime = currentTime - orderTime;
        if (dTime > waitTime) {
            noDriverReply();
        }
        count = (int) TimeUtils.getTimeSecInterval(orderTime, currentTime);
        // callExpress or markOrder may already have started the ticker; a second one would make
        // count rise twice per second.
        if (timer == null) {
            startTimer();
        }
        ll_location.setVisibility(View.GONE);
        btn_call.setVisibility(View.GONE);
        ib_location.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new HiddenOrShowTabEvent(false, false, "等待应答", false,true));
    }

    /**
     * The open "no driver, keep waiting?" prompt, or null when none is showing.
     */
    private MessageDialog dialog;

    /**
     * Only one prompt is shown at a time. Calls while it is open do nothing; the field is cleared
     * when the user answers.
     */
    private void noDriverReply() {
        // Showing a DialogFragment after the state is saved throws an IllegalStateException, so
        // the prompt is skipped then. Because the handler matches count exactly, that tick will
        // not retry.
        if (dialog == null && !getFragmentManager().isStateSaved()) {
            dialog = new MessageDialog("提示", "当前无空闲司机，是否继续等待？", null, "是", "否", true);
            dialog.show(getFragmentManager(), MessageDialog.class.getSimpleName());
            dialog.setMessageDialogAction(new MessageDialog.MessageDialogAction() {
                @Override
                public void confirmOnClick() {
                    // "Yes" keeps waiting: an appointment is re-sent with its time, an immediate
                    // order is re-dispatched. "No" cancels the order through the matching request.
                    if (isAppoint) {
                        nodaMark();
                    } else {
                        expressRepeatCall();
                    }
                    dialog.dismiss();
                    dialog = null;
                }

                @Override
                public void cancelOnClick() {
                    if (isAppoint) {
                        canlMarkOrder();
                    } else {
                        cancelOrderNetWork(ordertype);
                    }
                    dialog.dismiss();
                    dialog = null;
                }
            });
        }
    }

    private void expressRepeatCall() {
        // Without an order number there is nothing to re-dispatch, and no request is sent.
        if (orderNum == null || "".equals(orderNum)) return;
        RequestManager.expressRepeatCall(orderNum, new HttpUtils.ResultCallback<ResultData>() {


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

    private void nodaMark() {
        // Re-sending an appointment needs both the order number and a chosen time.
        if (TextUtils.isEmpty(orderNum) || time == -1) return;
        RequestManager.nodaMark(orderNum, time, new HttpUtils.ResultCallback<ResultData>() {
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

    /**
     * 为空闲司机发出位置信息请求
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void connectSuccessful(ConnectSuccessful cs) {
        // Runs on a background thread; it only builds and posts an event, and touches no views.
        if (latitude != 0 && longitude != 0) {
            LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
            getDriverPosition(latLonPoint);
        }
    }

    private void getDriverPosition(LatLonPoint latLonPoint) {
        if (isGetDriverPosition) {//可以获取司机位置时就去获取司机位置
            DriverPositionListReq driverPositionListReq = new DriverPositionListReq();
            // The request carries method, code, msg and the point in con. It is serialised with
            // Gson and posted on EventBus as a MessageEvent for a subscriber to deliver.
            driverPositionListReq.setMethod("EXP_UN_DRIVER");
            driverPositionListReq.setCode(0);
            driverPositionListReq.setMsg("SUCCESS");
            DriverPositionListReq.ConBean conBean = new DriverPositionListReq.ConBean();
            conBean.setLat(latLonPoint.getLatitude());
            conBean.setLon(latLonPoint.getLongitude());
            driverPositionListReq.setCon(conBean);
            String value = new Gson().toJson(driverPositionListReq);
            Log.e("send_value--->", value);
            MessageEvent me = new MessageEvent();
            me.setMsg(value);
            EventBus.getDefault().post(me);
        }
    }

    /**
     * 快车，司机位置列表接收器
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void driverPosition(DriverPositionListRsp driverPositionListRsp) {
        // Car markers carry a driver id as title, while start and end markers have none. Removing
        // only titled markers refreshes the cars and keeps the route pins.
        List<DriverPositionListRsp.ConBean> driverPositionList = driverPositionListRsp.getCon();
        List<Marker> markers = map.getMapScreenMarkers();
        for (Marker marker : markers) {
            String driverId = marker.getTitle();
            // "".equals is null-safe, so a null title reaches the null test without an exception.
            if ("".equals(driverId) || driverId == null) {
                continue;
            } else {
                marker.remove();
                marker.destroy();
                marker = null;
            }
        }
        // A null list shows the no-idle-driver message. An empty list still shows "start here",
        // with no cars drawn.
        if (driverPositionList != null) {
            tv_msg_1.setText("从这里出发");
            for (int i = 0; i < driverPositionList.size(); i++) {
                DriverPositionListRsp.ConBean conBean = driverPositionList.get(i);
                LatLng latLng = new LatLng(conBean.getLat(), conBean.getLon());
                addMarkOnMap(latLng, R.mipmap.icon_express_car, conBean.getDriverId() + "");
            }
        } else {
            tv_msg_1.setText("附近暂无空闲司机，不能呼叫快车");
        }
    }

    /**
     * 快车，司机抢单成功接收器
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void robOrderSuccess(RobOrderSuccessRsp robOrderSuccess) {
        // Closes any open cancel dialog and switches the shared tab state to "waiting for driver
        // to arrive".
        EventBus.getDefault().post(new CloseCancelDialog());//抢到订单，关闭掉msg_cancel
        EventBus.getDefault().post(new HiddenOrShowTabEvent(false, false, "等待司机到达",false, false));
        isGetDriverPosition = false;
        isFirstLocation = false;
        // Saved so later DriverLocation and DriverGrabLocation updates title the car marker with
        // this driver's id.
        driverId = robOrderSuccess.getCon().getDriverId();
        // Stops the waiting counter, so the no-driver prompt can no longer fire.
        stopTimer();
        map.setOnCameraChangeListener(null);
        ll_bottom.setVisibility(View.GONE);
        ll_price.setVisibility(View.GONE);
        tv_appoint_price.setVisibility(View.GONE);
        ll_location.setVisibility(View.GONE);
        btn_call.setVisibility(View.GONE);
        st_tab.setVisibility(View.GONE);
        tv_msg_1.setVisibility(View.VISIBLE);
        ib_location.setVisibility(View.VISIBLE);
        driverHeadInfo.setVisibility(View.VISIBLE);
        driverHeadInfo.changeNotice("司机正在赶往预约地点");
        driverHeadInfo.robOrderSuccessChangeUI(robOrderSuccess, null);
        // The server's distance is shown as is in the kilometre label.
        String msg_1 = "距离您<font color='#FE4F02'>" + robOrderSuccess.getCon().getDistance() + "</font> 公里";
        tv_msg_1.setText(Html.fromHtml(msg_1));

        double startlat = robOrderSuccess.getCon().getStartlat();//下单起点经纬度
        double startlon = robOrderSuccess.getCon().getStartlon();
        double endlat = robOrderSuccess.getCon().getEndlat();
        double endlon = robOrderSuccess.getCon().getEndlon();
        addMarkOnMap(new LatLng(startlat, startlon), R.mipmap.location_start, null);
        addMarkOnMap(new LatLng(endlat, endlon), R.mipmap.location_end, null);

        // Car markers of drivers other than the one who took the order are removed now, and
        // again once the map has loaded.
        AMap.OnMapLoadedListener removeOtherDrivers = new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                List<Marker> markers = map.getMapScreenMarkers();
                for (Marker marker : markers) {
                    String driverId = marker.getTitle();
                    if ("".equals(driverId) || driverId == null) {
                        continue;
                    } else {
                        Log.e("getDriverId", robOrderSuccess.getCon().getDriverId() + "");
                        Log.e("driverId", driverId);
                        // Titles are strings, so the driver id is compared in string form.
                        if (!driverId.equals(robOrderSuccess.getCon().getDriverId() + "")) {//不是抢到该订单的司机
                            marker.remove();
                            marker.destroy();
                            marker = null;
                        }
                    }
                }
            }
        };
        map.setOnMapLoadedListener(removeOtherDrivers);
        // Running the listener once immediately clears markers already on the map; the
        // registration repeats the cleanup after the next map load.
        removeOtherDrivers.onMapLoaded();
    }

    /**
     * 快车,开始计费接收器
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startBilling(StartBillingRsp startBillingRsp) {
        EventBus.getDefault().post(new CloseCancelDialog());//开始计费，关闭掉msg_cancel
        stopTimer();
        // Kept so the payment notice can open the normal order-detail page.
        this.startBillingRsp = startBillingRsp;
        isGetDriverPosition = false;
        isFirstLocation = false;
        driverId = startBillingRsp.getCon().getDriverId();
        EventBus.getDefault().post(new HiddenOrShowTabEvent(false, false, "正在为您服务",false, false));
        map.setOnCameraChangeListener(null);
        ll_bottom.setVisibility(View.GONE);
        ll_price.setVisibility(View.GONE);
        tv_appoint_price.setVisibility(View.GONE);
        ll_location.setVisibility(View.GONE);
        btn_call.setVisibility(View.GONE);
        st_tab.setVisibility(View.GONE);
        tv_msg_1.setVisibility(View.VISIBLE);
        tv_msg_2.setVisibility(View.VISIBLE);
        ib_location.setVisibility(View.VISIBLE);
        driverHeadInfo.setVisibility(View.VISIBLE);
        driverHeadInfo.changeNotice("司机正在送您到达目的地");
        driverHeadInfo.startBillingChangeUI(startBillingRsp);
        // The label is in kilometres, so getDur() is divided by 1000; getTime() is divided by 60
        // for minutes, so 900 shows 15.
        String msg_1 = "距离终点<font color='#FE4F02'>" + startBillingRsp.getCon().getDur() / 1000 + "</font> 公里";
        String msg_2 = "预计行驶<font color='#FE4F02'>" + startBillingRsp.getCon().getTime() / 60 + "</font> 分钟";
        tv_msg_1.setText(Html.fromHtml(msg_1));
        tv_msg_2.setText(Html.fromHtml(msg_2));

        double startlat = startBillingRsp.getCon().getStartlat();//下单起点经纬度
        double startlon = startBillingRsp.getCon().getStartlon();
        double endlat = startBillingRsp.getCon().getEndlat();
        double endlon = startBillingRsp.getCon().getEndlon();
        addMarkOnMap(new LatLng(startlat, startlon), R.mipmap.location_start, null);
        addMarkOnMap(new LatLng(endlat, endlon), R.mipmap.location_end, null);
    }

    /**
     * 快车，用户支付费用接收器
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noticeUserToPay(NoticeUserToPay noticeToPay) {
        stopTimer();
        // With a stored billing message the normal detail page gets both messages. Without one,
        // for example when payment arrives without a billing message reaching this instance, the
        // exception page gets only the notice.
        if (startBillingRsp != null) {
            Intent intent = new Intent(mContext, OrderDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("noticeUserToPay", noticeToPay);
            bundle.putSerializable("startBillingRsp", startBillingRsp);
            // Both pages use request code 999, which onActivityResult turns into a UI reset.
            intent.putExtras(bundle).putExtra("orderType", "0");
            startActivityForResult(intent, 999);
            startSlideRightInAnim();
        } else {
            Intent intent = new Intent(mContext, OrderDetailExceptionActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("noticeUserToPay", noticeToPay);
            intent.putExtras(bundle).putExtra("orderType", "0");
            startActivityForResult(intent, 999);
            startSlideRightInAnim();
        }
        // While the server still reports state 5, every pull would open another detail page. The
        // timer restarts on the next onStart.
        stopPullDataTimer();
    }

    /**
     * 快车，司机取消订单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void driverCancelOrder(DriverCancelOrder driverCancelOrder) {
        // "Confirm" resets the UI to pickup selection; "cancel" only closes the dialog and leaves
        // the trip screen as it is.
        MessageDialog messageDialog = new MessageDialog("提示", "司机已取消订单", null, "确定", null, true);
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
        messageDialog.show(getChildFragmentManager(), MessageDialog.class.getSimpleName());
    }


    /**
     * 快车 司机实时位置信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void driverLocation(DriverLocation driverLocation) {
        // Every position update clears all car markers and draws one car, titled with the saved
        // driverId.
        stopTimer();
        List<Marker> markers = map.getMapScreenMarkers();
        for (Marker marker : markers) {
            String driverId = marker.getTitle();
            if (!"".equals(driverId) && driverId != null) {
                marker.remove();
                marker.destroy();
                marker = null;
            }
        }
        // The kilometre label divides the distance by 1000; the minute label divides the duration
        // by 60.
        String msg_1 = "距离终点<font color='#FE4F02'>" + driverLocation.getDistance() / 1000 + "</font> 公里";
        String msg_2 = "预计行驶<font color='#FE4F02'>" + driverLocation.getDuration() / 60 + "</font> 分钟";
        tv_msg_1.setText(Html.fromHtml(msg_1));
        tv_msg_2.setText(Html.fromHtml(msg_2));
        // The driver coordinates are strings; parseDouble throws on a null or non-numeric value.
        addMarkOnMap(new LatLng(Double.parseDouble(driverLocation.getDlat()), Double.parseDouble(driverLocation.getDlon())), R.mipmap.icon_express_car, this.driverId + "");
    }

    /**
     * 快车，司机抢了订单发给乘客的位置更新信息
     *
     * @param driverLocation
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void driverGrabLocation(DriverGrabLocation driverLocation) {
        stopTimer();
        List<Marker> markers = map.getMapScreenMarkers();
        for (Marker marker : markers) {
            String driverId = marker.getTitle();
            if (!"".equals(driverId) && driverId != null) {
                marker.remove();
                marker.destroy();
                marker = null;
            }
        }

        // Without a pickup point only the car marker moves and the distance label keeps its old
        // text.
        if (startLatLng != null) {
            LatLng startLatLng_1 = new LatLng(startLatLng.getLatitude(), startLatLng.getLongitude());
            LatLng endLatLng_1 = new LatLng(driverLocation.getLat(), driverLocation.getLon());

            // calculateLineDistance returns a straight-line distance in metres; dividing by 1000
            // gives kilometres, so 2350 m becomes 2.35.
            double distance = AMapUtils.calculateLineDistance(startLatLng_1, endLatLng_1) / 1000.0f;
            String msg_1 = "距离您<font color='#FE4F02'>" + StringUtil.getStringValueWithLengthSuffix(distance, 2) + "</font> 公里";
            tv_msg_1.setText(Html.fromHtml(msg_1));
        }
        addMarkOnMap(new LatLng(driverLocation.getLat(), driverLocation.getLon()), R.mipmap.icon_express_car, this.driverId + "");
    }

    /**
     * 取消 或者 司机抢单成功取消
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancleOrderEvent(CancelOrderEvent cancleOrderEvent) {
        // Cancelling follows the order kind: appointments use canlMarkOrder, immediate orders use
        // cancelOrderNetWork with the current ordertype.
        if (isAppoint) {
            canlMarkOrder();
        } else {
            cancelOrderNetWork(ordertype);
        }
    }

    private void cancelOrderNetWork(int otype) {
        // No order number means nothing to cancel; no dialog or request is made.
        if (orderNum == null || "".equals(orderNum)) return;
        startProgressDialog("取消中...");
        RequestManager.cancel(0, orderNum, otype, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                // Only a successful response stops the counter and resets the UI. onResult closes
                // the progress dialog, and errors are only shown as a toast.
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

    private void canlMarkOrder() {
        if (orderNum == null || "".equals(orderNum)) return;
        startProgressDialog("取消中...");
        RequestManager.canlMarkOrder(0, orderNum, new HttpUtils.ResultCallback<ResultData>() {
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

    /**
     * 返回到司机正在赶往预约地点之前的状态
     */
    private void reductionUI() {
        // map.clear removes every marker, route pins included. Driver lookup is re-enabled, and
        // the next location fix and camera move pick a fresh pickup and fetch nearby cars.
        EventBus.getDefault().post(new HiddenOrShowTabEvent(true, true, null, false, false));
        map.clear();
        isGetDriverPosition = true;
        isFirstLocation = true;
        startLocation();
        map.setOnCameraChangeListener(this);
        tv_msg_1.setText("从这里上车");
        ib_location.setVisibility(View.VISIBLE);
        ll_location.setVisibility(View.VISIBLE);
        ll_bottom.setVisibility(View.VISIBLE);
        st_tab.setVisibility(View.VISIBLE);
        ll_price.setVisibility(View.GONE);
        driverHeadInfo.setVisibility(View.GONE);
        tv_msg_2.setVisibility(View.GONE);
        // The call button stays hidden until calcExpress prices a new trip.
        btn_call.setVisibility(View.GONE);
        endLatLng = null;
        orderNum = null;
        // Resets the counter so the next wait starts from zero.
        count = 0;

        tv_end_location.setText("你要去哪儿");
        tv_appoint_price.setVisibility(View.GONE);
    }


    /**
     * 计算价格
     */
    private void calcExpress(LatLonPoint startLatLng, LatLonPoint endLatLng) {
        // Both points are required; otherwise no dialog or request is made and the price panel
        // keeps its state.
        if (startLatLng != null && endLatLng != null) {
            startProgressDialog("加载中...");
            String userId = GlobalData.getInstance().getUserId();
            // Points are sent as "longitude,latitude"; for example lon 116.39 and lat 39.9 give
            // "116.39,39.9".
            String start = startLatLng.getLongitude() + "," + startLatLng.getLatitude();
            String end = endLatLng.getLongitude() + "," + endLatLng.getLatitude();
            RequestManager.calcExpress(Utils.toInt(userId), start, end, new HttpUtils.ResultCallback<ResultData>() {
                @Override
                public void onResponse(ResultData resultData) {
                    EventBus.getDefault().post(new HiddenOrShowTabEvent(false, false, "确认呼叫", true, false));
                    JSONObject jsonObject = resultData.getJsonObject();
                    // optDouble returns NaN and optInt returns 0 when a key is missing, so an
                    // absent price stays in the fields as NaN.
                    voucher = jsonObject.optDouble("voucher");
                    ncarpMoney = jsonObject.optDouble("ncarpMoney");
                    carpMoney = jsonObject.optDouble("carpMoney");
                    deducId = jsonObject.optInt("deducId");
                    discount = jsonObject.optDouble("discount");

                    String ncarpMoneyStr = null;
                    String carpMoneyStr = null;
                    // An ordertype other than 0 or 1 leaves both strings null.
                    if (ordertype == 0) {
                        ncarpMoneyStr = "<big><font color='#666666'>" + StringUtil.getStringValueWithLengthSuffix(ncarpMoney, 2) + "</font></big>元";
                        carpMoneyStr = "约<big><font color='#FE4F02'>" + StringUtil.getStringValueWithLengthSuffix(carpMoney, 2) + "</font></big>元";
                    } else if (ordertype == 1) {
                        ncarpMoneyStr = "<big><font color='#FE4F02'>" + StringUtil.getStringValueWithLengthSuffix(ncarpMoney, 2) + "</font></big>元";
                        carpMoneyStr = "约<big><font color='#666666'>" + StringUtil.getStringValueWithLengthSuffix(carpMoney, 2) + "</font></big>元";
                    }
                    tv_carpooling_price.setText(Html.fromHtml(ncarpMoneyStr));
                    tv_not_carpool_price.setText(Html.fromHtml(carpMoneyStr));
                    // The voucher amount is shown only to a logged-in user.
                    if ("".equals(GlobalData.getInstance().getUserId()) || GlobalData.getInstance().getUserId() == null) {
                        tv_vouchers_cost.setText("登录后优惠券可见");
                    } else {
                        tv_vouchers_cost.setText("券已抵扣" + voucher + "元");
                    }
                    ll_bottom.setVisibility(View.VISIBLE);
                    btn_call.setVisibility(View.VISIBLE);
                    ib_location.setVisibility(View.GONE);
                    // The appointment price is carpMoney at one decimal; for example 23.46 shows
                    // as "约23.5元".
                    tv_appoint_price.setText(String.format(Locale.CHINA, "约%.1f元", carpMoney));
                    // Appointment mode shows the single price; "now" mode shows the two-option
                    // panel.
                    if (isAppoint) {
                        tv_appoint_price.setVisibility(View.VISIBLE);
                        ll_price.setVisibility(View.GONE);
                    } else {
                        tv_appoint_price.setVisibility(View.GONE);
                        ll_price.setVisibility(View.VISIBLE);
                    }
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
    }

    private void startTimer() {
        // The task runs on the timer's own thread, so it only posts a message; the handler updates
        // the views.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(TIMING);
            }
        };
        // A daemon timer whose first tick fires at once; count becomes 1 right after a call is
        // accepted.
        timer = new Timer(true);
        timer.schedule(task, 0, 1000);
    }

    private void stopTimer() {
        if (timer != null) {
            // Cancelling stops future ticks. Messages already queued are still delivered, and
            // onDestroy removes those.
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 呼叫快车
     */
    private void callExpress() {
        if (startLatLng != null && endLatLng != null) {
            startProgressDialog("呼叫中...");
            // Disabled until onResult, so repeated taps cannot place two orders while the request
            // is in flight.
            btn_call.setEnabled(false);
            String userId = GlobalData.getInstance().getUserId();
            // The phone number comes from the stored login details and is cast to String.
            String phone = (String) GlobalData.getInstance().getLoginMessage().get("phone");
            double price = 0.0;
            // The price sent is the one shown beside the chosen option. ordertype 0 (no carpool)
            // is displayed with carpMoney, ordertype 1 with ncarpMoney.
            if (ordertype == 0) {//不拼车
                price = carpMoney;
            } else if (ordertype == 1) {//拼车
                price = ncarpMoney;
            }
            RequestManager.callExpress(ordertype, Utils.toInt(userId), phone,
                    startLatLng.getLongitude(), startLatLng.getLatitude(), endLatLng.getLongitude(),
                    endLatLng.getLatitude(), voucher, price, startLocation, endLocation, deducId, discount, postCode, new HttpUtils.ResultCallback<ResultData>() {
                        @Override
                        public void onResponse(ResultData resultData) {
                            // Once the order exists, drag-driven geocoding stops so the pickup
                            // cannot move, and start and end pins are drawn.
                            map.setOnCameraChangeListener(null);//关闭屏幕拖动监听
                            addMarkOnMap(new LatLng(startLatLng.getLatitude(), startLatLng.getLongitude()), R.mipmap.location_start, null);
                            addMarkOnMap(new LatLng(endLatLng.getLatitude(), endLatLng.getLongitude()), R.mipmap.location_end, null);
                            JSONObject jsonObject = resultData.getJsonObject();
                            orderNum = jsonObject.optString("ordernum");
                            waitTime = jsonObject.optLong("waitTime");
                            int state = jsonObject.optInt("state");
                            ll_bottom.setVisibility(View.GONE);
                            ll_location.setVisibility(View.GONE);
                            ll_price.setVisibility(View.GONE);
                            btn_call.setVisibility(View.GONE);
                            st_tab.setVisibility(View.GONE);
                            ib_location.setVisibility(View.VISIBLE);
                            tv_appoint_price.setVisibility(View.GONE);
                            // State 0 means waiting for a driver: the counter starts and the tabs
                            // switch to "waiting for reply". Any other state only changes the
                            // layout.
                            if (state == 0) {
                                startTimer();
                                EventBus.getDefault().post(new HiddenOrShowTabEvent(false, false, "等待应答", false,true));
                            }
                        }

                        @Override
                        public void onResult() {
                            super.onResult();
                            stopProgressDialog();
                            btn_call.setEnabled(true);
                        }

                        @Override
                        public void onError(Call call, String e) {
                            super.onError(call, e);
                            Utils.showToast(mContext, e);
                        }
                    });
        }
    }

    /**
     * 预约
     */
    private void markOrder() {
        // An appointment sends carpMoney and the chosen time, and omits discount and postCode. The
        // rest of the flow matches callExpress.
        if (startLatLng != null && endLatLng != null) {
            startProgressDialog("呼叫中...");
            btn_call.setEnabled(false);
            String userId = GlobalData.getInstance().getUserId();
            String phone = (String) GlobalData.getInstance().getLoginMessage().get("phone");
            RequestManager.markOrder(ordertype, Utils.toInt(userId), phone, startLatLng.getLongitude(), startLatLng.getLatitude(), endLatLng.getLongitude(), endLatLng.getLatitude(), voucher, carpMoney, startLocation, endLocation, deducId, time, new HttpUtils.ResultCallback<ResultData>() {
                @Override
                public void onResponse(ResultData resultData) {
                    map.setOnCameraChangeListener(null);//关闭屏幕拖动监听
                    addMarkOnMap(new LatLng(startLatLng.getLatitude(), startLatLng.getLongitude()), R.mipmap.location_start, null);
                    addMarkOnMap(new LatLng(endLatLng.getLatitude(), endLatLng.getLongitude()), R.mipmap.location_end, null);
                    JSONObject jsonObject = resultData.getJsonObject();
                    orderNum = jsonObject.optString("ordernum");
                    waitTime = jsonObject.optLong("waitTime");
                    int state = jsonObject.optInt("state");
                    ll_bottom.setVisibility(View.GONE);
                    ll_location.setVisibility(View.GONE);
                    ll_price.setVisibility(View.GONE);
                    btn_call.setVisibility(View.GONE);
                    st_tab.setVisibility(View.GONE);
                    ib_location.setVisibility(View.VISIBLE);
                    tv_appoint_price.setVisibility(View.GONE);
                    if (state == 0) {
                        startTimer();
                        EventBus.getDefault().post(new HiddenOrShowTabEvent(false, false, "等待应答", false, true));
                    }
                }

                @Override
                public void onResult() {
                    super.onResult();
                    stopProgressDialog();
                    btn_call.setEnabled(true);
                }

                @Override
                public void onError(Call call, String e) {
                    super.onError(call, e);
                    Utils.showToast(mContext, e);
                }
            });
        }
    }

    /**
     * 添加图标到地图上
     */
    private void addMarkOnMap(LatLng my_location, int drawable, String driverId) {
        // Only car markers get a title. The null title of start and end pins is what every
        // marker-removal loop uses to keep them.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(my_location);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(drawable));
        if (driverId != null) {
            markerOptions.title(driverId);
        }
        map.addMarker(markerOptions);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goBackEvent(GoBackEvent goBackEvent) {
        // Drops the destination and returns to pickup selection, keeping the current pickup and
        // markers.
        ll_bottom.setVisibility(View.VISIBLE);
        ll_location.setVisibility(View.VISIBLE);
        ib_location.setVisibility(View.VISIBLE);
        ll_price.setVisibility(View.GONE);
        btn_call.setVisibility(View.GONE);
        endLatLng = null;
        tv_end_location.setText("你要去哪儿");
        tv_appoint_price.setVisibility(View.GONE);
    }

    private void startPullDataTimer() {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer's background thread; only the request is started here.
                pullPageData();
            }
        };
        pullDataTimer = new Timer(true);
        // First run one interval after start, then every minute. onResume has already pulled once.
        pullDataTimer.schedule(timerTask, TIME, TIME);
    }

    private void stopPullDataTimer() {
        if (pullDataTimer != null) {
            pullDataTimer.cancel();
            pullDataTimer = null;
        }
    }

    private void pullPageData() {
        String userId = GlobalData.getInstance().getUserId();
        // Without a logged-in user there is no order to restore.
        if ("".equals(userId) || userId == null) return;
        RequestManager.pullPageData(Utils.toInt(userId), 0, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                JSONObject jsonObject = resultData.getJsonObject();
                // A response without a state carries no active order and changes nothing.
                if (jsonObject.has("state")) {
                    int state = jsonObject.optInt("state");
                    int orderType = jsonObject.optInt("orderType");
                    switch (state) {
                        case 0://等待应答信息
                            // The whole JSON is parsed into the message type an EventBus handler
                            // expects, and that handler is called directly. The screen is rebuilt
                            // as if the live message had arrived.
                            WaitForTheReply waitForTheReply = new Gson().fromJson(jsonObject.toString(), new TypeToken<WaitForTheReply>() {
                            }.getType());
                            FastTrainFragment.this.waitForTheReply(waitForTheReply);
                            break;
                        case 1://司机抢单应答消息
                        case 2:
                        case 10:
                            // States 1, 2 and 10 all restore the "driver on the way" screen; the
                            // JSON object itself becomes the message's con part.
                            RobOrderSuccessRsp robOrderSuccessRsp = new RobOrderSuccessRsp();
                            RobOrderSuccessRsp.ConBean robConbean = new Gson().fromJson(jsonObject.toString(), new TypeToken<RobOrderSuccessRsp.ConBean>() {
                            }.getType());
                            robOrderSuccessRsp.setCon(robConbean);
                            FastTrainFragment.this.robOrderSuccess(robOrderSuccessRsp);
                            break;
                        case 3://开车信息
                        // States 3 and 4 both restore the in-trip billing screen.
                        case 4:
                            StartBillingRsp startBillingRsp = new StartBillingRsp();
                            StartBillingRsp.ConBean startconBean = new Gson().fromJson(jsonObject.toString(), new TypeToken<StartBillingRsp.ConBean>() {
                            }.getType());
                            startBillingRsp.setCon(startconBean);
                            FastTrainFragment.this.startBilling(startBillingRsp);
                            break;
                        case 5://司机结束订单告知乘客支付
                            // State 5 opens the payment page only when orderType is not 1.
                            if (orderType != 1) {
                                NoticeUserToPay noticeUserToPay = new NoticeUserToPay();
                                NoticeUserToPay.ConBean conBean = new Gson().fromJson(jsonObject.toString(), new TypeToken<NoticeUserToPay.ConBean>() {
                                }.getType());
                                noticeUserToPay.setCon(conBean);
                                FastTrainFragment.this.noticeUserToPay(noticeUserToPay);
                            }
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
