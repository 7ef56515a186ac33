/*
 * Runs a ride-hailing map screen through a whole order. The user sets a start by dragging the map
 * (reverse geocoded) or by searching, then picks a destination. The screen prices the trip and
 * lists car types, then places an immediate or scheduled order. After that, server pushes over
 * EventBus and a pull every 60 seconds feed the same handlers. These move the screen through
 * waiting, driver accepted, billing and payment, and reductionUI returns it to the picking state.
 * Shared fields such as startLatLng, endLatLng, orderNum, isAppoint, time and mState carry the
 * order between steps, and markers with a non-empty title are the ones each driver update clears.
 */
package com.selralia.kd.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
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
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selralia.kd.R;
import com.selralia.kd.activity.BookingForOthersActivity;
import com.selralia.kd.activity.ChooseCarStyleActivity;
import com.selralia.kd.activity.DriverHomeActivity;
import com.selralia.kd.activity.LoginActivity;
import com.selralia.kd.activity.OrderDetailActivity;
import com.selralia.kd.activity.OrderDetailExceptionActivity;
import com.selralia.kd.activity.SearchActivity;
import com.selralia.kd.base.BaseFragment;
import com.selralia.kd.bean.CarStyle;
import com.selralia.kd.custom.DriverHeadInfo;
import com.selralia.kd.dialog.MessageDialog;
import com.selralia.kd.dialog.SelectDate2Dlalog;
import com.selralia.kd.dialog.SelectDateDlalog;
import com.selralia.kd.dialog.SelectDriverTypeDialog;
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
import com.selralia.kd.overlay.DrivingRouteOverlay;
import com.selralia.kd.request.RequestManager;
import com.selralia.kd.request.result.ResultData;
import com.selralia.kd.ridemodule.overlay.MyDrivingRouteOverlay;
import com.selralia.kd.util.AnimationUtil;
import com.selralia.kd.util.GaodeLocationUtil;
import com.selralia.kd.util.GlobalData;
import com.selralia.kd.util.SpanBuilder;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.util.TimeUtils;
import com.selralia.kd.util.Utils;
import com.selralia.kd.util.ViewID;
import com.selralia.kd.view.TwoTextLinearView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the map's location source and receives camera moves, reverse geocoding results and
 * route results. Only driving routes are requested, so the bus, walk and ride callbacks and
 * onGeocodeSearched are left empty.
 */
public class SpecialCarFragment extends BaseFragment implements LocationSource, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener, RouteSearch.OnRouteSearchListener {

    @ViewID(id = R.id.map)
    private MapView mMapView;

    /**
     * Inflated once and kept, so a recreated view reuses the same map and the same state.
     */
    private View rootView = null;
    private AMap map;
    private OnLocationChangedListener mListener;
    /**
     * 地图的ui控制工具类
     */
    private UiSettings mUiSettings;

    @ViewID(id = R.id.ll_bottom)
    private LinearLayout ll_bottom;

    @ViewID(id = R.id.ib_location)
    private ImageButton ib_location;

    @ViewID(id = R.id.iv_pin)
    private ImageView iv_pin;

    @ViewID(id = R.id.ll_location)
    private LinearLayout ll_location;

    @ViewID(id = R.id.tv_start_location)
    private TextView tv_start_location;

    @ViewID(id = R.id.tv_end_location)
    private TextView tv_end_location;

    /**
     * Last location result from startLocation; reductionUI centres the camera on it when one
     * exists.
     */
    private AMapLocation mLocation;


    @ViewID(id = R.id.ll_msg)
    private LinearLayout ll_msg;

    @ViewID(id = R.id.tv_msg_1)
    private TextView tv_msg_1;

    @ViewID(id = R.id.tv_msg_2)
    private TextView tv_msg_2;

    @ViewID(id = R.id.btn_call)
    private Button btn_call;

    @ViewID(id = R.id.tv_call_car_style)
    private TextView tv_call_car_style;

    @ViewID(id = R.id.action_show_more)
    private TextView action_show_more;
    @ViewID(id = R.id.tv_appoint_time)
    private TextView tv_appoint_time;

    @ViewID(id = R.id.tv_coupons)
    private TextView tv_coupons;

    private GeocodeSearch geocoderSearch;
    /**
     * Names shown for the start and the destination; both are sent with the order request.
     */
    private String startLocation;
    private String endLocation;
    /**
     * Set when the start comes from the search screen, so the reverse geocode after the camera
     * move shows the chosen name instead of replacing it; cleared once used.
     */
    private boolean isStartSelectAddress = false;
    /**
     * Set by a destination search result and cleared as soon as the destination label has been
     * updated.
     */
    private boolean isEndSelectAddress = false;

    /**
     * Order endpoints. calcSpecialPrice, callExpertCar and markSpeOrder return at once while
     * either is null, and reductionUI sets both back to null.
     */
    private LatLonPoint startLatLng;
    private LatLonPoint endLatLng;

    /**
     * Order number from the call response, a wait push or a pull; the repeat, cancel and validate
     * requests return early when it is empty.
     */
    private String orderNum;

    /**
     * Current route drawing; it is replaced on each route result and removed when an order is
     * placed.
     */
    private DrivingRouteOverlay drivingRouteOverlay;

    private String cacelDialogMsg;

    @ViewID(id = R.id.tv_price)
    private TextView tv_price;

    @ViewID(id = R.id.ll_price)
    private LinearLayout ll_price;

    @ViewID(id = R.id.tv_generation_cost)
    private TextView tv_generation_cost;

    @ViewID(id = R.id.ll_call_car_setting)
    private LinearLayout ll_call_car_setting;


    /**
     * 逆地理编码得到的地址
     */
    private String address;
    /**
     * Last coordinates returned by a search screen; connectSuccessful uses them only when both are
     * non-zero.
     */
    private double latitude;
    private double longitude;
    /**
     * 车辆类型ID
     */
    private int carcataId = -1;

    /**
     * Cleared once an order is waiting or accepted, so driver-list requests stop; reductionUI sets
     * it again.
     */
    private boolean isGetDriverPosition = true;

    /**
     * Ticks the waiting counter once per second while an order waits for a driver.
     */
    private Timer timer;
    private Timer pullDataTimer;
    /**
     * While true, the next location result registers the camera listener, so reverse geocoding
     * waits until the map has reached the user.
     */
    private boolean isFirstLocation = true;
    /**
     * 单位：毫秒
     */
    private long waitTime;

    /**
     * Server time at which the order was placed, in the same unit as the currentTime it is
     * subtracted from in waitForTheReply(long).
     */
    private long orderTime;
    private final String textColor = "#01C15C";
    private static final int TIMING = 0;


    /**
     * Seconds waited so far. The handler adds one per tick, and waitForTheReply(long) resets it
     * from the server times.
     */
    int count = 0;
    @ViewID(id = R.id.ttlv_time)
    private TwoTextLinearView ttlv_time;
    @ViewID(id = R.id.ttlv_driver_type)
    private TwoTextLinearView ttlv_driver_type;

    @ViewID(id = R.id.driverHeadInfo)
    private DriverHeadInfo driverHeadInfo;
    @ViewID(id = R.id.st_tab)
    private SegmentTabLayout st_tab;


    /**
     * 用来处理等待计时、还原界面和弹出取消订单对话框
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // TIMING comes once per second from the timer thread. Messages 1018 and 1019 come from
            // code that holds this handler, which is passed to driverHeadInfo and returned by
            // getMHandler; 1019 carries the order number under the key ordernum.
            switch (msg.what) {
                case TIMING:
                    count++;
                    // Equality fires only on the tick that reaches the limit: with waitTime 90000
                    // the dialog opens when count becomes 90. A count already past the limit never
                    // matches, so waitForTheReply(long) compares the elapsed time itself.
                    if (count == waitTime / 1000) {
                        noDriverReply();
                    }
                    // Redrawn on every tick so the marker text shows the new count; it reads
                    // startLatLng, which is set while an order waits.
                    addWaitMarker(new LatLng(startLatLng.getLatitude(), startLatLng.getLongitude()));
                    break;
                case 1018:
                    reductionUI();
                    break;
                case 1019:
                    buildCancelOrderDialog(msg.getData().getString("ordernum"));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Pull interval of 60 000 ms, used as both the first delay and the period.
     */
    private final static int TIME = 60 * 1000;

