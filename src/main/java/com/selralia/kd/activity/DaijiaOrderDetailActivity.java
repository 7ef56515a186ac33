/*
 * Loads one order, by the orderId extra, through the presenter, and model() turns each result into
 * map work, panel visibility and driver details, all keyed on the order's state code. model()
 * starts an asynchronous drive-route search. Its callback clears the map, redraws the markers and
 * the route line, then starts a distance search whose callback fills an info window; the shared
 * field type tells that last callback which marker and adapter to use. A main-looper runnable
 * re-fetches the order every 15 seconds, and EventBus events, cancellations and payment results
 * also trigger re-fetches. Payment goes through the presenter with one of three pay types and the
 * chosen coupon id, and sharing can fetch a red packet once per screen.
 */
package com.selralia.kd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DistanceItem;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.selralia.kd.R;
import com.selralia.kd.adapter.CarToQidianWindowAdapter;
import com.selralia.kd.adapter.CarToZhongdianWindowAdapter;
import com.selralia.kd.adapter.MyInfoWindowAdapter;
import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.CouponBean;
import com.selralia.kd.beans.OrderEvent;
import com.selralia.kd.beans.OrderdetailBean;
import com.selralia.kd.beans.PayResult;
import com.selralia.kd.beans.PersonHaveCouponBean;
import com.selralia.kd.beans.PriceGusuanBean;
import com.selralia.kd.beans.RedPacketBean;
import com.selralia.kd.beans.UserBean;
import com.selralia.kd.beans.WeixinPayBean;
import com.selralia.kd.beans.WeixinPayEvent;
import com.selralia.kd.beans.YujiBean;
import com.selralia.kd.beans.ZhifubaoPayBean;
import com.selralia.kd.gaode.LocationCallBack;
import com.selralia.kd.gaode.MapLocationHelper;
import com.selralia.kd.network.Const;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.presenter.DaijiaOrderDetailPresenter;
import com.selralia.kd.utils.BitmapUtils;
import com.selralia.kd.utils.DateUtil;
import com.selralia.kd.utils.HmsTimeCount;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.TextUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.DaijiaOrderDetailView;
import com.selralia.kd.widget.HaveCouponPopup;
import com.selralia.kd.widget.HongbaoPopup;
import com.selralia.kd.widget.MyConfirmPopup;
import com.selralia.kd.widget.PayPopup;
import com.selralia.kd.widget.SharePopup;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tsy.sdk.social.PlatformType;
import com.tsy.sdk.social.SocialApi;
import com.tsy.sdk.social.listener.ShareListener;
import com.tsy.sdk.social.share_media.ShareWebMedia;
import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own location, camera, route-search, distance-search and view callback, so every
 * asynchronous result lands in a method of this one instance and works on its shared fields.
 */
