/*
 * Runs the rider's designated-driver booking screen on an AMap map, from choosing a start point
 * and destination through waiting for a driver, the ride and payment. When the map camera stops,
 * its centre is reverse-geocoded into the start address; nearby free drivers are requested over
 * the event bus and drawn as markers titled with their driver id; a fare estimate is fetched once
 * both ends are known. Placing an order starts a one-second wait counter. Driver acceptance,
 * billing, location and payment events then switch the panels, and a once-a-minute pullPageData
 * poll calls those same handlers to bring the screen back in line with the server. Cancelling, a
 * driver cancellation or returning from the order screen runs the reset paths, which clear the map
 * and restart locating.
 */
package com.selralia.kd.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import android.widget.RatingBar;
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
import com.selralia.kd.custom.RoundedImageView;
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
import com.selralia.kd.util.ImgTools;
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
 * 现在叫代驾
 */
public class DesignatedDriverFragment extends BaseFragment implements LocationSource, AMap.OnCameraChangeListener,
        GeocodeSearch.OnGeocodeSearchListener {

    @ViewID(id = R.id.map)
    private MapView mMapView;
    /**
     * Bounced together with ll_msg each time the camera settles, just before the new map centre is
     * reverse-geocoded.
     */
    @ViewID(id = R.id.iv_pin)
    private ImageView iv_pin;//中心点
    @ViewID(id = R.id.tv_start_location)
    private TextView tv_start_location;
    @ViewID(id = R.id.ll_location)
    private LinearLayout ll_location;//获取定位
    @ViewID(id = R.id.tv_end_location)
    private TextView tv_end_location;
    @ViewID(id = R.id.tv_generation_cost)
    private TextView tv_generation_cost;
    @ViewID(id = R.id.tv_vouchers_cost)
    private TextView tv_vouchers_cost;
    @ViewID(id = R.id.btn_call)
    private Button btn_call;
    /**
     * Hidden while the camera is moving and shown again once it stops, so the start hint only
     * appears over a settled position.
     */
    @ViewID(id = R.id.ll_msg)
    private LinearLayout ll_msg;
    @ViewID(id = R.id.tv_msg_1)
    private TextView tv_msg_1;
    @ViewID(id = R.id.tv_msg_2)
    private TextView tv_msg_2;
    @ViewID(id = R.id.headportrait)
    private RoundedImageView headportrait;
    @ViewID(id = R.id.tv_driver_name)
    private TextView tv_driver_name;
    @ViewID(id = R.id.ll_driver)
    private LinearLayout ll_driver;
    @ViewID(id = R.id.tv_score)
    private TextView tv_score;
    @ViewID(id = R.id.tv_order_num)
    private TextView tv_order_num;
    @ViewID(id = R.id.ib_call)
    private ImageButton ib_call;
    /**
     * Every visibility change to this panel in this class makes it visible: goBackEvent and the
     * reset paths restore it.
     */
    @ViewID(id = R.id.ll_bottom)
    private LinearLayout ll_bottom;
    @ViewID(id = R.id.ll_driver_info)
    private LinearLayout ll_driver_info;
    @ViewID(id = R.id.ratingbar)
    private RatingBar ratingbar;
    @ViewID(id = R.id.iv_shrinkage)
    private ImageView iv_shrinkage;//收缩司机信息
    @ViewID(id = R.id.divider)
    private View divider;
    @ViewID(id = R.id.tv_notice)
    private TextView tv_notice;
    @ViewID(id = R.id.btn_appointment)
    private Button btn_appointment;//预约
    @ViewID(id = R.id.ib_location)
    private ImageButton ib_location;//回到我的位置
    /**
     * Built from the title array. Tab position 0 means an immediate order; any other position
     * switches to appointment mode and shows tv_appoint_time.
     */
    @ViewID(id = R.id.st_tab)
    private SegmentTabLayout st_tab;
    @ViewID(id = R.id.tv_appoint_time)
    private TextView tv_appoint_time;


    /**
     * Cached so the view tree and map are built only once per fragment instance, even when
     * onCreateView runs again.
     */
    private View rootView = null;
    private AMap map;
    private LocationSource.OnLocationChangedListener mListener;
    private UiSettings mUiSettings;
    /**
     * Set when the start point comes from SearchActivity. The next reverse-geocode result then
     * keeps the chosen name and point instead of replacing them, and clears the flag.
     */
    private boolean isStartSelectAddress = false;
    /**
     * Set and cleared within the same onActivityResult call; it only decides whether
     * tv_end_location gets the chosen name.
     */
    private boolean isEndSelectAddress = false;
    /**
     * Last coordinates returned from SearchActivity, for whichever end was picked. Both stay 0
     * until a pick, and connectSuccessful asks for drivers only when both are non-zero.
     */
    private double latitude = 0;
    private double longitude = 0;
    /**
     * Start and end points shared by the fare estimate and both order calls; each of those
     * requests does nothing while either point is null. goBackEvent and the reset paths clear only
     * the end point.
     */
    private LatLonPoint startLatLng;
    private LatLonPoint endLatLng;
    /**
     * Tracks whether the driver card is expanded, so iv_shrinkage toggles between hiding and
     * showing it.
     */
    private boolean isDriverInfoShow = true;
    //网络请求
    private double price;
    /**
     * voucher and deducId come from the fare-estimate response and are sent back unchanged with
     * the order. With org.json, a missing voucher key yields NaN and a missing deducId yields 0.
     */
    private double voucher;
    private int deducId;
    private String startLocation;
    private String endLocation;
    /**
     * Empty before any order. It is set from the ordernum of the order, appointment and restore
     * responses, and set to null by the reset paths, so checks on it meet both empty and null.
     */
    private String orderNum = "";
    /**
     * Server time of the pending order; waitForTheReply(long) measures elapsed waiting from it.
     */
    private long orderTime;
    /**
     * Gate for getDriverPosition. It is true while the start point is being chosen and false once
     * an order is waiting, accepted or being billed, so camera moves no longer refresh nearby
     * drivers.
     */
    private boolean isGetDriverPosition = true;
    private StartBillingRsp startBillingRsp;//司机接单返回的行程信息 方到后部通知缴纳金额时需要用
    /**
     * Repeating poll of pullPageData. It is created in onStart and cancelled in onStop and
     * noticeUserToPay.
     */
    private Timer pullDataTimer;
    /**
     * 60 * 1000 = 60000 ms, so the poll first fires one minute after onStart and then every
     * minute.
     */
    private static final int TIME = 60 * 1000;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // First creation only: inflate, bind views and listeners, then start the map. A returning
        // fragment reuses the same tree and map state.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_designated_driver, container, false);
            initViews(rootView);
            initEvents(rootView);
            // The MapView must get onCreate before init reads its AMap through getMap.
            mMapView.onCreate(savedInstanceState);
            init(rootView);
        }

        // A cached view may still be attached to its previous container. Adding it again without
        // removing it would make ViewGroup throw, because the child already has a parent.
        ViewGroup viewGroup = (ViewGroup) rootView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(rootView);
        }
        return rootView;
    }

    @Override
    protected void initEvents(View view) {
        super.initEvents(view);
        // Every listener registered here routes to onClick, which dispatches on the view id.
        ib_location.setOnClickListener(this);
        tv_start_location.setOnClickListener(this);
        tv_end_location.setOnClickListener(this);
        headportrait.setOnClickListener(this);
        iv_shrinkage.setOnClickListener(this);
        btn_appointment.setOnClickListener(this);
        btn_call.setOnClickListener(this);
        tv_appoint_time.setOnClickListener(this);
    }

    @Override
    protected void init(View view) {
        super.init(view);
        // Fixes the zoom at 15 and hides the built-in zoom and my-location controls; ib_location
        // triggers relocation instead.
        map = mMapView.getMap();
        map.moveCamera(CameraUpdateFactory.zoomTo(15));
        mUiSettings = map.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false);
        // The geocoder reports to onRegeocodeSearched. It is created here so getAddress has it
        // once the camera listener is attached after the first location fix.
        geocoderSearch = new GeocodeSearch(getActivity());
        geocoderSearch.setOnGeocodeSearchListener(this);
        // Enabling the location layer makes the map call activate, which starts the first location
        // request.
        setUpMap();
        st_tab.setTabData(title);
        st_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 0 is the immediate-order tab and any other position is an appointment.
                // btn_call reads isAppoint to choose between generateOrder and markGenOrder.
                isAppoint = (position != 0);
                if (isAppoint) {
                    tv_appoint_time.setVisibility(View.VISIBLE);
                    // Selecting the appointment tab resets the appointment time to now. For
                    // example, at 14:05 the label reads today followed by 14:05 until the date
                    // dialog picks another time.
                    time = System.currentTimeMillis();
                    String timeStr = "";
                    try {
                        // If formatting throws ParseException, the label is set to an empty
                        // string.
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

    //方法必须重写
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        // Pulls the server-side order state immediately on every resume, because the repeating
        // poll waits a full minute before its first run.
        pullPageData();
    }

    //方法必须重写
    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    //方法必须重写
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    //方法必须重写
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the wait counter and drops any TIMING message already queued, so the handler
        // does not touch views after destruction.
        stopTimer();
        handler.removeMessages(TIMING);
        mMapView.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.headportrait://司机头像点击
                // driverId stays -1 until a driver accepts or billing starts, so tapping the
                // avatar before then does nothing.
                if (driverId >= 0) {
                    startActivity(new Intent(getActivity(), DriverHomeActivity.class)
                            .putExtra("driverId", driverId).putExtra("role", 2));// role为2是代驾
                    startSlideRightInAnim();
                }
                break;
            case R.id.tv_start_location://出发选择地址
                // Request codes 100 and 101 tell onActivityResult which end the picked place
                // belongs to; the place is only applied when the result code is 102.
                startActivityForResult(new Intent(getActivity(), SearchActivity.class), 100);
                startSlideRightInAnim();
                break;
            case R.id.tv_end_location://结束地址选择
                startActivityForResult(new Intent(getActivity(), SearchActivity.class), 101);
                startSlideRightInAnim();
                break;
            case R.id.iv_shrinkage://收缩司机信息
                // The card slides by its measured height. With h = 240, hiding animates its offset
                // from 0 to -240 and showing from -240 back to 0.
                int h = ll_driver_info.getMeasuredHeight();
                if (isDriverInfoShow) {
                    AnimationUtil.hiddenOrShowDriverInfo(ll_driver, 0, -h);
                    isDriverInfoShow = false;
                } else {
                    AnimationUtil.hiddenOrShowDriverInfo(ll_driver, -h, 0);
                    isDriverInfoShow = true;
                }
                break;
            case R.id.ib_location://开始定位
                startLocation();
                break;
            case R.id.btn_appointment://预约
                appointment();
                break;
            case R.id.tv_appoint_time://选择预约时间
                SelectDateDlalog selectDateDlalog = new SelectDateDlalog();
                selectDateDlalog.show(getChildFragmentManager(), "SelectDateDlalog");
                selectDateDlalog.setOnDateSelectedListener(new SelectDateDlalog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String date, String msg) {
                        tv_appoint_time.setText(msg);
                        time = TimeUtils.parseTimeMillisecond(date);
                    }
                });
                break;
            case R.id.btn_call://马上呼叫
                // Both order paths need a logged-in user. Otherwise the login screen is opened for
                // a result and no order is placed.
                if (GlobalData.getInstance().getUserId() != null && !"".equals(GlobalData.getInstance().getUserId())) {
                    if (isAppoint) {
                        //预约下单
                        markGenOrder();
                    } else {
                        //立即下单
                        generateOrder();
                    }
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 103);
                    startSlideRightInAnim();
                }
                break;
        }
    }

    /**
     * Sends an appointment request for the current start point and, on success, stores the
     * returned order number and opens the dialer with the platform phone, if one is known. A user
     * who is not logged in is sent to login instead.
     */
    private void appointment() {
        if (GlobalData.getInstance().getUserId() != null && !"".equals(GlobalData.getInstance().getUserId())) {
            // Without a known start point and name nothing is sent, and no message is shown.
            if (startLatLng != null && startLocation != null) {
                startProgressDialog("加载中...");
                int userId = Utils.toInt(GlobalData.getInstance().getUserId());
                // Coordinates go out as longitude then latitude. For example, latitude 31.2 and
                // longitude 121.4 become "121.4,31.2"; the same order is used in every request
                // string here.
                String startaddress = startLatLng.getLongitude() + "," + startLatLng.getLatitude();
                String uPhone = GlobalData.getInstance().getPhone();
                String name = "";
                String userName = (String) GlobalData.getInstance().getLoginMessage().get("username");
                String nickname = (String) GlobalData.getInstance().getLoginMessage().get("nickname");
                // The nickname is taken first and the username overrides it when non-empty. With
                // nickname A and username B, the name sent is B.
                if (!"".equals(nickname)) {
                    name = nickname;
                }
                if (!"".equals(userName)) {
                    name = userName;
                }
                RequestManager.appointment(userId, orderNum, startaddress, startLocation, uPhone, name, new HttpUtils.ResultCallback<ResultData>() {
                    @Override
                    public void onResponse(ResultData resultData) {
                        Utils.showToast(mContext, resultData.getMessage());
                        JSONObject jsonObject = resultData.getJsonObject();
                        orderNum = jsonObject.optString("ordernum");
                        String platPhone = (String) GlobalData.getInstance().getLoginMessage().get("platPhone");
                        // The platform phone comes from the login message map; the dial intent is
                        // only fired when that value is non-empty.
                        if (!"".equals(platPhone) && platPhone != null) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + platPhone));
                            mContext.startActivity(intent);
                            startSlideRightInAnim();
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
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            startSlideRightInAnim();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three kinds of results are handled: 999 from the order screens resets the UI, result 102
        // carries a picked place, and result 104 re-runs the fare estimate with the points already
        // held.
        Log.e("Code", requestCode + "," + resultCode);
        if (requestCode == 999) {//弹窗订单--->评价完成重置
            evaluationSuccess();
        }
        if (resultCode == 102 && data != null) {
            latitude = data.getDoubleExtra("latitude", 0);
            longitude = data.getDoubleExtra("longitude", 0);
            if (requestCode == 100) {//出发地址
                // Moving the camera to the chosen start point triggers a reverse geocode.
                // isStartSelectAddress makes that geocode keep this name and point.
                startLatLng = new LatLonPoint(latitude, longitude);
                startLocation = data.getStringExtra("location");
                isStartSelectAddress = true;
                animateMap(latitude, longitude);
            } else if (requestCode == 101) {//结束地址
                endLatLng = new LatLonPoint(latitude, longitude);
                endLocation = data.getStringExtra("location");
                isEndSelectAddress = true;
            }
            // The end name is shown straight away; there is no geocode step for the destination.
            if (isEndSelectAddress) {
                tv_end_location.setText(endLocation);
                isEndSelectAddress = false;
            }
            // This call does nothing until both ends are known, so picking only the start point
            // fetches no estimate.
            calcGeneractionCost(startLatLng, endLatLng);
        } else if (resultCode == 104) {
            calcGeneractionCost(startLatLng, endLatLng);
        }
    }

    /**
     * 地图设置
     */
    private void setUpMap() {
        // Draws the own-location marker with a custom icon centred on the fix, and makes the
        // accuracy circle invisible by using transparent stroke and fill.
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_location_point));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);// 设置圆形的填充颜色
        myLocationStyle.anchor(0.5f, 0.5f);
        myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
        map.setMyLocationStyle(myLocationStyle);
        map.setLocationSource(this);// 设置定位监听
        // Registering this fragment as the location source means the map calls activate to start
        // locating.
        map.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop, so bus events are only delivered
        // while the fragment is started.
        EventBus.getDefault().register(this);
        Log.e("DesignatedOnStart", "onStart");
        EventBus.getDefault().post(new JumpTabSuccess());
        // A fresh poll timer per start; onStop cancels it, so two polls never run from consecutive
        // starts.
        startPullDataTimer();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        Log.e("DesignatedOnStart", "onStop");
        stopPullDataTimer();
    }

    /**
     * 定位激活
     *
     * @param onLocationChangedListener
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // Keeps the map's listener so startLocation can feed fixes into the location layer;
        // deactivate does not clear it.
        mListener = onLocationChangedListener;
        startLocation();
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
    }

    /**
     * True until the first fix after setup or a reset. Only that fix attaches the camera listener;
     * the accept, billing and restore handlers set it false so later fixes leave the camera
     * listener off.
     */
    private boolean isFirstLocation = true;

    /**
     * 开始定位
     */
    private void startLocation() {
        // Each fix recentres the map, updates the location layer and writes the fix's POI name
        // into the start field. The camera-settle geocode then replaces that name with its own
        // result.
        GaodeLocationUtil.getInstance().startLocation(new GaodeLocationUtil.AMapLocationSuccessListener() {
            @Override
            public void locationResult(AMapLocation amapLocation) {
                animateMap(amapLocation.getLatitude(), amapLocation.getLongitude());
                mListener.onLocationChanged(amapLocation);
                if (isFirstLocation) {
                    // The camera listener is attached only after the first fix, so the
                    // reverse-geocode-on-drag logic starts from a real position.
                    map.setOnCameraChangeListener(DesignatedDriverFragment.this);
                    isFirstLocation = false;
                }
                tv_start_location.setText(amapLocation.getPoiName());
            }
        });
    }

    /**
     * Animates the camera to the point at zoom 15. It runs now and again from the map-loaded
     * callback, so the move still happens if the map was not yet loaded; each call replaces the
     * previous loaded listener.
     */
    private void animateMap(double latitude, double longitude) {
        LatLng latLng = new LatLng(latitude, longitude);
        CameraPosition cameraPosition = new CameraPosition(latLng, 15, 0, 0);
        final CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        map.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                map.animateCamera(cameraUpdate);
            }
        });
        map.animateCamera(cameraUpdate);//跳动到目的地
    }

    /**
     * 地图拉动监听
     *
     * @param cameraPosition
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Hides the start hint while the user drags the map.
        ll_msg.setVisibility(View.GONE);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        ll_msg.setVisibility(View.VISIBLE);
        // The settled camera target becomes the candidate start point and is passed to getAddress.
        LatLng target = cameraPosition.target;
        LatLonPoint latLonPoint = new LatLonPoint(target.latitude, target.longitude);
        AnimationUtil.beatingPoint(iv_pin);
        AnimationUtil.beatingPoint(ll_msg);
        getAddress(latLonPoint);
    }

    private GeocodeSearch geocoderSearch;

    //根据经纬度获取地址
    public void getAddress(LatLonPoint latLonPoint) {
        // Asks for the address within 100 metres of the point, in AMap coordinates. The result
        // arrives asynchronously in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocoderSearch.getFromLocationAsyn(query);
        // Placeholder text shown until the asynchronous result replaces it.
        tv_start_location.setText("正在获取地址...");
    }

    /**
     * Last reverse-geocoded place name; it becomes startLocation unless the start point came from
     * SearchActivity.
     */
    private String address; //获取定位点的字符串表示

    //解析定位结果
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Results with any code other than 1000, or without a formatted address, are ignored, so
        // the placeholder text stays.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                double latitude = 0;
                double longitude = 0;
                RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                // Name and point are taken in order of preference: the first AOI and its centre,
                // else the first POI and its point, else the formatted address.
                if (regeocodeAddress.getAois().size() > 0) {
                    address = regeocodeAddress.getAois().get(0).getAoiName();//获取第一个AOI（概述位置）获取name (返回广场名称)
                    latitude = regeocodeAddress.getAois().get(0).getAoiCenterPoint().getLatitude();
                    longitude = regeocodeAddress.getAois().get(0).getAoiCenterPoint().getLongitude();
                } else if (regeocodeAddress.getPois().size() > 0) {//通过Poi[]列表，返回当前位置Poi（兴趣点）
                    // The POI object itself is turned into text here, through String.valueOf.
                    address = "" + String.valueOf(regeocodeAddress.getPois().get(0));
                    latitude = regeocodeAddress.getPois().get(0).getLatLonPoint().getLatitude();
                    longitude = regeocodeAddress.getPois().get(0).getLatLonPoint().getLongitude();
                } else {
                    address = regeocodeAddress.getFormatAddress();//返回位置的格式化的地址描述。
                    // A place with no street number has no point of its own: the queried point stands.
                    LatLonPoint point = regeocodeAddress.getStreetNumber().getLatLonPoint() != null
                            ? regeocodeAddress.getStreetNumber().getLatLonPoint() : result.getRegeocodeQuery().getPoint();
                    latitude = point.getLatitude();
                    longitude = point.getLongitude();
                }
                tv_start_location.setText(address);
                // A start point picked in SearchActivity keeps its own name and point; its
                // estimate was already requested in onActivityResult, so none is sent here.
                if (isStartSelectAddress) {
                    tv_start_location.setText(startLocation);
                    isStartSelectAddress = false;
                } else {
                    // A dragged start point replaces the stored one and refreshes the fare
                    // estimate; that estimate is skipped while no destination is set.
                    startLocation = address;
                    startLatLng = new LatLonPoint(latitude, longitude);
                    calcGeneractionCost(startLatLng, endLatLng);
                }
                Log.e("startLocation", startLocation);
                // Nearby drivers are refreshed for the resulting start point, subject to
                // isGetDriverPosition.
                getDriverPosition(startLatLng);
            }
        }
    }

    @Override//geocode
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }


    /**
     * Builds a UN_DRIVER request with the user id and the point, serialises it with Gson and posts
     * it on the default bus as a MessageEvent. Nothing is sent once an order is in progress.
     */
    public void getDriverPosition(LatLonPoint point) {
        if (isGetDriverPosition) {
            int id = Utils.toInt(GlobalData.getInstance().getUserId());
            DriverPositionListReq driverPositionListReq = new DriverPositionListReq();
            driverPositionListReq.setMethod("UN_DRIVER");
            driverPositionListReq.setCode(0);
            driverPositionListReq.setMsg("SUCCESS");
            DriverPositionListReq.ConBean conBean = new DriverPositionListReq.ConBean();
            // When the user id converts to 0, the id is left out of the request.
            if (id != 0) {
                conBean.setId(id);
            }
            conBean.setLat(point.getLatitude());
            conBean.setLon(point.getLongitude());
            driverPositionListReq.setCon(conBean);
            String value = new Gson().toJson(driverPositionListReq);
            Log.e("send_value--->", value);
            MessageEvent messageEvent = new MessageEvent();
            messageEvent.setMsg(value);
            EventBus.getDefault().post(messageEvent);
        }
    }

    /**
     * 显示空闲司机位置
     *
     * @param driverPositionListRsp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void driverPosition(DriverPositionListRsp driverPositionListRsp) {
        // Replaces every driver marker with the drivers in the response. Driver markers are
        // recognised by a non-empty title, so the untitled start and end pins stay.
        List<DriverPositionListRsp.ConBean> driverPositionList = driverPositionListRsp.getCon();
        List<Marker> mapScreenMarkers = map.getMapScreenMarkers();
        for (Marker marker : mapScreenMarkers) {
            String title = marker.getTitle();
            if (title != null && !"".equals(title)) {
                marker.remove();
                marker.destroy();
            }
        }
        // A null list shows the no-free-driver message. An empty but non-null list shows the
        // normal start hint and draws no markers.
        if (driverPositionList != null) {
            tv_msg_1.setText("从这里出发");
            for (int i = 0; i < driverPositionList.size(); i++) {
                DriverPositionListRsp.ConBean con = driverPositionList.get(i);
                LatLng latLng = new LatLng(con.getLat(), con.getLon());
                addMarkOnMap(latLng, R.mipmap.icon_designated_driver, "" + con.getDriverId());
            }
        } else {
            tv_msg_1.setText("附近暂无空闲司机，不能呼叫代驾");
        }

    }

    /**
     * 连接成功事件
     *
     * @param cs
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void connectSuccessful(ConnectSuccessful cs) {
        // Runs on a background thread. It only re-requests drivers when SearchActivity has
        // supplied coordinates, because latitude and longitude stay 0 until then.
        if (latitude != 0 && longitude != 0) {
            LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
            getDriverPosition(latLonPoint);
        }
    }

    //估算费用
    private void calcGeneractionCost(LatLonPoint startLatLng, LatLonPoint endLatLng) {
        // Requests a fare estimate for the two points and, on success, swaps the bottom panel to
        // show price, voucher and the call button. Nothing is requested unless both points are
        // set.
        if (startLatLng != null && endLatLng != null) {
            startProgressDialog("加载中...");
            String userId = GlobalData.getInstance().getUserId();
            String start = startLatLng.getLongitude() + "," + startLatLng.getLatitude();
            String end = endLatLng.getLongitude() + "," + endLatLng.getLatitude();
            RequestManager.calcGeneractionCost(userId, start, end, new HttpUtils.ResultCallback<ResultData>() {
                @Override
                public void onResponse(ResultData resultData) {
                    EventBus.getDefault().post(new HiddenOrShowTabEvent(false, false, "确认呼叫", true, false));
                    JSONObject jsonObject = resultData.getJsonObject();
                    // These three values are kept for the order request that follows.
                    price = jsonObject.optDouble("orderMoney");
                    voucher = jsonObject.optDouble("voucher");
                    deducId = jsonObject.optInt("deducId");
                    // The price is wrapped in an HTML font tag and rendered with Html.fromHtml,
                    // with 2 passed as the digit count.
                    String priceStr = "代驾费约<font color='#FEAD16'>"
                            + StringUtil.getStringValueWithLengthSuffix(price, 2) + "</font>元";
                    tv_generation_cost.setText(Html.fromHtml(priceStr));
                    // The voucher amount is only shown to a logged-in user; otherwise a login
                    // prompt replaces it.
                    if (!"".equals(GlobalData.getInstance().getUserId()) &&
                            GlobalData.getInstance().getUserId() != null) {
                        tv_vouchers_cost.setText("券已抵扣" + voucher + "元");
                    } else {
                        tv_vouchers_cost.setText("登录后优惠券可见");
                    }
                    tv_generation_cost.setVisibility(View.VISIBLE);
                    tv_vouchers_cost.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    // The call button replaces the relocate and appointment buttons while an
                    // estimate is on screen; goBackEvent swaps them back.
                    btn_call.setVisibility(View.VISIBLE);
                    ib_location.setVisibility(View.GONE);
                    btn_appointment.setVisibility(View.GONE);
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

    //立即下单
    private void generateOrder() {
        // Places an immediate order for the current points, price, voucher and deduction id.
        // Success locks the map and starts the wait counter; the server's answer then arrives
        // through the bus handlers or the poll.
        if (startLatLng != null && endLatLng != null) {
            startProgressDialog("呼叫中...");
            // The button stays disabled while the request is in flight, so repeated taps cannot
            // send the same order twice.
            btn_call.setEnabled(false);
            String userId = GlobalData.getInstance().getUserId();
            String phone = (String) GlobalData.getInstance().getLoginMessage().get("phone");
            String start = startLatLng.getLongitude() + "," + startLatLng.getLatitude();
            String end = endLatLng.getLongitude() + "," + endLatLng.getLatitude();
            RequestManager.generateOrder(Utils.toInt(userId), phone, start, end, voucher, price, startLocation, endLocation, deducId, new HttpUtils.ResultCallback<ResultData>() {
                @Override
                public void onResponse(ResultData resultData) {
                    //隐藏十字架 关闭地图拖动移除
                    map.setOnCameraChangeListener(null);
                    // Start and end pins carry no title, so the driver-marker clean-ups leave them
                    // in place.
                    addMarkOnMap(new LatLng(startLatLng.getLatitude(), startLatLng.getLongitude()), R.mipmap.location_start, null);
                    addMarkOnMap(new LatLng(endLatLng.getLatitude(), endLatLng.getLongitude()), R.mipmap.location_end, null);
                    JSONObject jsonObject = resultData.getJsonObject();
                    orderNum = jsonObject.optString("ordernum");
                    // Starts the one-second counter that updates the waiting text and, at
                    // waitTime, reports that no driver replied.
                    startTimer();
                    ll_location.setVisibility(View.GONE);
                    btn_call.setVisibility(View.GONE);
                    btn_appointment.setVisibility(View.GONE);
                    st_tab.setVisibility(View.GONE);
                    ib_location.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new HiddenOrShowTabEvent(false, false, "等待应答", false, true));
                }

                @Override
                public void onResult() {
                    super.onResult();
                    stopProgressDialog();
                    // The button is re-enabled here together with closing the progress dialog,
                    // whatever the outcome was.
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
     * Appointment time in milliseconds. -1 means it was never set, and nodaMarkGen sends nothing
     * in that case.
     */
    private long time = -1;

    /**
     * Same flow as generateOrder but for an appointment, also sending the chosen time.
     */
    private void markGenOrder() {
        if (startLatLng != null && endLatLng != null) {
            startProgressDialog("呼叫中...");
            btn_call.setEnabled(false);
            String userId = GlobalData.getInstance().getUserId();
            String phone = (String) GlobalData.getInstance().getLoginMessage().get("phone");
            String start = startLatLng.getLongitude() + "," + startLatLng.getLatitude();
            String end = endLatLng.getLongitude() + "," + endLatLng.getLatitude();
            RequestManager.markGenOrder(Utils.toInt(userId), phone, start, end, voucher, price, startLocation,
                    endLocation, deducId, time, new HttpUtils.ResultCallback<ResultData>() {
                        @Override
                        public void onResponse(ResultData resultData) {
                            //隐藏十字架 关闭地图拖动移除
                            map.setOnCameraChangeListener(null);
                            addMarkOnMap(new LatLng(startLatLng.getLatitude(), startLatLng.getLongitude()), R.mipmap.location_start, null);
                            addMarkOnMap(new LatLng(endLatLng.getLatitude(), endLatLng.getLongitude()), R.mipmap.location_end, null);
                            JSONObject jsonObject = resultData.getJsonObject();
                            orderNum = jsonObject.optString("ordernum");
                            startTimer();
                            ll_location.setVisibility(View.GONE);
                            btn_call.setVisibility(View.GONE);
                            btn_appointment.setVisibility(View.GONE);
                            st_tab.setVisibility(View.GONE);
                            ib_location.setVisibility(View.VISIBLE);
                            EventBus.getDefault().post(new HiddenOrShowTabEvent(false, false, "等待应答", false, true));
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
     * The only message type the handler processes: one tick of the wait counter.
     */
    private static final int TIMING = 0;
    /**
     * One-second wait counter; stopTimer cancels it and sets it to null.
     */
    private Timer timer;
    /**
     * Tab labels; their order fixes position 0 as the immediate-order tab.
     */
    private String[] title = {
            "现在", "预约"
    };
    /**
     * Chooses between the immediate and appointment variants of ordering, cancelling and the
     * no-reply report.
     */
    private boolean isAppoint = false;

    /**
     * This Handler is bound to the thread that creates the fragment. Timer ticks arrive from the
     * timer thread and are posted here so the views change on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIMING:
                    // count holds the seconds waited so far; startTimer sends one tick per second.
                    count++;
                    // The no-reply report fires once, on the exact tick: with waitTime 180000,
                    // that is when count reaches 180. If count already starts past that value,
                    // this test never matches.
                    if (count == waitTime / 1000) {
                        if (isAppoint) {
                            nodaMarkGen();
                        } else {
                            noDriverReply();
                        }
                    }
                    // The elapsed seconds are formatted by secToTime and highlighted in the
                    // waiting message.
                    String time = "正为您寻找司机,等待 <font color='#FEAD16'>" + TimeUtils.secToTime(count) + "</font>";
                    tv_msg_1.setText(Html.fromHtml(time));
                    break;
            }
        }
    };

    /**
     * Reports that no driver replied to the immediate order; nothing is sent while orderNum is
     * empty.
     */
    private void noDriverReply() {
        if (!"".equals(orderNum)) {
            RequestManager.noDriverReply(orderNum, new HttpUtils.ResultCallback<ResultData>() {
                @Override
                public void onResponse(ResultData resultData) {

                }

                @Override
                public void onError(Call call, String e) {
                    super.onError(call, e);
                }
            });
        }
    }

    /**
     * Appointment counterpart of noDriverReply. It needs both an order number and a time that has
     * been set.
     */
    private void nodaMarkGen() {
        if (!TextUtils.isEmpty(orderNum) && time != -1) {
            RequestManager.nodaMarkGen(orderNum, time, new HttpUtils.ResultCallback<ResultData>() {
                @Override
                public void onResponse(ResultData resultData) {

                }
            });
        }
    }

    /**
     * A non-null title marks a driver marker; start and end pins pass null so every title-based
     * removal skips them.
     */
    private void addMarkOnMap(LatLng latLng, int drawable, String title) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        markerOption.icon(BitmapDescriptorFactory.fromResource(drawable));
        if (title != null) {
            markerOption.title(title);
        }
        map.addMarker(markerOption);
    }

    /**
     * Reset to 0 by the reset paths; waitForTheReply(long) sets it to the time already waited.
     */
    int count = 0;

    /**
     * Each call creates and stores a new Timer. waitForTheReply(long) checks the field for null
     * before calling.
     */
    private void startTimer() {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(TIMING);
            }
        };
        // A daemon timer thread does not keep the process alive on its own.
        timer = new Timer(true);
        // First tick at once, then one every 1000 ms.
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * 返回键
     *
     * @param goBackEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goBackEvent(GoBackEvent goBackEvent) {
        // Returns from the estimate view to address selection. The start point is kept, the
        // destination is cleared, and orderNum is left unchanged.
        ll_bottom.setVisibility(View.VISIBLE);
        ib_location.setVisibility(View.VISIBLE);
        btn_appointment.setVisibility(View.VISIBLE);
        divider.setVisibility(View.GONE);
        tv_generation_cost.setVisibility(View.GONE);
        tv_vouchers_cost.setVisibility(View.GONE);
        btn_call.setVisibility(View.GONE);
        endLatLng = null;
        tv_end_location.setText("你要去哪儿");
    }

    /**
     * 取消订单
     *
     * @param cancelOrderEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancleOrderEvent(CancelOrderEvent cancelOrderEvent) {
        // Cancels through the endpoint that matches the current mode.
        if (isAppoint) {
            canlMarkGenOrder();
        } else {
            cancelOrderNetWork();
        }
    }

    //取消订单
    private void cancelOrderNetWork() {
        // Cancels the immediate order and, on success, restores the address-selection screen.
        // map.clear removes every marker, so nearby drivers reappear only after the next fix and
        // geocode.
        if (orderNum != null && !"".equals(orderNum)) {
            startProgressDialog("取消中...");
            RequestManager.cancelOrder(0, orderNum, new HttpUtils.ResultCallback<ResultData>() {
                @Override
                public void onResponse(ResultData resultData) {
                    Utils.showToast(mContext, resultData.getMessage());
                    stopTimer();
                    map.clear();
                    isGetDriverPosition = true;
                    isFirstLocation = true;
                    // isFirstLocation is set to true just before this call, so the next fix
                    // re-attaches the camera listener; the explicit call below attaches it at once
                    // as well.
                    startLocation();
                    map.setOnCameraChangeListener(DesignatedDriverFragment.this);
                    tv_msg_1.setText("从这里上车");
                    ll_bottom.setVisibility(View.VISIBLE);
                    ib_location.setVisibility(View.VISIBLE);
                    btn_appointment.setVisibility(View.VISIBLE);
                    ll_location.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.GONE);
                    tv_generation_cost.setVisibility(View.GONE);
                    tv_vouchers_cost.setVisibility(View.GONE);
                    btn_call.setVisibility(View.GONE);
                    endLatLng = null;
                    orderNum = null;
                    count = 0;
                    tv_end_location.setText("你要去哪儿");
                    EventBus.getDefault().post(new HiddenOrShowTabEvent(true, true, null, false, false));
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

    /**
     * Cancels an appointment order; on success it performs the same screen reset as
     * cancelOrderNetWork.
     */
    private void canlMarkGenOrder() {
        if (!TextUtils.isEmpty(orderNum)) {
            startProgressDialog("取消中...");
            RequestManager.canlMarkOrderGen(0, orderNum, new HttpUtils.ResultCallback<ResultData>() {
                @Override
                public void onResponse(ResultData resultData) {
                    Utils.showToast(mContext, resultData.getMessage());
                    stopTimer();
                    map.clear();
                    isGetDriverPosition = true;
                    isFirstLocation = true;
                    startLocation();
                    map.setOnCameraChangeListener(DesignatedDriverFragment.this);
                    tv_msg_1.setText("从这里上车");
                    ll_bottom.setVisibility(View.VISIBLE);
                    ib_location.setVisibility(View.VISIBLE);
                    btn_appointment.setVisibility(View.VISIBLE);
                    ll_location.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.GONE);
                    tv_generation_cost.setVisibility(View.GONE);
                    tv_vouchers_cost.setVisibility(View.GONE);
                    btn_call.setVisibility(View.GONE);
                    endLatLng = null;
                    orderNum = null;
                    count = 0;
                    tv_end_location.setText("你要去哪儿");
                    EventBus.getDefault().post(new HiddenOrShowTabEvent(true, true, null, false, false));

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

    /**
     * Id of the accepted driver, -1 until one is known. It becomes the title of the live driver
     * marker and is sent with the avatar click.
     */
    private int driverId = -1;

    /**
     * 抢单成功
     *
     * @param robOrderSuccessRsp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void robOrderSuccess(final RobOrderSuccessRsp robOrderSuccessRsp) {
        // Called from the bus and from pullPageData. It switches the screen to the accepted-driver
        // view and fills the driver card from the response.
        EventBus.getDefault().post(new CloseCancelDialog());
        EventBus.getDefault().post(new HiddenOrShowTabEvent(false, false, "等待司机到达", false, false));
        driverId = robOrderSuccessRsp.getCon().getDriverId();
        // Both flags go false, so camera moves no longer geocode or refresh drivers and later
        // location fixes do not re-attach the camera listener.
        isGetDriverPosition = false;
        isFirstLocation = false;
        // The waiting counter stops once a driver has accepted.
        stopTimer();
        map.setOnCameraChangeListener(null);
        ll_location.setVisibility(View.GONE);
        btn_call.setVisibility(View.GONE);
        st_tab.setVisibility(View.GONE);
        btn_appointment.setVisibility(View.GONE);
        ll_driver.setVisibility(View.VISIBLE);
        tv_msg_1.setVisibility(View.VISIBLE);
        tv_msg_2.setVisibility(View.GONE);
        tv_notice.setText("司机正在赶往预约地点");
        ImgTools.getInstance().getImgFromNetByUrl(robOrderSuccessRsp.getCon().getHeadUrl(), headportrait, R.mipmap.icon_default);
        tv_driver_name.setText(robOrderSuccessRsp.getCon().getDname());
        tv_score.setText(robOrderSuccessRsp.getCon().getScore() + "");
        tv_order_num.setText(robOrderSuccessRsp.getCon().getOrderCount() + "单");
        ratingbar.setRating(robOrderSuccessRsp.getCon().getScore());
        String msg_1 = "距离您<font color='#FEAD16'>" + robOrderSuccessRsp.getCon().getDistance() + "</font> 公里";
        tv_msg_1.setText(Html.fromHtml(msg_1));
        double startlat = robOrderSuccessRsp.getCon().getStartlat();
        double startlon = robOrderSuccessRsp.getCon().getStartlon();
        double endlat = robOrderSuccessRsp.getCon().getEndlat();
        double endlon = robOrderSuccessRsp.getCon().getEndlon();
        // The start point is replaced by the server's start, so driverGrabLocation measures the
        // driver's distance from it.
        startLatLng = new LatLonPoint(startlat, startlon);
        addMarkOnMap(new LatLng(startlat, startlon), R.mipmap.location_start, null);
        addMarkOnMap(new LatLng(endlat, endlon), R.mipmap.location_end, null);
        // The dial button takes the phone number from this response; startBilling replaces it with
        // its own.
        ib_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + robOrderSuccessRsp.getCon().getDphone()));
                mContext.startActivity(intent);
                startSlideRightInAnim();
            }
        });
        //地图加载完成后只保留接单司机的标记
        AMap.OnMapLoadedListener removeOtherDrivers = new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                List<Marker> markers = map.getMapScreenMarkers();
                for (Marker marker : markers) {
                    String driverId = marker.getTitle();
                    if (!"".equals(driverId) && driverId != null) {
                        Log.e("getDriverId", "" + robOrderSuccessRsp.getCon().getDriverId());
                        Log.e("driverId", driverId);
                        if (!driverId.equals("" + robOrderSuccessRsp.getCon().getDriverId())) {
                            marker.remove();
                            marker.destroy();
                        }
                    }
                }
            }
        };
        // Registered for a later map load and also run at once, so other drivers' markers are
        // pruned whether or not the map has finished loading. Only the marker titled with the
        // accepted driver's id survives; untitled pins are kept.
        map.setOnMapLoadedListener(removeOtherDrivers);
        removeOtherDrivers.onMapLoaded();
    }

    /**
     * Safe to call repeatedly: a null timer is skipped, and nulling the field lets startTimer be
     * used again.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 司机开始计费
     *
     * @param startBillingRsp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startBilling(final StartBillingRsp startBillingRsp) {
        // Switches to the in-ride view, fills the driver card and shows distance and travel time
        // to the destination.
        EventBus.getDefault().post(new CloseCancelDialog());
        stopTimer();
        // Kept so noticeUserToPay can open the detailed payment screen, which needs both the trip
        // data and the payment notice.
        this.startBillingRsp = startBillingRsp;
        EventBus.getDefault().post(new HiddenOrShowTabEvent(false, false, "正在为您服务", false, false));
        tv_notice.setText("司机正在送您到达目的地");
        isGetDriverPosition = false;
        isFirstLocation = false;
        map.setOnCameraChangeListener(null);
        ll_location.setVisibility(View.GONE);
        btn_call.setVisibility(View.GONE);
        st_tab.setVisibility(View.GONE);
        btn_appointment.setVisibility(View.GONE);
        ll_driver.setVisibility(View.VISIBLE);
        tv_msg_1.setVisibility(View.VISIBLE);
        tv_msg_2.setVisibility(View.VISIBLE);
        driverId = startBillingRsp.getCon().getDriverId();
        ImgTools.getInstance().getImgFromNetByUrl(startBillingRsp.getCon().getHeadUrl(), headportrait, R.mipmap.icon_default);
        tv_driver_name.setText(startBillingRsp.getCon().getDname());
        tv_score.setText(startBillingRsp.getCon().getScore() + "");
        tv_order_num.setText(startBillingRsp.getCon().getOrderCount() + "单");
        ratingbar.setRating(startBillingRsp.getCon().getScore());
        // getDur is divided by 1000 and getTime by 60 before being shown with kilometre and minute
        // units; with getTime at 900, the message reads 15 minutes.
        String msg_1 = "距离终点<font color='#FEAD16'>" + startBillingRsp.getCon().getDur() / 1000 + "</font> 公里";
        String msg_2 = "预计行驶<font color='#FEAD16'>" + startBillingRsp.getCon().getTime() / 60 + "</font> 分钟";
        double startlat = startBillingRsp.getCon().getStartlat();
        double startlon = startBillingRsp.getCon().getStartlon();
        double endlat = startBillingRsp.getCon().getEndlat();
        double endlon = startBillingRsp.getCon().getEndlon();
        addMarkOnMap(new LatLng(startlat, startlon), R.mipmap.location_start, null);
        addMarkOnMap(new LatLng(endlat, endlon), R.mipmap.location_end, null);
        tv_msg_1.setText(Html.fromHtml(msg_1));
        tv_msg_2.setText(Html.fromHtml(msg_2));
        ib_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + startBillingRsp.getCon().getDphone()));
                mContext.startActivity(intent);
                startSlideRightInAnim();
            }
        });
    }

    /**
     * 通知用户缴费
     *
     * @param noticeUserToPay
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noticeUserToPay(NoticeUserToPay noticeUserToPay) {
        // Opens a payment screen for result code 999, so coming back runs evaluationSuccess and
        // resets the UI.
        stopTimer();
        // The detailed screen is used only when trip data from startBilling is held; otherwise the
        // exception screen gets the notice alone.
        if (startBillingRsp != null) {
            Intent intent = new Intent(mContext, OrderDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("noticeUserToPay", noticeUserToPay);
            bundle.putSerializable("startBillingRsp", startBillingRsp);
            intent.putExtras(bundle)
                    .putExtra("orderType", "3");
            startActivityForResult(intent, 999);
            startSlideRightInAnim();
        } else {
            Intent intent = new Intent(mContext, OrderDetailExceptionActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("noticeUserToPay", noticeUserToPay);
            intent.putExtras(bundle)
                    .putExtra("orderType", "3");
            startActivityForResult(intent, 999);
            startSlideRightInAnim();
        }
        // Stopping the poll means it cannot open the payment screen a second time; the next
        // onStart starts it again.
        stopPullDataTimer();
    }

    /**
     * 司机正在赶往马克点
     *
     * @param driverLocation
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void driverLocation(DriverLocation driverLocation) {
        // Moves the live driver marker. All titled markers are removed, then one is added at the
        // reported position.
        stopTimer();
        List<Marker> markers = map.getMapScreenMarkers();
        for (Marker marker : markers) {
            String driverId = marker.getTitle();
            if (!"".equals(driverId) && driverId != null) {
                marker.remove();
                marker.destroy();
            }
        }
        String msg_1 = "距离终点<font color='#FEAD16'>" + driverLocation.getDistance() / 1000 + "</font> 公里";
        String msg_2 = "预计行驶<font color='#FEAD16'>" + driverLocation.getDuration() / 60 + "</font> 分钟";
        tv_msg_1.setText(Html.fromHtml(msg_1));
        tv_msg_2.setText(Html.fromHtml(msg_2));
        // The loop's String driverId is out of scope here, so the title comes from the int field.
        // parseDouble throws if a coordinate string is null or not a number.
        addMarkOnMap(new LatLng(Double.parseDouble(driverLocation.getDlat()),
                Double.parseDouble(driverLocation.getDlon())), R.mipmap.icon_designated_driver, "" + driverId);
    }

    /**
     * 司机正在赶往抢单地点
     *
     * @param driverGrabLocation
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void driverGrabLocation(DriverGrabLocation driverGrabLocation) {
        // Updates the approaching driver's marker and distance, measured in a straight line from
        // startLatLng; the distance is skipped while no start point is known.
        stopTimer();
        List<Marker> markers = map.getMapScreenMarkers();
        for (Marker marker : markers) {
            String driverId = marker.getTitle();
            if (!"".equals(driverId) && driverId != null) {
                marker.remove();
                marker.destroy();
            }
        }
        if (startLatLng != null) {
            LatLng myLatLng = new LatLng(startLatLng.getLatitude(), startLatLng.getLongitude());
            LatLng othereLatLng = new LatLng(driverGrabLocation.getLat(), driverGrabLocation.getLon());
            // calculateLineDistance returns metres. For example, 2345.6 becomes 2.3456 km, which
            // is passed with 2 as the digit count.
            float f = AMapUtils.calculateLineDistance(myLatLng, othereLatLng);
            double v = f / 1000;
            String msg_1 = "距离您<font color='#FEAD16'>" + StringUtil.getStringValueWithLengthSuffix(v, 2) + "</font> 公里";
            tv_msg_1.setText(Html.fromHtml(msg_1));
        }
        addMarkOnMap(new LatLng(driverGrabLocation.getLat(), driverGrabLocation.getLon()),
                R.mipmap.icon_designated_driver, "" + driverId);
    }

    /**
     * 评价成功--->重置变量
     */
    public void evaluationSuccess() {
        // Entry point used after returning from the order screens with request code 999.
        reductionUI();
    }

    /**
     * 重置UI界面
     */
    private void reductionUI() {
        // Full reset to address selection: shows the tabs and bottom bar, hides the driver card
        // and cost panel, clears markers, the order and the counter, and restarts locating.
        EventBus.getDefault().post(new HiddenOrShowTabEvent(true, true, null, false, false));
        map.clear();
        isGetDriverPosition = true;
        isFirstLocation = true;
        startLocation();
        map.setOnCameraChangeListener(DesignatedDriverFragment.this);
        tv_msg_1.setText("从这里上车");
        ll_bottom.setVisibility(View.VISIBLE);
        ib_location.setVisibility(View.VISIBLE);
        btn_appointment.setVisibility(View.VISIBLE);
        ll_location.setVisibility(View.VISIBLE);
        st_tab.setVisibility(View.VISIBLE);
        divider.setVisibility(View.GONE);
        tv_msg_2.setVisibility(View.GONE);
        ll_driver.setVisibility(View.GONE);
        tv_generation_cost.setVisibility(View.GONE);
        tv_vouchers_cost.setVisibility(View.GONE);
        btn_call.setVisibility(View.GONE);
        endLatLng = null;
        orderNum = null;
        count = 0;
        tv_end_location.setText("你要去哪儿");
    }

    /**
     * 司机主动取消订单
     *
     * @param driverCancelOrder
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void driverCancelOrder(DriverCancelOrder driverCancelOrder) {
        // Asks the rider to acknowledge the cancellation. Only the confirm button resets the
        // screen; the cancel button just closes the dialog and leaves the order view as it is.
        final MessageDialog messageDialog = new MessageDialog("提示", "司机已取消订单", null,
                "确定", null, true);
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
     * Daemon timer whose first run is TIME ms after start, repeating every TIME ms.
     */
    private void startPullDataTimer() {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer's own thread, not the main thread.
                pullPageData();
            }
        };
        pullDataTimer = new Timer(true);
        pullDataTimer.schedule(timerTask, TIME, TIME);
    }

    /**
     * Cancelling and nulling lets the next onStart create a fresh timer.
     */
    private void stopPullDataTimer() {
        if (pullDataTimer != null) {
            pullDataTimer.cancel();
            pullDataTimer = null;
        }
    }

    /**
     * 数据拉取接口
     */
    private void pullPageData() {
        // Fetches the current order state for a logged-in user and replays the matching handler so
        // the screen catches up; nothing is requested without a user id.
        final String userId = GlobalData.getInstance().getUserId();
        if (!"".equals(userId) && userId != null) {
            RequestManager.pullPageData(Utils.toInt(userId), 0, new HttpUtils.ResultCallback<ResultData>() {
                @Override
                public void onResponse(ResultData resultData) {
                    JSONObject jsonObject = resultData.getJsonObject();
                    // A response without a state key leaves the screen untouched; states not
                    // listed below are ignored as well.
                    if (jsonObject.has("state")) {
                        int state = jsonObject.optInt("state");
                        int orderType = jsonObject.optInt("orderType");
                        switch (state) {
                            // State 0: the whole JSON object is parsed as WaitForTheReply to
                            // restore the waiting view.
                            case 0:
                                WaitForTheReply waitForTheReply = new Gson()
                                        .fromJson(jsonObject.toString(), new TypeToken<WaitForTheReply>() {
                                        }.getType());
                                waitForTheReply(waitForTheReply);
                                break;
                            // States 1, 2 and 10 are parsed into the accepted-driver bean and go
                            // through robOrderSuccess.
                            case 2:
                            case 1:
                            case 10:
                                RobOrderSuccessRsp robOrderSuccessRsp = new RobOrderSuccessRsp();
                                RobOrderSuccessRsp.ConBean conBean = new Gson()
                                        .fromJson(jsonObject.toString(), new TypeToken<RobOrderSuccessRsp.ConBean>() {
                                        }.getType());
                                robOrderSuccessRsp.setCon(conBean);
                                robOrderSuccess(robOrderSuccessRsp);
                                break;
                            // States 3 and 4 rebuild the in-ride view through startBilling; this
                            // also stores startBillingRsp for the payment step.
                            case 3:
                            case 4:
                                StartBillingRsp startBillingRsp = new StartBillingRsp();
                                StartBillingRsp.ConBean startconBean = new Gson()
                                        .fromJson(jsonObject.toString(), new TypeToken<StartBillingRsp.ConBean>() {
                                        }.getType());
                                startBillingRsp.setCon(startconBean);
                                startBilling(startBillingRsp);
                                break;
                            // State 5 opens payment only when orderType is not 1; with orderType 1
                            // the state is ignored.
                            case 5:
                                if (orderType != 1) {
                                    NoticeUserToPay noticeUserToPay = new NoticeUserToPay();
                                    NoticeUserToPay.ConBean noticeconbean = new Gson()
                                            .fromJson(jsonObject.toString(),
                                                    new TypeToken<NoticeUserToPay.ConBean>() {
                                                    }.getType());
                                    noticeUserToPay.setCon(noticeconbean);
                                    noticeUserToPay(noticeUserToPay);
                                }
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

    /**
     * Restores the waiting-for-driver view: the map is locked, order data is stored and the start
     * and end pins are drawn. The counter is resumed only when the server supplies current time,
     * wait time, order time and an order number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void waitForTheReply(WaitForTheReply waitForTheReply) {
        isGetDriverPosition = false;
        isFirstLocation = false;
        map.setOnCameraChangeListener(null);
        // waitTime and orderTime are in milliseconds; the handler converts waitTime to seconds for
        // its tick test.
        waitTime = waitForTheReply.getWaitTime();
        orderTime = waitForTheReply.getOrdertime();
        orderNum = waitForTheReply.getOrdernum();
        // Coordinates arrive as strings; parseDouble throws if one is null or not a number.
        addMarkOnMap(new LatLng(Double.parseDouble(waitForTheReply.getStartlat()),
                Double.parseDouble(waitForTheReply.getStartlon())), R.mipmap.location_start, null);
        addMarkOnMap(new LatLng(Double.parseDouble(waitForTheReply.getEndlat()),
                Double.parseDouble(waitForTheReply.getEndlon())), R.mipmap.location_end, null);
        // Any zero value or an empty order number skips resuming the counter, leaving only the
        // pins and the locked map.
        if (waitForTheReply.getCurrentTime() != 0 && waitTime != 0 && orderTime != 0 && !"".equals(orderNum)) {
            waitForTheReply(waitForTheReply.getCurrentTime());
        }
        // A non-zero travel time marks the order as an appointment. This happens after the expiry
        // check above, so that check uses the mode already held in isAppoint.
        if (waitForTheReply.getTralveTime() != 0) {
            time = waitForTheReply.getTralveTime();
            isAppoint = true;
        }
    }

    /**
     * Allowed waiting time in milliseconds, taken from the last WaitForTheReply.
     */
    private long waitTime;

    /**
     * Resumes waiting from the server's clock. An order already past its waiting time is reported
     * at once; otherwise the counter continues from the seconds already waited.
     */
    private void waitForTheReply(long currentTime) {
        // With orderTime 1000000, currentTime 1045000 and waitTime 60000, dTime is 45000, which is
        // not above 60000, so nothing is reported.
        long dTime = currentTime - orderTime;
        if (dTime > waitTime) {
            if (isAppoint) {
                nodaMarkGen();
            } else {
                noDriverReply();
            }
        }
        // The counter resumes from the elapsed interval between the two times, not from zero.
        count = (int) TimeUtils.getTimeSecInterval(orderTime, currentTime);
        // A counter that is already running is left as it is, so repeated polls do not start extra
        // timers.
        if (timer == null) {
            startTimer();
        }
        ll_location.setVisibility(View.GONE);
        btn_call.setVisibility(View.GONE);
        btn_appointment.setVisibility(View.GONE);
        ib_location.setVisibility(View.VISIBLE);
        // The same panel state that a successful order produces, so a restored order looks like a
        // freshly placed one.
        EventBus.getDefault().post(new HiddenOrShowTabEvent(false, false, "等待应答", false, true));
    }
}