    @ViewID(id = R.id.ttlv_style)
    private TwoTextLinearView ttlv_style;

    private int driverId = -1;
    /**
     * Kept from the billing phase; noticeUserToPay opens the normal detail screen only when it is
     * set.
     */
    private StartBillingRsp startBillingRsp;

    /**
     * Tab labels: index 0 means now and index 1 means a scheduled order. addWaitMarker also reads
     * this field.
     */
    private  String[] title = {"现在", "预约"};
    /**
     * isAppoint selects the scheduled-order requests. time is the scheduled moment in
     * milliseconds; -1 means none, and markSpeOrder and nodaMarkSpe refuse that value.
     */
    private boolean isAppoint = false;
    private long time = -1;
    private RouteSearch routeSearch;
    /**
     * 1 orders for the user. 2 orders for another person, whose name and phone come back from
     * BookingForOthersActivity.
     */
    private int callType = 1;
    private int isSmoke = 1; //1 全部 2 无烟司机
    /**
     * Holds the needSms extra from the booking-for-others screen, or 0 if that extra is absent; it
     * is sent with the order and reset to 1.
     */
    private int isOk = 1;

    /**
     * Contact details of the other passenger, used only as order parameters; they are null when
     * ordering for oneself.
     */
    private String otherPhone;
    private String otherName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the view only once. mMapView.onCreate must run before init, because init reads
        // the map from the map view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_special_car, container, false);
            initViews(rootView);
            mMapView.onCreate(savedInstanceState);
            initEvents(rootView);
            init(rootView);
        }

        // A cached view may still sit in its previous container. It is detached first, because a
        // view that has a parent cannot be added again.
        ViewGroup viewGroup = (ViewGroup) rootView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(rootView);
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
        tv_call_car_style.setOnClickListener(this);
        action_show_more.setOnClickListener(this);
        tv_appoint_time.setOnClickListener(this);
        ll_bottom.setOnClickListener(this);
        ttlv_driver_type.setOnClickListener(this);
        // The right half means ordering for someone else. callType becomes 2 at once, and the
        // passenger details come back under request 106.
        ttlv_style.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callType = 2;
                ttlv_style.setLeftTextColor(TXT_COLOR);
                ttlv_style.setRightTextColor(GREEN_COLOR);
                Intent intent = new Intent(getActivity(), BookingForOthersActivity.class);
                startActivityForResult(intent, 106);
            }
        });

        // The left half returns to ordering for oneself but leaves the stored name and phone
        // unchanged.
        ttlv_style.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callType = 1;
                ttlv_style.setLeftTextColor(GREEN_COLOR);
                ttlv_style.setRightTextColor(TXT_COLOR);

            }
        });

        ttlv_time.setOnClickListener(this);

    }

    @Override
    protected void init(View view) {
        super.init(view);
        // Colours are resolved here before first use; until then both fields hold 0.
        GREEN_COLOR = ContextCompat.getColor(getActivity(), R.color.color01green);
        TXT_COLOR = ContextCompat.getColor(getActivity(), R.color.color_txt_3);
        ttlv_style.setLeftTextColor(GREEN_COLOR);
        ttlv_style.setRightTextColor(TXT_COLOR);
        map = mMapView.getMap();

        // Zoom 15 is also the level that animateMap and reductionUI use.
        map.moveCamera(CameraUpdateFactory.zoomTo(15));

        mUiSettings = map.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false);

        // Reverse geocode results come back to onRegeocodeSearched.
        geocoderSearch = new GeocodeSearch(getActivity());
        geocoderSearch.setOnGeocodeSearchListener(this);
        setUpMap();

        st_tab.setTabData(title);
        st_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 0 is now and any other position is the scheduled tab. Picking the
                // scheduled tab sets the time to the current moment and labels it as today with
                // hour and minute, until the date dialog supplies another time.
                isAppoint = position != 0;

                if (isAppoint) {
                    tv_appoint_time.setVisibility(View.VISIBLE);
                    time = System.currentTimeMillis();
                    String string = "";

                    try {
                        string = String.format(Locale.CHINA, "今天%s", TimeUtils.getTimeHM(time));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    tv_appoint_time.setText(string);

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
            // Opens the driver's page with the id stored when the order was accepted; the id is -1
            // before that.
            case R.id.headportrait:
                startActivity(new Intent(getActivity(), DriverHomeActivity.class).putExtra("driverId", driverId).putExtra("role", 0));
                startSlideRightInAnim();
                break;
            // Start search sends Flag 1 and returns under request 100, and destination search
            // returns under 101. Both results arrive with result code 102.
            case R.id.tv_start_location:
                Intent it = new Intent(getActivity(), SearchActivity.class);
                it.putExtra("Flag", 1);
                startActivityForResult(it, 100);
                startSlideRightInAnim();
                break;
            case R.id.tv_end_location:
                startActivityForResult(new Intent(getActivity(), SearchActivity.class), 101);
                startSlideRightInAnim();
                break;
            // Requests a new location, which also moves the camera back to the user.
            case R.id.ib_location:
                startLocation();
                break;

            case R.id.tv_appoint_time:
                final SelectDateDlalog selectDateDlalog = new SelectDateDlalog();
                selectDateDlalog.show(getChildFragmentManager(), "SelectDateDlalog");
                selectDateDlalog.setOnDateSelectedListener(new SelectDateDlalog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String date, String msg) {

                        tv_appoint_time.setText(msg);
                        // Converts the dialog's date text to milliseconds for the scheduled order.
                        time = TimeUtils.parseTimeMillisecond(date);
                    }

                });
                break;
            case R.id.btn_call:
                // Without a user id the login screen opens instead of an order being placed.
                // Otherwise the scheduled path runs when isAppoint is set.
                if (GlobalData.getInstance().getUserId() == null || "".equals(GlobalData.getInstance().getUserId())) {
                    Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent1, 103);
                    startSlideRightInAnim();
                } else {
                    if (isAppoint) {
                        markSpeOrder();
                    } else {
                        callExpertCar();
                    }
                }
                break;
            case R.id.tv_call_car_style:
                // Passes the current type and the price list from calcSpecialPrice; the chosen
                // style returns under request 113.
                startActivityForResult(new Intent(getActivity(), ChooseCarStyleActivity.class).putExtra("select", carcataId).putParcelableArrayListExtra("data", carStyles), 113);
                break;
            case R.id.ttlv_time:
                final SelectDate2Dlalog selectDateDlalog2 = new SelectDate2Dlalog();
                selectDateDlalog2.show(getChildFragmentManager(), "SelectDateDlalog");
                selectDateDlalog2.setOnDateSelectedListener(new SelectDate2Dlalog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String date, String msg) {
                        ttlv_time.setLeftText(msg);
                        // A date of -1 from this dialog means now. Any other value turns
                        // scheduling on and replaces time.
                        isAppoint = !date.equals("-1");
                        if (!date.equals("-1")) time = TimeUtils.parseTimeMillisecond(date);
                    }
                });
                break;

            case R.id.ttlv_driver_type:


                SelectDriverTypeDialog selectDriverTypeDialog = new SelectDriverTypeDialog();
                selectDriverTypeDialog.setType(0);
                selectDriverTypeDialog.setTypeSelectAction(new SelectDriverTypeDialog.TypeSelectAction() {
                    @Override
                    public void selectTypeVal(int val) {
                        // Dialog index 0 or 1 becomes isSmoke 1 (all drivers) or 2, the values the
                        // order request carries.
                        isSmoke = val + 1;
                        ttlv_driver_type.setRightText(val == 0 ? "全部" : "无烟司机");
                    }
                });
                selectDriverTypeDialog.show(getChildFragmentManager(), "driverTypeDialog");
                break;

            case R.id.action_show_more:

                // Collapsing shows in the toggle label who the order is for; expanding clears the
                // label and flips the arrow.
                if (ll_call_car_setting.getVisibility() == View.VISIBLE) {
                    ll_call_car_setting.setVisibility(View.GONE);
                    action_show_more.setText(callType == 2 ? "替他人叫车" : "本人叫车");
                    action_show_more.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.double_down_arrow, 0);
                } else {
                    ll_call_car_setting.setVisibility(View.VISIBLE);
                    action_show_more.setText("");
                    action_show_more.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.double_up_arrow, 0);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Code", requestCode + "," + resultCode);
        // The order detail screen is started with 999 after payment, and any return from it resets
        // the screen whatever its result.
        if (requestCode == 999) {
            evaluationSuccess();
        }
        // Result code 102 carries a searched place. The coordinates go into the latitude and
        // longitude fields even when the request code is neither 100 nor 101.
        if (resultCode == 102 && data != null) {
            latitude = data.getDoubleExtra("latitude", 0);
            longitude = data.getDoubleExtra("longitude", 0);
            if (requestCode == 100) {
                // A pick equal to the current start clears the flag, because the flag only
                // protects the chosen name through the reverse geocode that follows a camera move.
                // Example: with a current start of 30.5,114.3, a pick of 30.6,114.3 sets the flag
                // and the camera moves there.
                if (startLatLng != null && startLatLng.getLatitude() == latitude && startLatLng.getLongitude() == longitude) {
                    isStartSelectAddress = false;
                } else {
                    isStartSelectAddress = true;
                }
                startLatLng = new LatLonPoint(latitude, longitude);
                startLocation = data.getStringExtra("location");
                animateMap(latitude, longitude);
            } else if (requestCode == 101) {
                endLatLng = new LatLonPoint(latitude, longitude);
                endLocation = data.getStringExtra("location");
                isEndSelectAddress = true;
            }
            // Runs only right after a destination pick. The first pick also sets carcataId to 1
            // before asking for nearby drivers, so that request names a type.
            if (!"".equals(endLocation) && isEndSelectAddress) {
                tv_end_location.setText(endLocation);
                isEndSelectAddress = false;
                if (carcataId == -1) {
                    carcataId = 1;
                    getDriverPosition(startLatLng);
                }
            }

            // Reprices whenever both points are known; while either is still null the call returns
            // at once.
            calcSpecialPrice(startLatLng, endLatLng);

        } else if (resultCode == 104) {
            // Result code 104 only reprices with the current points.
            calcSpecialPrice(startLatLng, endLatLng);
        }


        if (resultCode == Activity.RESULT_OK) {
            //选择车辆类型
            if (requestCode == 113 && data != null) {
                CarStyle carStyle = data.getParcelableExtra("data");
                carcataId = carStyle.getType();
                tv_call_car_style.setCompoundDrawablesWithIntrinsicBounds(0, carStyle.getImg(), 0, 0);
                tv_call_car_style.setText(carStyle.getName());

                // The estimate shown is 0.9 times the style's price, while price keeps the full
                // value for the order. For example, 30.0 shows as 约27.00元, and the spans from 1 to
                // length-1 cover just 27.00 between the first and last character.
                String p = String.format(Locale.CHINA, "约%.2f元", carStyle.getPrice() * 0.9);
                tv_price.setText(SpanBuilder.content(p)
                        .sizeSpan(1, p.length() - 1, 20)
                        .colorSpan(mContext, 1, p.length() - 1, R.color.color_red)
                        .build());


                price = carStyle.getPrice();
                voucher = carStyle.getVoucher();
                deducId = carStyle.getDeducId();
                // Without a login, a login hint replaces the coupon amount.
                if ("".equals(GlobalData.getInstance().getUserId()) || GlobalData.getInstance().getUserId() == null) {
                    tv_coupons.setText("登录后优惠券可见");
                } else {
                    tv_coupons.setText( "券已抵扣" + voucher + "元");
                }


            } else if (requestCode == 106 && data != null) {
                // The other passenger's name appears in the right half of the toggle.
                otherName = data.getStringExtra("name");
                otherPhone = data.getStringExtra("phone");
                isOk = data.getIntExtra("needSms", 0);
                ttlv_style.setRightText(otherName);
            }
        }
    }

    /**
     * Called when the order detail screen returns, and brings the screen back to its idle state.
     */
    private void evaluationSuccess() {
        reductionUI();
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        //定位的小图标
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_point));

        //设置小蓝点的样式颜色
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        // A transparent fill and stroke hide the accuracy circle, and the anchor centres the icon
        // on the position.
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        myLocationStyle.anchor(0.5f, 0.5f);
        myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
        map.setMyLocationStyle(myLocationStyle);

        // Turning the location layer on makes the map call activate with its listener.
        map.setLocationSource(this);// 设置定位监听
        // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        map.setMyLocationEnabled(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so pushes that arrive while the fragment is
        // stopped are not delivered. The pull started here and the one in onResume cover that gap.
        EventBus.getDefault().register(this);
        Log.e("SpecialOnStart", "onStart");
        EventBus.getDefault().post(new JumpTabSuccess());
        // The first pull from this timer comes after 60 seconds, while onResume pulls at once.
        startPullDataTimer();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        Log.e("SpecialOnStart", "onStop");
        // Stopping nulls the timer, so the next onStart creates a new one.
        stopPullDataTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The wait timer and any queued tick are dropped before the map is destroyed, because each
        // tick draws on the map.
        stopTimer();
        handler.removeMessages(TIMING);
        mMapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs each lifecycle call passed on to it: create, resume, pause, save and
        // destroy.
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


    /**
     * 激活定位
     */
    @Override
    public void activate(final OnLocationChangedListener listener) {
        // The map passes its listener here once the location layer is on. Location results are
        // forwarded to that listener so the location dot follows the user.
        mListener = listener;
        startLocation();

    }

    private void startLocation() {
        GaodeLocationUtil.getInstance().startLocation(new GaodeLocationUtil.AMapLocationSuccessListener() {
            @Override
            public void locationResult(AMapLocation amapLocation) {
                // Each result moves the camera to the user and updates the dot.
                animateMap(amapLocation.getLatitude(), amapLocation.getLongitude());

                mListener.onLocationChanged(amapLocation);
                mLocation = amapLocation;

                // Camera listening starts only after the first result, so reverse geocoding begins
                // from a map already centred on the user. The order states later set this flag to
                // false and the listener to null.
                if (isFirstLocation) {
                    map.setOnCameraChangeListener(SpecialCarFragment.this);
                    isFirstLocation = false;
                }

                //显示起点位置
                tv_start_location.setText(amapLocation.getPoiName());

            }
        });
    }

    /**
     * Camera at zoom 15, with no tilt and no bearing.
     */
    private void animateMap(double latitude, double longitude) {
        LatLng latLng = new LatLng(latitude, longitude);
        CameraPosition cameraPosition = new CameraPosition(latLng, 15, 0, 0);
        final CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
       // The load listener repeats the move once the map has loaded, for calls made before that.
       // The map keeps one load listener, so robOrderSuccess replaces this one.
       map.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                map.animateCamera(cameraUpdate);
            }
        }); // 控制视角变换;
        map.animateCamera(cameraUpdate); // 控制视角变换
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {

    }




    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // The start bubble is hidden while the map moves and is shown again when it stops.
        ll_msg.setVisibility(View.GONE);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // While a priced route is shown, camera moves come from zooming to the route, so the
        // centre is not reverse geocoded. Otherwise the point under the pin becomes the candidate
        // start.
        if (!isRouteSearch) {
            ll_msg.setVisibility(View.VISIBLE);
            //滑动地图获取中心点的经纬度计算中心点的位置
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
    public void getAddress(final LatLonPoint latLonPoint) {
        // Searches within 100 metres of the point using AMap coordinates; the reply goes to
        // onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
        tv_start_location.setText("正在获取地址...");
    }

    /*
     *逆地理编码回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // 1000 is the AMap success code. Any other code leaves the label showing its loading text.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {

                RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                double latitude;
                double longitude;

                // The name and point come first from the nearest area of interest, then from the
                // first POI, and last from the formatted address.
                if (regeocodeAddress.getAois().size() > 0) {
                    address = regeocodeAddress.getAois().get(0).getAoiName();
                    latitude = regeocodeAddress.getAois().get(0).getAoiCenterPoint().getLatitude();
                    longitude = regeocodeAddress.getAois().get(0).getAoiCenterPoint().getLongitude();
                } else if (regeocodeAddress.getPois().size() > 0) {
                    // Uses the string form of the first POI as the name.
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

                // If the start came from search, its chosen name replaces the geocoded one and the
                // chosen point is kept. Otherwise the geocoded place becomes the start and the
                // price is recomputed.
                tv_start_location.setText(address);
                if (isStartSelectAddress) {
                    tv_start_location.setText(startLocation);
                    isStartSelectAddress = false;

                } else {
                    startLocation = address;
                    startLatLng = new LatLonPoint(latitude, longitude);
                    calcSpecialPrice(startLatLng, endLatLng);
                }

                // Nearby drivers are requested around the start in both cases.
                getDriverPosition(startLatLng);

            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void waitForTheReply(WaitForTheReply waitForTheReply) {
        // Handles a push or a state-0 pull: the order exists and is waiting for a driver. Driver
        // lists and camera-driven geocoding stop here.
        isGetDriverPosition = false;
        isFirstLocation = false;
        map.setOnCameraChangeListener(null);
        waitTime = waitForTheReply.getWaitTime();
        orderTime = waitForTheReply.getOrdertime();
        orderNum = waitForTheReply.getOrdernum();
        ll_msg.setVisibility(View.GONE);
        //已生成订单
        addWaitMarker(new LatLng(Double.parseDouble(waitForTheReply.getStartlat()), Double.parseDouble(waitForTheReply.getStartlon())));

        // Timing resumes only when the event carries a current time, a wait time, an order time
        // and a non-empty order number.
        if (waitForTheReply.getCurrentTime() != 0 && waitTime != 0 && orderTime != 0 && !"".equals(orderNum)) {
            waitForTheReply(waitForTheReply.getCurrentTime());
        }

        // A non-zero travel time marks a scheduled order, so the later repeat and cancel choices
        // take the scheduled path.
        if (waitForTheReply.getTralveTime() != 0) {
            time = waitForTheReply.getTralveTime();
            isAppoint = true;
        }

    }

    private void addWaitMarker(LatLng latLng) {

        // Removes only the previous wait marker, found by its title, so a single one stays on the
        // map.
        for (Marker marker : map.getMapScreenMarkers()) {
            if (TextUtils.equals(marker.getOptions().getTitle(), "wait_marker")) {
                marker.remove();
            }
        }

        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_wait_marker, null);
        TextView contentView = view.findViewById(R.id.tv_content);
        // Elapsed seconds are formatted by TimeUtils.secToTime and coloured with textColor.
        String time = "正为您寻找司机,等待 <font color='" + textColor + "'>" + TimeUtils.secToTime(count) + "</font>";
        contentView.setText(Html.fromHtml(time));

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.icon(BitmapDescriptorFactory.fromView(view));
        // title here is the tab-label field, which is set at construction and not reassigned in
        // this class. Every wait marker therefore gets the title wait_marker, and the driver
        // updates clear it along with the driver markers.
        if (title != null) markerOptions.title("wait_marker");
        map.addMarker(markerOptions);
    }

    /**
     * 显示等待信息
     *
     * @param currentTime 当前时间
     */
    private void waitForTheReply(long currentTime) {


        // Elapsed time since the order, in milliseconds. Example: orderTime 1 000 000, currentTime
        // 1 130 000 and waitTime 120 000 give 130 000, which is past the limit, so the dialog
        // opens now.
        long dTime = currentTime - orderTime;

        if (dTime > waitTime) {
            noDriverReply();
        }
        // The counter restarts from the elapsed interval, so the marker continues from the real
        // waiting time.
        count = (int) TimeUtils.getTimeSecInterval(orderTime, currentTime);

        // Repeated pulls find the timer already running and do not start a second one.
        if (timer == null) {
            startTimer();
        }
        ll_location.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.GONE);
        btn_call.setVisibility(View.GONE);

        ib_location.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new HiddenOrShowTabEvent(false, false, "等待应答", false, true));
    }

    /**
     * The no-driver dialog while it is open, otherwise null.
     */
    private MessageDialog dialog;

    /**
     * 无司机应答
     */
    private void noDriverReply() {
        // Only the first call builds and shows the dialog. Later calls find the field set and do
        // nothing, as do calls while the screen is away; the pull on its return asks then.
        if (dialog == null && !getFragmentManager().isStateSaved()) {
            dialog = new MessageDialog("提示", "当前无空闲司机，是否继续等待？", null, "是", "否", false);
            dialog.show(getFragmentManager(), "MessageDialog");
            dialog.setMessageDialogAction(new MessageDialog.MessageDialogAction() {
                @Override
                public void confirmOnClick() {
                    // Keeps waiting: a scheduled order is renewed with its time, and an immediate
                    // one is called again.
                    if(isAppoint){
                        nodaMarkSpe();
                    }else {
                        expressRepeatCall();
                    }
                    dialog.dismiss();
                    dialog = null;
                }

                @Override
                public void cancelOnClick() {
                    // Declining cancels the order according to its type; a successful cancel
                    // resets the screen.
                    if (isAppoint) {
                        canlMarkSpeOrder();
                    } else {//取消
                        cancelOrderNetWork();
                    }
                    dialog.dismiss();
                    dialog = null;
                }
            });
        }
    }
    private void nodaMarkSpe() {
        // Needs an order number and a scheduled time. A successful reply changes nothing on
        // screen; only errors are shown.
        if (TextUtils.isEmpty(orderNum)|| time==-1){
            return;
        }
        RequestManager.nodaMarkSpe(orderNum, time, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData result) {

            }

            @Override
            public void onError(Call call, String msg) {
                super.onError(call, msg);
                Utils.showToast(mContext, msg);
            }
        });
    }
    /**
     * 多次重呼
     */
    private void expressRepeatCall() {
        // A successful reply changes nothing here; only errors are shown.
        if (orderNum == null || "".equals(orderNum)) return;
        RequestManager.expertRepeatCall(orderNum, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData result) {
            }

            @Override
            public void onError(Call call, String msg) {
                super.onError(call, msg);
                Utils.showToast(mContext, msg);
            }
        });
    }


    /**
     * 在地图上添加Marker，如果制定了title，可以在选中时在点的下方显示弹窗文字
     */
    private void addMarkOnMap(LatLng latLng, int drawable, String title) {

        // The title decides how long a marker lasts. A null title keeps the start and end markers
        // through driver updates, which remove every titled marker.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(drawable));
        if (title != null) markerOptions.title(title);
        map.addMarker(markerOptions);
    }

    private void addMarkOnMap(LatLng latLng, CharSequence msgText, String title) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);


        // The driver marker is drawn from an inflated layout so it can carry two lines of text.
        View view = LayoutInflater.from(mContext).inflate(R.layout.marker_driver_info, null);
        TextView msgView = view.findViewById(R.id.tv_msg_1);
        msgView.setText(msgText);

        markerOptions.icon(BitmapDescriptorFactory.fromView(view));

        if (title != null) markerOptions.title(title);
        map.addMarker(markerOptions);

    }

    /**
     * 连接上服务器后
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void connectSuccessful(ConnectSuccessful cs) {
        // Runs on a background thread once the connection is up. latitude and longitude are filled
        // only by a search result, so no request is sent before any search.
        if (latitude != 0 && longitude != 0) {
            LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
            getDriverPosition(latLonPoint);
        }
    }

    public void getDriverPosition(LatLonPoint latLonPoint) {
        // Skipped when there is no point or once an order is under way. The request is serialized
        // with Gson and posted as a MessageEvent, and the reply comes back as a
        // DriverPositionListRsp to driverPosition.
        if (latLonPoint != null && isGetDriverPosition) {
            DriverPositionListReq driverPositionListReq = new DriverPositionListReq();
            driverPositionListReq.setMethod("SPE_UN_DRIVER");
            driverPositionListReq.setCode(0);
            driverPositionListReq.setMsg("SUCCESS");
            DriverPositionListReq.ConBean con = new DriverPositionListReq.ConBean();
            if (carcataId != -1) {
                con.setId(carcataId);
            } else {
                // With no type chosen the id is null, which Gson leaves out of the JSON by
                // default.
                con.setId(null);
            }

            con.setLat(latLonPoint.getLatitude());
            con.setLon(latLonPoint.getLongitude());
            driverPositionListReq.setCon(con);
            Gson gson = new Gson();
            String send_value = gson.toJson(driverPositionListReq);
            Log.e("send_value--->", send_value);
            MessageEvent messageEvent = new MessageEvent();
            messageEvent.setMsg(send_value);
            EventBus.getDefault().post(messageEvent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void driverPosition(DriverPositionListRsp driverPositionListRsp) {
        // Replaces all titled markers with the new list, so drivers who have left the area
        // disappear. The wait marker goes too, until a timer tick draws it again.
        List<DriverPositionListRsp.ConBean> driverPositionList = driverPositionListRsp.getCon();

        List<Marker> mapScreenMarkers = map.getMapScreenMarkers();
        for (Marker marker : mapScreenMarkers) {
            String title = marker.getTitle();
            if (title != null && !"".equals(title)) {
                marker.remove();
                marker.destroy();
            }
        }

        // A null list means no idle drivers. An empty list keeps the normal start text and adds no
        // markers.
        if (driverPositionList != null) {
            tv_msg_1.setText("从这里出发");
            for (int i = 0; i < driverPositionList.size(); i++) {
                DriverPositionListRsp.ConBean conBean = driverPositionList.get(i);
                LatLng latLng = new LatLng(conBean.getLat(), conBean.getLon());
                // Each driver marker is titled with a fixed prefix plus the driver id.
                addMarkOnMap(latLng, R.mipmap.icon_special_car, "司机" + conBean.getDriverId());
            }

        } else {
            tv_msg_1.setText("附近暂无空闲司机，不能呼叫专车");
        }

    }

    /**
     * Car styles from the last price reply, handed to the car style screen.
     */
    private ArrayList<CarStyle> carStyles = new ArrayList<>();
    /**
     * The voucher, deducId and price fields belong to the chosen style and are sent with the
     * order.
     */
    private double voucher;
    private String deducId;
    private double price;
    /**
     * Zero until init resolves the colour resources.
     */
    private int TXT_COLOR=0;
    private int GREEN_COLOR=0;

    private void calcSpecialPrice(LatLonPoint startLatLng, LatLonPoint endLatLng) {
        // Both points are needed. The flag set here stops the zoom to the route from starting a
        // reverse geocode.
        if (startLatLng == null || endLatLng == null) return;
        isRouteSearch = true;
        routeSearch(startLatLng, endLatLng);
        startProgressDialog("加载中...");
        String userId = GlobalData.getInstance().getUserId();
        // Points are sent as longitude,latitude: a start at latitude 30.5 and longitude 114.3
        // becomes 114.3,30.5.
        String start = startLatLng.getLongitude() + "," + startLatLng.getLatitude();
        String end = endLatLng.getLongitude() + "," + endLatLng.getLatitude();

        RequestManager.calSpePrcie(userId, start, end, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResult() {
                super.onResult();
                stopProgressDialog();
            }

            @Override
            public void onResponse(ResultData result) {
                EventBus.getDefault().post(new HiddenOrShowTabEvent(false, false, "确认呼叫", true, false));

                JSONArray jsonArray = result.getJsonArray();
                // Old styles are dropped before parsing, so a reply with no array leaves the list
                // empty and the previous choice still on screen.
                carStyles.clear();
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        CarStyle carStyle = new CarStyle();
                        carStyle.setType(jsonObject.optInt("type"));
                        carStyle.setPrice(jsonObject.optDouble("orderMoney"));
                        carStyle.setVoucher(jsonObject.optDouble("voucher"));
                        carStyle.setDeducId(jsonObject.optString("deducId"));
                        carStyle.setCataname(jsonObject.optString("cataname"));
                        carStyle.setZhong(jsonObject.optString("zhong"));
                        carStyles.add(carStyle);
                    }
                    // The first style becomes the default. Its price is shown in full, and its
                    // type, voucher and deduction id are used for the order.
                    if (carStyles.size() > 0) {
                        price = carStyles.get(0).getPrice();

                        String p = String.format(Locale.CHINA, "约%.2f元", price);
                        tv_price.setText(SpanBuilder.content(p)
                                .sizeSpan(1, p.length() - 1, 20)
                                .colorSpan(mContext, 1, p.length() - 1, R.color.color_red)
                                .build());
                        voucher = carStyles.get(0).getVoucher();
                        deducId = carStyles.get(0).getDeducId();
                        tv_call_car_style.setCompoundDrawablesWithIntrinsicBounds(0, carStyles.get(0).getImg(), 0, 0);
                        tv_call_car_style.setText(carStyles.get(0).getName());
                        carcataId = carStyles.get(0).getType();

                        if ("".equals(GlobalData.getInstance().getUserId()) || GlobalData.getInstance().getUserId() == null) {
                            tv_coupons.setText("登录后优惠券可见");

                        } else {
                            tv_coupons.setText( "券已抵扣" + voucher + "元");
                        }

                    }




                }

                // Shown even when the reply is empty, so the call button appears once a route has
                // been priced.
                ll_bottom.setVisibility(View.VISIBLE);
                ll_price.setVisibility(View.VISIBLE);
                btn_call.setVisibility(View.VISIBLE);

                ib_location.setVisibility(View.GONE);

            }

            @Override
            public void onError(Call call, String msg) {
                super.onError(call, msg);
                Utils.showToast(mContext, msg);
            }
        });

    }

    private void startTimer() {
        // The task runs on the timer's own thread and only posts TIMING, leaving all view work to
        // the main-thread handler.
        TimerTask timerTask = new TimerTask() {
            public void run() {
                handler.sendEmptyMessage(TIMING);
            }

        };
        // Daemon timer whose first tick comes at once and then every 1000 ms. The field holds only
        // the newest timer.
        timer = new Timer(true);
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * 停止计时器
     */
    private void stopTimer() {
        // Nulling the field lets waitForTheReply start a new timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 呼叫专车
     */
    private void callExpertCar() {

        // Both points are required; without them the tap does nothing.
        if (startLatLng == null || endLatLng == null) return;
        startProgressDialog("呼叫中...");
        // The button stays disabled until the reply so a second tap cannot place a second order;
        // onResult turns it back on.
        btn_call.setEnabled(false);

        String userId = GlobalData.getInstance().getUserId();
        // The phone number is read from the stored login data.
        String phone = (String) GlobalData.getInstance().getLoginMessage().get("phone");


        // Sends the coordinates as longitude then latitude, together with price, voucher, car
        // type, smoke choice and passenger details.
        RequestManager.callExpertCar(Utils.toInt(userId), phone, startLatLng.getLongitude(), startLatLng.getLatitude(),
                endLatLng.getLongitude(), endLatLng.getLatitude(), voucher, price, startLocation, endLocation, carcataId, deducId, callType, isSmoke, isOk, otherPhone, otherName,
                new HttpUtils.ResultCallback<ResultData>() {
                    @Override
                    public void onResult() {
                        super.onResult();
                        stopProgressDialog();

                        btn_call.setEnabled(true);
                    }

                    @Override
                    public void onResponse(ResultData result) {
                        iv_pin.setVisibility(View.GONE);
                        if (drivingRouteOverlay != null) {
                            drivingRouteOverlay.removeFromMap();
                        }
                        // mState 0 marks an order as active. A driver cancellation push now shows
                        // its dialog, and a pull without a state resets the screen.
                        mState = 0;

                        // Freezes the map on the order, so camera moves no longer start reverse
                        // geocoding.
                        map.setOnCameraChangeListener(null);
                        addMarkOnMap(new LatLng(startLatLng.getLatitude(), startLatLng.getLongitude()), R.mipmap.location_start, null);

                        addMarkOnMap(new LatLng(endLatLng.getLatitude(), endLatLng.getLongitude()), R.mipmap.location_end, null);

                        //已生成订单
                        JSONObject jsonObject = result.getJsonObject();
                        // Reads the order number and the wait limit in milliseconds from the
                        // reply; the timer then counts toward that limit.
                        orderNum = jsonObject.optString("ordernum");
                        waitTime = jsonObject.optLong("waitTime");
                        startTimer();
                        ll_bottom.setVisibility(View.GONE);
                        ll_location.setVisibility(View.GONE);
                        ll_price.setVisibility(View.GONE);
                        btn_call.setVisibility(View.GONE);
                        st_tab.setVisibility(View.GONE);
                        ib_location.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new HiddenOrShowTabEvent(false, false, "等待应答", false, true));

                    }

                    @Override
                    public void onError(Call call, String msg) {
                        super.onError(call, msg);
                        Utils.showToast(mContext, msg);
                    }
                });
    }

    private void markSpeOrder() {

        // Works like callExpertCar but also needs a scheduled time, which it sends with the order.
        if (startLatLng == null || endLatLng == null || time == -1) return;
        startProgressDialog("呼叫中...");
        btn_call.setEnabled(false);

        String userId = GlobalData.getInstance().getUserId();
        String phone = (String) GlobalData.getInstance().getLoginMessage().get("phone");


        RequestManager.markSpeOrder(Utils.toInt(userId), phone, startLatLng.getLongitude(), startLatLng.getLatitude()
                , endLatLng.getLongitude(), endLatLng.getLatitude(), voucher, price, startLocation, endLocation, carcataId, deducId, time,  callType,  isSmoke,  isOk,  otherPhone,otherName,
                new HttpUtils.ResultCallback<ResultData>() {
                    @Override
                    public void onResult() {
                        super.onResult();
                        stopProgressDialog();

                        btn_call.setEnabled(true);
                    }

                    @Override
                    public void onResponse(ResultData result) {
                        iv_pin.setVisibility(View.GONE);
                        if (drivingRouteOverlay != null) {
                            drivingRouteOverlay.removeFromMap();
                        }
                        mState = 0;

                        map.setOnCameraChangeListener(null);
                        addMarkOnMap(new LatLng(startLatLng.getLatitude(), startLatLng.getLongitude()), R.mipmap.location_start, null);

                        addMarkOnMap(new LatLng(endLatLng.getLatitude(), endLatLng.getLongitude()), R.mipmap.location_end, null);

                        //已生成订单
                        JSONObject jsonObject = result.getJsonObject();
                        // Reply handling matches callExpertCar, so a scheduled order also goes
                        // into the waiting state at once.
                        orderNum = jsonObject.optString("ordernum");
                        waitTime = jsonObject.optLong("waitTime");
                        startTimer();
                        ll_bottom.setVisibility(View.GONE);
                        ll_location.setVisibility(View.GONE);
                        ll_price.setVisibility(View.GONE);
                        btn_call.setVisibility(View.GONE);
                        st_tab.setVisibility(View.GONE);
                        ib_location.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new HiddenOrShowTabEvent(false, false, "等待应答", false, true));

                    }

                    @Override
                    public void onError(Call call, String msg) {
                        super.onError(call, msg);
                        Utils.showToast(mContext, msg);
                    }
                });
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goBackEvent(GoBackEvent goBackEvent) {

        reductionUI();    //还原UI
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void robOrderSuccess(final RobOrderSuccessRsp robOrderSuccessRsp) {
        // Handles a push or a pull with state 1, 2 or 10: a driver has taken the order. Any cancel
        // dialog open elsewhere is told to close.
        EventBus.getDefault().post(new CloseCancelDialog());
        EventBus.getDefault().post(new HiddenOrShowTabEvent(false, false, "等待司机到达", false, false));
        driverId = robOrderSuccessRsp.getCon().getDriverId();
        // Stops driver lists, camera geocoding and the wait counter.
        isGetDriverPosition = false;
        isFirstLocation = false;
        stopTimer();
        map.setOnCameraChangeListener(null);

        ll_bottom.setVisibility(View.GONE);
        ll_price.setVisibility(View.GONE);
        ll_location.setVisibility(View.GONE);
        btn_call.setVisibility(View.GONE);
        st_tab.setVisibility(View.GONE);
        ll_msg.setVisibility(View.GONE);
        tv_msg_1.setVisibility(View.GONE);


        ib_location.setVisibility(View.VISIBLE);
        driverHeadInfo.setVisibility(View.VISIBLE);
        driverHeadInfo.changeNotice("司机正在赶往预约地点");
        driverHeadInfo.robOrderSuccessChangeUI(robOrderSuccessRsp, handler);


        String msg_1 = "距离您<font color='#01C15C'>" + robOrderSuccessRsp.getCon().getDistance() + "</font> 公里";
        tv_msg_1.setText(Html.fromHtml(msg_1));

        double startlat = robOrderSuccessRsp.getCon().getStartlat();
        double startlon = robOrderSuccessRsp.getCon().getStartlon();

        final double endlat = robOrderSuccessRsp.getCon().getEndlat();
        final double endlon = robOrderSuccessRsp.getCon().getEndlon();
        //起点
        addMarkOnMap(new LatLng(startlat, startlon), R.mipmap.location_start, null);
        //终点
        addMarkOnMap(new LatLng(endlat, endlon), R.mipmap.location_end, null);

        // Removes each titled marker whose title is not exactly the accepted driver's id. It runs
        // now and again when the map finishes loading, because a pull can arrive before the map
        // has loaded.
        AMap.OnMapLoadedListener removeOtherDrivers = new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                List<Marker> mapScreenMarkers = map.getMapScreenMarkers();
                for (Marker marker : mapScreenMarkers) {
                    String driverId = marker.getTitle();

                    if (!"".equals(driverId) && driverId != null) {
                        Log.e("getDriverId", "" + robOrderSuccessRsp.getCon().getDriverId());
                        Log.e("driverId", driverId);
                        //不是自己的图标需要删除不显示
                        if (!driverId.equals("" + robOrderSuccessRsp.getCon().getDriverId())) {
                            marker.remove();
                            marker.destroy();
                        }
                    }

                }
            }
        };
        map.setOnMapLoadedListener(removeOtherDrivers);
        removeOtherDrivers.onMapLoaded();

        LatLonPoint driverLatLonPoint = new LatLonPoint(robOrderSuccessRsp.getCon().getDriverlat(), robOrderSuccessRsp.getCon().getDriverlon());
        LatLonPoint startLatLonPoint = new LatLonPoint(startlat, startlon);

        // Draws the driving route from the driver to the pickup point.
        routeSearch(driverLatLonPoint,startLatLonPoint);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startBilling(final StartBillingRsp startBillingRsp) {
        // Handles a push or a pull with state 3 or 4: the trip is under way. The response is kept
        // so the payment step opens the normal detail screen.
        EventBus.getDefault().post(new CloseCancelDialog());
        stopTimer();
        this.startBillingRsp = startBillingRsp;
        isGetDriverPosition = false;
        isFirstLocation = false;
        driverId = startBillingRsp.getCon().getDriverId();
        EventBus.getDefault().post(new HiddenOrShowTabEvent(false, false, "正在为您服务", false, false));

        map.setOnCameraChangeListener(null);
        ll_bottom.setVisibility(View.GONE);
        ll_price.setVisibility(View.GONE);
        ll_location.setVisibility(View.GONE);
        btn_call.setVisibility(View.GONE);
        st_tab.setVisibility(View.GONE);
        ll_msg.setVisibility(View.GONE);
        tv_msg_1.setVisibility(View.GONE);
        tv_msg_2.setVisibility(View.GONE);

        ib_location.setVisibility(View.VISIBLE);
        driverHeadInfo.setVisibility(View.VISIBLE);
        driverHeadInfo.changeNotice("司机正在送您到达目的地");
        driverHeadInfo.startBillingChangeUI(startBillingRsp);

        List<Marker> mapScreenMarkers = map.getMapScreenMarkers();
        for (Marker marker : mapScreenMarkers) {
            String driverId = marker.getTitle();

            if (!"".equals(driverId) && driverId != null) {
                Log.e("getDriverId", "" + startBillingRsp.getCon().getDriverId());
                Log.e("driverId", driverId);
                //不是自己的图标需要删除不显示
                if (!driverId.equals("" + startBillingRsp.getCon().getDriverId())) {
                    marker.remove();
                    marker.destroy();
                }
            }

        }

        // dur is divided by 1000 and time by 60 for the kilometre and minute labels.
        String msg_1 = "距离终点<font color='#01C15C'>" + (startBillingRsp.getCon().getDur() / 1000) + "</font> 公里";
        String msg_2 = "预计行驶<font color='#01C15C'>" + (startBillingRsp.getCon().getTime() / 60) + "</font> 分钟";

        double startlat = startBillingRsp.getCon().getStartlat();
        double startlon = startBillingRsp.getCon().getStartlon();

        final double endlat = startBillingRsp.getCon().getEndlat();
        final double endlon = startBillingRsp.getCon().getEndlon();

        // The driver marker is placed at the trip start and titled with the driver id, so later
        // driver updates replace it.
        addMarkOnMap(new LatLng(startlat, startlon), Html.fromHtml(msg_1 + "<br>" + msg_2), "" + driverId);
        //终点
        addMarkOnMap(new LatLng(endlat, endlon), R.mipmap.location_end, null);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noticeUserToPay(NoticeUserToPay noticeUserToPay) {
        // Handles state 5 or the matching push: billing is over. If billing data was seen in this
        // session the detail screen opens; otherwise the exception screen opens with only the
        // payment notice.
        stopTimer();

        Intent intent;
        if (startBillingRsp != null) {
            intent = new Intent(mContext, OrderDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("noticeUserToPay", noticeUserToPay);
            bundle.putSerializable("startBillingRsp", startBillingRsp);
            intent.putExtras(bundle).putExtra("orderType", "2");
            startActivityForResult(intent, 999);
            startSlideRightInAnim();
        } else {
            intent = new Intent(mContext, OrderDetailExceptionActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("noticeUserToPay", noticeUserToPay);
            intent.putExtras(bundle).putExtra("orderType", "2");
            startActivityForResult(intent, 999);
            startSlideRightInAnim();
        }

        // Pulling stops until the next onStart, so no pull opens the screen a second time.
        stopPullDataTimer();


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void driverCancelOrder(DriverCancelOrder driverCancelOrder) {
        // With no active order (mState -1) the push is ignored. Otherwise, confirming resets the
        // screen and the other button leaves it as it is.
        if (mState != -1) {
            //取消订单
            final MessageDialog messageDialog = new MessageDialog("提示", "司机已取消订单", null, "确定", null, true);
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
    }

    /**
     * -1 means no order. Otherwise it holds the last state from a pull, or 0 right after an order
     * is placed.
     */
    private int mState = -1;
    /**
     * True while a priced route is shown; it blocks reverse geocoding on camera moves.
     */
    private boolean isRouteSearch = false;

    private void reductionUI() {
        // The queued TIMING message is removed as well, because a late tick would draw the wait
        // marker again on the cleared map.
        stopTimer();
        handler.removeMessages(TIMING);
        isRouteSearch = false;

        ttlv_style.setLeftTextColor(GREEN_COLOR);
        ttlv_style.setRightTextColor(TXT_COLOR);

        mState = -1;
        EventBus.getDefault().post(new HiddenOrShowTabEvent(true, true, null, false, false));
        // Removes all markers and drawn routes from the map.
        map.clear();
        //允许获取司机位置
        isGetDriverPosition = true;
        // Camera listening is registered again directly, so moves after the reset are geocoded.
        isFirstLocation = true;
        startLocation();
        map.setOnCameraChangeListener(SpecialCarFragment.this);
        if (mLocation != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()), 15));
        } else {
            map.moveCamera(CameraUpdateFactory.zoomTo(15));
        }
        isStartSelectAddress = false;
        iv_pin.setVisibility(View.VISIBLE);
        ll_msg.setVisibility(View.VISIBLE);
        tv_msg_1.setText("从这里上车");
        tv_msg_1.setVisibility(View.VISIBLE);

        ib_location.setVisibility(View.VISIBLE);
        ll_location.setVisibility(View.VISIBLE);
        ll_bottom.setVisibility(View.VISIBLE);
        st_tab.setVisibility(View.VISIBLE);

        ll_price.setVisibility(View.GONE);
        driverHeadInfo.setVisibility(View.GONE);
        tv_msg_2.setVisibility(View.GONE);
        btn_call.setVisibility(View.GONE);



        // Order fields go back to their idle values: no points, no order, car type -1, immediate,
        // for oneself, all drivers.
        startLatLng = null;
        endLatLng = null;
        orderNum = null;
        count = 0;
        carcataId = -1;

        isAppoint=false;
        time=-1;

        callType = 1;
        isSmoke = 1;
        isOk = 1;

        otherPhone = null;
        otherName = null;

        action_show_more.setText("本人叫车");
        ttlv_time.setLeftText("现在");
        tv_end_location.setText("你要去哪儿");

        ttlv_driver_type.setRightText(isSmoke==1?"全部":"无烟司机");

        tv_start_location.setText("正在获取地址...");

        startLocation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void driverLocation(DriverLocation driverLocation) {
        // During the trip, the driver position push replaces all titled markers with one at the
        // driver. Its label shows the distance divided by 1000 for the kilometre text and the
        // duration divided by 60 for the minute text.
        stopTimer();
        List<Marker> mapScreenMarkers = map.getMapScreenMarkers();
        for (Marker marker : mapScreenMarkers) {
            String driverId = marker.getTitle();
            if (!"".equals(driverId) && driverId != null) {
                marker.remove();
                marker.destroy();
            }
        }

        String msg_1 = "距离终点<font color='#01C15C'>" + (driverLocation.getDistance() / 1000) + "</font> 公里";
        String msg_2 = "预计行驶<font color='#01C15C'>" + (driverLocation.getDuration() / 60) + "</font> 分钟";
        ll_msg.setVisibility(View.GONE);
        tv_msg_1.setVisibility(View.GONE);
        tv_msg_2.setVisibility(View.GONE);


        // The position arrives as text and is parsed. The marker is titled with the driver id kept
        // from the accept or billing step.
        addMarkOnMap(new LatLng(Double.parseDouble(driverLocation.getDlat()), Double.parseDouble(driverLocation.getDlon()))
                , Html.fromHtml(msg_1 + "<br>" + msg_2), "" + driverId);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void driverGrabLocation(DriverGrabLocation driverGrabLocation) {
        System.err.println("-----------------driverGrabLocation---");
        // Before pickup, the driver position push replaces the titled markers and shows the
        // straight-line distance to the start.
        stopTimer();
        List<Marker> mapScreenMarkers = map.getMapScreenMarkers();
        for (Marker marker : mapScreenMarkers) {
            String driverId = marker.getTitle();
            if (!"".equals(driverId) && driverId != null) {
                marker.remove();
                marker.destroy();
            }
        }

        ll_msg.setVisibility(View.GONE);
        map.setOnCameraChangeListener(null);

        // Nothing is drawn when there is no start point.
        if (startLatLng != null) {
            LatLng startLatLng1 = new LatLng(startLatLng.getLatitude(), startLatLng.getLongitude());
            LatLng myLatLng = new LatLng(driverGrabLocation.getLat(), driverGrabLocation.getLon());

            // calculateLineDistance gives metres, so 2345 m becomes 2.345 before it goes to
            // StringUtil with 2.
            double v = AMapUtils.calculateLineDistance(startLatLng1, myLatLng) / 1000;

            String msg_1 = "距离您<font color='#01C15C'>" + StringUtil.getStringValueWithLengthSuffix(v, 2) + "</font> 公里";
            tv_msg_1.setText(Html.fromHtml(msg_1));
            addMarkOnMap(myLatLng, Html.fromHtml(msg_1), "" + driverId);
        }

    }

    private void buildCancelOrderDialog(String on) {
        // Reached through handler message 1019. The server first reports whether cancelling now
        // costs compensation, and the question shown reflects that.
        if (on == null || "".equals(on)) return;
        startProgressDialog("加载中");
        RequestManager.validateCancelOrder(on, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData result) {
                JSONObject jsonObject = result.getJsonObject();
                // An iscompensated value of "1" adds the compensatemoney amount to the question;
                // any other value asks plainly.
                if ("1".equals(jsonObject.optString("iscompensated"))) {
                    cacelDialogMsg = "您已经超出免费取消时间，若继续取消您将支付" + jsonObject.optDouble("compensatemoney") + "元作为司机补偿。是否继续取消订单？";
                } else {
                    cacelDialogMsg = "是否取消订单？";
                }


                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("注意");

                builder.setMessage(cacelDialogMsg + "");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // Confirming cancels according to the order type; closing does nothing.
                        if(isAppoint){
                            canlMarkSpeOrder();
                        }else {
                            cancelOrderNetWork();
                        }

                    }
                });
                builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.create().show();
            }

            @Override
            public void onResult() {
                super.onResult();
                stopProgressDialog();
            }

            @Override
            public void onError(Call call, String msg) {
                super.onError(call, msg);
                Utils.showToast(mContext, msg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancleOrderEvent(CancelOrderEvent cancelOrderEvent) {
        // A cancel request from elsewhere takes the same branch by order type.
        if(isAppoint){
            canlMarkSpeOrder();
        }else {
            cancelOrderNetWork();
        }
    }

    private void cancelOrderNetWork() {
        // Without an order number no request is sent. On success the screen is reset.
        if (orderNum == null || "".equals(orderNum)) return;
        startProgressDialog("取消中...");
        RequestManager.expertCancelOrder(0, orderNum, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResult() {
                super.onResult();
                stopProgressDialog();
            }

            @Override
            public void onResponse(ResultData result) {
                Utils.showToast(mContext, result.getMessage());
                stopTimer();
                reductionUI();
                EventBus.getDefault().post(new HiddenOrShowTabEvent(true, true, null, false, false));
            }

            @Override
            public void onError(Call call, String msg) {
                super.onError(call, msg);
                Utils.showToast(mContext, msg);
            }
        });
    }

    private void canlMarkSpeOrder() {
        // Scheduled-order cancel: it needs an order number and resets the screen on success.
        if (TextUtils.isEmpty(orderNum)) {
            return;
        }
        startProgressDialog("取消中...");
        RequestManager.canlMarkSpeOrder(0, orderNum, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResult() {
                super.onResult();
                stopProgressDialog();
            }

            @Override
            public void onResponse(ResultData result) {
                Utils.showToast(mContext, result.getMessage());
                stopTimer();
                reductionUI();
                EventBus.getDefault().post(new HiddenOrShowTabEvent(true, true, null, false, false));
            }

            @Override
            public void onError(Call call, String msg) {
                super.onError(call, msg);
                Utils.showToast(mContext, msg);
            }
        });
    }

    /**
     * 开启定时抓取数据
     */
    private void startPullDataTimer() {
        // Runs on the timer's thread, where pullPageData only starts a request.
        TimerTask timerTask = new TimerTask() {
            public void run() {
                pullPageData();
            }

        };
        pullDataTimer = new Timer(true);
        // Waits 60 000 ms, then repeats every 60 000 ms.
        pullDataTimer.schedule(timerTask, TIME, TIME);
    }

    /**
     * 停止Timer
     */
    private void stopPullDataTimer() {
        if (pullDataTimer != null) {
            pullDataTimer.cancel();
            pullDataTimer = null;
        }
    }

    /**
     * 拉动页面数据
     */
    private void pullPageData() {
        int userId;
        String _userId = GlobalData.getInstance().getUserId();
        // Nothing is pulled before login.
        if ("".equals(_userId) || _userId == null) {
            return;
        }
        userId = Utils.toInt(_userId);
        RequestManager.pullPageData(userId, 0, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData result) {

                // The pin is hidden on every reply; only the reset path shows it again.
                iv_pin.setVisibility(View.GONE);

                JSONObject jsonObject = result.getJsonObject();
                // A reply without a state means there is no active order, so the screen is reset
                // only if it still shows one.
                if (!jsonObject.has("state")) {
                    if (mState != -1) {
                        reductionUI();
                    }
                } else {
                    int state = jsonObject.optInt("state", -1);
                    // Start and end are replaced from the reply, with 0 where a value is missing.
                    // The handlers below and later cancel or repeat calls then use the server's
                    // points.
                    mState = state;
                    double startlat = jsonObject.optDouble("startlat", 0);
                    double startlon = jsonObject.optDouble("startlon", 0);
                    double endlat = jsonObject.optDouble("endlat", 0);
                    double endlon = jsonObject.optDouble("endlon", 0);

                    startLatLng = new LatLonPoint(startlat, startlon);
                    endLatLng = new LatLonPoint(endlat, endlon);

                    int orderType = jsonObject.optInt("orderType");

                    // States map to the push handlers: 0 is waiting, 1, 2 and 10 are accepted, 3
                    // and 4 are billing, and 5 is billing ended. Any other state only updates
                    // mState and the points.
                    switch (state) {
                        case 0:
                            //呼叫中,刚下单
                            WaitForTheReply waitForTheReply = new Gson().fromJson(jsonObject.toString(), new TypeToken<WaitForTheReply>() {
                            }.getType());
                            waitForTheReply(waitForTheReply);
                            break;
                        case 1:
                        case 2:
                        case 10:
                            //抢单成功
                            RobOrderSuccessRsp robOrderSuccessRsp = new RobOrderSuccessRsp();

                            RobOrderSuccessRsp.ConBean robOrderSuccessConBean = new Gson().fromJson(jsonObject.toString(), new TypeToken<RobOrderSuccessRsp.ConBean>() {
                            }.getType());

                            robOrderSuccessRsp.setCon(robOrderSuccessConBean);
                            robOrderSuccess(robOrderSuccessRsp);
                            break;
                        case 3:
                        case 4:
                            //开始计费
                            StartBillingRsp startBillingRsp = new StartBillingRsp();
                            StartBillingRsp.ConBean startconBean = new Gson().fromJson(jsonObject.toString(), new TypeToken<StartBillingRsp.ConBean>() {
                            }.getType());
                            startBillingRsp.setCon(startconBean);
                            startBilling(startBillingRsp);
                            break;
                        // Billing ended; an orderType of 1 is skipped, so no payment screen opens
                        // for it from a pull.
                        case 5:
                            //计费结束
                            if (orderType != 1) {
                                NoticeUserToPay noticeUserToPay = new NoticeUserToPay();
                                NoticeUserToPay.ConBean noticeUserToPayConBean = new Gson().fromJson(jsonObject.toString(), new TypeToken<NoticeUserToPay.ConBean>() {
                                }.getType());


                                noticeUserToPay.setCon(noticeUserToPayConBean);
                                noticeUserToPay(noticeUserToPay);
                            }
                            break;
                    }
                }


            }

            @Override
            public void onError(Call call, String msg) {
                super.onError(call, msg);
                Utils.showToast(mContext, msg);
            }
        });

    }

    /**
     * 起点到终点的路线规划
     */
    private void routeSearch(LatLonPoint startPoint, LatLonPoint endPoint) {

        // Creates a new RouteSearch on each call, each reporting to onDriveRouteSearched. Mode 0,
        // with no waypoints or avoided areas.
        routeSearch = new RouteSearch(getContext());
        routeSearch.setRouteSearchListener(this);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");
        routeSearch.calculateDriveRouteAsyn(query);
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Results that arrive after detach are dropped, because the overlay needs a context and
        // the map.
        if (!isDetached()) {
            if (errorCode == 1000) {
                if (result != null && result.getPaths() != null) {
                    if (result.getPaths().size() > 0) {
                        // The previous route is removed so only one is drawn, and the first path
                        // is used.
                        if (drivingRouteOverlay != null) {
                            drivingRouteOverlay.removeFromMap();
                        }
                        DrivePath drivePath = result.getPaths().get(0);
                        drivingRouteOverlay = new MyDrivingRouteOverlay(getContext(),
                                map, drivePath,
                                result.getStartPos(),
                                result.getTargetPos(), null);
                        drivingRouteOverlay.removeFromMap();
                        drivingRouteOverlay.setNodeIconVisibility(false);
                        drivingRouteOverlay.addToMap();
                        // zoomToSpan moves the camera to fit the route; during pricing,
                        // isRouteSearch keeps that move from being reverse geocoded.
                        drivingRouteOverlay.zoomToSpan();

                    } else if (result.getPaths() == null) {
                        Log.e("RouteSearched", "路径规划失败！");
                    }
                } else {
                    Log.e("RouteSearched", "路径规划失败！");
                }
            } else {
                Log.e("RouteSearched", "路径规划失败！");
            }
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {

    }

    /**
     * Returns the handler so outside code can post messages 1018 (reset) and 1019 (cancel check
     * with an ordernum string).
     */
    public Handler getMHandler() {
        return handler;
    }



}
