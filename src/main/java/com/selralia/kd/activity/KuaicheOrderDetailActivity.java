/*
 * Shows one ride order: it loads the order by id, keeps refreshing it, and redraws the map and the
 * bottom panels for whatever state the server reports. initAllMembersView reads orderId from the
 * intent, starts a 15-second polling runnable and a 300-second countdown, and asks the presenter
 * for the details. The presenter answers through model(), which stores the bean in the shared data
 * field, starts a drive-route search, and shows one panel per state. The route callback redraws
 * the markers and polyline, then starts a driving-distance query; its callback fills an info
 * window picked by the type field. Payment, cancellation, boarding and the EventBus events each
 * end by fetching the details again, so model() is the single place where the screen is rebuilt.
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

/**
 * The presenter's view, and also the listener for location, camera, route-search and
 * distance-search callbacks. Every callback reads and writes the same fields (data, the coordinate
 * pairs, the markers and type), so each one acts on whatever the most recent model() call stored.
 */
public class KuaicheOrderDetailActivity extends ToolBarActivity<KuaicheOrderDetailPresenter> implements LocationCallBack, AMap.OnCameraChangeListener, RouteSearch.OnRouteSearchListener, DistanceSearch.OnDistanceSearchListener, KuaicheOrderDetailView<OrderdetailBean> {