public class DaijiaOrderDetailActivity extends ToolBarActivity<DaijiaOrderDetailPresenter> implements
        LocationCallBack, AMap.OnCameraChangeListener, RouteSearch.OnRouteSearchListener, DistanceSearch.OnDistanceSearchListener, DaijiaOrderDetailView<OrderdetailBean> {
    /**
     * Message.what tag that the Alipay worker thread uses when posting the PayTask result to
     * mHandler; handleMessage acts only on this value.
     */
    public static final int SDK_ALI_PAY_FLAG = 2;

    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.map_view)
    TextureMapView mapView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_col)
    ImageView ivCol;

    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.tv_qidian)
    TextView tvQidian;
    @BindView(R.id.tv_zhongdian)
    TextView tvZhongdian;
    @BindView(R.id.tv_yuyue_addrss)
    TextView tvYuyueAddrss;

    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_daijiedan)
    LinearLayout llDaijiedan;
    @BindView(R.id.ll_dengdai_jiedan)
    LinearLayout llDengdaiJiedan;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.ll_siji_yijiedan)
    LinearLayout llSijiYijiedan;

    @BindView(R.id.iv_xing1)
    ImageView ivXing1;

    @BindView(R.id.iv_xing2)
    ImageView ivXing2;

    @BindView(R.id.iv_xing3)
    ImageView ivXing3;

    @BindView(R.id.iv_xing4)
    ImageView ivXing4;

    @BindView(R.id.iv_xing5)
    ImageView ivXing5;


    @BindView(R.id.iv_jieshu_xing1)
    ImageView ivJieshuXing1;

    @BindView(R.id.iv_jieshu_xing2)
    ImageView ivJieshuXing2;

    @BindView(R.id.iv_jieshu_xing3)
    ImageView ivJieshuXing3;

    @BindView(R.id.iv_jieshu_xing4)
    ImageView ivJieshuXing4;

    @BindView(R.id.iv_jieshu_xing5)
    ImageView ivJieshuXing5;

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_siji_name)
    TextView tvSijiName;
    @BindView(R.id.tv_siji_fen)
    TextView tvSijiFen;
    @BindView(R.id.tv_siji_jiedan_totle)
    TextView tvSijiJiedanTotle;

    @BindView(R.id.tv_jishi)
    TextView tvJishi;
    @BindView(R.id.iv_tiqian_call)
    ImageView ivTiqianCall;
    @BindView(R.id.ll_xingchengzhong)
    LinearLayout llXingchengzhong;

    @BindView(R.id.iv_wan_head)
    ImageView ivWanHead;
    @BindView(R.id.iv_wan_call)
    ImageView ivWanCall;
    @BindView(R.id.tv_wan_siji_name)
    TextView tvWanSijiName;

    @BindView(R.id.tv_wan_siji_fen)
    TextView tvWanSijiFen;
    @BindView(R.id.tv_wan_siji_jiedan_totle)
    TextView tvWanSijiJiedanTotle;

    @BindView(R.id.tv_wan_pinpai)
    TextView tvWanPinpai;
    @BindView(R.id.tv_wan_chepai)
    TextView tvWanChepai;
    @BindView(R.id.tv_wan_conpany)
    TextView tvWanConpany;
    @BindView(R.id.tv_wan_car_color)
    TextView tvWanCarColor;
    @BindView(R.id.ll_yiwancheng)
    LinearLayout llYiwancheng;


    @BindView(R.id.iv_jieshu_call)
    ImageView ivJieshuCall;
    @BindView(R.id.ll_jieshu)
    LinearLayout llJieshu;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;


    @BindView(R.id.iv_pay_driver_head)
    ImageView ivPayDriverHead;

    @BindView(R.id.iv_tixian_siji_head)
    ImageView ivTixianSijiHead;
    @BindView(R.id.tv_tiqian_car_color)
    TextView tvTiqianCarColor;

    @BindView(R.id.tv_tixian_pinpai)
    TextView tvTixianPinpai;
    @BindView(R.id.tv_tixian_conpany)
    TextView tvTixianConpany;


    @BindView(R.id.ll_quxiao_guize)
    XUIAlphaLinearLayout llQuxiaoGuize;
    @BindView(R.id.ll_quxiao_dingdan)
    XUIAlphaLinearLayout llQuxiaoDingdan;
    @BindView(R.id.ll_quxiao_yuyue)
    LinearLayout llQuxiaoYuyue;
    @BindView(R.id.call_daijia)
    CardView callDaijia;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.ll_lianxi_siji)
    XUIAlphaLinearLayout llLianxiSiji;


    /**
     * Last device position from onCallLocationSuccess; it is used as the camera target only while
     * the order's start latitude has not yet been parsed above zero.
     */
    double currentLat;
    double currentLng;
    /**
     * Driver position parsed from data.driver's lat and lng strings in model(). These values are
     * the origin for the driver-to-start and driver-to-end legs, and they keep their previous
     * values (0 at first) when parsing throws inside model's try block.
     */
    double driver_lat;
    double driver_lng;
    /**
     * Start and end coordinates, parsed with Double.valueOf from the order's string fields on each
     * model() call; a non-numeric string throws NumberFormatException out of model before any
     * panel is updated.
     */
    double qidian_lat;
    double qidian_lng;
    double zhongdian_lat;
    double zhongdian_lng;
    String qidian_address;
    String zhongdian_address;

    /**
     * Order id from the launching Intent; every presenter, fare and coupon request is keyed by it.
     */
    String orderId;
    HmsTimeCount countDownTimer;

    AMap aMap;

    MapLocationHelper locationHelper;

    /**
     * Latest order snapshot, null until the first model() call; the poll runnable and the timer
     * callback check it for null, while the coupon click can only run after getCouponList, which
     * model calls after setting it.
     */
    OrderdetailBean data;
    /**
     * Driver phone number used by all four call buttons; it stays null until a model() call gets
     * past the driver lookup.
     */
    String siji_tel;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_hujiao)
    XUIAlphaTextView tvHujiao;
    @BindView(R.id.tv_quxiao)
    XUIAlphaTextView tvQuxiao;
    @BindView(R.id.tv_share)
    XUIAlphaTextView tvShare;
    @BindView(R.id.tv_tiqian_yuyue_time)
    TextView tvTiqianYuyueTime;
    @BindView(R.id.tv_tiqian_qidian)
    TextView tvTiqianQidian;
    @BindView(R.id.tv_tiqian_zhongdian)
    TextView tvTiqianZhongdian;
    @BindView(R.id.tv_tiqian_money)
    TextView tvTiqianMoney;

    @BindView(R.id.tv_tiqian_chepai)
    TextView tvTiqianChepai;

    @BindView(R.id.tv_tiqian_siji_fen)
    TextView tvTiqianSijiFen;

    @BindView(R.id.tv_tiqian_siji_name)
    TextView tvTiqianSijiName;


    @BindView(R.id.tv_tiqian_siji_jiedan_totle)
    TextView tvTiqianSijiJiedanTotle;

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_pay_now)
    XUIAlphaTextView tvPayNow;
    @BindView(R.id.tv_tiqian_xiache)
    XUIAlphaTextView tvTiqianXiache;
    @BindView(R.id.tv_dengdai_qidian)
    TextView tvDengdaiQidian;
    @BindView(R.id.tv_dengdai_zhongdian)
    TextView tvDengdaiZhongdian;
    @BindView(R.id.tv_dengdai_yuyue_time)
    TextView tvDengdaiYuyueTime;
    @BindView(R.id.tv_quxiao_yuyue_time)
    TextView tvQuxiaoYuyueTime;
    @BindView(R.id.tv_quxiao_qidian)
    TextView tvQuxiaoQidian;
    @BindView(R.id.tv_quxiao_zhongdian)
    TextView tvQuxiaoZhongdian;
    @BindView(R.id.tv_jieshu_qidian)
    TextView tvJieshuQidian;
    @BindView(R.id.tv_jieshu_zhongdian)
    TextView tvJieshuZhongdian;
    @BindView(R.id.tv_jieshu_start_time)
    TextView tvJieshuStartTime;
    @BindView(R.id.tv_jieshu_end_time)
    TextView tvJieshuEndTime;
    @BindView(R.id.tv_wan_total_money)
    TextView tvWanTotalMoney;
    @BindView(R.id.tv_jieshu_siji_name)
    TextView tvJieshuSijiName;

    @BindView(R.id.tv_jieshu_siji_fen)
    TextView tvJieshuSijiFen;

    @BindView(R.id.tv_jieshu_siji_jiedan_totle)
    TextView tvJieshuSijiJiedanTotle;

    @BindView(R.id.tv_yugu_money)
    TextView tvYuguMoney;
    /**
     * Set on the first successful share, so the red-packet request runs at most once per activity
     * instance.
     */
    boolean orderIsShare = false;


    ShareListener shareListener;
    /**
     * Zoom used by moveMapCamera; onCameraChangeFinish overwrites it, so later programmatic moves
     * keep the zoom the user settled on.
     */
    float zoom = 16;
    /**
     * Discount subtracted from orders_total in the payment panel. It survives later model() calls,
     * so a chosen coupon stays applied after a refresh.
     */
    double couponPrice = 0;
    /**
     * Selects the info-window variant in onDistanceSearched: 0 is start to end, 1 is driver to
     * start, 2 is driver to end. caculateJuli writes it just before starting the search.
     */
    int type = 0;
    /**
     * Marker references are reassigned on each route redraw, because aMap.clear() in
     * onDriveRouteSearched removes the previous markers from the map.
     */
    Marker carMarker;
    Marker mMarker;
    Marker zhongdianMarker;
    Marker qidianMarker;
    Marker locationMark;
    /**
     * Coupon id passed to presenter.pay; it stays null until a coupon that passes the
     * minimum-price check is picked.
     */
    String coupon_id;
    /**
     * Result of getCouponList; rl_coupon clicks do nothing while it is null.
     */
    PersonHaveCouponBean personHaveCouponBean;

    @Override
    public DaijiaOrderDetailPresenter createPresenter() {
        return new DaijiaOrderDetailPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_daijia_detail;
    }

    @Override
    protected String provideTitle() {
        return "代驾";
    }

    @Override
    protected String provideButton() {
        return null;
    }


    /**
     * Share client and the page shared to every platform; both are built in initAllMembersView
     * before any share click can use them.
     */
    SocialApi mSocialApi;
    ShareWebMedia shareMedia;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);


        mSocialApi = SocialApi.get(getApplicationContext());
        shareMedia = new ShareWebMedia();

        shareMedia.setTitle("畅途出行");
        shareMedia.setDescription("愉快出行，安全到达");
        // The shared page is built from the signed-in user's id, taken from BaseApp's model.
        shareMedia.setWebPageUrl("https://app.example/index.php/api/index/reg?id=" + BaseApp.getModel().getUser_id()+"&type=1");
        shareMedia.setThumb(ToolsUtils.readBitMap(getContext(), R.mipmap.logo));


        // Must run before any share click, because the share popup passes shareListener, and this
        // call creates it.
        initListener();


        // orderId is read before the first fetch and before the poller is scheduled, since both
        // use it.
        orderId = getIntent().getStringExtra("orderId");
        // The first poll fires 15000 ms from now; the runnable then reschedules itself every 15 s
        // until onDestroy removes it.
        mLunHandler.postDelayed(mTimeCounterRunnable, 15000);
        // Initial load; the presenter reports back through model(), which drives the rest of the
        // screen.
        presenter.getOrderDetail(orderId);


        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            // The guard avoids EventBus's error on double registration; onDestroy unregisters with
            // the matching check.
            EventBus.getDefault().register(this);
        }
        // Started once per screen with a span of 5 * 60 * 1000 = 300000 and a step of 1000,
        // writing into tvJishi. It is not restarted when the order changes, so the span counts
        // from when this screen opened.
        countDownTimer = new HmsTimeCount(5 * 60 * 1000, 1000, tvJishi);
        countDownTimer.start();
        countDownTimer.setFinishCallBack(new HmsTimeCount.FinishCallBack() {
            @Override
            public void finish() {
                // Automatic cancellation applies only when a loaded order is still in state 0 and
                // has type 2; in any other case the timer ends without a request.
                if (data != null && data.state == 0&&data.type==2) {
                    presenter.cancelOrderFree(orderId);
                }
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        // Only OrderEvent type 6 refreshes this order; other event types on the bus are ignored
        // here.
        if (event.getType() == 6) {
            ToolsUtils.print("MyMessageReceiver", "广播刷新代驾订单");
            presenter.getOrderDetail(orderId);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeixinPayEvent event) {
        // onEvent refreshes only for flag 8, the value wxPay stores in Const.weixinPayPageFlag
        // before launching WeChat.
        if (event.flag == 8) {
            //微信支付结果   刷新界面
            presenter.getOrderDetail(orderId);
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Null guard. The zoom is recorded first so the camera move below keeps the zoom the user
        // ended on.
        if (cameraPosition != null) {
            ToolsUtils.print("移动到的位置", "纬度：" + cameraPosition.target.latitude + " 经度：" + cameraPosition.target.longitude);
            zoom = cameraPosition.zoom;

            moveMapCamera(cameraPosition.target.latitude, cameraPosition.target.longitude);

        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onDistanceSearched(DistanceResult distanceResult, int i) {
        // 1000 is the AMap success code. Only the first distance result is read, because
        // caculateJuli sends a single origin.
        if (i == 1000) {
            // Metres become whole kilometres: the value is truncated to int, then divided as
            // integers, so 12345.6 m gives 12345 / 1000 = 12, and any distance under 1000 m shows
            // 0.
            String gongli = "" + Integer.valueOf((int) distanceResult.getDistanceResults().get(0).getDistance()) / 1000;
            String tv_jishi = "无";
            // The duration is in seconds. The arrival time is now plus duration * 1000 ms,
            // formatted to the minute.
            long duration = (long) distanceResult.getDistanceResults().get(0).getDuration();
            long now = new Date().getTime();
            long currentTime = now + duration * 1000;
            String currentTimeStr = DateUtil.longToString(currentTime, "yyyy-MM-dd HH:mm");
            ToolsUtils.print("daodashijian", "" + new Date().getTime());
            ToolsUtils.print("daodashijian", "" + duration * 1000);
            ToolsUtils.print("daodashijian", currentTimeStr);


            // Splits the seconds into days, hours and minutes: 93725 s gives 1 day, 2 hours (7325
            // / 3600) and 2 minutes (125 / 60), with 5 seconds left over.
            long days = duration / (60 * 60 * 24);
            long hours = (duration % (60 * 60 * 24)) / (60 * 60);

            long minutes = (duration % (60 * 60)) / (60);
            long seconds = (duration % (60));


            String day = null;
            String hour = null;
            String minute = null;
            // Only the largest non-zero unit and the units below it go into YujiBean, and larger
            // units stay null. For example, 3725 s yields the text 1小时2分钟, hour "1", minute "2"
            // and a null day.
            if (days > 0) {
                tv_jishi = days + "天" + hours + "小时" + minutes + "分钟";
                day = String.valueOf(days);
                hour = String.valueOf(hours);
                minute = String.valueOf(minutes);
            } else if (hours > 0) {
                tv_jishi = hours + "小时" + minutes + "分钟";
                hour = String.valueOf(hours);
                minute = String.valueOf(minutes);
            } else {
                tv_jishi = minutes + "分钟";
                minute = String.valueOf(minutes);
            }

            ToolsUtils.print("kd", "全程约" + gongli + "公里，约行驶" + tv_jishi);


            // Each branch installs a map-wide adapter bound to this estimate and opens the window
            // on the marker that onDriveRouteSearched created just before starting this search, so
            // only one estimate window style is active at a time.
            if (type == 0) {
                //显示窗口
                MyInfoWindowAdapter adapter = new MyInfoWindowAdapter(getContext(), new YujiBean(currentTimeStr, gongli, day, hour, minute));
                aMap.setInfoWindowAdapter(adapter);
                // The marker exists here because caculateJuli is only called from
                // onDriveRouteSearched, after that marker has been added.
                zhongdianMarker.showInfoWindow();
                adapter.getInfoWindow(zhongdianMarker);

            } else if (type == 1) {
                //车到起点
                CarToQidianWindowAdapter adapter = new CarToQidianWindowAdapter(getContext(), new YujiBean(currentTimeStr, gongli, day, hour, minute));
                aMap.setInfoWindowAdapter(adapter);
                carMarker.showInfoWindow();
                adapter.getInfoWindow(carMarker);

            } else if (type == 2) {
                //车到终点
                CarToZhongdianWindowAdapter adapter = new CarToZhongdianWindowAdapter(getContext(), new YujiBean(currentTimeStr, gongli, day, hour, minute));
                aMap.setInfoWindowAdapter(adapter);
                zhongdianMarker.showInfoWindow();
                adapter.getInfoWindow(zhongdianMarker);

            }

        } else {
            // Any other result code only logs, and no window is shown.
            ToolsUtils.print("kd", "暂无定位信息");
        }


    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }


    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int i) {
        // Same AMap success check; any other code leaves the map as it was.
        if (i == 1000) {
            ToolsUtils.print("线路规划", "" + result.getTaxiCost());
            ToolsUtils.print("线路规划", "" + result.describeContents());
            ToolsUtils.print("线路规划", "" + new Gson().toJson(result.getDriveQuery()));


            // Every step polyline of every returned path is concatenated into one point list, so
            // the line drawn below covers all paths in order.
            List<DrivePath> drivePaths = result.getPaths();

            List<LatLng> latLngs = new ArrayList<>();

            for (DrivePath drivePath : drivePaths) {
                List<DriveStep> driveSteps = drivePath.getSteps();

                for (DriveStep step : driveSteps) {
                    List<LatLonPoint> stepPoints = step.getPolyline();
                    for (LatLonPoint point : stepPoints) {
                        latLngs.add(new LatLng(point.getLatitude(), point.getLongitude()));
                    }
                }
            }

            // Clears all markers and lines, including the previous route, so repeated refreshes do
            // not stack overlays; the marker fields used below are reassigned.
            aMap.clear();

            // Mirrors the search started in model(): states 1 and 2 searched from the driver to
            // the start, so the car and start are marked and the estimate runs from driver to
            // start (type 1).
            if (data.state == 1 || data.state == 2) {
                // The driver's coordinates and heading are strings here; addCarMark parses the
                // heading.
                addCarMark(Double.valueOf(data.driver.lat), Double.valueOf(data.driver.lng), String.valueOf(data.driver.car_direction));

                qidianMarker = aMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.mipmap.date_qi), 50, 78)))
                        .infoWindowEnable(true)
                        .position(new LatLng(qidian_lat, qidian_lng)));

                caculateJuli(1);
            } else {
                // States 3, 4 and 5 mark the start and end and estimate from the driver to the end
                // (type 2); any other state estimates from start to end (type 0).
                if (data.state == 3 || data.state == 4 || data.state == 5) {
                    qidianMarker = aMap.addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.mipmap.date_qi), 50, 78)))
                            .position(new LatLng(qidian_lat, qidian_lng)));
                    zhongdianMarker = aMap.addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.mipmap.date_zhong), 50, 78)))
                            .infoWindowEnable(true)
                            .position(new LatLng(zhongdian_lat, zhongdian_lng)));

                    caculateJuli(2);
                } else {
                    qidianMarker = aMap.addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.mipmap.date_qi), 50, 78)))
                            .position(new LatLng(qidian_lat, qidian_lng)));
                    zhongdianMarker = aMap.addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.mipmap.date_zhong), 50, 78)))
                            .infoWindowEnable(true)
                            .position(new LatLng(zhongdian_lat, zhongdian_lng)));

                    caculateJuli(0);
                }
            }
            // The route line is added after the markers, with width 30 and a gradient in the
            // guihua_line colour.
            aMap.addPolyline(new PolylineOptions()
                    .addAll(latLngs)
                    .width(30)
                    .useGradient(true)
                    .color(getResources().getColor(R.color.guihua_line)));
        }


    }


    @Override
    public void onCallLocationSuccess(AMapLocation aMapLocation) {
        // A fix updates the current position and re-centres the camera, preferring the order's
        // start once model() has set it.
        currentLat = aMapLocation.getLatitude();
        currentLng = aMapLocation.getLongitude();

        // The start latitude stays 0 until model() parses it, so before the first load the camera
        // goes to the device position instead.
        if (qidian_lat>0) {
            moveMapCamera(qidian_lat, qidian_lng);
        } else {
            moveMapCamera(currentLat, currentLng);
        }


    }

    @Override
    public void onCallReLocationSuccess(AMapLocation aMapLocation) {

    }


    private void moveMapCamera(double latitude, double longitude) {
        // aMap is null until onCreate fetches it; calls made before then are dropped.
        if (aMap != null)
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoom));
    }


    /**
     * The heading is applied as 360 minus the angle, so a heading of 90 gives a marker rotation of
     * 270; Float.valueOf throws on a non-numeric angle string.
     */
    private void addCarMark(double latitude, double longitude, String angle) {

        carMarker = aMap.addMarker(new MarkerOptions()
                .infoWindowEnable(false)
                .rotateAngle(360 - Float.valueOf(angle))
                .position(new LatLng(latitude, longitude))
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.mipmap.home_car4), 50, 80)))
                .draggable(true));

    }

    private void addLocationMark(double latitude, double longitude) {
        // Creates the marker on the first call only; later calls just move it.
        if (locationMark == null)
            locationMark = aMap.addMarker(new MarkerOptions()
                    .infoWindowEnable(false)
                    .position(new LatLng(latitude, longitude))
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.mipmap.dingwei), 50, 50)))
                    .draggable(true));

        locationMark.setPosition(new LatLng(latitude, longitude));

    }

    /**
     * Replaces the locationMark reference with a new start-icon marker at the given point.
     */
    private void addMark(double latitude, double longitude) {

        locationMark = aMap.addMarker(new MarkerOptions()
                .infoWindowEnable(false)
                .position(new LatLng(latitude, longitude))
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.mipmap.date_qi), 50, 50)))
                .draggable(true));

    }


    @OnClick({R.id.tv_pay_now, R.id.tv_share, R.id.tv_quxiao, R.id.ll_quxiao_guize, R.id.ll_quxiao_dingdan, R.id.rl_coupon,
            R.id.iv_wan_call, R.id.iv_tiqian_call, R.id.iv_jieshu_call,R.id.ll_lianxi_siji})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_lianxi_siji:
            case R.id.iv_wan_call:
            case R.id.iv_tiqian_call:
            case R.id.iv_jieshu_call:
                // siji_tel comes from the driver block in model() and is null before a driver has
                // been loaded.
                PhoneUtils.dial(siji_tel);
                break;
            case R.id.ll_quxiao_guize:
                startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("flag", 11));
                break;
            case R.id.ll_quxiao_dingdan:
                // Free cancellation runs only from the popup's confirm callback; the result comes
                // back through cancelOrder.
                MyConfirmPopup myConfirmPopup = new MyConfirmPopup(getContext(), "确定要取消吗？");
                new XPopup.Builder(getContext()).asCustom(myConfirmPopup).show();
                myConfirmPopup.setMyOnClickListener(new MyConfirmPopup.MyOnClickListener() {
                    @Override
                    public void confirm() {
                        presenter.cancelOrderFree(orderId);
                    }
                });
                break;

            // Same confirmation and free cancellation as ll_quxiao_dingdan, reached from a second
            // button.
            case R.id.tv_quxiao:
                MyConfirmPopup myConfirmPopup1 = new MyConfirmPopup(getContext(), "确定要取消吗？");
                new XPopup.Builder(getContext()).asCustom(myConfirmPopup1).show();
                myConfirmPopup1.setMyOnClickListener(new MyConfirmPopup.MyOnClickListener() {
                    @Override
                    public void confirm() {
                        presenter.cancelOrderFree(orderId);
                    }
                });

                break;
            case R.id.tv_share:
                //显示分享对话框
                SharePopup sharePopup = new SharePopup(getContext());
                new XPopup.Builder(getContext()).asCustom(sharePopup).show();
                sharePopup.setMyOnClickListener(new SharePopup.MyOnClickListener() {
                    @Override
                    public void platform(int platform) {
                        // Platform codes from SharePopup: 1 and 2 share to WeChat chat and
                        // moments, 3 and 4 to QQ and QZone; any other value shares nothing.
                        if (platform == 1) {
                            mSocialApi.doShare(DaijiaOrderDetailActivity.this, PlatformType.WEIXIN, shareMedia, shareListener);
                        } else if (platform == 2) {
                            mSocialApi.doShare(DaijiaOrderDetailActivity.this, PlatformType.WEIXIN_CIRCLE, shareMedia, shareListener);
                        } else {
                            // Exceptions from the QQ and QZone share calls are swallowed, so a
                            // failure there shows nothing from this code.
                            try {
                                if (platform == 3) {
                                    mSocialApi.doShare(DaijiaOrderDetailActivity.this, PlatformType.QQ, shareMedia, shareListener);
                                } else if (platform == 4) {
                                    mSocialApi.doShare(DaijiaOrderDetailActivity.this, PlatformType.QZONE, shareMedia, shareListener);
                                }
                            } catch (Exception e) {
                            }

                        }

                    }
                });
                break;
            case R.id.tv_pay_now:
                // getUserInfo delivers a UserBean to the callback, and PayPopup is built from it
                // before a pay type is chosen.
                getUserInfo(new CallBack() {
                    @Override
                    public void callBack(UserBean userBean) {
                        String ye = String.valueOf(userBean.money);
                        PayPopup payPopup = new PayPopup(getContext(), userBean);
                        new XPopup.Builder(getContext()).asCustom(payPopup).show();
                        payPopup.setMyOnClickListener(new PayPopup.MyOnClickListener() {
                            @Override
                            public void select(int type) {
                                // Every pay type is sent with coupon_id, which is null when no
                                // coupon was chosen. Type 2 sets Const.weixinPayPageFlag to 2
                                // first, and wxPay later overwrites it with 8.
                                if (type == 1) {
                                    presenter.pay(orderId, 1, coupon_id);

                                } else if (type == 2) {
                                    Const.weixinPayPageFlag = 2;
                                    presenter.pay(orderId, 2, coupon_id);
                                } else if (type == 3) {
                                    presenter.pay(orderId, 3, coupon_id);
                                }
                            }
                        });

                    }
                });

                break;
            case R.id.rl_coupon:
                // Ignored until getCouponList has stored a result.
                if (personHaveCouponBean != null) {
                    HaveCouponPopup haveCouponPopup = new HaveCouponPopup(getContext(), personHaveCouponBean.coupon_list);
                    new XPopup.Builder(getContext()).asCustom(haveCouponPopup).show();
                    haveCouponPopup.setMyOnClickListener(new HaveCouponPopup.MyOnClickListener() {
                        @Override
                        public void click(int position) {
                            CouponBean couponBean = personHaveCouponBean.coupon_list.get(position);
                            // min_price is a string parsed on each click. With orders_total 58.5
                            // and min_price "60", the coupon is refused with a toast and nothing
                            // changes.
                            if (data.orders_total < Double.valueOf(couponBean.min_price)) {
                                ToolsUtils.showToastFailure(getContext(), "满" + couponBean.min_price + "元才可以使用");
                            } else {
                                // Stored so that the next model() call in state 5 or 6 subtracts
                                // the same discount, and pay requests carry this coupon's id.
                                couponPrice = couponBean.price;
                                coupon_id = couponBean.id;
                                tvCoupon.setText("抵扣" + couponBean.price + "元");
                                // "#.00" also drops a zero integer part: 58.5 - 10 shows "48.50",
                                // but 10.5 - 10 shows ".50".
                                DecimalFormat decimalFormat = new DecimalFormat("#.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                                tvMoney.setText(decimalFormat.format(data.orders_total - couponBean.price) + "元");

                            }

                        }
                    });
                }

                break;


        }
    }

    @Override
    public void cancelOrder() {
        // Both cancel paths report here; re-fetching lets model() switch to the panel the new
        // state selects.
        ToolsUtils.showToastSuccess(getContext(), "已取消订单");
        presenter.getOrderDetail(orderId);
    }

    @Override
    public void yuePay() {
        // A confirmed payment re-fetches, so model() moves the screen to the order's new state.
        ToolsUtils.showToastSuccess(getContext(), "支付成功");
        presenter.getOrderDetail(orderId);
    }

    @Override
    public void aliPay(ZhifubaoPayBean bean) {
        // The server-built order string is handed to the SDK unchanged.
        final String orderInfo = bean.returnX;   // 订单信息

        // PayTask.payV2 blocks until the payment flow ends, so it runs on a new thread, and the
        // result map is posted to mHandler for handling on the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(DaijiaOrderDetailActivity.this);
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
    public void wxPay(WeixinPayBean bean) {
        // onEvent refreshes only for flag 8, so this value must match the check there.
        Const.weixinPayPageFlag = 8;
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(DaijiaOrderDetailActivity.this, null); //初始化微信api
        iwxapi.registerApp("YOUR_WECHAT_APP_ID"); //注册appid

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // The request fields come from the server's prepay response; packageValue is the
                // fixed value the WeChat SDK expects for app payments.
                PayReq request = new PayReq();
                request.appId = "YOUR_WECHAT_APP_ID";
                request.partnerId = bean.partnerid;
                request.prepayId = bean.prepayid;
                request.packageValue = "Sign=WXPay";
                request.nonceStr = bean.noncestr;
                request.timeStamp = bean.timestamp;
                request.sign = bean.sign;
                iwxapi.sendReq(request); //发送调起微信的请求
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void model(OrderdetailBean bean) {
        // Each presenter result replaces the whole snapshot, and the steps below rebuild
        // coordinates, route, panels and driver details from it.
        data = bean;
        qidian_address = data.start_address;
        qidian_lat = Double.valueOf(data.start_lat);
        qidian_lng = Double.valueOf(data.start_lng);

        zhongdian_address = data.end_address;
        zhongdian_lat = Double.valueOf(data.end_lat);
        zhongdian_lng = Double.valueOf(data.end_lng);

        tvDengdaiQidian.setText(qidian_address);
        tvDengdaiZhongdian.setText(zhongdian_address);
        if (!StringUtil.isEmpty(data.yuyue_time)) {
            tvDengdaiYuyueTime.setText(data.yuyue_time);
        }

        // Exactly one route search is started per load: driver to start for states 1 and 2, start
        // to end otherwise; its result redraws the map asynchronously.
        if (data.state == 1 || data.state == 2) {
            driver_lat = Double.valueOf(data.driver.lat);
            driver_lng = Double.valueOf(data.driver.lng);
            initCarToQidianSearch();
        } else {
            initQidianZhongdianSearch();
        }


        // Each handled state shows exactly one of the six panels. State 2 keeps the previous
        // header text, and state 4 or any unlisted value leaves the panels as they were.
        if (data.state == 0) {
            tvHead.setText("待接单");
            llDengdaiJiedan.setVisibility(View.VISIBLE);
            llSijiYijiedan.setVisibility(View.GONE);
            llQuxiaoYuyue.setVisibility(View.GONE);
            llXingchengzhong.setVisibility(View.GONE);
            llJieshu.setVisibility(View.GONE);
            llYiwancheng.setVisibility(View.GONE);

        } else if (data.state == 1) {
            tvHead.setText("待上车");
            llDengdaiJiedan.setVisibility(View.GONE);
            llSijiYijiedan.setVisibility(View.VISIBLE);
            llQuxiaoYuyue.setVisibility(View.GONE);
            llXingchengzhong.setVisibility(View.GONE);
            llJieshu.setVisibility(View.GONE);
            llYiwancheng.setVisibility(View.GONE);
        } else if (data.state == 2) {
            llDengdaiJiedan.setVisibility(View.GONE);
            llSijiYijiedan.setVisibility(View.VISIBLE);
            llQuxiaoYuyue.setVisibility(View.GONE);
            llXingchengzhong.setVisibility(View.GONE);
            llJieshu.setVisibility(View.GONE);
            llYiwancheng.setVisibility(View.GONE);
        } else if (data.state == 3) {//行程中
            tvHead.setText("行程中");
            llDengdaiJiedan.setVisibility(View.GONE);
            llSijiYijiedan.setVisibility(View.GONE);
            llQuxiaoYuyue.setVisibility(View.GONE);
            llXingchengzhong.setVisibility(View.VISIBLE);
            llJieshu.setVisibility(View.GONE);
            llYiwancheng.setVisibility(View.GONE);

        } else if (data.state == 5 || data.state == 6) {//待支付
            // Coupons are re-fetched on each load in these states. The amount uses couponPrice, so
            // a coupon chosen earlier is still subtracted, e.g. 58.5 - 10 = 48.5, before
            // TextUtil.getTwoDouble formats it.
            getCouponList();
            tvHead.setText("待支付");
            llDengdaiJiedan.setVisibility(View.GONE);
            llSijiYijiedan.setVisibility(View.GONE);
            llQuxiaoYuyue.setVisibility(View.GONE);
            llXingchengzhong.setVisibility(View.GONE);
            llJieshu.setVisibility(View.VISIBLE);
            llYiwancheng.setVisibility(View.GONE);
            caculatePrice2();
            tvMoney.setText(TextUtil.getTwoDouble(data.orders_total - couponPrice) + "元");
            tvTiqianMoney.setText(TextUtil.getTwoDouble(data.orders_total - couponPrice) + "元");
        } else if (data.state == 7) {
            tvHead.setText("待评价");
            // A state-7 order hands off to PingjiaActivity with the order id and driver, then
            // finishActivity is called; the rest of this method still runs on the current
            // snapshot.
            Intent intent = new Intent(getContext(), PingjiaActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("driverBean", data.driver);
            startActivity(intent);
            finishActivity();
        } else if (data.state == 8) {
            tvHead.setText("已完成");
            llYiwancheng.setVisibility(View.VISIBLE);
            llDengdaiJiedan.setVisibility(View.GONE);
            llSijiYijiedan.setVisibility(View.GONE);
            llQuxiaoYuyue.setVisibility(View.GONE);
            llXingchengzhong.setVisibility(View.GONE);
            llJieshu.setVisibility(View.GONE);
            // coupon_price is a string, and an empty value counts as 0, so orders_total 58.5 with
            // coupon_price "10" shows 48.5.
            double price = data.orders_total - (StringUtil.isEmpty(data.coupon_price) ? 0 : Double.valueOf(data.coupon_price));
            tvWanTotalMoney.setText(TextUtil.getTwoDouble(price) + "元");
            caculatePrice3();


        } else if (data.state == 9) {//已取消
            tvHead.setText("已取消");
            llDengdaiJiedan.setVisibility(View.GONE);
            llSijiYijiedan.setVisibility(View.GONE);
            llQuxiaoYuyue.setVisibility(View.VISIBLE);
            llXingchengzhong.setVisibility(View.GONE);
            llJieshu.setVisibility(View.GONE);
            llYiwancheng.setVisibility(View.GONE);
        }


        // yu_type 1 hides the booking time and uses the go-now wording. Any other value shows
        // yuyue_time, overwriting the earlier guarded set even when it is empty.
        if (data.yu_type == 1) {
            tvDengdaiYuyueTime.setVisibility(View.GONE);
            SpanUtils.with(tvYuyueAddrss)
                    .append("请您前往")
                    .append(data.start_address).setForegroundColor(getContext().getResources().getColor(R.color.theme_black))
                    .append("上车，取消订单有可能需要付费补偿司机")
                    .create();
        } else {
            tvDengdaiYuyueTime.setText(data.yuyue_time);
            SpanUtils.with(tvYuyueAddrss)
                    .append("请您按照预约时间")
                    .append(data.start_address).setForegroundColor(getContext().getResources().getColor(R.color.theme_black))
                    .append("上车，取消订单有可能需要付费补偿司机")
                    .create();
        }

        tvQidian.setText(data.start_address);
        tvZhongdian.setText(data.end_address);

        tvQuxiaoQidian.setText(data.start_address);
        tvQuxiaoZhongdian.setText(data.end_address);

        tvJieshuQidian.setText(data.start_address);
        tvJieshuZhongdian.setText(data.end_address);

        tvTiqianQidian.setText(data.start_address);
        tvTiqianZhongdian.setText(data.end_address);


        // Any exception in this block, such as a null driver or a non-numeric coordinate, is
        // swallowed and skips the remaining driver fields, which keep their previous contents.
        try {
            siji_tel = data.driver.tel;

            driver_lat = Double.valueOf(data.driver.lat);
            driver_lng = Double.valueOf(data.driver.lng);

            TextUtil.getImagePath(getContext(), data.driver.image_head, ivHead, 1);
            TextUtil.getImagePath(getContext(), data.driver.image_head, ivTixianSijiHead, 1);
            TextUtil.getImagePath(getContext(), data.driver.image_head, ivWanHead, 1);
            TextUtil.getImagePath(getContext(), data.driver.image_head, ivPayDriverHead, 1);
            tvWanCarColor.setText(data.driver.car_color);
            tvTiqianCarColor.setText(data.driver.car_color);


            tvSijiName.setText(StringUtil.getName(data.driver.nickName));

            tvSijiFen.setText(data.star + "分");
            tvSijiJiedanTotle.setText(data.jiedan_num + "单");

            // The star images follow driver.star as a string from "0" to "5", filling that many
            // star1 icons in both rows; other values leave the icons unchanged. The score text
            // uses data.star instead.
            switch (data.driver.star) {
                case "1":
                    ivXing1.setImageResource(R.mipmap.star1);
                    ivXing2.setImageResource(R.mipmap.star0);
                    ivXing3.setImageResource(R.mipmap.star0);
                    ivXing4.setImageResource(R.mipmap.star0);
                    ivXing5.setImageResource(R.mipmap.star0);


                    ivJieshuXing1.setImageResource(R.mipmap.star1);
                    ivJieshuXing2.setImageResource(R.mipmap.star0);
                    ivJieshuXing3.setImageResource(R.mipmap.star0);
                    ivJieshuXing4.setImageResource(R.mipmap.star0);
                    ivJieshuXing5.setImageResource(R.mipmap.star0);
                    break;
                case "2":
                    ivXing1.setImageResource(R.mipmap.star1);
                    ivXing2.setImageResource(R.mipmap.star1);
                    ivXing3.setImageResource(R.mipmap.star0);
                    ivXing4.setImageResource(R.mipmap.star0);
                    ivXing5.setImageResource(R.mipmap.star0);

                    ivJieshuXing1.setImageResource(R.mipmap.star1);
                    ivJieshuXing2.setImageResource(R.mipmap.star1);
                    ivJieshuXing3.setImageResource(R.mipmap.star0);
                    ivJieshuXing4.setImageResource(R.mipmap.star0);
                    ivJieshuXing5.setImageResource(R.mipmap.star0);
                    break;
                case "3":
                    ivXing1.setImageResource(R.mipmap.star1);
                    ivXing2.setImageResource(R.mipmap.star1);
                    ivXing3.setImageResource(R.mipmap.star1);
                    ivXing4.setImageResource(R.mipmap.star0);
                    ivXing5.setImageResource(R.mipmap.star0);

                    ivJieshuXing1.setImageResource(R.mipmap.star1);
                    ivJieshuXing2.setImageResource(R.mipmap.star1);
                    ivJieshuXing3.setImageResource(R.mipmap.star1);
                    ivJieshuXing4.setImageResource(R.mipmap.star0);
                    ivJieshuXing5.setImageResource(R.mipmap.star0);
                    break;
                case "4":
                    ivXing1.setImageResource(R.mipmap.star1);
                    ivXing2.setImageResource(R.mipmap.star1);
                    ivXing3.setImageResource(R.mipmap.star1);
                    ivXing4.setImageResource(R.mipmap.star1);
                    ivXing5.setImageResource(R.mipmap.star0);

                    ivJieshuXing1.setImageResource(R.mipmap.star1);
                    ivJieshuXing2.setImageResource(R.mipmap.star1);
                    ivJieshuXing3.setImageResource(R.mipmap.star1);
                    ivJieshuXing4.setImageResource(R.mipmap.star1);
                    ivJieshuXing5.setImageResource(R.mipmap.star0);
                    break;
                case "5":
                    ivXing1.setImageResource(R.mipmap.star1);
                    ivXing2.setImageResource(R.mipmap.star1);
                    ivXing3.setImageResource(R.mipmap.star1);
                    ivXing4.setImageResource(R.mipmap.star1);
                    ivXing5.setImageResource(R.mipmap.star1);

                    ivJieshuXing1.setImageResource(R.mipmap.star1);
                    ivJieshuXing2.setImageResource(R.mipmap.star1);
                    ivJieshuXing3.setImageResource(R.mipmap.star1);
                    ivJieshuXing4.setImageResource(R.mipmap.star1);
                    ivJieshuXing5.setImageResource(R.mipmap.star1);
                    break;
                case "0":
                    ivXing1.setImageResource(R.mipmap.star0);
                    ivXing2.setImageResource(R.mipmap.star0);
                    ivXing3.setImageResource(R.mipmap.star0);
                    ivXing4.setImageResource(R.mipmap.star0);
                    ivXing5.setImageResource(R.mipmap.star0);

                    ivJieshuXing1.setImageResource(R.mipmap.star0);
                    ivJieshuXing2.setImageResource(R.mipmap.star0);
                    ivJieshuXing3.setImageResource(R.mipmap.star0);
                    ivJieshuXing4.setImageResource(R.mipmap.star0);
                    ivJieshuXing5.setImageResource(R.mipmap.star0);
                    break;
            }

            tvJieshuSijiName.setText(StringUtil.getName(data.driver.nickName));

            tvJieshuSijiFen.setText(data.star + "分");
            tvJieshuSijiJiedanTotle.setText(data.jiedan_num + "单");


            tvWanChepai.setText(data.driver.carnumber);
            tvWanPinpai.setText(data.driver.car_brand);
            tvWanConpany.setText("");

            tvWanSijiName.setText(StringUtil.getName(data.driver.nickName));

            tvWanSijiFen.setText(data.star + "分");
            tvWanSijiJiedanTotle.setText(data.jiedan_num + "单");


            tvTiqianChepai.setText(data.driver.carnumber);
            tvTixianPinpai.setText(data.driver.car_brand);
            tvTixianConpany.setText("");

            tvTiqianSijiName.setText(StringUtil.getName(data.driver.nickName));

            tvTiqianSijiFen.setText(data.star + "分");
            tvTiqianSijiJiedanTotle.setText(data.jiedan_num + "单");


            // Booked orders (yu_type 2) show the booking time; all others show the order's
            // addtime.
            if (data.yu_type == 2) {//预约时间
                tvTiqianYuyueTime.setText("预约：" + data.yuyue_time);
            } else {
                tvTiqianYuyueTime.setText(data.addtime);
            }

        } catch (Exception e) {
        }

    }

    /**
     * Fetches the current fare for orderId, with the parameters passed through JiamiUtil.jiami,
     * and shows total_price in both money views; the poller calls it every 15 s during state 3.
     */
    public void caculatePrice() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        HttpUtils.get_send_price(new SubscriberRes<PriceGusuanBean>() {
            @Override
            public void onSuccess(PriceGusuanBean price) {
                // runOnUiThread keeps the view update on the main thread, whichever thread
                // delivers the response.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        tvMoney.setText(price.total_price + "元");
                        tvTiqianMoney.setText(price.total_price + "元");

                    }
                });
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }

    public void caculatePrice2() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        HttpUtils.get_send_price(new SubscriberRes<PriceGusuanBean>() {
            @Override
            public void onSuccess(PriceGusuanBean bean) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }

    public void caculatePrice3() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        HttpUtils.get_send_price(new SubscriberRes<PriceGusuanBean>() {
            @Override
            public void onSuccess(PriceGusuanBean bean) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }

    /**
     * Fetches the coupons for this order and stores them for the rl_coupon popup; a count of 0
     * makes rl_coupon non-clickable, and any other count makes it clickable again.
     */
    public void getCouponList() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        HttpUtils.user_kuai_chu_che_coupon(new SubscriberRes<PersonHaveCouponBean>() {
            @Override
            public void onSuccess(PersonHaveCouponBean bean) {
                // The popup later indexes coupon_list by the clicked position, so this stored list
                // must be the one it was built from.
                personHaveCouponBean = bean;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bean.count == 0) {
                            tvCoupon.setText("暂无优惠券可用");
                            rlCoupon.setClickable(false);
                        } else {
                            tvCoupon.setText(bean.count + "张优惠券可用");
                            rlCoupon.setClickable(true);
                        }


                    }
                });
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }


    private RouteSearch mRouteSearch;

    /**
     * Creates a fresh RouteSearch on each call; its asynchronous result arrives in
     * onDriveRouteSearched, which draws the line and the markers.
     */
    private void initQidianZhongdianSearch() {
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);

//        fromAndTo 包含路径规划的起点和终点，driveMode 表示驾车模式
//        第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        LatLonPoint start = new LatLonPoint(qidian_lat, qidian_lng);
        LatLonPoint end = new LatLonPoint(zhongdian_lat, zhongdian_lng);

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DRIVING_SINGLE_DEFAULT, null, null, "");

        mRouteSearch.calculateDriveRouteAsyn(query);
    }

    /**
     * Same as initQidianZhongdianSearch, but from the driver's parsed position to the start;
     * model() sets driver_lat and driver_lng just before calling it.
     */
    private void initCarToQidianSearch() {
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);

        LatLonPoint start = new LatLonPoint(driver_lat, driver_lng);
        LatLonPoint end = new LatLonPoint(qidian_lat, qidian_lng);

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DRIVING_SINGLE_DEFAULT, null, null, "");

        mRouteSearch.calculateDriveRouteAsyn(query);
    }

    /**
     * Builds options for a textured line of width 30: red, blue and green textures with indices 0,
     * 1 and 2, each index naming the texture at that position in the list.
     */
    public static PolylineOptions GetPolylineOptions() {
        //线路上的纹理图
        List<BitmapDescriptor> bitmapDescriptorList = new ArrayList<>();
        BitmapDescriptor BitmapDescriptorRed = BitmapDescriptorFactory.fromResource(R.drawable.icon_road_red_arrow); //对应红色的纹理图
        BitmapDescriptor BitmapDescriptorBlue = BitmapDescriptorFactory.fromResource(R.drawable.icon_road_blue_arrow); //对应蓝色的纹理图
        BitmapDescriptor BitmapDescriptorGreen = BitmapDescriptorFactory.fromResource(R.drawable.icon_road_green_arrow); //对应绿色的纹理图
        bitmapDescriptorList.add(BitmapDescriptorRed);
        bitmapDescriptorList.add(BitmapDescriptorBlue);
        bitmapDescriptorList.add(BitmapDescriptorGreen);
        //线路上的纹理图对应的索引
        List<Integer> textureIndex = new ArrayList<>();
        textureIndex.add(0);
        textureIndex.add(1);
        textureIndex.add(2);
        //初始化polyline
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.setCustomTextureList(bitmapDescriptorList);
        polylineOptions.setCustomTextureIndex(textureIndex);
        polylineOptions.setUseTexture(true);
        polylineOptions.width(30);
        return polylineOptions;
    }

    /**
     * Stores the leg in type before the asynchronous query so onDistanceSearched knows which
     * marker and adapter to use. A type outside 0 to 2 leaves start and end null, and each call
     * replaces the shared query and search objects.
     */
    public void caculateJuli(int type) {
        this.type = type;
        distanceQuery = new DistanceSearch.DistanceQuery();
        distanceSearch = new DistanceSearch(getContext());
        LatLonPoint start = null;
        LatLonPoint end = null;
        if (type == 0) {
            start = new LatLonPoint(qidian_lat, qidian_lng);
            end = new LatLonPoint(zhongdian_lat, zhongdian_lng);
        } else if (type == 1) {
            start = new LatLonPoint(driver_lat, driver_lng);
            end = new LatLonPoint(qidian_lat, qidian_lng);
        } else if (type == 2) {
            start = new LatLonPoint(driver_lat, driver_lng);
            end = new LatLonPoint(zhongdian_lat, zhongdian_lng);
        }

        List<LatLonPoint> latLonPoints = new ArrayList<>();
        latLonPoints.add(start);
        distanceQuery.setOrigins(latLonPoints);
        distanceQuery.setDestination(end);
        // Driving distance rather than straight-line distance, so both the kilometres and the
        // duration follow roads.
        distanceQuery.setType(DistanceSearch.TYPE_DRIVING_DISTANCE);
        distanceSearch.calculateRouteDistanceAsyn(distanceQuery);
        distanceSearch.setDistanceSearchListener(this);
    }

    private DistanceSearch.DistanceQuery distanceQuery;
    private DistanceSearch distanceSearch;

    /**
     * Creates shareListener, which every share started from the share popup reports to.
     */
    public void initListener() {
        shareListener = new ShareListener() {
            @Override
            public void onComplete(PlatformType platformType) {
                ToolsUtils.showToastSuccess(getContext(), "分享成功");
                // The flag is set before the red-packet request, so a failed request is not
                // retried on later shares.
                if (!orderIsShare) {
                    orderIsShare = true;
                    Map<String, Object> map = new HashMap<>();
                    map.put("memberId", BaseApp.getModel().getUser_id());
                    HttpUtils.share_red_packet(new SubscriberRes<RedPacketBean>() {
                        @Override
                        public void onSuccess(RedPacketBean redPacket) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // Shows the amount from the response in HongbaoPopup, built
                                    // inside runOnUiThread because it is a view.
                                    HongbaoPopup hongbaoPopup = new HongbaoPopup(getContext(), redPacket.amount);
                                    new XPopup.Builder(getContext()).asCustom(hongbaoPopup).show();

                                }
                            });

                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                        }
                    }, JiamiUtil.jiami(map));
                }


            }

            @Override
            public void onError(PlatformType platformType, String s) {
                ToolsUtils.showToastFailure(getContext(), "分享失败");
                ToolsUtils.print("分享失败原因", s);
            }

            @Override
            public void onCancel(PlatformType platformType) {
                ToolsUtils.showToastSuccess(getContext(), "取消分享");
            }
        };

    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_ALI_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.i("alipay", resultStatus);
                    // Other statuses are only logged; the order is refreshed only on success.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToolsUtils.showToastSuccess(getContext(), "支付成功");
                        presenter.getOrderDetail(orderId);
                    }
                    break;
                }


            }
        }
    };


    @Override
    protected void onDestroy() {
        // Removes the 15-second poller so it stops fetching once the screen is gone, then cancels
        // the timer, releases location and the map view, and unregisters from EventBus.
        super.onDestroy();
        mLunHandler.removeCallbacks(mTimeCounterRunnable);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (locationHelper != null) {
            locationHelper.destroy();
        }

        if (mapView != null) {
            mapView.onDestroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume ()，实现地图生命周期管理
        if (mapView != null)
            mapView.onResume();
    }

    ;

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause ()，实现地图生命周期管理
        if (mapView != null) {
            mapView.onPause();
        }
    }

    ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the map setup below, because mapView is an injected view.
        ButterKnife.bind(this);

        // Location results arrive in onCallLocationSuccess, since this activity is passed as the
        // callback.
        locationHelper = new MapLocationHelper(getContext(), this);
        locationHelper.startMapLocation();

        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mapView.onCreate(savedInstanceState);


        // aMap is fetched once here; every other map call reuses it, and moveMapCamera checks it
        // for null.
        aMap = mapView.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        // Zoom buttons, the my-location button, rotation gestures and the built-in location layer
        // are turned off; only the scale bar is shown.
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setScaleControlsEnabled(true);
        uiSettings.setRotateGesturesEnabled(false);
        aMap.setMyLocationEnabled(false);

    }


    /**
     * Bound to the main looper, so the poll runnable and the view updates it triggers run on the
     * UI thread.
     */
    private Handler mLunHandler = new Handler(Looper.getMainLooper());
    private Runnable mTimeCounterRunnable = new Runnable() {
        @Override
        public void run() {
            // The fare is refreshed only in state 3, and the order is refreshed in states 1, 2 and
            // 3; before the first load both are skipped.
            if (data != null && data.state == 3) {
                caculatePrice();
            }

            if (data != null && (data.state == 1 || data.state == 2||data.state==3)) {
                presenter.getOrderDetail(orderId);

            }
            // Reschedules unconditionally, so polling continues in every state, doing nothing
            // outside states 1 to 3, until onDestroy removes it.
            mLunHandler.postDelayed(this, 15000);
        }
    };


}
