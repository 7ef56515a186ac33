/*
 * Shows the detail screen for one freight order, reached with an "orderId" Intent extra. The
 * presenter loads the order and delivers it to model(), which fills the text views and picks the
 * visible panel from the order's state and fu fields. Each model() call also centres the map on
 * the start point and starts an asynchronous driving-route search. That search's callback clears
 * the map, draws the start and end markers and the route line, then starts a distance search whose
 * callback adds an arrival-estimate info window to the end marker. Cancel, pickup, payment and
 * push events all end by re-requesting the detail, so the screen is always redrawn from fresh
 * data.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.google.gson.Gson;
import com.selralia.kd.R;
import com.selralia.kd.adapter.MyInfoWindowAdapter;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.OrderEvent;
import com.selralia.kd.beans.OrderdetailBean;
import com.selralia.kd.beans.PayResult;
import com.selralia.kd.beans.UserBean;
import com.selralia.kd.beans.WeixinPayBean;
import com.selralia.kd.beans.WeixinPayEvent;
import com.selralia.kd.beans.YujiBean;
import com.selralia.kd.beans.ZhifubaoPayBean;
import com.selralia.kd.gaode.LocationCallBack;
import com.selralia.kd.gaode.MapLocationHelper;
import com.selralia.kd.network.Const;
import com.selralia.kd.presenter.HuoyunOrderDetailPresenter;
import com.selralia.kd.utils.BitmapUtils;
import com.selralia.kd.utils.DateUtil;
import com.selralia.kd.utils.HmsTimeCount;
import com.selralia.kd.utils.TextUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.HuoyunDetailEntityView;
import com.selralia.kd.widget.PayPopup;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for the presenter and as the listener for location, camera, route-search and
 * distance-search callbacks from the AMap SDK, so most work arrives through the callback methods
 * below rather than direct calls.
 */