    @BindView(R.id.map_view)
    TextureMapView mapView;
    @BindView(R.id.iv_pingche_xuanze)
    ImageView ivPingcheXuanze;
    @BindView(R.id.ll_yuyue_kuaida)
    LinearLayout llYuyueKuaida;
    @BindView(R.id.v_kuaida)
    View vKuaida;
    @BindView(R.id.tv_kuaida_price)
    TextView tvKuaidaPrice;
    @BindView(R.id.tv_kuaida_desc)
    TextView tvKuaidaDesc;
    @BindView(R.id.iv_enter_time)
    ImageView ivEnterTime;
    @BindView(R.id.tv_yuyue_time)
    TextView tvYuyueTime;
    @BindView(R.id.rl_yuyue_time)
    XUIAlphaRelativeLayout rlYuyueTime;
    @BindView(R.id.v_kuaida_xuan)
    View vKuaidaXuan;
    @BindView(R.id.ll_yuyue_shushi)
    LinearLayout llYuyueShushi;
    @BindView(R.id.v_shushi)
    View vShushi;
    @BindView(R.id.iv_enter_renshu)
    ImageView ivEnterRenshu;
    @BindView(R.id.tv_chengche_num)
    TextView tvChengcheNum;
    @BindView(R.id.rl_chengche_num)
    XUIAlphaRelativeLayout rlChengcheNum;
    @BindView(R.id.tv_shushi_price)
    TextView tvShushiPrice;
    @BindView(R.id.tv_shushi_desc)
    TextView tvShushiDesc;
    @BindView(R.id.v_shushi_xuan)
    View vShushiXuan;
    @BindView(R.id.ll_jiaoche)
    LinearLayout llJiaoche;
    @BindView(R.id.tv_jiaoche)
    XUIAlphaTextView tvJiaoche;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.ll_daijiedan)
    LinearLayout llDaijiedan;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_car_color)
    TextView tvCarColor;
    @BindView(R.id.tv_chepai)
    TextView tvChepai;
    @BindView(R.id.tv_pinpai)
    TextView tvPinpai;
    @BindView(R.id.tv_conpany)
    TextView tvConpany;
    @BindView(R.id.tv_siji_name)
    TextView tvSijiName;
    @BindView(R.id.tv_siji_fen)
    TextView tvSijiFen;
    @BindView(R.id.tv_siji_jiedan_totle)
    TextView tvSijiJiedanTotle;
    @BindView(R.id.iv_car_img)
    ImageView ivCarImg;
    @BindView(R.id.tv_qidian)
    TextView tvQidian;
    @BindView(R.id.tv_zhongdian)
    TextView tvZhongdian;
    @BindView(R.id.ll_xiugai_address)
    XUIAlphaLinearLayout llXiugaiAddress;
    @BindView(R.id.ll_dengdai_jiedan)
    LinearLayout llDengdaiJiedan;
    @BindView(R.id.rl_shichang)
    RelativeLayout rlShichang;
    @BindView(R.id.tv_shichang_money)
    TextView tvShichangMoney;
    @BindView(R.id.rl_luqiao)
    RelativeLayout rlLuqiao;
    @BindView(R.id.tv_luqiao_money)
    TextView tvLuqiaoMoney;
    @BindView(R.id.rl_tingche)
    RelativeLayout rlTingche;
    @BindView(R.id.tv_tingche_money)
    TextView tvTingcheMoney;
    @BindView(R.id.rl_other)
    RelativeLayout rlOther;
    @BindView(R.id.tv_other_money)
    TextView tvOtherMoney;
    @BindView(R.id.ll_lianxi_siji)
    XUIAlphaLinearLayout llLianxiSiji;
    @BindView(R.id.ll_siji_yijiedan)
    LinearLayout llSijiYijiedan;
    @BindView(R.id.ll_queren_shangche)
    XUIAlphaLinearLayout llQuerenShangche;
    @BindView(R.id.ll_quxiao_dingdan)
    XUIAlphaLinearLayout llQuxiaoDingdan;
    @BindView(R.id.ll_quxiao_guize)
    XUIAlphaLinearLayout llQuxiaoGuize;
    @BindView(R.id.tv_yuyue_addrss)
    TextView tvYuyueAddrss;
    @BindView(R.id.tv_quxiao)
    XUIAlphaTextView tvQuxiao;
    @BindView(R.id.ll_quxiao_yuyue)
    LinearLayout llQuxiaoYuyue;
    @BindView(R.id.tv_quxiao_zhongdian)
    TextView tvQuxiaoZhongdian;
    @BindView(R.id.tv_quxiao_yuyue_time)
    TextView tvQuxiaoYuyueTime;
    @BindView(R.id.tv_quxiao_qidian)
    TextView tvQuxiaoQidian;
    @BindView(R.id.ll_xingchengzhong)
    LinearLayout llXingchengzhong;
    @BindView(R.id.tv_tiqian_zhongdian)
    TextView tvTiqianZhongdian;
    @BindView(R.id.tv_tiqian_car_color)
    TextView tvTiqianCarColor;
    @BindView(R.id.tv_tiqian_qidian)
    TextView tvTiqianQidian;
    @BindView(R.id.iv_tixian_siji_head)
    ImageView ivTixianSijiHead;
    @BindView(R.id.tv_tiqian_chepai)
    TextView tvTiqianChepai;
    @BindView(R.id.tv_tixian_pinpai)
    TextView tvTixianPinpai;
    @BindView(R.id.tv_tixian_conpany)
    TextView tvTixianConpany;
    @BindView(R.id.tv_tiqian_siji_name)
    TextView tvTiqianSijiName;
    @BindView(R.id.tv_tiqian_siji_fen)
    TextView tvTiqianSijiFen;
    @BindView(R.id.tv_tiqian_siji_jiedan_totle)
    TextView tvTiqianSijiJiedanTotle;
    @BindView(R.id.tv_yuyuejichu_money)
    TextView tvYuyuejichuMoney;
    @BindView(R.id.tv_tiqian_money)
    TextView tvTiqianMoney;
    @BindView(R.id.tv_tiqian_yuyue_time)
    TextView tvTiqianYuyueTime;
    @BindView(R.id.tv_tiqian_xiache)
    XUIAlphaTextView tvTiqianXiache;
    @BindView(R.id.ll_jieshu)
    LinearLayout llJieshu;
    @BindView(R.id.tv_jieshu_zhongdian)
    TextView tvJieshuZhongdian;
    @BindView(R.id.tv_jieshu_qidian)
    TextView tvJieshuQidian;
    @BindView(R.id.iv_jieshu_head)
    ImageView ivJieshuHead;
    @BindView(R.id.tv_jieshu_chepai)
    TextView tvJieshuChepai;
    @BindView(R.id.tv_jieshu_pinpai)
    TextView tvJieshuPinpai;
    @BindView(R.id.tv_jieshu_conpany)
    TextView tvJieshuConpany;
    @BindView(R.id.tv_jieshu_siji_name)
    TextView tvJieshuSijiName;
    @BindView(R.id.tv_jieshu_siji_fen)
    TextView tvJieshuSijiFen;
    @BindView(R.id.tv_jieshu_car_color)
    TextView tvJieshuCarColor;
    @BindView(R.id.tv_jieshu_siji_jiedan_totle)
    TextView tvJieshuSijiJiedanTotle;
    @BindView(R.id.tv_jieshu_start_time)
    TextView tvJieshuStartTime;
    @BindView(R.id.tv_jieshu_end_time)
    TextView tvJieshuEndTime;
    @BindView(R.id.tv_licheng_money)
    TextView tvLichengMoney;
    @BindView(R.id.tv_pay_now)
    XUIAlphaTextView tvPayNow;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.ll_yiwancheng)
    LinearLayout llYiwancheng;
    @BindView(R.id.rl_wan_shichang)
    RelativeLayout rlWanShichang;
    @BindView(R.id.tv_wan_shichang_money)
    TextView tvWanShichangMoney;
    @BindView(R.id.rl_wan_luqiao)
    RelativeLayout rlWanLuqiao;
    @BindView(R.id.tv_wan_luqiao_money)
    TextView tvWanLuqiaoMoney;
    @BindView(R.id.rl_wan_tingche)
    RelativeLayout rlWanTingche;
    @BindView(R.id.tv_wan_tingche_money)
    TextView tvWanTingcheMoney;
    @BindView(R.id.rl_wan_other)
    RelativeLayout rlWanOther;
    @BindView(R.id.tv_wan_other_money)
    TextView tvWanOtherMoney;
    @BindView(R.id.rl_wan_youhui)
    RelativeLayout rlWanYouhui;
    @BindView(R.id.tv_wan_youhui_money)
    TextView tvWanYouhuiMoney;
    @BindView(R.id.tv_wan_total_money)
    TextView tvWanTotalMoney;
    @BindView(R.id.rl_wan_jichu)
    RelativeLayout rlWanJichu;
    @BindView(R.id.tv_wan_yuyuejichu_money)
    TextView tvWanYuyuejichuMoney;
    @BindView(R.id.iv_wan_head)
    ImageView ivWanHead;
    @BindView(R.id.tv_wan_car_color)
    TextView tvWanCarColor;
    @BindView(R.id.tv_wan_chepai)
    TextView tvWanChepai;
    @BindView(R.id.tv_wan_pinpai)
    TextView tvWanPinpai;
    @BindView(R.id.tv_wan_conpany)
    TextView tvWanConpany;
    @BindView(R.id.tv_wan_siji_name)
    TextView tvWanSijiName;
    @BindView(R.id.tv_wan_siji_fen)
    TextView tvWanSijiFen;
    @BindView(R.id.tv_wan_siji_jiedan_totle)
    TextView tvWanSijiJiedanTotle;
    @BindView(R.id.tv_daojishi)
    Chronometer tvDaojishi;
    @BindView(R.id.tv_jishi)
    TextView tvJishi;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.tv_share)
    XUIAlphaTextView tvShare;
    @BindView(R.id.tv_dengdai_yuyue_time)
    TextView tvDengdaiYuyueTime;
    @BindView(R.id.iv_tiqian_call)
    ImageView ivTiqianCall;
    @BindView(R.id.iv_wan_call)
    ImageView ivWanCall;
    @BindView(R.id.iv_jieshu_call)
    ImageView ivJieshuCall;
    @BindView(R.id.rl_xingcheng)
    RelativeLayout rlXingcheng;
    @BindView(R.id.rl_wan_xingcheng)
    RelativeLayout rlWanXingcheng;
    @BindView(R.id.tv_wan_licheng_money)
    TextView tvWanLichengMoney;
    /**
     * Taken from mapView in onCreate. The route and distance callbacks dereference it without a
     * null check, so it must be set before any search result arrives.
     */
    AMap aMap;
    @BindView(R.id.rl_jichu)
    RelativeLayout rlJichu;
    @BindView(R.id.tv_yikoujia)
    TextView tvYikoujia;

    /**
     * Created and started in onCreate with this activity as its callback, and destroyed in
     * onDestroy.
     */
    MapLocationHelper locationHelper;
    /**
     * Message code that the Alipay worker thread puts on the message it sends to mHandler;
     * handleMessage switches on it.
     */
    public static final int SDK_ALI_PAY_FLAG = 2;
    /**
     * The last device fix from onCallLocationSuccess. It is only used to centre the camera while
     * the order's start latitude is still 0 or negative.
     */
    double currentLat;
    double currentLng;
    /**
     * Read once from the intent extra "orderId". Every presenter call and HTTP request in this
     * class sends it as-is.
     */
    String orderId;
    /**
     * Shared by addLocationMark, which reuses it, and addMark, which replaces it with a new
     * marker.
     */
    Marker locationMark;
    Marker mMarker;
    /**
     * Reassigned on every route result, because aMap.clear() removes the old markers before new
     * ones are added.
     */
    Marker zhongdianMarker;
    Marker qidianMarker;
    /**
     * Set by addCarMark. onDistanceSearched shows its info window when type is 1.
     */
    Marker carMarker;
    /**
     * Configured once in initAllMembersView and passed to every doShare call.
     */
    ShareWebMedia shareMedia;
    SocialApi mSocialApi;
    ShareListener shareListener;
    /**
     * The latest order passed to model(). It is null until the first response, and both the
     * polling runnable and the countdown callback check for that before reading state.
     */
    OrderdetailBean data;


    /**
     * Zoom level used by moveMapCamera. onCameraChangeFinish overwrites it with the zoom the
     * camera settled at, so later moves keep that zoom.
     */
    float zoom = 16;
    boolean isFirst = true;
    /**
     * Parsed from data.start_lat and data.start_lng in model(). It stays 0.0 until then, and
     * onCallLocationSuccess relies on that.
     */
    double qidian_lat;
    double qidian_lng;
    /**
     * Parsed from data.end_lat and data.end_lng in model(). They are the destination for
     * start-to-end routes and for distance type 2.
     */
    double zhongdian_lat;
    double zhongdian_lng;
    String qidian_address;
    String zhongdian_address;
    boolean carToStart = true;
    boolean carToEnd = true;
    /**
     * Copied from data.driver.tel in model(). The call buttons read data.driver.tel directly
     * instead.
     */
    String siji_tel;
    /**
     * Null until a coupon passes the minimum-price check in the rl_coupon popup. It is passed
     * unchanged to presenter.pay, so paying without choosing a coupon sends null.
     */
    String coupon_id;
    /**
     * Parsed from data.driver in model(). Before any driver is present they keep their previous
     * values, which is 0.0 on the first load.
     */
    double driver_lat;
    double driver_lng;

    /**
     * Which distance query is pending: 0 is start to end, 1 is driver to start, 2 is driver to
     * end. caculateJuli sets it and onDistanceSearched reads it to choose the adapter and the
     * marker.
     */
    int type = 0;
    String balance;
    /**
     * Set on the first successful share, so the red-packet request runs at most once per activity
     * instance however many shares follow.
     */
    boolean orderIsShare = false;
    /**
     * Discount of the chosen coupon, subtracted from orders_total for the displayed amount. It
     * stays 0 until a coupon is picked, so the states 5 and 6 branch of model() then shows the
     * full total.
     */
    double couponPrice = 0;

    /**
     * Counts 300 seconds into tvJishi. It is cancelled in onDestroy.
     */
    HmsTimeCount hmsTimeCount;

    /**
     * The previously drawn car position. After a move it holds exactly two entries (the old point,
     * then the new one), so the next route result can animate the car from where it was drawn
     * last.
     */
    List<LatLng> points = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_kuaiche;
    }

    @Override
    protected String provideTitle() {
        return "市内快车";
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        mSocialApi = SocialApi.get(getApplicationContext());
        shareMedia = new ShareWebMedia();
        shareMedia.setTitle("快达用车");
        shareMedia.setDescription("愉快出行，安全到达");
        // The share link carries the current user id from BaseApp's model, so it is built once
        // from the user logged in when the screen opened.
        shareMedia.setWebPageUrl("https://app.example/index.php/api/index/reg?id=" + BaseApp.getModel().getUser_id() + "&type=1");
        shareMedia.setThumb(ToolsUtils.readBitMap(getContext(), R.mipmap.logo));//缩略图
        initListener();
        orderId = getIntent().getStringExtra("orderId");
        // The first poll runs 15000 ms from now; the direct request on the next line fills the
        // screen in the meantime.
        mLunHandler.postDelayed(mTimeCounterRunnable, 15000);
        presenter.getOrderDetail(orderId);
        // Registering twice makes EventBus throw, so the check keeps repeated setup from crashing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 300000 ms total with a 1000 ms tick, so tvJishi counts down five minutes in one-second
        // steps.
        hmsTimeCount = new HmsTimeCount(300000, 1000, tvJishi);
        hmsTimeCount.start();
        hmsTimeCount.setFinishCallBack(new HmsTimeCount.FinishCallBack() {
            @Override
            public void finish() {
                // When the countdown ends while the order is still in state 0 and of type 2, the
                // order is cancelled through the free-cancel call. Any other state or type does
                // nothing when the timer finishes.
                if (data != null && data.state == 0) {
                    if (data.type == 2) {
                        presenter.cancelOrderFree(orderId);
                    }
                }
            }
        });
    }

    /**
     * Builds the single listener that every doShare call in onViewClicked uses. A share completes,
     * fails or is cancelled through these three methods.
     */
    public void initListener() {
        shareListener = new ShareListener() {
            @Override
            public void onComplete(PlatformType platformType) {
                ToolsUtils.showToastSuccess(getContext(), "分享成功");
                // Only the first successful share asks for a red packet; later shares just show
                // the success toast.
                if (!orderIsShare) {
                    orderIsShare = true;
                    Map<String, Object> params = new HashMap<>();
                    params.put("memberId", BaseApp.getModel().getUser_id());
                    // The parameters are encoded with JiamiUtil.jiami before sending, as every
                    // request in this class does. Only the member id is sent, not the order id.
                    HttpUtils.share_red_packet(new SubscriberRes<RedPacketBean>() {
                        @Override
                        public void onSuccess(RedPacketBean redPacket) {
                            // The popup is built on the UI thread because the HTTP success
                            // callback is not assumed to arrive there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    HongbaoPopup popup = new HongbaoPopup(getContext(), redPacket.amount);
                                    new XPopup.Builder(getContext()).asCustom(popup).show();
                                }
                            });
                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                        }
                    }, JiamiUtil.jiami(params));
                }
            }

            @Override
            public void onError(PlatformType platformType, String err) {
                ToolsUtils.showToastFailure(getContext(), "分享失败");
                ToolsUtils.print("分享失败原因", err);
            }

            @Override
            public void onCancel(PlatformType platformType) {
                ToolsUtils.showToastSuccess(getContext(), "取消分享");
            }
        };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        if (event.getType() == 2) {
            ToolsUtils.print("MyMessageReceiver", "广播刷新快车订单");
            presenter.getOrderDetail(orderId);
        }
    }

    @Override
    public KuaicheOrderDetailPresenter createPresenter() {
        return new KuaicheOrderDetailPresenter();
    }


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

    @Override
    public void aliPay(ZhifubaoPayBean returnX) {
        final String orderInfo = returnX.returnX;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                //支付时调用此方法，返回支付接口给予的信息
                PayTask payTask = new PayTask(KuaicheOrderDetailActivity.this);
                // The second argument asks the SDK to show its own loading indicator while the
                // payment runs.
                Map<String, String> result = payTask.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_ALI_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void wxPay(WeixinPayBean bean) {
        // Sets the shared page flag to 1 before WeChat is launched. onEvent refetches only for
        // flag 1, which is the value both this method and the pay-now path use.
        Const.weixinPayPageFlag = 1;
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        String WXAPPID = "YOUR_WX_APP_ID";
        msgApi.registerApp(WXAPPID);
        //发起请求，调用微信支付
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq(); //调起微信APP的对象
                request.appId = WXAPPID;
                request.partnerId = bean.partnerid;
                request.prepayId = bean.prepayid;
                // The fixed package value the WeChat pay request expects. The other fields come
                // unchanged from the server's WeixinPayBean.
                request.packageValue = "Sign=WXPay";
                request.nonceStr = bean.noncestr;
                request.timeStamp = bean.timestamp;
                request.sign = bean.sign;          //签名
                msgApi.sendReq(request);

            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeixinPayEvent event) {
        if (event.flag == 1) {
            presenter.getOrderDetail(orderId);
        }
    }

    @Override
    public void tiqianXiacheSuccess() {
        ToolsUtils.showToastSuccess(getContext(), "您的提前下车请求已发送给司机");
        tvTiqianXiache.setClickable(false);
    }

    @Override
    public void model(OrderdetailBean data) {
        // Stored first because the route and distance callbacks, the polling runnable and the
        // countdown all read this field.
        this.data = data;
        qidian_address = data.start_address;
        // These parses are outside any try, so a null or non-numeric start or end coordinate
        // throws here, before any panel changes.
        qidian_lat = Double.valueOf(data.start_lat);
        qidian_lng = Double.valueOf(data.start_lng);
        zhongdian_address = data.end_address;
        zhongdian_lat = Double.valueOf(data.end_lat);
        zhongdian_lng = Double.valueOf(data.end_lng);
        // For states 1 and 2 the route runs from the driver to the start point; for every other
        // state it runs from start to end.
        if (data.state == 1 || data.state == 2) {
            // Without a driver the parse fails silently, leaving driver_lat and driver_lng at
            // their previous values, which is 0.0 on the first load.
            try {
                driver_lat = Double.valueOf(data.driver.lat);
                driver_lng = Double.valueOf(data.driver.lng);
            } catch (Exception e) {

            }
            initCarToQidianSearch();
        } else {
            initQidianZhongdianSearch();
        }
        // Each branch except 4 and 7 shows exactly one of the six panels and hides the rest. State
        // 2 leaves tvHead with whatever text it had before, state 4 leaves every panel as it was,
        // and state 7 leaves the screen.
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
        } else if (data.state == 3) {
            tvHead.setText("行程中");
            llDengdaiJiedan.setVisibility(View.GONE);
            llSijiYijiedan.setVisibility(View.GONE);
            llQuxiaoYuyue.setVisibility(View.GONE);
            llXingchengzhong.setVisibility(View.VISIBLE);
            llJieshu.setVisibility(View.GONE);
            llYiwancheng.setVisibility(View.GONE);
        } else if (data.state == 4) {
        } else if (data.state == 5 || data.state == 6) {
            //进入支付页面
            getCouponList();
            tvHead.setText("待支付");
            llDengdaiJiedan.setVisibility(View.GONE);
            llSijiYijiedan.setVisibility(View.GONE);
            llQuxiaoYuyue.setVisibility(View.GONE);
            llXingchengzhong.setVisibility(View.GONE);
            llJieshu.setVisibility(View.VISIBLE);
            llYiwancheng.setVisibility(View.GONE);
            // caculatePrice2 fills the fare breakdown but not tvMoney, so the total here is
            // orders_total minus couponPrice. For example, 40 with no coupon picked shows
            // "40.00元".
            caculatePrice2();
            tvMoney.setText(TextUtil.getTwoDouble(data.orders_total - couponPrice) + "元");
            tvTiqianMoney.setText(TextUtil.getTwoDouble(data.orders_total - couponPrice) + "元");
            try {
                // Empty or exactly "0" shows "0.00元". A non-numeric value throws inside the try,
                // so the old text stays.
                if (StringUtil.isEmpty(data.round_money) || data.round_money.equals("0")) {
                    tvLuqiaoMoney.setText("0.00元");
                } else {
                    tvLuqiaoMoney.setText(TextUtil.getTwoDouble(Double.valueOf(data.round_money)) + "元");
                }
            } catch (Exception e) {

            }
            if (!StringUtil.isEmpty(data.wait_money)) {
                // wait_money is shown as received, without formatting, so "5" displays as "5元".
                tvTingcheMoney.setText(data.wait_money + "元");
            } else {
                tvTingcheMoney.setText("0.00元");
            }
            if (!StringUtil.isEmpty(data.other_money)) {
                tvOtherMoney.setText(data.other_money + "元");
            } else {
                tvOtherMoney.setText("0.00元");
            }
        } else if (data.state == 7) {
            tvHead.setText("待评价");
            // State 7 does not render anything here: it opens PingjiaActivity with the order id
            // and the driver bean, then closes this screen.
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
            // coupon_price is parsed here. An empty value counts as 0, and a non-numeric value
            // throws before the breakdown is filled. Example: 40 with "8.5" shows "31.50元".
            tvWanTotalMoney.setText(TextUtil.getTwoDouble(data.orders_total - (StringUtil.isEmpty(data.coupon_price) ? 0 : Double.valueOf(data.coupon_price))) + "元");
            // Fills the base, duration and mileage lines of the completed-order panel
            // asynchronously; the total above is already set by then.
            caculatePrice3();
            try {
                if (StringUtil.isEmpty(data.round_money) || data.round_money.equals("0")) {
                    tvWanLuqiaoMoney.setText("0.00元");
                } else {
                    tvWanLuqiaoMoney.setText(TextUtil.getTwoDouble(Double.valueOf(data.round_money)) + "元");
                }
            } catch (Exception e) {
            }

            if (!StringUtil.isEmpty(data.wait_money)) {
                tvWanTingcheMoney.setText(data.wait_money + "元");
            } else {
                tvWanTingcheMoney.setText("0.00元");
            }
            if (!StringUtil.isEmpty(data.other_money)) {
                tvWanOtherMoney.setText(data.other_money + "元");
            } else {
                tvWanOtherMoney.setText("0.00元");
            }
            // The discount is shown as received with a minus sign, so "8.5" shows "-8.5元", while
            // an empty value shows "-0.00元".
            if (!StringUtil.isEmpty(data.coupon_price)) {
                tvWanYouhuiMoney.setText("-" + data.coupon_price + "元");
            } else {
                tvWanYouhuiMoney.setText("-0.00元");
            }
        } else if (data.state == 9) {
            tvHead.setText("已取消");
            llDengdaiJiedan.setVisibility(View.GONE);
            llSijiYijiedan.setVisibility(View.GONE);
            llQuxiaoYuyue.setVisibility(View.VISIBLE);
            llXingchengzhong.setVisibility(View.GONE);
            llJieshu.setVisibility(View.GONE);
            llYiwancheng.setVisibility(View.GONE);
        }
        // yu_type 1 hides the reservation time; any other value sets its text but does not change
        // its visibility.
        if (data.yu_type == 1) {
            tvDengdaiYuyueTime.setVisibility(View.GONE);
            SpanUtils.with(tvYuyueAddrss).append("请您前往").append(data.start_address).setForegroundColor(getContext().getResources().getColor(R.color.theme_black)).append("上车，取消订单有可能需要付费补偿司机").create();
        } else {
            tvDengdaiYuyueTime.setText(data.yuyue_time);
            SpanUtils.with(tvYuyueAddrss).append("请您按照预约时间").append(data.start_address).setForegroundColor(getContext().getResources().getColor(R.color.theme_black)).append("上车，取消订单有可能需要付费补偿司机").create();
        }
        tvQidian.setText(data.start_address);
        tvZhongdian.setText(data.end_address);
        tvQuxiaoQidian.setText(data.start_address);
        tvQuxiaoZhongdian.setText(data.end_address);
        tvJieshuQidian.setText(data.start_address);
        tvJieshuZhongdian.setText(data.end_address);
        tvTiqianQidian.setText(data.start_address);
        tvTiqianZhongdian.setText(data.end_address);
        // Only yu_type 2 shows "预约：" with the reservation time; every other value shows addtime.
        if (data.yu_type == 2) {
            tvQuxiaoYuyueTime.setText("预约：" + data.yuyue_time);
        } else {
            tvQuxiaoYuyueTime.setText(data.addtime);
        }
        // The first failure, such as a missing driver before an order is accepted, skips every
        // later line in this block silently. Views after that line keep whatever text they had
        // before.
        try {
            siji_tel = data.driver.tel;
            // Parsed again here whatever the state, so the driver coordinates are updated even
            // when the route search used the start-to-end pair.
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
            // The company lines on all four driver cards are always cleared, whatever the order
            // holds.
            tvConpany.setText("");
            tvSijiName.setText(StringUtil.getName(data.driver.nickName));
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
     * Called by the polling runnable while the order is in state 3. It writes the running total
     * and the fare lines into the panels that show the amount in the trip and payment layouts.
     */
    public void caculatePrice() {
        Map<String, Object> param = new HashMap<>();
        param.put("orderId", orderId);
        HttpUtils.get_send_price(new SubscriberRes<PriceGusuanBean>() {
            @Override
            public void onSuccess(PriceGusuanBean priceBean) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvMoney.setText(priceBean.total_price + "元");
                        tvYuyuejichuMoney.setText(priceBean.ji_price + "元");
                        tvShichangMoney.setText(priceBean.hour_price + "元");
                        tvTiqianMoney.setText(priceBean.total_price + "元");
                    }
                });
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(param));
    }

    /**
     * Used for states 5 and 6. Unlike caculatePrice it leaves tvMoney alone, so the
     * coupon-adjusted total set in model() is not overwritten.
     */
    public void caculatePrice2() {
        Map<String, Object> param = new HashMap<>();
        param.put("orderId", orderId);
        HttpUtils.get_send_price(new SubscriberRes<PriceGusuanBean>() {
            @Override
            public void onSuccess(PriceGusuanBean priceBean) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvYuyuejichuMoney.setText(priceBean.ji_price + "元");
                        tvShichangMoney.setText(priceBean.hour_price + "元");
                        tvLichengMoney.setText(priceBean.xing_money + "元");
                    }
                });
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(param));
    }

    /**
     * Used for state 8. It writes only into the completed-order views, whose totals model() sets
     * on its own.
     */
    public void caculatePrice3() {
        Map<String, Object> param = new HashMap<>();
        param.put("orderId", orderId);
        HttpUtils.get_send_price(new SubscriberRes<PriceGusuanBean>() {
            @Override
            public void onSuccess(PriceGusuanBean priceBean) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvWanYuyuejichuMoney.setText(priceBean.ji_price + "元");
                        tvWanShichangMoney.setText(priceBean.hour_price + "元");
                        tvWanLichengMoney.setText(priceBean.xing_money + "元");
                    }
                });
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(param));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        locationHelper = new MapLocationHelper(getContext(), this);
        locationHelper.startMapLocation();
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        // Hides the zoom and location buttons, keeps the scale bar, and turns off rotation so the
        // car's rotate angle stays readable against a north-up map.
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setScaleControlsEnabled(true);
        uiSettings.setRotateGesturesEnabled(false);
        aMap.setMyLocationEnabled(false);
    }

    @Override
    public void onCallLocationSuccess(AMapLocation location) {
        currentLat = location.getLatitude();
        currentLng = location.getLongitude();
        if (qidian_lat > 0) {
            moveMapCamera(qidian_lat, qidian_lng);
        } else {
            moveMapCamera(currentLat, currentLng);
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        if (errorCode == 1000) {
            ToolsUtils.print("线路规划", "" + driveRouteResult.getTaxiCost());
            ToolsUtils.print("线路规划", "" + driveRouteResult.describeContents());
            ToolsUtils.print("线路规划", new Gson().toJson(driveRouteResult.getDriveQuery()));
            List<DrivePath> paths = driveRouteResult.getPaths();
            List<LatLng> list = new ArrayList<>();
            for (DrivePath path : paths) {
                List<DriveStep> steps = path.getSteps();
                for (DriveStep step : steps) {
                    List<LatLonPoint> polyline = step.getPolyline();
                    for (LatLonPoint p : polyline) {
                        LatLng l = new LatLng(p.getLatitude(), p.getLongitude());
                        list.add(l);
                    }

                }
            }
            // Clearing removes every marker and line, including carMarker and locationMark, so
            // each branch below adds its markers again.
            aMap.clear();
            // A change counts as movement only when the latitude differs. Example: points [A] and
            // a new driver fix B whose latitude differs give points [A, B], which are handed to
            // smoothKuaiMove. An equal latitude draws a static car at the new fix and keeps points
            // as it was.
            if (data.state == 1 || data.state == 2) {
                if (points.size() > 0) {
                    LatLng lastLatLng = points.get(points.size() - 1);
                    if (lastLatLng.latitude != Double.valueOf(data.driver.lat)) {
                        points.clear();
                        points.add(lastLatLng);
                        points.add(new LatLng(Double.valueOf(data.driver.lat), Double.valueOf(data.driver.lng)));
                        smoothKuaiMove(getContext(), aMap, points, String.valueOf(data.driver.car_direction));
                    } else {
                        addCarMark(Double.valueOf(data.driver.lat), Double.valueOf(data.driver.lng), String.valueOf(data.driver.car_direction));
                    }
                } else {
                    addCarMark(Double.valueOf(data.driver.lat), Double.valueOf(data.driver.lng), String.valueOf(data.driver.car_direction));
                    points.add(new LatLng(Double.valueOf(data.driver.lat), Double.valueOf(data.driver.lng)));
                }
                // Only this start marker enables its info window, because distance type 1 reports
                // on the car to start leg.
                qidianMarker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.mipmap.date_qi), 50, 78))).infoWindowEnable(true).position(new LatLng(qidian_lat, qidian_lng)));
                caculateJuli(1);
            } else if (data.state == 3 || data.state == 4 || data.state == 5) {
                qidianMarker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.mipmap.date_qi), 50, 78))).position(new LatLng(qidian_lat, qidian_lng)));
                zhongdianMarker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.mipmap.date_zhong), 50, 78))).infoWindowEnable(true).position(new LatLng(zhongdian_lat, zhongdian_lng)));
                if (points.size() > 0) {
                    LatLng lastLatLng = points.get(points.size() - 1);
                    if (lastLatLng.latitude != Double.valueOf(data.driver.lat)) {
                        points.clear();
                        points.add(lastLatLng);
                        points.add(new LatLng(Double.valueOf(data.driver.lat), Double.valueOf(data.driver.lng)));
                        smoothKuaiMove(getContext(), aMap, points, String.valueOf(data.driver.car_direction));
                    } else {
                        addCarMark(Double.valueOf(data.driver.lat), Double.valueOf(data.driver.lng), String.valueOf(data.driver.car_direction));
                    }
                } else {
                    addCarMark(Double.valueOf(data.driver.lat), Double.valueOf(data.driver.lng), String.valueOf(data.driver.car_direction));
                    points.add(new LatLng(Double.valueOf(data.driver.lat), Double.valueOf(data.driver.lng)));
                }
                caculateJuli(2);
            } else {
                // Plain start and end markers with no car. The distance is measured from start to
                // end, and its info window sits on the end marker.
                qidianMarker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.mipmap.date_qi), 50, 78))).position(new LatLng(qidian_lat, qidian_lng)));
                zhongdianMarker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.mipmap.date_zhong), 50, 78))).infoWindowEnable(true).position(new LatLng(zhongdian_lat, zhongdian_lng)));
                caculateJuli(0);
            }
            // Drawn after the markers with a width of 30 and the gradient option on, in the
            // guihua_line colour.
            aMap.addPolyline(new PolylineOptions().addAll(list).width(30).useGradient(true).color(getResources().getColor(R.color.guihua_line)));
        }
    }

    private void initQidianZhongdianSearch() {
        // A new RouteSearch is made on every call with this activity as its listener. Results come
        // back through onDriveRouteSearched, which reads data at that time, not when the search
        // started.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
        RouteSearch.FromAndTo ft = new RouteSearch.FromAndTo(new LatLonPoint(qidian_lat, qidian_lng), new LatLonPoint(zhongdian_lat, zhongdian_lng));
        // Asks for a single default driving route with no waypoints or avoid areas, so getPaths
        // normally holds one path.
        RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(ft, RouteSearch.DRIVING_SINGLE_DEFAULT, null, null, "");
        mRouteSearch.calculateDriveRouteAsyn(driveRouteQuery);
    }

    private RouteSearch mRouteSearch;

    private void initCarToQidianSearch() {
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
        // The origin is the driver's last parsed position. When no driver is parsed yet, this is
        // 0.0, 0.0.
        RouteSearch.FromAndTo ft = new RouteSearch.FromAndTo(new LatLonPoint(driver_lat, driver_lng), new LatLonPoint(qidian_lat, qidian_lng));
        RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(ft, RouteSearch.DRIVING_SINGLE_DEFAULT, null, null, "");
        mRouteSearch.calculateDriveRouteAsyn(driveRouteQuery);
    }

    /**
     * Returns polyline options that draw with textures. The three indices 0, 1 and 2 refer, in
     * order, to the red, blue and green arrow resources added to the list.
     */
    public static PolylineOptions GetPolylineOptions() {
        List<BitmapDescriptor> texture = new ArrayList<>();
        BitmapDescriptor mRedTexture = BitmapDescriptorFactory.fromResource(R.drawable.icon_road_red_arrow);
        BitmapDescriptor mBlueTexture = BitmapDescriptorFactory.fromResource(R.drawable.icon_road_blue_arrow);
        BitmapDescriptor mGreenTexture = BitmapDescriptorFactory.fromResource(R.drawable.icon_road_green_arrow);
        texture.add(mRedTexture);
        texture.add(mBlueTexture);
        texture.add(mGreenTexture);
        List<Integer> texIndex = new ArrayList<>();
        texIndex.add(0);
        texIndex.add(1);
        texIndex.add(2);
        PolylineOptions mOptionsWithTexture = new PolylineOptions();
        mOptionsWithTexture.setCustomTextureList(texture);
        mOptionsWithTexture.setCustomTextureIndex(texIndex);
        mOptionsWithTexture.setUseTexture(true);
        mOptionsWithTexture.width(30);
        return mOptionsWithTexture;
    }

    private DistanceSearch.DistanceQuery distanceQuery;
    private DistanceSearch distanceSearch;

    /**
     * Stores type for the callback, then queries the driving distance for the pair chosen by it.
     * Only one origin is ever sent, so the result list has one entry to read. A type other than 0,
     * 1 or 2 leaves both points null.
     */
    public void caculateJuli(int type) {
        this.type = type;
        distanceQuery = new DistanceSearch.DistanceQuery();
        distanceSearch = new DistanceSearch(getContext());
        LatLonPoint origin = null;
        LatLonPoint destination = null;
        if (type == 0) {
            origin = new LatLonPoint(Double.valueOf(qidian_lat), Double.valueOf(qidian_lng));
            destination = new LatLonPoint(Double.valueOf(zhongdian_lat), Double.valueOf(zhongdian_lng));
        } else if (type == 1) {
            origin = new LatLonPoint(Double.valueOf(driver_lat), Double.valueOf(driver_lng));
            destination = new LatLonPoint(Double.valueOf(qidian_lat), Double.valueOf(qidian_lng));
        } else if (type == 2) {
            origin = new LatLonPoint(Double.valueOf(driver_lat), Double.valueOf(driver_lng));
            destination = new LatLonPoint(Double.valueOf(zhongdian_lat), Double.valueOf(zhongdian_lng));
        }
        List<LatLonPoint> latLonPoints = new ArrayList<>();
        latLonPoints.add(origin);
        distanceQuery.setOrigins(latLonPoints);
        distanceQuery.setDestination(destination);
        distanceQuery.setType(DistanceSearch.TYPE_DRIVING_DISTANCE);
        distanceSearch.calculateRouteDistanceAsyn(distanceQuery);
        // The listener is attached right after the async call. The callback goes to this activity,
        // which reads type at the moment the result arrives.
        distanceSearch.setDistanceSearchListener(this);
    }


    @Override
    public void onDistanceSearched(DistanceResult distanceResult, int errorCode) {
        if (errorCode == 1000) {
            // whole kilometres
            String juli = (int) distanceResult.getDistanceResults().get(0).getDistance() / 1000 + "";
            long time = (long) distanceResult.getDistanceResults().get(0).getDuration();
            // The arrival time is the current clock plus the duration in milliseconds, formatted
            // to the minute.
            long allJiashiTime = new Date().getTime() + time * 1000;
            String daodashijian = DateUtil.longToString(allJiashiTime, "yyyy-MM-dd HH:mm");
            ToolsUtils.print("daodashijian", new Date().getTime() + "");
            ToolsUtils.print("daodashijian", time * 1000 + "");
            ToolsUtils.print("daodashijian", daodashijian);
            // Breaks the seconds into days, hours and minutes; the leftover seconds are dropped.
            // Units that are zero above the largest non-zero unit stay null in the YujiBean.
            long days = time / (60 * 60 * 24);
            time -= days * (60 * 60 * 24);
            long hours = time / (60 * 60);
            time -= hours * (60 * 60);
            long minutes = time / 60;
            String gongxing;
            String shi = null;
            String fen = null;
            String tian = null;
            if (days > 0) {
                gongxing = days + "天" + hours + "小时" + minutes + "分钟";
                tian = days + "";
                shi = hours + "";
                fen = minutes + "";
            } else if (hours > 0) {
                gongxing = hours + "小时" + minutes + "分钟";
                shi = hours + "";
                fen = minutes + "";
            } else {
                gongxing = minutes + "分钟";
                fen = minutes + "";
            }
            ToolsUtils.print("kd", "全程约" + juli + "公里，约行驶" + gongxing);
            // Each type installs its own adapter for the whole map and opens the window on one
            // marker. Type 1 needs carMarker, and types 0 and 2 need zhongdianMarker, as set by
            // the matching route branch.
            if (type == 0) {
                MyInfoWindowAdapter myInfoWindowAdapter = new MyInfoWindowAdapter(getContext(), new YujiBean(daodashijian, juli, tian, shi, fen));
                aMap.setInfoWindowAdapter(myInfoWindowAdapter);
                zhongdianMarker.showInfoWindow();
                myInfoWindowAdapter.getInfoWindow(zhongdianMarker);

            } else if (type == 1) {
                CarToQidianWindowAdapter myInfoWindowAdapter = new CarToQidianWindowAdapter(getContext(), new YujiBean(daodashijian, juli, tian, shi, fen));
                aMap.setInfoWindowAdapter(myInfoWindowAdapter);
                carMarker.setInfoWindowEnable(true);
                carMarker.showInfoWindow();
                myInfoWindowAdapter.getInfoWindow(carMarker);
            } else if (type == 2) {
                CarToZhongdianWindowAdapter myInfoWindowAdapter = new CarToZhongdianWindowAdapter(getContext(), new YujiBean(daodashijian, juli, tian, shi, fen));
                aMap.setInfoWindowAdapter(myInfoWindowAdapter);
                zhongdianMarker.showInfoWindow();
                myInfoWindowAdapter.getInfoWindow(zhongdianMarker);
            }
        } else {
            ToolsUtils.print("kd", "暂无定位信息");
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (cameraPosition != null) {
            ToolsUtils.print("移动到的位置", "纬度：" + cameraPosition.target.latitude + " 经度：" + cameraPosition.target.longitude);
            zoom = cameraPosition.zoom;
            moveMapCamera(cameraPosition.target.latitude, cameraPosition.target.longitude);
        }
    }

    /**
     * The car image is rotated by 360 minus the direction. For example, "90" gives 270. A
     * non-numeric direction throws NumberFormatException from Float.valueOf.
     */
    private void addCarMark(double lat, double lng, String car_direction) {
        carMarker = aMap.addMarker(new MarkerOptions()
                .infoWindowEnable(false)
                .rotateAngle(360 - Float.valueOf(car_direction))
                .position(new LatLng(lat, lng))
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.mipmap.home_car4), 50, 80)))
                .draggable(true));
    }

    /**
     * Creates the marker only once and then only moves it. After aMap.clear() the field still
     * points at the marker that was removed.
     */
    private void addLocationMark(double lat, double lng) {
        if (locationMark == null) {
            locationMark = aMap.addMarker(new MarkerOptions()
                    .infoWindowEnable(false)
                    .position(new LatLng(lat, lng))
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.mipmap.dingwei), 50, 50)))
                    .draggable(true));
        }
        locationMark.setPosition(new LatLng(lat, lng));
    }

    /**
     * Always adds a new marker, using the start icon at 50 by 50, and replaces the reference held
     * in locationMark.
     */
    private void addMark(double lat, double lng) {
        locationMark = aMap.addMarker(new MarkerOptions()
                .infoWindowEnable(false)
                .position(new LatLng(lat, lng))
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.mipmap.date_qi), 50, 50)))
                .draggable(true));
    }

    /**
     * Safe to call before onCreate has fetched the map; it does nothing until aMap exists. The
     * zoom comes from the zoom field.
     */
    private void moveMapCamera(double lat, double lng) {
        if (aMap != null) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), zoom));
        }
    }

    @OnClick({R.id.ll_quxiao_dingdan, R.id.ll_queren_shangche, R.id.ll_quxiao_guize, R.id.ll_xiugai_address, R.id.tv_pay_now, R.id.tv_quxiao, R.id.ll_lianxi_siji, R.id.tv_share, R.id.iv_tiqian_call, R.id.tv_jiaoche, R.id.tv_tiqian_xiache, R.id.iv_tixian_siji_head, R.id.iv_jieshu_call, R.id.rl_coupon, R.id.ll_yuyue_kuaida, R.id.ll_yuyue_shushi, R.id.rl_chengche_num, R.id.rl_yuyue_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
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
            case R.id.ll_quxiao_dingdan:
                // A paid cancel fetches the user first, then lets the PayPopup choose the method:
                // 1, 2 or 3 is passed to cancelOrder, and 2 also sets the WeChat page flag to 3.
                MyConfirmPopup popup2 = new MyConfirmPopup(getContext(), "取消订单需要付费补偿司机，确定要取消订单吗？");
                new XPopup.Builder(getContext()).asCustom(popup2).show();
                popup2.setMyOnClickListener(new MyConfirmPopup.MyOnClickListener() {
                    @Override
                    public void confirm() {
                        getUserInfo(new ToolBarActivity.CallBack() {
                            @Override
                            public void callBack(UserBean userBean) {
                                PayPopup popup2 = new PayPopup(getContext(), userBean);
                                new XPopup.Builder(getContext()).asCustom(popup2).show();
                                popup2.setMyOnClickListener(new PayPopup.MyOnClickListener() {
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
            case R.id.ll_quxiao_guize:
                // Opens WebViewActivity with flag 11; this screen does not wait for a result.
                startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("flag", 11));
                break;
            case R.id.ll_xiugai_address:
                // The popup opens only when ClickUtil.canClick allows it. Its ok button starts the
                // address screen with request code 100.
                if (ClickUtil.canClick()) {
                    ConfitmPopup confitmPopup = new ConfitmPopup(getContext());
                    new XPopup.Builder(getContext()).asCustom(confitmPopup).show();
                    confitmPopup.setMyOnClickListener(new ConfitmPopup.MyOnClickListener() {
                        @Override
                        public void ok() {
                            Intent intent = new Intent(getContext(), UpdateZhongdianActivity.class);
                            // Re-parses the coordinate strings from data, not the double fields,
                            // so the other screen gets the values from the latest order.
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
            case R.id.tv_quxiao:
                MyConfirmPopup myConfirmPopup = new MyConfirmPopup(getContext(), "确定要取消吗？");
                new XPopup.Builder(getContext()).asCustom(myConfirmPopup).show();
                myConfirmPopup.setMyOnClickListener(new MyConfirmPopup.MyOnClickListener() {
                    @Override
                    public void confirm() {
                        // The free cancel used here is the same call the countdown makes for
                        // pending orders of type 2.
                        presenter.cancelOrderFree(orderId);
                    }
                });
                break;
            case R.id.ll_lianxi_siji:
            case R.id.iv_tiqian_call:
            case R.id.iv_jieshu_call:
                // All three call buttons dial data.driver.tel, so data and its driver must be
                // loaded before any of them is tapped.
                PhoneUtils.dial(data.driver.tel);
                break;
            case R.id.tv_share:
                SharePopup sharePopup = new SharePopup(getContext());
                new XPopup.Builder(getContext()).asCustom(sharePopup).show();
                sharePopup.setMyOnClickListener(new SharePopup.MyOnClickListener() {
                    @Override
                    public void platform(int type) {
                        // Share types 1 and 2 go to WeChat and Moments; 3 and 4 go to QQ and Qzone
                        // inside a try, so a failure there is silently dropped. Other values do
                        // nothing.
                        if (type == 1) {
                            mSocialApi.doShare(KuaicheOrderDetailActivity.this, PlatformType.WEIXIN, shareMedia, shareListener);
                        } else if (type == 2) {
                            mSocialApi.doShare(KuaicheOrderDetailActivity.this, PlatformType.WEIXIN_CIRCLE, shareMedia, shareListener);
                        } else {
                            try {
                                if (type == 3) {
                                    mSocialApi.doShare(KuaicheOrderDetailActivity.this, PlatformType.QQ, shareMedia, shareListener);
                                } else if (type == 4) {
                                    mSocialApi.doShare(KuaicheOrderDetailActivity.this, PlatformType.QZONE, shareMedia, shareListener);
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                });
                break;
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
            case R.id.rl_coupon:
                // Does nothing until getCouponList has returned, because personHaveCouponBean
                // stays null until then.
                if (personHaveCouponBean != null) {
                    HaveCouponPopup haveCouponPopup = new HaveCouponPopup(getContext(), personHaveCouponBean.coupon_list);
                    new XPopup.Builder(getContext()).asCustom(haveCouponPopup).show();
                    haveCouponPopup.setMyOnClickListener(new HaveCouponPopup.MyOnClickListener() {
                        @Override
                        public void click(int position) {
                            CouponBean couponBean = personHaveCouponBean.coupon_list.get(position);
                            // The coupon applies only when orders_total reaches min_price.
                            // Example: total 30 with min_price "50" shows the toast; total 40 with
                            // price 8.5 shows "31.50元". DecimalFormat "#.00" drops a leading zero,
                            // so 0.5 would show ".50".
                            if (data.orders_total < Double.valueOf(couponBean.min_price)) {
                                ToolsUtils.showToastFailure(getContext(), "满" + couponBean.min_price + "元才可以使用");
                            } else {
                                couponPrice = couponBean.price;
                                coupon_id = couponBean.id;
                                tvCoupon.setText("抵扣" + couponBean.price + "元");
                                DecimalFormat decimalFormat = new DecimalFormat("#.00");
                                tvMoney.setText(decimalFormat.format(data.orders_total - couponBean.price) + "元");
                            }
                        }
                    });
                }
                break;
            case R.id.tv_pay_now:
                // Fetches the user before showing the payment choices; the selected method and
                // coupon_id, null when no coupon is chosen, go to presenter.pay.
                getUserInfo(new ToolBarActivity.CallBack() {
                    @Override
                    public void callBack(UserBean userBean) {
                        PayPopup popup = new PayPopup(getContext(), userBean);
                        new XPopup.Builder(getContext()).asCustom(popup).show();
                        popup.setMyOnClickListener(new PayPopup.MyOnClickListener() {
                            @Override
                            public void select(int type) {
                                if (type == 1) {
                                    presenter.pay(orderId, 1, coupon_id);
                                } else if (type == 2) {
                                    // Set before the request, matching the flag onEvent waits for
                                    // after WeChat returns.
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
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refetches only when the address screen, request 100, ends with result code 200; any
        // other result leaves the order unchanged.
        if (resultCode == 200) {
            if (requestCode == 100) {
                try {
                    presenter.getOrderDetail(orderId);
                } catch (Exception e) {

                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLunHandler.removeCallbacks(mTimeCounterRunnable);
        if (hmsTimeCount != null) {
            hmsTimeCount.cancel();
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

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onCallReLocationSuccess(AMapLocation location) {

    }

    /**
     * Filled by getCouponList. The rl_coupon click reads coupon_list from it, so a tap before the
     * response does nothing.
     */
    PersonHaveCouponBean personHaveCouponBean;

    /**
     * The clickability of rl_coupon follows the count: 0 disables the row, any other value enables
     * it and shows the number of coupons.
     */
    public void getCouponList() {
        Map<String, Object> param = new HashMap<>();
        param.put("orderId", orderId);
        HttpUtils.user_kuai_chu_che_coupon(new SubscriberRes<PersonHaveCouponBean>() {
            @Override
            public void onSuccess(PersonHaveCouponBean bean) {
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
        }, JiamiUtil.jiami(param));
    }

    @Override
    public void getOff() {
    }

    @Override
    public void pay() {
    }

    @Override
    protected String provideButton() {
        return null;
    }

    /**
     * Bound to the main looper, so the polling runnable and its view updates run on the UI thread.
     */
    private Handler mLunHandler = new Handler(Looper.getMainLooper());
    /**
     * Every 15 seconds it refreshes the price in state 3 and refetches while data is null or in
     * states 1, 2 or 3. It reposts itself in every state, so it keeps ticking until onDestroy
     * removes it.
     */
    private Runnable mTimeCounterRunnable = new Runnable() {
        @Override
        public void run() {
            //进行中的订单
            if (data != null && data.state == 3) {
                caculatePrice();
            }
            if (data == null || data.state == 1 || data.state == 2 || data.state == 3) {
                presenter.getOrderDetail(orderId);
            }
            mLunHandler.postDelayed(this, 15000);
        }
    };


    /**
     * Created without a looper argument, so it uses the looper of the thread that constructs the
     * activity. That lets the Alipay result sent from the worker thread be handled there.
     */
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_ALI_PAY_FLAG: {
                    // Wraps the result map that PayTask returned. Only the status is used to
                    // decide what to show.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.i("alipay", resultStatus);
                    // A matching status shows the toast and refetches; every other status leaves
                    // the screen unchanged.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToolsUtils.showToastSuccess(getContext(), "支付成功");
                        presenter.getOrderDetail(orderId);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if ("6001".equals(resultStatus)) {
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
