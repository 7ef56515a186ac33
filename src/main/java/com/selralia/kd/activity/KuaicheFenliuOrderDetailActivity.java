/*
 * Shows one ride order in full and keeps the screen in step with the server. Each order detail the
 * presenter fetches arrives in model(), which stores it in data, shows the panel for its numeric
 * state and starts a drive-route search. The route callback redraws the start, end and car markers
 * and then starts a distance search, whose callback fills an info window with the distance and
 * arrival time. A 15-second poll, EventBus events and the results of cancel, boarding and payment
 * actions all request the order again. The async callbacks share data, points, carMarker and type,
 * so they depend on model() having stored the latest order first.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.selralia.kd.presenter.KuaicheOrderDetailPresenter;
import com.selralia.kd.utils.BitmapUtils;
import com.selralia.kd.utils.ClickUtil;
import com.selralia.kd.utils.DateUtil;
import com.selralia.kd.utils.HmsTimeCount;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.TextUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.KuaicheOrderDetailView;
import com.selralia.kd.widget.ConfitmPopup;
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
import com.xuexiang.xui.widget.alpha.XUIAlphaRelativeLayout;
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

public class KuaicheFenliuOrderDetailActivity extends ToolBarActivity<KuaicheOrderDetailPresenter> implements LocationCallBack, AMap.OnCameraChangeListener, RouteSearch.OnRouteSearchListener, DistanceSearch.OnDistanceSearchListener, KuaicheOrderDetailView<OrderdetailBean> {
    /**
     * Views bound by ButterKnife from the ui_activity_kuaiche_fenliu layout; model() and the price
     * and coupon callbacks fill them, and only one of the state panels is meant to be visible at a
     * time.
     */
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.tv_quxiao_zhongdian)
    TextView tvQuxiaoZhongdian;
    @BindView(R.id.ll_yuyue_kuaida)
    LinearLayout llYuyueKuaida;
    @BindView(R.id.ll_yuyue_shushi)
    LinearLayout llYuyueShushi;
    @BindView(R.id.rl_luqiao)
    RelativeLayout rlLuqiao;
    @BindView(R.id.rl_wan_luqiao)
    RelativeLayout rlWanLuqiao;
    @BindView(R.id.tv_yuyue_time)
        TextView tvYuyueTime;

    /**
     * Device position from the most recent location callback; it centres the camera only while no
     * order start latitude is known.
     */
    double currentLat, currentLng;
    /**
     * Map taken from mapView in onCreate; moveMapCamera checks it for null, but the route and
     * marker code does not.
     */
    AMap aMap;
    @BindView(R.id.rl_jichu)
    RelativeLayout rlJichu;
    @BindView(R.id.rl_xingcheng)
    RelativeLayout rlXingcheng;
    @BindView(R.id.rl_wan_jichu)
    RelativeLayout rlWanJichu;
    @BindView(R.id.rl_wan_xingcheng)
    RelativeLayout rlWanXingcheng;
    @BindView(R.id.rl_wan_shichang)
    RelativeLayout rlWanShichang;
    @BindView(R.id.rl_shichang)
    RelativeLayout rlShichang;
    @BindView(R.id.rl_tingche)
    RelativeLayout rlTingche;
    @BindView(R.id.rl_wan_tingche)
    RelativeLayout rlWanTingche;
    @BindView(R.id.rl_other)
    RelativeLayout rlOther;
    @BindView(R.id.rl_wan_other)
    RelativeLayout rlWanOther;
    @BindView(R.id.tv_shichang_money)
    TextView tvShichangMoney;
    @BindView(R.id.tv_wan_shichang_money)
    TextView tvWanShichangMoney;
    @BindView(R.id.tv_tingche_money)
    TextView tvTingcheMoney;
    @BindView(R.id.tv_wan_tingche_money)
    TextView tvWanTingcheMoney;
    @BindView(R.id.tv_luqiao_money)
    TextView tvLuqiaoMoney;
    @BindView(R.id.tv_wan_luqiao_money)
    TextView tvWanLuqiaoMoney;
    @BindView(R.id.tv_yikoujia)
    TextView tvYikoujia;
    @BindView(R.id.ll_daijiedan)
    LinearLayout llDaijiedan;
    @BindView(R.id.ll_dengdai_jiedan)
    LinearLayout llDengdaiJiedan;
    @BindView(R.id.iv_pingche_xuanze)
    ImageView ivPingcheXuanze;
    @BindView(R.id.ll_siji_yijiedan)
    LinearLayout llSijiYijiedan;
    @BindView(R.id.tv_quxiao)
    XUIAlphaTextView tvQuxiao;
    @BindView(R.id.tv_quxiao_yuyue_time)
    TextView tvQuxiaoYuyueTime;
    @BindView(R.id.tv_quxiao_qidian)
    TextView tvQuxiaoQidian;
    @BindView(R.id.ll_quxiao_yuyue)
    LinearLayout llQuxiaoYuyue;
    @BindView(R.id.tv_daojishi)
    Chronometer tvDaojishi;
    @BindView(R.id.ll_lianxi_siji)
    XUIAlphaLinearLayout llLianxiSiji;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.ll_xingchengzhong)
    LinearLayout llXingchengzhong;
    @BindView(R.id.ll_queren_shangche)
    XUIAlphaLinearLayout llQuerenShangche;
    @BindView(R.id.ll_quxiao_dingdan)
    XUIAlphaLinearLayout llQuxiaoDingdan;
    @BindView(R.id.ll_quxiao_guize)
    XUIAlphaLinearLayout llQuxiaoGuize;
    @BindView(R.id.ll_xiugai_address)
    XUIAlphaLinearLayout llXiugaiAddress;
    @BindView(R.id.tv_jiaoche)
    XUIAlphaTextView tvJiaoche;
    @BindView(R.id.rl_wan_youhui)
    RelativeLayout rlWanYouhui;
    @BindView(R.id.tv_wan_youhui_money)
    TextView tvWanYouhuiMoney;
    @BindView(R.id.tv_wan_siji_name)
    TextView tvWanSijiName;
    @BindView(R.id.tv_wan_siji_fen)
    TextView tvWanSijiFen;
    @BindView(R.id.tv_wan_siji_jiedan_totle)
    TextView tvWanSijiJiedanTotle;
    @BindView(R.id.tv_wan_chepai)
    TextView tvWanChepai;
    @BindView(R.id.tv_wan_car_color)
    TextView tvWanCarColor;
    @BindView(R.id.tv_wan_pinpai)
    TextView tvWanPinpai;
    @BindView(R.id.tv_wan_conpany)
    TextView tvWanConpany;
    @BindView(R.id.iv_wan_head)
    ImageView ivWanHead;
    @BindView(R.id.iv_wan_call)
    ImageView ivWanCall;
    @BindView(R.id.tv_siji_fen)
    TextView tvSijiFen;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_chengche_num)
    TextView tvChengcheNum;
    @BindView(R.id.iv_enter_renshu)
    ImageView ivEnterRenshu;
    @BindView(R.id.rl_chengche_num)
    XUIAlphaRelativeLayout rlChengcheNum;
    @BindView(R.id.iv_enter_time)
    ImageView ivEnterTime;
    @BindView(R.id.rl_yuyue_time)
    XUIAlphaRelativeLayout rlYuyueTime;
    @BindView(R.id.tv_siji_jiedan_totle)
    TextView tvSijiJiedanTotle;
    @BindView(R.id.tv_siji_name)
    TextView tvSijiName;
    @BindView(R.id.tv_chepai)
    TextView tvChepai;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.iv_car_img)
    ImageView ivCarImg;
    @BindView(R.id.tv_car_color)
    TextView tvCarColor;
    @BindView(R.id.tv_conpany)
    TextView tvConpany;
    @BindView(R.id.iv_tiqian_call)
    ImageView ivTiqianCall;
    @BindView(R.id.tv_pinpai)
    TextView tvPinpai;
    @BindView(R.id.ll_jiaoche)
    LinearLayout llJiaoche;
    @BindView(R.id.ll_jieshu)
    LinearLayout llJieshu;
    @BindView(R.id.iv_jieshu_head)
    ImageView ivJieshuHead;
    @BindView(R.id.tv_jieshu_siji_name)
    TextView tvJieshuSijiName;
    @BindView(R.id.tv_jieshu_siji_fen)
    TextView tvJieshuSijiFen;
    @BindView(R.id.tv_jieshu_siji_jiedan_totle)
    TextView tvJieshuSijiJiedanTotle;
    @BindView(R.id.iv_jieshu_call)
    ImageView ivJieshuCall;
    @BindView(R.id.tv_jieshu_chepai)
    TextView tvJieshuChepai;
    @BindView(R.id.tv_jieshu_car_color)
    TextView tvJieshuCarColor;
    @BindView(R.id.tv_jieshu_pinpai)
    TextView tvJieshuPinpai;
    @BindView(R.id.tv_jieshu_conpany)
    TextView tvJieshuConpany;
    @BindView(R.id.tv_dengdai_yuyue_time)
    TextView tvDengdaiYuyueTime;
    @BindView(R.id.tv_yuyue_addrss)
    TextView tvYuyueAddrss;
    @BindView(R.id.tv_pay_now)
    XUIAlphaTextView tvPayNow;
    @BindView(R.id.ll_yiwancheng)
    LinearLayout llYiwancheng;
    /**
     * The map view needs its lifecycle forwarded by hand; onCreate, onResume, onPause and
     * onDestroy below each pass the matching call on to it.
     */
    @BindView(R.id.map_view)
    TextureMapView mapView;
    /**
     * Countdown text driven by the HmsTimeCount started in initAllMembersView.
     */
    @BindView(R.id.tv_jishi)
    TextView tvJishi;
    @BindView(R.id.tv_qidian)
    TextView tvQidian;
    @BindView(R.id.tv_zhongdian)
    TextView tvZhongdian;
    @BindView(R.id.tv_yuyuejichu_money)
    TextView tvYuyuejichuMoney;
    @BindView(R.id.tv_wan_yuyuejichu_money)
    TextView tvWanYuyuejichuMoney;
    @BindView(R.id.tv_other_money)
    TextView tvOtherMoney;
    @BindView(R.id.tv_wan_other_money)
    TextView tvWanOtherMoney;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_share)
    XUIAlphaTextView tvShare;
    @BindView(R.id.tv_jieshu_start_time)
    TextView tvJieshuStartTime;
    @BindView(R.id.tv_jieshu_end_time)
    TextView tvJieshuEndTime;
    @BindView(R.id.tv_jieshu_qidian)
    TextView tvJieshuQidian;
    @BindView(R.id.tv_jieshu_zhongdian)
    TextView tvJieshuZhongdian;
    @BindView(R.id.tv_tiqian_qidian)
    TextView tvTiqianQidian;
    @BindView(R.id.tv_tiqian_zhongdian)
    TextView tvTiqianZhongdian;
    @BindView(R.id.tv_tiqian_money)
    TextView tvTiqianMoney;
    @BindView(R.id.tv_tiqian_xiache)
    XUIAlphaTextView tvTiqianXiache;
    @BindView(R.id.tv_tiqian_yuyue_time)
    TextView tvTiqianYuyueTime;
    @BindView(R.id.iv_tixian_siji_head)
    ImageView ivTixianSijiHead;
    @BindView(R.id.tv_tixian_conpany)
    TextView tvTixianConpany;
    @BindView(R.id.tv_tiqian_siji_name)
    TextView tvTiqianSijiName;
    @BindView(R.id.tv_tiqian_siji_fen)
    TextView tvTiqianSijiFen;
    @BindView(R.id.tv_tiqian_siji_jiedan_totle)
    TextView tvTiqianSijiJiedanTotle;
    @BindView(R.id.tv_tixian_pinpai)
    TextView tvTixianPinpai;
    @BindView(R.id.tv_tiqian_chepai)
    TextView tvTiqianChepai;
    @BindView(R.id.tv_tiqian_car_color)
    TextView tvTiqianCarColor;
    @BindView(R.id.v_kuaida)
    View vKuaida;
    @BindView(R.id.v_shushi)
    View vShushi;
    @BindView(R.id.v_kuaida_xuan)
    View vKuaidaXuan;
    @BindView(R.id.v_shushi_xuan)
    View vShushiXuan;
    @BindView(R.id.tv_kuaida_price)
    TextView tvKuaidaPrice;
    @BindView(R.id.tv_kuaida_desc)
    TextView tvKuaidaDesc;
    @BindView(R.id.tv_shushi_price)
    TextView tvShushiPrice;
    @BindView(R.id.tv_shushi_desc)
    TextView tvShushiDesc;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_wan_total_money)
    TextView tvWanTotalMoney;
    @BindView(R.id.tv_licheng_money)
    TextView tvLichengMoney;
    @BindView(R.id.tv_wan_licheng_money)
    TextView tvWanLichengMoney;
    /**
     * Bound to the main looper, so the poll runnable runs on the UI thread and may touch views and
     * the presenter directly; onDestroy removes its pending callback.
     */
    private Handler mLunHandler = new Handler(Looper.getMainLooper());
        /**
         * Reposts itself on every tick whatever the order state, so the chain runs until onDestroy
         * removes it. Orders in state 0 or in states after 3 are not re-requested here; for those,
         * only events and action callbacks bring a refresh.
         */
        private Runnable mTimeCounterRunnable = new Runnable() {
        // Reads data once the first getOrderDetail response has reached model(); until then each
        // tick requests the order again.
        @Override
        public void run() {
            // During the trip (state 3) each tick also asks the server for a fresh fare estimate,
            // so tvMoney and the fee rows follow the running trip.
            if (data != null && data.state == 3) {
                caculatePrice();
            }
            if (data == null || data.state == 1 || data.state == 2 || data.state == 3) {
                presenter.getOrderDetail(orderId);
            }
            // Scheduling comes last, so a tick that throws does not schedule the next one.
            mLunHandler.postDelayed(this, 15000);
        }
    };


    /**
     * Copied from data in model(); siji_tel is set from the driver inside model()'s try block,
     * while the call buttons dial data.driver.tel directly.
     */
    String qidian_address, zhongdian_address, orderId, siji_tel;
    /**
     * Parsed from the order's string fields with Double.valueOf. They stay 0.0 until the first
     * response, and onCallLocationSuccess relies on that to choose its camera target.
     */
    double qidian_lat, qidian_lng, zhongdian_lat, zhongdian_lng;
    /**
     * Driver position, parsed inside model()'s try block; when the order has no driver or the
     * parse fails, the earlier values remain (0.0 at first).
     */
    double driver_lat, driver_lng;
    /**
     * aMap.clear() in the route callback takes every marker off the map. These fields keep
     * pointing at the removed markers until the next addMarker call replaces them.
     */
    Marker qidianMarker, zhongdianMarker, carMarker, locationMark, mMarker;
    /**
     * Route and distance searches are created anew for every request, each with this activity as
     * its listener.
     */
    private RouteSearch mRouteSearch;
    private DistanceSearch.DistanceQuery distanceQuery;
    private DistanceSearch distanceSearch;


    /**
     * One listener serves all four share platforms; initListener builds it before any share can
     * start.
     */
    ShareListener shareListener;
    SocialApi mSocialApi;
    ShareWebMedia shareMedia;
    /**
     * Latest order from the server, null until model() first runs. The click handlers, the
     * countdown callback and the route callback read it without a null check, apart from the
     * countdown's explicit guard.
     */
    OrderdetailBean data;
    MapLocationHelper locationHelper;
    /**
     * Zoom level that moveMapCamera applies. It starts at 16 and onCameraChangeFinish replaces it
     * with the camera's current zoom, so a zoom the user chose survives later recentring.
     */
    float zoom = 16;
    boolean isFirst = true;
    boolean carToStart = true;
    boolean carToEnd = true;
    /**
     * Records which distance query was sent last: 0 is start to end, 1 is driver to start, 2 is
     * driver to end. onDistanceSearched reads it to pick the info-window adapter and marker.
     */
    int type = 0;
    /**
     * Set on the first successful share so the red-packet request goes out at most once for each
     * instance of this activity.
     */
    boolean orderIsShare = false;
    /**
     * Value of the chosen coupon. model() subtracts it from orders_total in states 5 and 6, and it
     * keeps its value across refreshes until another coupon is picked.
     */
    double couponPrice = 0.0;
    /**
     * Filled by getCouponList; while it is null, a tap on the coupon row does nothing.
     */
    PersonHaveCouponBean personHaveCouponBean;
    /**
     * coupon_id is passed to presenter.pay as it stands, so it is null when no coupon was picked.
     */
    String coupon_id, balance;

    /**
     * Every server call in this class goes through the presenter this returns, and its results
     * come back through the KuaicheOrderDetailView callbacks implemented below.
     */
    @Override
    public KuaicheOrderDetailPresenter createPresenter() {
        return new KuaicheOrderDetailPresenter();
    }

    @Override
    protected String provideTitle() {
        return "市内快车";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_kuaiche_fenliu;
    }

    /**
     * Sets up the share content, reads the order id, starts polling and the countdown, and
     * registers for events. orderId must be read before the first getOrderDetail call and before
     * the poll is scheduled, or both would send a null id.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        mSocialApi = SocialApi.get(getApplicationContext());
        shareMedia = new ShareWebMedia();
        shareMedia.setTitle("示例出行");
        shareMedia.setDescription("愉快出行，安全到达");
        // The page address carries the logged-in user's id from BaseApp's model as a query value.
        shareMedia.setWebPageUrl("https://app.example/index.php/api/index/reg?id=" + BaseApp.getModel().getUser_id() + "&type=1");
        shareMedia.setThumb(ToolsUtils.readBitMap(getContext(), R.mipmap.logo));
        initListener();
        orderId = getIntent().getStringExtra("orderId");
        // The first poll tick comes after 15000 ms. The direct request on the next line fills the
        // screen at once instead of waiting for that tick.
        mLunHandler.postDelayed(mTimeCounterRunnable, 15000);
        presenter.getOrderDetail(orderId);
        // EventBus throws if a subscriber registers twice, so registration is guarded; onDestroy
        // unregisters under the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Total of 300000 ms at 1000 ms steps, so the countdown runs 300 ticks (five minutes) and
        // writes into tvJishi.
        count = new HmsTimeCount(300000, 1000, tvJishi);
        count.start();
        count.setFinishCallBack(new HmsTimeCount.FinishCallBack() {
            @Override
            public void finish() {
                // When the countdown ends, the order is cancelled without a fee only if it is
                // still waiting (state 0) and has type 2. If no order has loaded yet, or in any
                // other state or type, nothing happens.
                if (data != null && data.state == 0 && data.type == 2) {
                    presenter.cancelOrderFree(orderId);
                }
            }
        });

    }

    /**
     * Builds the shared share listener. A successful share shows a toast and, the first time only,
     * asks the server for a red packet for the current member.
     */
    public void initListener() {
        shareListener = new ShareListener() {
            @Override
            public void onComplete(PlatformType platformType) {
                ToolsUtils.showToastSuccess(getContext(), "分享成功");
                // The flag is set before the request is sent, so a second completion while the
                // request is still pending sends no duplicate. It stays set even if the request
                // fails.
                if (!orderIsShare) {
                    orderIsShare = true;
                    Map<String, Object> map = new HashMap<>();
                    map.put("memberId", BaseApp.getModel().getUser_id());
                    // The member id map goes through JiamiUtil.jiami before HttpUtils sends it.
                    HttpUtils.share_red_packet(new SubscriberRes<RedPacketBean>() {
                        @Override
                        public void onSuccess(final RedPacketBean redPacketBean) {
                            // Posted with runOnUiThread so the popup is built on the main thread,
                            // whatever thread onSuccess runs on.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    HongbaoPopup confitmPopup = new HongbaoPopup(getContext(), redPacketBean.amount);
                                    new XPopup.Builder(getContext()).asCustom(confitmPopup).show();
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

    /**
     * Delivered on the main thread. Only event types 2 and 7 trigger a refresh; all other types
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent orderEvent) {
        if (orderEvent.getType() == 2||orderEvent.getType()==7) {
            ToolsUtils.print("MyMessageReceiver", "广播刷新快车分流车订单");
            presenter.getOrderDetail(orderId);
        }
    }

    /**
     * Each of the presenter's success callbacks shows a toast and asks for the order again, so
     * model() redraws the panel for the new state.
     */
    @Override
    public void cancelOrder() {
        ToolsUtils.showToastSuccess(getContext(), "已取消订单");
        presenter.getOrderDetail(orderId);
    }

    @Override
    public void confirmGeton() {
        ToolsUtils.showToastSuccess(getContext(), "已确认上车");
        presenter.getOrderDetail(orderId);
    }

    @Override
    public void yuePay() {
        ToolsUtils.showToastSuccess(getContext(), "支付成功");
        presenter.getOrderDetail(orderId);
    }

    /**
     * Receives the signed order string from the server and hands it to the Alipay SDK.
     * PayTask.payV2 blocks until the user finishes, so it runs on a new thread, and its result map
     * goes to mHandler as a SDK_ALI_PAY_FLAG message, which is handled on the thread that owns
     * mHandler.
     */
    @Override
    public void aliPay(ZhifubaoPayBean zhifubaoPayBean) {
        //支付宝支付
        final String orderInfo = zhifubaoPayBean.returnX;// 订单信息

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(KuaicheFenliuOrderDetailActivity.this);
                // The second argument true lets the SDK show its own loading UI while the payment
                // runs.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                // The raw result map travels in msg.obj, and mHandler casts it back to Map<String,
                // String>.
                Message msg = new Message();
                msg.what = SDK_ALI_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Builds a WeChat PayReq from the server's prepay fields and sends it from a worker thread.
     * Setting Const.weixinPayPageFlag to 7 matches the only flag that onEvent(WeixinPayEvent)
     * accepts here.
     */
    @Override
    public void wxPay(final WeixinPayBean weixinPayBean) {
        //微信支付
        Const.weixinPayPageFlag = 7;
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // Partner id, prepay id, nonce, timestamp and sign all come from the server bean
                // unchanged; only the app id and the fixed package value are set here.
                PayReq request = new PayReq();
                request.appId = "YOUR_WECHAT_APP_ID";
                request.partnerId = weixinPayBean.partnerid;
                request.prepayId = weixinPayBean.prepayid;
                request.packageValue = "Sign=WXPay";
                request.nonceStr = weixinPayBean.noncestr;
                request.timeStamp = weixinPayBean.timestamp;
                request.sign = weixinPayBean.sign;
                msgApi.sendReq(request);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Refreshes only for flag 7, the value wxPay sets, so payment events with other flags leave
     * this screen alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeixinPayEvent weixinPayEvent) {
        if (weixinPayEvent.flag == 7) {
            presenter.getOrderDetail(orderId);
        }
    }

    /**
     * Disables the early drop-off button once the request has gone through; nothing in this class
     * makes it clickable again.
     */
    @Override
    public void tiqianXiacheSuccess() {
        ToolsUtils.showToastSuccess(getContext(), "您的提前下车请求已发送给司机");
        tvTiqianXiache.setClickable(false);
    }

    /**
     * Applies one order detail to the screen. It stores the bean, parses the start and end
     * coordinates, starts the route search, switches panels by state, fills prices for the payment
     * states and finally fills the addresses and driver details. The start and end coordinates
     * must be numeric strings; otherwise Double.valueOf throws and the rest of the method is
     * skipped.
     */
    @Override
    public void model(OrderdetailBean orderdetailBean) {
        data = orderdetailBean;
        qidian_address = data.start_address;
        qidian_lat = Double.valueOf(data.start_lat);
        qidian_lng = Double.valueOf(data.start_lng);
        zhongdian_address = data.end_address;
        zhongdian_lat = Double.valueOf(data.end_lat);
        zhongdian_lng = Double.valueOf(data.end_lng);

        // Accepted or arrived orders (states 1 and 2) get a route from the driver to the start;
        // every other state gets the route from start to end. The route callback keys off the same
        // data.state.
        if (data.state == 1 || data.state == 2) {
            initCarToQidianSearch();
        } else {
            initQidianZhongdianSearch();
        }

        // Each branch shows one of the six panels and hides the other five. States 4, 5 and 6 fall
        // through this chain unchanged: 5 and 6 are handled by the block below, and 4 leaves the
        // panels as they were.
        if (data.state == 0) {//待接单
            tvHead.setText("待接单");
            llDengdaiJiedan.setVisibility(View.VISIBLE);
            llSijiYijiedan.setVisibility(View.GONE);
            llQuxiaoYuyue.setVisibility(View.GONE);
            llXingchengzhong.setVisibility(View.GONE);
            llJieshu.setVisibility(View.GONE);
            llYiwancheng.setVisibility(View.GONE);
        } else if (data.state == 1) {//司机已接单
            tvHead.setText("待上车");
            llDengdaiJiedan.setVisibility(View.GONE);
            llSijiYijiedan.setVisibility(View.VISIBLE);
            llQuxiaoYuyue.setVisibility(View.GONE);
            llXingchengzhong.setVisibility(View.GONE);
            llJieshu.setVisibility(View.GONE);
            llYiwancheng.setVisibility(View.GONE);
        } else if (data.state == 2) {//司机已到达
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
        } else if (data.state == 7) {//待评价
            tvHead.setText("待评价");
            // State 7 hands the order id and driver to PingjiaActivity and finishes this screen;
            // the rest of model() still runs on the finishing activity.
            Intent intent = new Intent(getContext(), PingjiaActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("driverBean", data.driver);
            startActivity(intent);
            finishActivity();
        } else if (data.state == 8) {//已完成
            tvHead.setText("已完成");
            llYiwancheng.setVisibility(View.VISIBLE);
            llDengdaiJiedan.setVisibility(View.GONE);
            llSijiYijiedan.setVisibility(View.GONE);
            llQuxiaoYuyue.setVisibility(View.GONE);
            llXingchengzhong.setVisibility(View.GONE);
            llJieshu.setVisibility(View.GONE);
        } else if (data.state == 9) {//已取消
            tvHead.setText("已取消");
            llDengdaiJiedan.setVisibility(View.GONE);
            llSijiYijiedan.setVisibility(View.GONE);
            llQuxiaoYuyue.setVisibility(View.VISIBLE);
            llXingchengzhong.setVisibility(View.GONE);
            llJieshu.setVisibility(View.GONE);
            llYiwancheng.setVisibility(View.GONE);
        }
        // Payment pending (state 5 or 6): loads coupons, shows the llJieshu panel, asks the server
        // for the fee breakdown and shows the total after the chosen coupon.
        if (data.state == 5 || data.state == 6) {
            getCouponList();
            tvHead.setText("待支付");
            llDengdaiJiedan.setVisibility(View.GONE);
            llSijiYijiedan.setVisibility(View.GONE);
            llQuxiaoYuyue.setVisibility(View.GONE);
            llXingchengzhong.setVisibility(View.GONE);
            llJieshu.setVisibility(View.VISIBLE);
            llYiwancheng.setVisibility(View.GONE);

            caculatePrice2();

            // For example, orders_total 35.5 with couponPrice 5.0 passes 30.5 to
            // TextUtil.getTwoDouble; with no coupon chosen, couponPrice is 0.0 and the full total
            // is shown.
            tvMoney.setText(TextUtil.getTwoDouble((data.orders_total - couponPrice)) + "元");
            tvTiqianMoney.setText(TextUtil.getTwoDouble((data.orders_total - couponPrice)) + "元");
            // Empty or "0" round_money shows 0.00元. If parsing throws, the exception is swallowed
            // and the view keeps its earlier text.
            try {
                if (!StringUtil.isEmpty(data.round_money) && !data.round_money.equals("0")) {
                    tvLuqiaoMoney.setText(TextUtil.getTwoDouble(Double.valueOf(data.round_money)) + "元");
                } else {
                    tvLuqiaoMoney.setText("0.00元");
                }
            } catch (Exception e) {

            }

            // Wait and other fees are shown as the raw strings the server sent, with only empty
            // strings replaced by 0.00元.
            if (!StringUtil.isEmpty(data.wait_money)) {
                tvTingcheMoney.setText(data.wait_money + "元");
            } else {
                tvTingcheMoney.setText("0.00元");
            }

            if (!StringUtil.isEmpty(data.other_money)) {
                tvOtherMoney.setText(data.other_money + "元");
            } else {
                tvOtherMoney.setText("0.00元");
            }
        }

        // yu_type 1 hides the appointment time and uses the go-now wording. Any other value shows
        // yuyue_time and the keep-the-appointment wording. SpanUtils colours only the start
        // address.
        if (data.yu_type == 1) {
            tvDengdaiYuyueTime.setVisibility(View.GONE);
            SpanUtils.with(tvYuyueAddrss)
                    .append("请您前往").append(data.start_address)
                    .setForegroundColor(getContext().getResources().getColor(R.color.theme_black))
                    .append("上车，取消订单有可能需要付费补偿司机")
                    .create();
        } else {
            tvDengdaiYuyueTime.setText(data.yuyue_time);
            SpanUtils.with(tvYuyueAddrss)
                    .append("请您按照预约时间").append(data.start_address)
                    .setForegroundColor(getContext().getResources().getColor(R.color.theme_black))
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

        // This test is on yu_type 2, unlike the test on 1 above. A value of 2 shows the
        // appointment time with a prefix; any other value, 1 included, shows the order's addtime.
        if (data.yu_type == 2) {
            tvQuxiaoYuyueTime.setText("预约：" + data.yuyue_time);
        } else {
            tvQuxiaoYuyueTime.setText(data.addtime);
        }

        // All driver fields are inside one try. An order with no driver yet (for example state 0)
        // throws at the first data.driver access, so the whole block is skipped silently and the
        // driver views keep whatever they showed before.
        try {
            siji_tel = data.driver.tel;
            driver_lat = Double.valueOf(data.driver.lat);
            driver_lng = Double.valueOf(data.driver.lng);

            TextUtil.getImagePath(getContext(), data.driver.image_head, ivHead, 1);
            TextUtil.getImagePath(getContext(), data.driver.image_head, ivJieshuHead, 1);
            TextUtil.getImagePath(getContext(), data.driver.image_head, ivTixianSijiHead, 1);

            tvChepai.setText(data.driver.carnumber);
            tvPinpai.setText(data.driver.car_brand);
            tvCarColor.setText(data.driver.car_color);
            tvWanCarColor.setText(data.driver.car_color);
            tvJieshuCarColor.setText(data.driver.car_color);
            tvTiqianCarColor.setText(data.driver.car_color);
            TextUtil.getImagePath(getContext(), data.driver.car_img_45, ivCarImg, 2);
            tvConpany.setText("");
            tvSijiName.setText(StringUtil.getName(data.driver.nickName));
            // Rating and order count come from the order bean itself, not from data.driver, and
            // are repeated in each of the four driver panels below.
            tvSijiFen.setText(data.star + "分");
            tvSijiJiedanTotle.setText(data.jiedan_num + "单");

            tvJieshuChepai.setText(data.driver.carnumber);
            tvJieshuPinpai.setText(data.driver.car_brand);
            tvJieshuConpany.setText("");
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
            if (data.yu_type == 2) {
                tvTiqianYuyueTime.setText("预约：" + data.yuyue_time);
            } else {
                tvTiqianYuyueTime.setText(data.addtime);
            }

        } catch (Exception e) {
        }
    }

    /**
     * In-trip estimate, called on each poll tick in state 3. It overwrites tvMoney and
     * tvTiqianMoney with the server's running total and fills the base and time fees, hopping to
     * the UI thread for the view updates.
     */
    public void caculatePrice() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        HttpUtils.get_send_price(new SubscriberRes<PriceGusuanBean>() {
            @Override
            public void onSuccess(final PriceGusuanBean priceGusuanBean) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvMoney.setText(priceGusuanBean.total_price + "元");
                        tvYuyuejichuMoney.setText(priceGusuanBean.ji_price + "元");
                        tvShichangMoney.setText(priceGusuanBean.hour_price + "元");
                        tvTiqianMoney.setText(priceGusuanBean.total_price + "元");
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
     * Payment-state breakdown called from model(). It fills the base, time and distance fees but
     * leaves tvMoney alone, which model() sets from orders_total minus the coupon.
     */
    public void caculatePrice2() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        HttpUtils.get_send_price(new SubscriberRes<PriceGusuanBean>() {
            @Override
            public void onSuccess(final PriceGusuanBean priceGusuanBean) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvYuyuejichuMoney.setText(priceGusuanBean.ji_price + "元");
                        tvShichangMoney.setText(priceGusuanBean.hour_price + "元");
                        tvLichengMoney.setText( priceGusuanBean.xing_money + "元");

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
     * Same request as the two methods above, but the results go into the rl_wan/tv_wan fee rows.
     */
    public void caculatePrice3() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        HttpUtils.get_send_price(new SubscriberRes<PriceGusuanBean>() {
            @Override
            public void onSuccess(final PriceGusuanBean priceGusuanBean) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvWanYuyuejichuMoney.setText(priceGusuanBean.ji_price + "元");
                        tvWanShichangMoney.setText(priceGusuanBean.hour_price + "元");
                        tvWanLichengMoney.setText(priceGusuanBean.xing_money + "元");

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
     * Binds views, starts location updates and prepares the map. mapView.onCreate must receive
     * savedInstanceState before getMap is called; the zoom controls, location button, rotation and
     * my-location layer are turned off, and the scale bar is kept.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        locationHelper = new MapLocationHelper(getContext(), this);
        locationHelper.startMapLocation();
        // 在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        UiSettings settings = aMap.getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setMyLocationButtonEnabled(false);
        settings.setScaleControlsEnabled(true);
        settings.setRotateGesturesEnabled(false);
        aMap.setMyLocationEnabled(false);
    }

    /**
     * Centres on the order start once an order has loaded (qidian_lat above 0); before that, it
     * centres on the device position. A latitude of 0.0 or below counts as no order loaded yet.
     */
    @Override
    public void onCallLocationSuccess(AMapLocation amapLocation) {
        currentLat = amapLocation.getLatitude();
        currentLng = amapLocation.getLongitude();

        if (qidian_lat > 0) {
            moveMapCamera(qidian_lat, qidian_lng);
        } else {
            moveMapCamera(currentLat, currentLng);
        }
    }

    @Override
    public void onCallReLocationSuccess(AMapLocation amapLocation) {

    }

    /**
     * Car positions seen so far. addCarMark appends each new one, and the route callback uses the
     * last entry as the starting point when animating the car to its new position.
     */
    List<LatLng> points = new ArrayList<>();
    HmsTimeCount count;

    /**
     * On success (rCode 1000, the map SDK's success code), flattens every path's step polylines
     * into one point list, clears the map, re-adds the markers for the current state, starts the
     * matching distance query and draws the route. For any other code nothing changes on the map.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {
        if (rCode == 1000) {
            ToolsUtils.print("线路规划", driveRouteResult.getTaxiCost() + "");
            ToolsUtils.print("线路规划", driveRouteResult.describeContents() + "");
            ToolsUtils.print("线路规划", new Gson().toJson(driveRouteResult.getDriveQuery()));
            List<DrivePath> paths = driveRouteResult.getPaths();
            List<LatLng> list = new ArrayList<>();
            for (DrivePath path : paths) {
                List<DriveStep> steps = path.getSteps();
                for (DriveStep step : steps) {
                    List<LatLonPoint> polyline = step.getPolyline();
                    for (LatLonPoint point : polyline) {
                        list.add(new LatLng(point.getLatitude(), point.getLongitude()));
                    }
                }

            }
            // clear() removes every overlay, including the previous route and the car marker,
            // which is why all markers are added again below.
            aMap.clear();
            if (data.state == 1 || data.state == 2) {
                // The car is animated only when its latitude has changed. For example, with points
                // ending at latitude 30.10 and a driver now at 30.20, points becomes [old, new]
                // and goes to smoothKuaiMove; with equal latitudes (or an empty list) a fresh car
                // marker is placed at once and appended to points.
                if (points.size() > 0) {
                    LatLng lastLate = points.get(points.size() - 1);
                    if (lastLate.latitude != Double.valueOf(data.driver.lat)) {
                        points.clear();
                        points.add(lastLate);
                        points.add(new LatLng(Double.valueOf(data.driver.lat), Double.valueOf(data.driver.lng)));
                        smoothKuaiMove(getContext(), aMap, points, String.valueOf(data.driver.car_direction));
                    } else {

                        addCarMark(Double.valueOf(data.driver.lat), Double.valueOf(data.driver.lng), String.valueOf(data.driver.car_direction));
                    }
                } else {

                    addCarMark(Double.valueOf(data.driver.lat), Double.valueOf(data.driver.lng), String.valueOf(data.driver.car_direction));
                }
                qidianMarker = aMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(),
                                R.mipmap.date_qi), 50, 78)))
                        .infoWindowEnable(true)
                        .position(new LatLng(qidian_lat, qidian_lng)));
                // The driver-to-start distance (type 1) drives the info window on carMarker.
                caculateJuli(1);
            } else if (data.state == 3 || data.state == 4 || data.state == 5) {
                qidianMarker = aMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(),
                                R.mipmap.date_qi), 50, 78)))
                        .position(new LatLng(qidian_lat, qidian_lng)));
                zhongdianMarker = aMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(),
                                R.mipmap.date_zhong), 50, 78)))
                        .infoWindowEnable(true)
                        .position(new LatLng(zhongdian_lat, zhongdian_lng)));
                if (points.size() > 0) {
                    LatLng lastLate = points.get(points.size() - 1);
                    if (lastLate.latitude != Double.valueOf(data.driver.lat)) {
                        points.clear();
                        points.add(lastLate);
                        points.add(new LatLng(Double.valueOf(data.driver.lat), Double.valueOf(data.driver.lng)));
                        smoothKuaiMove(getContext(), aMap, points, String.valueOf(data.driver.car_direction));
                    } else {
                        addCarMark(Double.valueOf(data.driver.lat), Double.valueOf(data.driver.lng), String.valueOf(data.driver.car_direction));
                    }
                } else {
                    addCarMark(Double.valueOf(data.driver.lat), Double.valueOf(data.driver.lng), String.valueOf(data.driver.car_direction));
                }
                caculateJuli(2);
            } else {


                // Every other state, including 0 and 6 to 9: start and end markers only, with the
                // trip's own start-to-end distance (type 0) for the destination info window.
                qidianMarker = aMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(),
                                R.mipmap.date_qi), 50, 78)))
                        .position(new LatLng(qidian_lat, qidian_lng)));
                zhongdianMarker = aMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(),
                                R.mipmap.date_zhong), 50, 78)))
                        .infoWindowEnable(true)
                        .position(new LatLng(zhongdian_lat, zhongdian_lng)));
                caculateJuli(0);
            }


            // The route line is added last so it is drawn over the freshly cleared map; it is 30
            // px wide with gradient colouring.
            aMap.addPolyline(new PolylineOptions().addAll(list).width(30).useGradient(true).color(getResources().getColor(R.color.guihua_line)));

        }
    }

    /**
     * Plans a driving route from order start to destination: mode 0, no waypoints, no avoided
     * areas or roads. The result comes back through onDriveRouteSearched on this activity.
     */
    private void initQidianZhongdianSearch() {
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
        final LatLonPoint mStartPoint = new LatLonPoint(qidian_lat, qidian_lng);//起点
        final LatLonPoint mEndPoint = new LatLonPoint(zhongdian_lat, zhongdian_lng);//终点
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
    }

    /**
     * Same query, but from the driver's last parsed position to the order start.
     */
    private void initCarToQidianSearch() {
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
        final LatLonPoint mStartPoint = new LatLonPoint(driver_lat, driver_lng);//起点
        final LatLonPoint mEndPoint = new LatLonPoint(qidian_lat, qidian_lng);//终点
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
    }

    /**
     * Static helper that returns textured polyline options. The three arrow textures take indices
     * 0, 1 and 2 in the order they were added, and the width is 30 px.
     */
    public static PolylineOptions GetPolylineOptions() {
        List<BitmapDescriptor> customTextureList = new ArrayList<BitmapDescriptor>();
        BitmapDescriptor mRedTexture = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_road_red_arrow);
        BitmapDescriptor mBlueTexture = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_road_blue_arrow);
        BitmapDescriptor mGreenTexture = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_road_green_arrow);
        customTextureList.add(mRedTexture);
        customTextureList.add(mBlueTexture);
        customTextureList.add(mGreenTexture);

        List<Integer> textureIndex = new ArrayList<Integer>();
        textureIndex.add(0);
        textureIndex.add(1);
        textureIndex.add(2);

        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.setCustomTextureList(customTextureList);
        polylineOptions.setCustomTextureIndex(textureIndex);
        polylineOptions.setUseTexture(true);
        polylineOptions.width(30);
        return polylineOptions;
    }


    /**
     * Stores type in the field before sending, because onDistanceSearched reads that field to
     * decide which info window to fill. Only types 0, 1 and 2 set the origin and destination.
     * setType(1) asks for driving distance rather than straight-line distance.
     */
    public void caculateJuli(int type) {
        this.type = type;
        distanceQuery = new DistanceSearch.DistanceQuery();
        distanceSearch = new DistanceSearch(getContext());
        LatLonPoint start = null;
        LatLonPoint end = null;
        if (type == 0) {
            start = new LatLonPoint(Double.valueOf(qidian_lat), Double.valueOf(qidian_lng));
            end = new LatLonPoint(Double.valueOf(zhongdian_lat), Double.valueOf(zhongdian_lng));
        } else if (type == 1) {
            start = new LatLonPoint(Double.valueOf(driver_lat), Double.valueOf(driver_lng));
            end = new LatLonPoint(Double.valueOf(qidian_lat), Double.valueOf(qidian_lng));
        } else if (type == 2) {
            start = new LatLonPoint(Double.valueOf(driver_lat), Double.valueOf(driver_lng));
            end = new LatLonPoint(Double.valueOf(zhongdian_lat), Double.valueOf(zhongdian_lng));
        }
        List<LatLonPoint> lonPoints = new ArrayList<>();
        lonPoints.add(start);
        distanceQuery.setOrigins(lonPoints);
        distanceQuery.setDestination(end);
        distanceQuery.setType(1);
        distanceSearch.calculateRouteDistanceAsyn(distanceQuery);
        distanceSearch.setDistanceSearchListener(this);
    }

    /**
     * Turns the first distance result into a kilometre count, a duration string and an arrival
     * time, then shows them in the info window chosen by type. Kilometres use integer division:
     * 12345 m gives "12" and 800 m gives "0". For failed searches only a log line is written.
     */
    @Override
    public void onDistanceSearched(DistanceResult distanceResult, int rCode) {
        if (rCode == 1000) {
            String juli = "" + Integer.valueOf((int) distanceResult.getDistanceResults().get(0).getDistance()) / 1000;
            long time = (long) distanceResult.getDistanceResults().get(0).getDuration();
            Date date1 = new Date();
            // Arrival time is now plus the duration in seconds times 1000, formatted to the
            // minute.
            long val = date1.getTime() + time * 1000;
            String daoda = DateUtil.longToString(val, "yyyy-MM-dd HH:mm");
            ToolsUtils.print("daodashijian", date1.getTime() + "");
            ToolsUtils.print("daodashijian", time * 1000 + "");
            ToolsUtils.print("daodashijian", daoda);
            // Duration in seconds split into units. For 5000 s: day 0, hour 1, min 23, second 20,
            // so xingshi is "1小时23分钟"; seconds never appear in the output.
            long day = time / (24 * 60 * 60);//单位秒
            long hour = time / 3600 - day * 24;
            long min = time / 60 - day * 24 * 60 - hour * 60;
            long second = time - day * 24 * 60 * 60 - hour * 3600 - min * 60;

            String xingshi = "";
            String dayS = null, hourS = null, minS = null;
            // YujiBean gets null for every unit above the largest non-zero one. For 5000 s, dayS
            // is null, hourS is "1" and minS is "23"; under an hour only minS is set.
            if (day > 0) {
                xingshi = day + "天" + hour + "小时" + min + "分钟";
                dayS = String.valueOf(day);
                hourS = String.valueOf(hour);
                minS = String.valueOf(min);
            } else if (hour > 0) {
                xingshi = hour + "小时" + min + "分钟";
                hourS = String.valueOf(hour);
                minS = String.valueOf(min);
            } else {
                xingshi = min + "分钟";
                minS = String.valueOf(min);
            }


            ToolsUtils.print("kd", "全程约" + juli + "公里，约行驶" + xingshi);

            // Types 0 and 2 attach the info window to the destination marker and type 1 to the car
            // marker, so those markers must have been added by the route callback first.
            if (type == 0) {
                MyInfoWindowAdapter myInfoWindowAdapter = new MyInfoWindowAdapter(getContext(), new YujiBean(daoda, juli, dayS, hourS, minS));
                aMap.setInfoWindowAdapter(myInfoWindowAdapter);
                zhongdianMarker.showInfoWindow();
                myInfoWindowAdapter.getInfoWindow(zhongdianMarker);
            } else if (type == 1) {
                CarToQidianWindowAdapter carToQidianWindowAdapter = new CarToQidianWindowAdapter(getContext(), new YujiBean(daoda, juli, dayS, hourS, minS));
                aMap.setInfoWindowAdapter(carToQidianWindowAdapter);
                carMarker.showInfoWindow();
                carToQidianWindowAdapter.getInfoWindow(carMarker);
            } else if (type == 2) {
                CarToZhongdianWindowAdapter carToZhongdianWindowAdapter = new CarToZhongdianWindowAdapter(getContext(), new YujiBean(daoda, juli, dayS, hourS, minS));
                aMap.setInfoWindowAdapter(carToZhongdianWindowAdapter);
                zhongdianMarker.showInfoWindow();
                carToZhongdianWindowAdapter.getInfoWindow(zhongdianMarker);
            }

        } else {
            ToolsUtils.print("kd", "暂无定位信息");
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    /**
     * Keeps the zoom the camera ended at and recentres on the camera's target, so later
     * moveMapCamera calls reuse the user's zoom.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (cameraPosition != null) {
            ToolsUtils.print("移动到的位置", "纬度：" + cameraPosition.target.latitude + " 经度：" + cameraPosition.target.longitude);
            zoom = cameraPosition.zoom;
            moveMapCamera(cameraPosition.target.latitude, cameraPosition.target.longitude);
        }
    }

    /**
     * Places a new car marker and records its position in points. The direction string must parse
     * as a float; the icon is rotated by 360 minus it, so "90" gives 270. Each call replaces
     * carMarker.
     */
    private void addCarMark(double lat, double lng, String direction) {
        carMarker = aMap.addMarker(new MarkerOptions()
                .infoWindowEnable(true)
                .rotateAngle(360 - Float.valueOf(direction))
                .position(new LatLng(lat, lng))
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.mipmap.home_car4), 50, 80)))
                .draggable(true));
        points.add(new LatLng(lat, lng));
    }

    /**
     * Creates the location marker once and only moves it afterwards; addMark below, by contrast,
     * always adds a new marker and overwrites the same field.
     */
    private void addLocationMark(double lat, double lng) {
        if (locationMark == null) {
            locationMark = aMap.addMarker(new MarkerOptions()
                    .infoWindowEnable(false)
                    .position(new LatLng(lat, lng))
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(),
                            R.mipmap.dingwei), 50, 50)))
                    .draggable(true));
        }
        locationMark.setPosition(new LatLng(lat, lng));
    }

    private void addMark(double lat, double lng) {
        locationMark = aMap.addMarker(new MarkerOptions()
                .infoWindowEnable(false)
                .position(new LatLng(lat, lng))
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.date_qi), 50, 50)))
                .draggable(true));
    }

    /**
     * Animates to the point at the current zoom field; it does nothing while aMap is still null.
     */
    private void moveMapCamera(double lat, double lng) {
        if (aMap != null) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), zoom));
        }
    }


    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    /**
     * Dispatches the bound clicks by view id. Several cases read data or data.driver, so they
     * assume an order has already been loaded.
     */
    @OnClick({2131298164, 2131297157, 2131297158, 2131297427, 2131297387, 2131298067, 2131297089, 2131297149,
            2131297116, 2131297114, 2131297117, 2131296794, 2131298139, 2131296830, 2131298243, 2131296813, 2131298183,
            2131297391})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // All three call buttons dial the driver's phone from the current order.
            case R.id.iv_jieshu_call:
            case R.id.iv_tiqian_call:
            case R.id.ll_lianxi_siji:
                PhoneUtils.dial(data.driver.tel);
                break;
            // Boarding is confirmed on the server only after the popup's confirm. Success comes
            // back through confirmGeton, which refreshes the order.
            case R.id.ll_queren_shangche:
                MyConfirmPopup popup = new MyConfirmPopup(getContext(), "确认已上车吗？");
                new XPopup.Builder(getContext()).asCustom(popup).show();
                popup.setMyOnClickListener(new MyConfirmPopup.MyOnClickListener() {
                    @Override
                    public void confirm() {
                        presenter.querenShangche(orderId);
                    }
                });

                break;
            // Paid cancellation: after the warning popup, user info is fetched to build the
            // payment popup, and the chosen payment type (1, 2 or 3) is passed to cancelOrder.
            // Type 2 first sets the WeChat page flag to 3. Any other value does nothing.
            case R.id.ll_quxiao_dingdan:
                MyConfirmPopup popup2 = new MyConfirmPopup(getContext(), "取消订单需要付费补偿司机，确定要取消订单吗？");
                new XPopup.Builder(getContext()).asCustom(popup2).show();
                popup2.setMyOnClickListener(new MyConfirmPopup.MyOnClickListener() {
                    @Override
                    public void confirm() {
                        getUserInfo(new ToolBarActivity.CallBack() {
                            @Override
                            public void callBack(UserBean userBean) {
                                PayPopup confitmPopup = new PayPopup(getContext(), userBean);
                                new XPopup.Builder(getContext()).asCustom(confitmPopup).show();
                                confitmPopup.setMyOnClickListener(new PayPopup.MyOnClickListener() {
                                    @Override
                                    public void select(int type) {
                                        if (type == 1) {
                                            presenter.cancelOrder(orderId, 1);
                                        } else if (type == 2) {
                                            Const.weixinPayPageFlag = 3;
                                            presenter.cancelOrder(orderId, 2);
                                        } else if (type == 3) {
                                            presenter.cancelOrder(orderId, 3);
                                        }
                                    }
                                });
                            }
                        });


                    }
                });

                break;
            // ClickUtil.canClick limits repeated taps. The destination editor gets the current
            // start, end, city and order id under request code 100, and onActivityResult refreshes
            // the order when it returns result 200.
            case R.id.ll_xiugai_address:
                if (ClickUtil.canClick()) {
                    ConfitmPopup confitmPopup = new ConfitmPopup(getContext());
                    new XPopup.Builder(getContext()).asCustom(confitmPopup).show();
                    confitmPopup.setMyOnClickListener(new ConfitmPopup.MyOnClickListener() {
                        @Override
                        public void ok() {
                            Intent intent = new Intent(getContext(), UpdateZhongdianActivity.class);
                            intent.putExtra("qidian_lat", Double.valueOf(data.start_lat));
                            intent.putExtra("qidian_lng", Double.valueOf(data.start_lng));
                            intent.putExtra("qidian_address", data.start_address);
                            intent.putExtra("zhongdian_lat", Double.valueOf(data.end_lat));
                            intent.putExtra("zhongdian_lng", Double.valueOf(data.end_lng));
                            intent.putExtra("zhongdian_address", data.end_address);
                            intent.putExtra("city", data.city_name);
                            intent.putExtra("orderId", orderId);
                            startActivityForResult(intent, 100);
                        }
                    });

                }
                break;
            case R.id.ll_quxiao_guize:
                startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("flag", 11));
                break;


            // The popup index selects a coupon. If the order total is below the coupon's minimum,
            // only a toast appears. Otherwise its price and id are stored for pay() and the total
            // is shown with "#.00"; for example 35.5 minus 5.0 shows "30.50元".
            case R.id.rl_coupon:
                if (personHaveCouponBean != null) {
                    HaveCouponPopup haveCouponPopup = new HaveCouponPopup(getContext(), personHaveCouponBean.coupon_list);
                    new XPopup.Builder(getContext()).asCustom(haveCouponPopup).show();
                    haveCouponPopup.setMyOnClickListener(new HaveCouponPopup.MyOnClickListener() {
                        @Override
                        public void click(int type) {
                            CouponBean couponBean = personHaveCouponBean.coupon_list.get(type);
                            if (data.orders_total < Double.valueOf(couponBean.min_price)) {
                                ToolsUtils.showToastFailure(getContext(), "满" + couponBean.min_price + "元才可以使用");
                            } else {
                                couponPrice = couponBean.price;
                                coupon_id = couponBean.id;
                                tvCoupon.setText("抵扣" + couponBean.price + "元");
                                DecimalFormat decimalFormat = new DecimalFormat("#.00");
                                tvMoney.setText((decimalFormat.format(data.orders_total - couponBean.price)) + "元");
                            }
                        }
                    });
                }
                break;
            // Same payment popup as the cancel flow, but it calls pay with the chosen coupon id.
            // WeChat (type 2) sets the page flag to 1 first.
            case R.id.tv_pay_now:
                getUserInfo(new ToolBarActivity.CallBack() {
                    @Override
                    public void callBack(final UserBean userBean) {
                        PayPopup confitmPopup = new PayPopup(getContext(), userBean);
                        new XPopup.Builder(getContext()).asCustom(confitmPopup).show();
                        confitmPopup.setMyOnClickListener(new PayPopup.MyOnClickListener() {
                            @Override
                            public void select(int type) {
                                if (type == 1) {
                                    presenter.pay(orderId, 1, coupon_id);
                                } else if (type == 2) {
                                    Const.weixinPayPageFlag = 1;
                                    presenter.pay(orderId, 2, coupon_id);
                                } else if (type == 3) {
                                    presenter.pay(orderId, 3, coupon_id);
                                }
                            }
                        });
                    }
                });

                break;
            // Free cancellation after confirmation; the result arrives through cancelOrder, which
            // refreshes the order.
            case R.id.tv_quxiao:
                MyConfirmPopup myConfirmPopup = new MyConfirmPopup(getContext(), "确定要取消吗？");
                new XPopup.Builder(getContext()).asCustom(myConfirmPopup).show();
                myConfirmPopup.setMyOnClickListener(new MyConfirmPopup.MyOnClickListener() {
                    @Override
                    public void confirm() {
                        presenter.cancelOrderFree(orderId);

                    }
                });

                break;
            // Popup choice 1 shares to WeChat friends, 2 to Moments, 3 to QQ and 4 to QZone; all
            // use the same media and listener. Exceptions from the QQ and QZone calls are
            // swallowed, and other choices do nothing.
            case R.id.tv_share:
                SharePopup sharePopup = new SharePopup(getContext());
                new XPopup.Builder(getContext()).asCustom(sharePopup).show();
                sharePopup.setMyOnClickListener(new SharePopup.MyOnClickListener() {
                    @Override
                    public void platform(int i) {
                        if (i == 1) {
                            mSocialApi.doShare(KuaicheFenliuOrderDetailActivity.this, PlatformType.WEIXIN, shareMedia, shareListener);
                        } else if (i == 2) {
                            mSocialApi.doShare(KuaicheFenliuOrderDetailActivity.this, PlatformType.WEIXIN_CIRCLE, shareMedia, shareListener);
                        } else {
                            try {
                                if (i == 3) {
                                    mSocialApi.doShare(KuaicheFenliuOrderDetailActivity.this, PlatformType.QQ, shareMedia, shareListener);
                                } else if (i == 4) {
                                    mSocialApi.doShare(KuaicheFenliuOrderDetailActivity.this, PlatformType.QZONE, shareMedia, shareListener);
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                });
                break;
            // Sends the early drop-off request after confirmation; tiqianXiacheSuccess then
            // disables the button.
            case R.id.tv_tiqian_xiache:
                MyConfirmPopup myConfirmPopup2 = new MyConfirmPopup(getContext(), "确定提前下车吗？");
                new XPopup.Builder(getContext()).asCustom(myConfirmPopup2).show();
                myConfirmPopup2.setMyOnClickListener(new MyConfirmPopup.MyOnClickListener() {
                    @Override
                    public void confirm() {
                        presenter.tiqian_xiache(orderId);
                    }
                });

                break;

        }
    }

    /**
     * Only the destination editor's request code 100 returning result 200 triggers a refresh;
     * every other result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 200 && requestCode == 100) {
            try {
                presenter.getOrderDetail(orderId);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void getOff() {

    }

    @Override
    public void pay() {

    }

    /**
     * Stops the poll first, so no tick calls the presenter after destruction, then cancels the
     * countdown, releases location and the map view, and unregisters from EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLunHandler.removeCallbacks(mTimeCounterRunnable);
        if (count != null) {
            count.cancel();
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
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    /**
     * Message code that aliPay sends and that mHandler switches on.
     */
    public static final int SDK_ALI_PAY_FLAG = 2;
    /**
     * The no-argument Handler attaches to the looper of the thread that builds the activity, so
     * Alipay results posted from the pay thread are handled there.
     */
    private Handler mHandler = new Handler() {

        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_ALI_PAY_FLAG: {
                    // Wraps the SDK's result map. Only status "9000" shows success and refreshes
                    // the order; "6001" and every other status leave the screen unchanged.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.i("alipay", resultStatus);
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToolsUtils.showToastSuccess(getContext(), "支付成功");
                        presenter.getOrderDetail(orderId);

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "6001")) {
                            // 该笔订单取消
                        }
                    }
                    break;
                }


                default:
                    break;
            }
        }
    };

    /**
     * Loads the coupons usable on this order. The bean is stored before switching to the UI
     * thread, and a count of 0 makes the coupon row unclickable while any other count shows how
     * many coupons can be used.
     */
    public void getCouponList() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        HttpUtils.user_kuai_chu_che_coupon(new SubscriberRes<PersonHaveCouponBean>() {
            @Override
            public void onSuccess(PersonHaveCouponBean personHaveCouponBeans) {
                personHaveCouponBean = personHaveCouponBeans;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (personHaveCouponBeans.count == 0) {
                            tvCoupon.setText("暂无优惠券可用");
                            rlCoupon.setClickable(false);
                        } else {
                            tvCoupon.setText(personHaveCouponBeans.count + "张优惠券可用");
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
}