public class HuoyunOrderDetailActivity extends ToolBarActivity<HuoyunOrderDetailPresenter>
        implements  LocationCallBack, AMap.OnCameraChangeListener,   RouteSearch.OnRouteSearchListener,
        DistanceSearch.OnDistanceSearchListener, HuoyunDetailEntityView<OrderdetailBean> {

    @BindView(R.id.map_view)
    TextureMapView mapView;
    @BindView(R.id.fl_daijiedan)
    FrameLayout flDaijiedan;
    @BindView(R.id.ll_dengdai_jiedan)
    LinearLayout llDengdaiJiedan;
    @BindView(R.id.tv_quxiao_dingdan)
    XUIAlphaTextView tvQuxiaoDingdan;
    @BindView(R.id.tv_daojishi)
    TextView tvDaojishi;
    @BindView(R.id.sc_next)
    NestedScrollView scNext;
    @BindView(R.id.ll_daiquhuo)
    LinearLayout llDaiquhuo;
    @BindView(R.id.tv_quxiao)
    XUIAlphaTextView tvQuxiao;
    @BindView(R.id.tv_yiquhuo)
    TextView tvYiquhuo;
    @BindView(R.id.tv_chepai)
    TextView tvChepai;
    @BindView(R.id.tv_siji_name)
    TextView tvSijiName;
    @BindView(R.id.tv_siji_jifen)
    TextView tvSijiJifen;
    @BindView(R.id.tv_siji_jiedan_no)
    TextView tvSijiJiedanNo;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.ll_driver_info)
    LinearLayout llDriverInfo;
    @BindView(R.id.tv_fahuodi)
    TextView tvFahuodi;
    @BindView(R.id.tv_big_qidian)
    TextView tvBigQidian;
    @BindView(R.id.tv_fahuoren)
    TextView tvFahuoren;
    @BindView(R.id.tv_fahuoren_mobile)
    TextView tvFahuorenMobile;
    @BindView(R.id.tv_shouhuodi)
    TextView tvShouhuodi;
    @BindView(R.id.tv_big_shouhuodi)
    TextView tvBigShouhuodi;
    @BindView(R.id.tv_shouhuoren)
    TextView tvShouhuoren;
    @BindView(R.id.tv_shouhuoren_mobile)
    TextView tvShouhuorenMobile;
    @BindView(R.id.et_desc)
    TextView etDesc;
    @BindView(R.id.tv_fahuodi0)
    TextView tvFahuodi0;
    @BindView(R.id.tv_shouhuodi0)
    TextView tvShouhuodi0;
    @BindView(R.id.tv_shijian)
    TextView tvShijian;
    @BindView(R.id.tv_zhongliang)
    TextView tvZhongliang;
    @BindView(R.id.tv_dengdai_yuyue_time)
    TextView tvDengdaiYuyueTime;
    @BindView(R.id.tv_go_pay)
    XUIAlphaTextView tvGoPay;
    @BindView(R.id.rl_pay)
    RelativeLayout rlPay;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_go_pingjia)
    XUIAlphaTextView tvGoPingjia;
    @BindView(R.id.tv_big_qidian0)
    TextView tvBigQidian0;
    @BindView(R.id.tv_fahuoren0)
    TextView tvFahuoren0;
    @BindView(R.id.tv_fahuoren_mobile0)
    TextView tvFahuorenMobile0;
    @BindView(R.id.tv_big_shouhuodi0)
    TextView tvBigShouhuodi0;
    @BindView(R.id.tv_shouhuoren0)
    TextView tvShouhuoren0;
    @BindView(R.id.tv_shouhuoren_mobile0)
    TextView tvShouhuorenMobile0;

    Marker mMarker;
    /**
     * Obtained from mapView in onCreate; every marker, polyline, camera and info-window call in
     * this class goes through it.
     */
    AMap aMap;
    MapLocationHelper locationHelper;
    /**
     * Latest device position, written by onCallLocationSuccess each time the location helper
     * reports.
     */
    double currentLat, currentLng;
    private RouteSearch mRouteSearch;
    /**
     * Start and end coordinates, parsed from the order's string fields in model() and read by the
     * route search, the distance search and marker placement.
     */
    double qidian_lat;
    double qidian_lng;
    double zhongdian_lat;
    double zhongdian_lng;
    String zhongdian_address;
    String qidian_address;
    /**
     * Recreated on every successful route search after aMap.clear(); zhongdianMarker must exist
     * before onDistanceSearched shows its info window.
     */
    Marker qidianMarker,zhongdianMarker;
    /**
     * Shared zoom level: starts at 16, is overwritten by onCameraChangeFinish and is reused by
     * every moveMapCamera call.
     */
    float zoom = 16f;

    private DistanceSearch distanceSearch;
    private DistanceSearch.DistanceQuery distanceQuery;
    /**
     * Set by caculateJuli before the async distance query starts, so onDistanceSearched reads the
     * value from the most recent call.
     */
    Integer type;

    /**
     * Last order delivered to model(); null until the first response arrives, and read by the
     * countdown callback, the pay and evaluate clicks and the payment result paths.
     */
    OrderdetailBean data;
   Marker carMarker,locationMark;
    String orderId;
    /**
     * Countdown started in initAllMembersView and cancelled in onDestroy.
     */
    HmsTimeCount hmsTimeCount;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_huoyun_detail;//页面布局
    }

    @Override
    protected String provideTitle() {
        return "货运";//标题
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        // The order id from the launching Intent drives every later presenter request; the first
        // detail result arrives in model().
        orderId = getIntent().getStringExtra("orderId");
        presenter.getOrderDetail(orderId);

        // The registration check prevents a second registration; onDestroy unregisters with the
        // same check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // 300000 ms is five minutes, ticking every 1000 ms, with tvDaojishi passed in as the
        // countdown view.
        hmsTimeCount=new HmsTimeCount(300000, 1000,tvDaojishi);
        hmsTimeCount.start();
        hmsTimeCount.setFinishCallBack(new HmsTimeCount.FinishCallBack() {
            @Override
            public void finish() {
                // Cancels only when the detail has already loaded and the order still has state 0
                // and type 5. If data is null when the timer ends, nothing happens.
                if(data!=null&&data.state==0&&data.type==5)
                presenter.cancelOrderFree(orderId);
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent lagEvent) {
        // Only events of type 5 trigger a detail reload; every other type is ignored.
        switch (lagEvent.getType()) {
            case 5:
                ToolsUtils.print("MyMessageReceiver", "广播刷新货运订单");
                presenter.getOrderDetail(orderId);
                break;
            default:
                break;
        }
    }

    @Override
    protected String provideButton() {
        return null;
    }//右侧按钮的方法


    @Override
    public HuoyunOrderDetailPresenter createPresenter() {
        return new HuoyunOrderDetailPresenter();
    }

    @Override
    public void model(OrderdetailBean model) {
        // Double.valueOf throws on a null or non-numeric coordinate string. These parses sit
        // outside the try below, so such a failure stops model() before any view is updated.
        data=model;
        qidian_address=model.start_address;
        qidian_lat= Double.valueOf(model.start_lat);
        qidian_lng=Double.valueOf(model.start_lng);
        zhongdian_address=model.end_address;
        zhongdian_lat=Double.valueOf(model.end_lat);
        zhongdian_lng=Double.valueOf(model.end_lng);
        TextUtil.setText(tvFahuodi0, model.start_address);
        TextUtil.setText(tvShouhuodi0, model.end_address);
         // The camera moves first, then the route search starts; the route callback later clears
         // and redraws the map overlays.
         moveMapCamera(qidian_lat, qidian_lng);
        initQidianZhongdianSearch();

        // Any exception in this block, such as a time string DateUtil cannot parse, is swallowed
        // and skips only the remaining setText calls; the panel selection below still runs.
        try {
            TextUtil.setText(tvFahuodi, model.start_address);
            TextUtil.setText(tvBigQidian, model.start_address_xiang);
            TextUtil.setText(tvFahuoren, model.start_lian_name);
            TextUtil.setText(tvFahuorenMobile, model.start_lian_tel);
            TextUtil.setText(tvShouhuodi, model.end_address);
            TextUtil.setText(tvBigShouhuodi, model.end_address_xiang);
            TextUtil.setText(tvShouhuoren, model.end_lian_name);
            TextUtil.setText(tvShouhuorenMobile, model.end_lian_tel);
            TextUtil.setText(etDesc, model.remakks2);
            TextUtil.setText(tvZhongliang, model.weight + "kg");
            TextUtil.setText(tvMoney, "¥" + model.orders_total);
            TextUtil.setText(tvBigQidian0, model.start_address_xiang);
            TextUtil.setText(tvFahuoren0, model.start_lian_name);
            TextUtil.setText(tvFahuorenMobile0, model.start_lian_tel);
            TextUtil.setText(tvBigShouhuodi0, model.end_address_xiang);
            TextUtil.setText(tvShouhuoren0, model.end_lian_name);

            // yu_type 1 shows the order's addtime and 2 shows yugu_time; any other value leaves
            // tvShijian unchanged.
            if(model.yu_type==1){
                TextUtil.setText(tvShijian, DateUtil.StringToString(model.addtime,"yyyy年MM月dd日 HH:mm"));
            }else if(model.yu_type==2){
                TextUtil.setText(tvShijian, DateUtil.StringToString(model.yugu_time,"yyyy年MM月dd日 HH:mm"));
            }
        }catch (Exception e){ }
        //        未接单或取消订单0
        if(model.state==0&&model.fu==2){
            flDaijiedan.setVisibility(View.VISIBLE);
            scNext.setVisibility(View.GONE);
        }else if(model.state==6||model.fu==1){ //            待付款
            flDaijiedan.setVisibility(View.GONE);
            scNext.setVisibility(View.VISIBLE);
            llDriverInfo.setVisibility(View.GONE);
            tvGoPay.setVisibility(View.VISIBLE);
         }else {
            flDaijiedan.setVisibility(View.GONE);
            scNext.setVisibility(View.VISIBLE);
            llDriverInfo.setVisibility(View.VISIBLE);
            tvGoPay.setVisibility(View.GONE);
            try {
                TextUtil.getImagePath(getContext(), model.driver.image_head, ivHead, 1);
                TextUtil.setText(tvChepai, model.driver.carnumber);
                // Only the first character of the nickname is kept, followed by "师傅". A null or
                // empty nickname throws here, and the catch then skips the score and order-count
                // lines.
                TextUtil.setText(tvSijiName, model.driver.nickName.substring(0, 1) + "师傅");
                TextUtil.setText(tvSijiJifen, model.driver.star + "分");
                TextUtil.setText(tvSijiJiedanNo, model.driver.jiedan_num + "单");
            }catch (Exception e){ }
            // Only states 1, 3, 4 and 7 change the pickup bar and evaluate button; any other state
            // leaves them as the previous model() call set them.
            if(model.state==1){ //司机已接单
                llDaiquhuo.setVisibility(View.VISIBLE);
                tvGoPingjia.setVisibility(View.GONE);

            }else if(model.state==3){ //到达装货点
                llDaiquhuo.setVisibility(View.GONE);
                tvGoPingjia.setVisibility(View.GONE);
            }else if(model.state==4||model.state==7){ //已完成
                llDaiquhuo.setVisibility(View.GONE);
                tvGoPingjia.setVisibility(View.VISIBLE);

            }
        }
    }

    @Override
    public void cancelSuccess() {
        // A successful cancel reloads the detail so model() redraws the screen with the new state.
        ToolsUtils.showToastSuccess(getContext(),"取消成功");
        presenter.getOrderDetail(orderId);
    }

    @Override
    public void quhuoSuccess() {
        // After the pickup action succeeds, the detail is reloaded the same way as after a cancel.
        ToolsUtils.showToastSuccess(getContext(),"操作成功");
        presenter.getOrderDetail(orderId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields; mapView below depends on this binding.
        ButterKnife.bind(this);
        // Starts location updates right away; fixes arrive in onCallLocationSuccess.
        locationHelper = new MapLocationHelper(getContext(), this);
        locationHelper.startMapLocation();

        // The map view must receive onCreate before getMap is called. The lifecycle overrides
        // below forward onResume, onPause, onSaveInstanceState and onDestroy in the same way.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
//            尺度设置
        UiSettings settings = aMap.getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setMyLocationButtonEnabled(false);
        settings.setScaleControlsEnabled(true);

        settings.setRotateGesturesEnabled(false);//旋转
        aMap.setMyLocationEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // Cancelling the countdown stops its finish callback from sending a cancel request after
        // the screen is gone.
        if (hmsTimeCount != null) hmsTimeCount.cancel();
        locationHelper.destroy();
        mapView.onDestroy();
        super.onDestroy();
    }
    @OnClick({R.id.tv_quxiao_dingdan, R.id.tv_quxiao, R.id.tv_yiquhuo, R.id.tv_go_pay, R.id.tv_go_pingjia})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The cancel button on the waiting panel and the one on the pickup panel send the same
            // free-cancel request.
            case R.id.tv_quxiao_dingdan:
                presenter.cancelOrderFree(orderId);
                break;
            case R.id.tv_quxiao:
                presenter.cancelOrderFree(orderId);
                break;
            case R.id.tv_yiquhuo:
                presenter.yiquhuo(orderId);
                break;
            case R.id.tv_go_pay://前往付款
                int m = data.orderId;
                // Fetches the user first so the payment popup can be built with that user's data.
                // Choice 1 sends pay code 1, 2 sends code 2, and 3 sends code 3. Each request uses
                // data.orderId, so it relies on the detail already being loaded.
                getUserInfo(new CallBack() {
                    @Override
                    public void callBack(UserBean userBean) {
                        PayPopup inputConfirmPopup = new PayPopup(HuoyunOrderDetailActivity.this.getContext(), userBean);
                        new XPopup.Builder(HuoyunOrderDetailActivity.this.getContext())
                                .asCustom(inputConfirmPopup).show();
                        inputConfirmPopup.setMyOnClickListener(new PayPopup.MyOnClickListener() {
                            @Override
                            public void select(int selectPosition) {
                                if(selectPosition == 1){//余额
                                    presenter.pay(data.orderId,1,null);
                                } else if(selectPosition == 2){//微信
                                    // The WeChat path sets this page flag to 3 before requesting
                                    // payment; wxPay later sets it to 9.
                                    Const.weixinPayPageFlag = 3;
                                    presenter.pay(data.orderId,2,null);
                                } else if(selectPosition == 3){//支付宝
                                    presenter.pay(data.orderId,3,null);
                                }
                            }
                        });
                    }
                });
                break;
            case R.id.tv_go_pingjia:
                // Passes the order id and the driver object to the evaluation screen, then closes
                // this one.
                startActivity(new Intent(getContext(),PingjiaActivity.class).putExtra("orderId",orderId).putExtra("driverBean",data.driver));
                finishActivity();
                break;
        }
    }


    /**
     * 起点到终点的驾车路线规划
     */
    private void initQidianZhongdianSearch() {
        // A new RouteSearch is built on each model() call, with this activity as its listener, so
        // results arrive in onDriveRouteSearched.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
        LatLonPoint mStartPoint = new LatLonPoint(qidian_lat, qidian_lng);//起点
        LatLonPoint mEndPoint = new LatLonPoint(zhongdian_lat, zhongdian_lng);//终点

        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);
        // Builds a driving query from start to end with mode 0; the remaining null and empty
        // arguments add no passing points or avoided areas.
        RouteSearch.DriveRouteQuery query=new RouteSearch.DriveRouteQuery(fromAndTo,Integer.valueOf(0), null, null, "");
        mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
    }



    private void moveMapCamera(double lat, double lon) {
        if (null != aMap) {
            // Uses the shared zoom field, so a zoom captured by onCameraChangeFinish carries over
            // to later camera moves.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), zoom); // 设置新的地图中心点，使用当前缩放级别
            aMap.animateCamera(cameraUpdate); // 将视角聚焦在新的点
        }
    }

    /**
     * Adds a 50×50 draggable marker with the start icon and stores it in locationMark; its info
     * window is turned off.
     */
    private void addMark(double lat, double lon) {
        //            添加初始定位图标
        locationMark = aMap.addMarker(new MarkerOptions().
                infoWindowEnable(false).
                position(new LatLng(lat, lon)).icon(BitmapDescriptorFactory.
                fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.mipmap.date_qi),50,50))).
                draggable(true));
    }

    /**
     * Only i == 0 fills the origin (start point) and destination (end point); for any other value
     * both points stay null and are still placed in the query. The search uses type 1 and reports
     * back through onDistanceSearched.
     */
    public void caculateJuli(int i) {
        type=i;
        distanceQuery = new DistanceSearch.DistanceQuery();
        distanceSearch = new DistanceSearch(getContext());
        LatLonPoint randomLatLong=null,local=null;
        if(type==0) {
            randomLatLong = new LatLonPoint(Double.valueOf(qidian_lat), Double.valueOf(qidian_lng));
            local= new LatLonPoint(Double.valueOf(zhongdian_lat), Double.valueOf(zhongdian_lng));
        }
        List<LatLonPoint> latLonPoints = new ArrayList<>();
        latLonPoints.add(randomLatLong);
        distanceQuery.setOrigins(latLonPoints);//设置起点坐标
        distanceQuery.setDestination(local);//设置终点坐标
        distanceQuery.setType(1);//汽车导航
        distanceSearch.calculateRouteDistanceAsyn(distanceQuery);
        distanceSearch.setDistanceSearchListener(this);
    }



    @Override
    public void onCameraChange(CameraPosition cameraPosition) {


    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Records the zoom the user settled on and animates back to the same target, so later
        // moves keep that zoom.
        if (null != cameraPosition) {
            LatLng latLng = cameraPosition.target;
            ToolsUtils.print("移动到的位置", "纬度：" + latLng.latitude + " 经度：" + latLng.longitude);
            zoom = cameraPosition.zoom;
            moveMapCamera(latLng.latitude, latLng.longitude);
        }

    }


    @Override
    public void onDistanceSearched(DistanceResult distanceResult, int errorCode) {
        // Only code 1000 is processed, and only the first distance result is read; any other code
        // just logs.
        if (errorCode == 1000) {
            // Distance in metres is cut to an int and then divided as an integer, so 2500 m
            // becomes "2" km.
            int s=Integer.valueOf((int)distanceResult.getDistanceResults().get(0).getDistance());
            String addance=s/1000+"";
            long abcc= (long) distanceResult.getDistanceResults().get(0).getDuration();
            // Estimated arrival time is now plus the duration in seconds times 1000, formatted to
            // the minute.
            String shijian= DateUtil.longToString(new Date().getTime()+abcc*1000,"yyyy-MM-dd HH:mm");
            ToolsUtils.print("daodashijian",(new Date().getTime())+"");
            ToolsUtils.print("daodashijian",(abcc*1000)+"");
            ToolsUtils.print("daodashijian",(shijian)+"");
            // Splits the duration in seconds. For example, 93784 s gives 1 day, 2 hours (7384 /
            // 3600), 3 minutes (184 / 60) and 4 seconds; seconds are never shown.
            final long day = abcc / (24 * 60 * 60);
            final long hour = (abcc % (24 * 60 * 60)) / (60 * 60);
            final long minute = (abcc % (60 * 60)) / 60;
            final long second = (abcc % 60);
            String abcd=null;
            String abch=null;
            String abcm=null;
            String abcs=null;
            // The three string fields shift with the largest non-zero unit. With days, abch, abcm
            // and abcs hold days, hours and minutes; with hours only, abch stays null; otherwise
            // only abcs (minutes) is set. The example above displays "1天2小时3分钟".
            if (day > 0) {
                abcd="" + day+ "天" + hour+ "小时" + minute+ "分钟" ;
                abch=day+"";
                abcm=hour+"";
                abcs=minute+"";
            } else {
                if (hour > 0) {
                    abcd=  ""  + hour+ "小时" + minute+ "分钟" ;
                    abcm=hour+"";
                    abcs=minute+"";
                } else {
                    abcd=  minute  + "分钟";
                    abcs=minute+"";
                }
            }
            ToolsUtils.print("kd" ,"全程约" + addance + "公里，约行驶" + abcd);

            // For the start-to-end query, installs an adapter built from the estimate and opens
            // the info window on the end marker.
            if(type==0) {
                MyInfoWindowAdapter infoWindowAdapter=new MyInfoWindowAdapter(getContext(),new YujiBean(shijian,addance,abch,abcm,abcs));
                aMap.setInfoWindowAdapter(infoWindowAdapter);
                zhongdianMarker.showInfoWindow();
                infoWindowAdapter.getInfoWindow(zhongdianMarker);
             }
        } else {
            ToolsUtils.print("kd", "暂无定位信息");
        }

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {
        // Nothing is drawn unless the code is 1000, so on failure the markers from the last
        // successful search remain.
        if (rCode == 1000) {
            ToolsUtils.print("线路规划",driveRouteResult.getTaxiCost()+"");
            ToolsUtils.print("线路规划",driveRouteResult.describeContents()+"");
            ToolsUtils.print("线路规划",new Gson().toJson(driveRouteResult.getDriveQuery()));
            // Flattens the polyline points of every step of every returned path into one list, so
            // several paths would be joined into a single line.
            List<DrivePath> paths = driveRouteResult.getPaths();
            List<LatLng> aLatLngs = new ArrayList<LatLng>();
            for (DrivePath path : paths) {
                for (DriveStep step : path.getSteps()) {
                    for (LatLonPoint latLonPoint : step.getPolyline()) {
                        aLatLngs.add(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
                    }
                }
            }
            // Clearing first stops repeated detail reloads from stacking duplicate markers and
            // lines; both markers are then recreated at 50×78.
            aMap.clear();
            qidianMarker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.
                    fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.mipmap.date_qi),50,78))).
                    position(new LatLng(qidian_lat,qidian_lng)));
            zhongdianMarker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.
                    fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.mipmap.date_zhong),50,78))).infoWindowEnable(true).
                    position(new LatLng(zhongdian_lat,zhongdian_lng)));

            // Runs after the end marker is recreated, because the distance callback opens an info
            // window on it.
            caculateJuli(0);
            // 绘制路线图层
            PolylineOptions mPolylineOptions = new PolylineOptions();
            // Draws the collected points as one 30-pixel gradient line in the route colour
            // resource.
            mPolylineOptions.addAll(aLatLngs)
                    .width(30f).useGradient(true).color(getResources().getColor(R.color.guihua_line));
            aMap.addPolyline(mPolylineOptions);


        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onCallLocationSuccess(AMapLocation aMapLocation) {
        // Stores each reported fix in currentLat and currentLng.
        currentLat = aMapLocation.getLatitude();
        currentLng = aMapLocation.getLongitude();
    }

    @Override
    public void onCallReLocationSuccess(AMapLocation aMapLocation) {

    }

    @Override
    public void yuePay() {
        // Balance payment completes through the presenter, so only a toast and a detail reload are
        // needed.
        ToolsUtils.showToastSuccess(getContext(), "支付成功");
        presenter.getOrderDetail(String.valueOf(data.orderId));
    }

    @Override
    public void aliPay(final ZhifubaoPayBean bean) {
        // payV2 blocks, so it runs on a new thread. Its result map is posted to mHandler under
        // SDK_ALI_PAY_FLAG and handled there.
        final String orderInfo = bean.returnX; // 订单信息
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(HuoyunOrderDetailActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_ALI_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void wxPay(final WeixinPayBean bean) {
        // Sets the page flag to 9, registers the app with the WeChat API, then sends a PayReq
        // built from the server's prepay fields on a worker thread. The outcome comes back as a
        // WeixinPayEvent.
        Const.weixinPayPageFlag = 9;
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        // registerApp后会话才能生效
        msgApi.registerApp("YOUR_WX_APP_ID");
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = "YOUR_WX_APP_ID";
                request.partnerId = bean.partnerid;
                request.prepayId = bean.prepayid;
                request.packageValue = "Sign=WXPay";
                request.nonceStr = bean.noncestr;
                request.timeStamp = bean.timestamp;
                request.sign = bean.sign;
                msgApi.sendReq(request);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeixinPayEvent event) {
         // Only events carrying flag 9, the value wxPay sets, reload the detail.
         if(event.flag == 9){
            presenter.getOrderDetail(String.valueOf(data.orderId));
        }
    }

    /**
     * Message code that marks Alipay results for mHandler.
     */
    public static final int SDK_ALI_PAY_FLAG = 2;

    /**
     * Created with the no-argument constructor during activity construction, so it runs on the
     * main thread's looper and can touch views.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_ALI_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.i("alipay", resultStatus);

                    // Only status 9000 shows success and reloads the detail; every other status,
                    // 6001 included, does nothing.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToolsUtils.showToastSuccess(getContext(), "支付成功");
                        presenter.getOrderDetail(String.valueOf(data.orderId));
                    } else {
                        if (TextUtils.equals(resultStatus, "6001")) {
                        } else {
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
