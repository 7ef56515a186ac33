/*
 * Shows one taxi order. The order id from the intent is fetched through the presenter, and each
 * result reaches model(), which stores it in data, shows the panel for its state and starts a
 * drive-route search. The route callback clears the map, redraws the route, car and endpoint
 * markers, then starts a distance search whose callback puts an arrival estimate in an info
 * window. Refreshes come from a 15-second poll in states 1 to 3, from EventBus events and from the
 * success callbacks for cancelling, boarding and paying. A five-minute countdown can cancel an
 * order still waiting for a driver.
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
import com.selralia.kd.presenter.ChuzucheOrderDetailPresenter;
import com.selralia.kd.utils.BitmapUtils;
import com.selralia.kd.utils.DateUtil;
import com.selralia.kd.utils.HmsTimeCount;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.TextUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.ChuzucheOrderDetailView;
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the location, route-search, distance-search and camera callbacks and the presenter's
 * view interface itself, so results from the map services and from the presenter all land in this
 * one instance and work through its shared fields.
 */
public class ChuzucheOrderDetailActivity extends ToolBarActivity<ChuzucheOrderDetailPresenter>implements LocationCallBack,AMap.OnCameraChangeListener, RouteSearch.OnRouteSearchListener, DistanceSearch.OnDistanceSearchListener, ChuzucheOrderDetailView<OrderdetailBean> {
    @BindView(R.id.map_view)
    TextureMapView mapView;
    @BindView(R.id.tv_yuyue_addrss)
    TextView tvYuyueAddrss;
    @BindView(R.id.tv_yuyue_time)
    TextView tvYuyueTime;
    @BindView(R.id.tv_wan_car_color)
    TextView tvWanCarColor;
    @BindView(R.id.tv_wan_chepai)
    TextView tvWanChepai;
    @BindView(R.id.tv_wan_pinpai)
    TextView tvWanPinpai;
    @BindView(R.id.iv_car_img)
    ImageView ivCarImg;
    @BindView(R.id.iv_wan_head)
    ImageView ivWanHead;
    @BindView(R.id.tv_wan_siji_name)
    TextView tvWanSijiName;
    @BindView(R.id.tv_wan_siji_fen)
    TextView tvWanSijiFen;
    @BindView(R.id.tv_wan_siji_jiedan_totle)
    TextView tvWanSijiJiedanTotle;
    @BindView(R.id.iv_wan_call)
    ImageView ivWanCall;
    @BindView(R.id.tv_wan_conpany)
    TextView tvWanConpany;
    @BindView(R.id.tv_wan_total_money)
    TextView tvWanTotalMoney;
    @BindView(R.id.tv_quxiao)
    XUIAlphaTextView tvQuxiao;
    @BindView(R.id.tv_pay_now)
    XUIAlphaTextView tvPayNow;
    @BindView(R.id.ll_yiwancheng)
    LinearLayout llYiwancheng;
    @BindView(R.id.v_kuaida)
    View vKuaida;
    @BindView(R.id.iv_jieshu_call)
    ImageView ivJieshuCall;

    @BindView(R.id.tv_jieshu_end_time)
    TextView tvJieshuEndTime;
    @BindView(R.id.ll_daijiedan)
    LinearLayout llDaijiedan;
    @BindView(R.id.v_kuaida_xuan)
    View vKuaidaXuan;
    /**
     * Shows how many coupons are usable after getCouponList, then the picked discount once a
     * coupon is chosen in the coupon popup.
     */
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    /**
     * Amount due after a discount; written by the coupon picker, by the state 5/6 branch of
     * model() and again at the end of model().
     */
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_tiqian_xiache)
    XUIAlphaTextView tvTiqianXiache;
    @BindView(R.id.ll_lianxi_siji)
    XUIAlphaLinearLayout llLianxiSiji;
    @BindView(R.id.ll_queren_shangche)
    XUIAlphaLinearLayout llQuerenShangche;
    @BindView(R.id.ll_quxiao_dingdan)
    XUIAlphaLinearLayout llQuxiaoDingdan;
    @BindView(R.id.ll_quxiao_guize)
    XUIAlphaLinearLayout llQuxiaoGuize;
    @BindView(R.id.ll_jiaoche)
    LinearLayout llJiaoche;
    /**
     * One of six state panels, with llSijiYijiedan, llQuxiaoYuyue, llXingchengzhong, llJieshu and
     * llYiwancheng; model() makes exactly one of them visible for states 0, 1, 2, 3, 5, 6, 8 and
     * 9, and leaves all six as they were for any other state.
     */
    @BindView(R.id.ll_dengdai_jiedan)
    LinearLayout llDengdaiJiedan;
    @BindView(R.id.ll_siji_yijiedan)
    LinearLayout llSijiYijiedan;
    @BindView(R.id.ll_quxiao_yuyue)
    LinearLayout llQuxiaoYuyue;
    @BindView(R.id.ll_xingchengzhong)
    LinearLayout llXingchengzhong;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.iv_head)
    ImageView ivHead;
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
    @BindView(R.id.iv_car_img_tiqian)
    ImageView ivCarImgTiqian;
    @BindView(R.id.tv_tiqian_car_color)
    TextView tvTiqianCarColor;
    @BindView(R.id.tv_tiqian_chepai)
    TextView tvTiqianChepai;
    @BindView(R.id.tv_tixian_pinpai)
    TextView tvTixianPinpai;
    @BindView(R.id.tv_tixian_conpany)
    TextView tvTixianConpany;
    @BindView(R.id.iv_tixian_siji_head)
    ImageView ivTixianSijiHead;
    @BindView(R.id.tv_tiqian_siji_name)
    TextView tvTiqianSijiName;
    @BindView(R.id.tv_tiqian_siji_fen)
    TextView tvTiqianSijiFen;
    @BindView(R.id.tv_tiqian_siji_jiedan_totle)
    TextView tvTiqianSijiJiedanTotle;
    @BindView(R.id.tv_tiqian_yuyue_time)
    TextView tvTiqianYuyueTime;
    @BindView(R.id.tv_tiqian_money)
    TextView tvTiqianMoney;
    /**
     * Receives the ticking five-minute countdown driven by hmsTimeCount.
     */
    @BindView(R.id.tv_jishi)
    TextView tvJishi;
    @BindView(R.id.ll_jieshu)
    LinearLayout llJieshu;
    @BindView(R.id.tv_car_color)
    TextView tvCarColor;
    @BindView(R.id.tv_jieshu_pinpai)
    TextView tvJieshuPinpai;
    @BindView(R.id.tv_jieshu_conpany)
    TextView tvJieshuConpany;
    @BindView(R.id.iv_jieshu_head)
    ImageView ivJieshuHead;
    @BindView(R.id.tv_jieshu_siji_name)
    TextView tvJieshuSijiName;
    @BindView(R.id.tv_jieshu_siji_fen)
    TextView tvJieshuSijiFen;
    @BindView(R.id.tv_jieshu_siji_jiedan_totle)
    TextView tvJieshuSijiJiedanTotle;
    @BindView(R.id.tv_jieshu_qidian)
    TextView tvJieshuQidian;
    @BindView(R.id.tv_jieshu_zhongdian)
    TextView tvJieshuZhongdian;
    @BindView(R.id.tv_jieshu_start_time)
    TextView tvJieshuStartTime;
    @BindView(R.id.tv_jieshu_car_color)
    TextView tvJieshuCarColor;
    @BindView(R.id.tv_jieshu_chepai)
    TextView tvJieshuChepai;
    @BindView(R.id.iv_enter_renshu)
    ImageView ivEnterRenshu;
    @BindView(R.id.iv_enter_time)
    ImageView ivEnterTime;
    @BindView(R.id.tv_quxiao_yuyue_time)
    TextView tvQuxiaoYuyueTime;
    @BindView(R.id.tv_quxiao_qidian)
    TextView tvQuxiaoQidian;
    @BindView(R.id.tv_quxiao_zhongdian)
    TextView tvQuxiaoZhongdian;
    @BindView(R.id.tv_zhongdian)
    TextView tvZhongdian;
    @BindView(R.id.tv_tiqian_qidian)
    TextView tvTiqianQidian;
    @BindView(R.id.tv_tiqian_zhongdian)
    TextView tvTiqianZhongdian;
    @BindView(R.id.rl_chengche_num)
    XUIAlphaRelativeLayout rlChengcheNum;
    @BindView(R.id.tv_chengche_num)
    TextView tvChengcheNum;
    @BindView(R.id.tv_qidian)
    TextView tvQidian;
    @BindView(R.id.tv_share)
    XUIAlphaTextView tvShare;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_daojishi)
    Chronometer tvDaojishi;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.rl_yuyue_time)
    XUIAlphaRelativeLayout rlYuyueTime;

    /**
     * Taken from mapView in onCreate; every marker, camera and route-drawing method below works on
     * it.
     */
    AMap aMap;
    MapLocationHelper locationHelper;

    /**
     * Zoom level used by moveMapCamera; starts at 16 and is replaced by the zoom the camera
     * settles at in onCameraChangeFinish.
     */
    float zoom = 16f;
    /**
     * Marker for the user's position; addLocationMark creates it once and afterwards only moves
     * it, while addMark replaces the reference with a new marker on each call.
     */
    Marker locationMark;
    /**
     * Newest car marker; addCarMark reassigns it on every call, and onDistanceSearched opens its
     * info window for the car-to-start estimate.
     */
    Marker carMarker;
    /**
     * Start marker, recreated after each aMap.clear() in onDriveRouteSearched.
     */
    Marker qidianMarker;
    /**
     * End marker, recreated in onDriveRouteSearched for every state outside 1 and 2; distance
     * results of type 0 and 2 open their info window on it.
     */
    Marker zhongdianMarker;
    /**
     * Driver positions already drawn: one entry after the first car marker, two entries (previous,
     * current) after a detected move; its last entry is what the next route result compares the
     * driver's latitude against.
     */
    List<LatLng> points = new ArrayList<>();
    /**
     * Five-minute countdown started in initAllMembersView and cancelled in onDestroy.
     */
    HmsTimeCount hmsTimeCount;
    ExecutorService writeExecutor = Executors.newSingleThreadExecutor();
    /**
     * Main-looper handler that runs mTimeCounterRunnable every 15 seconds.
     */
    private Handler mLunHandler = new Handler(Looper.getMainLooper());
    boolean isFirst=true;
    WebSocket webSocket;
    OkHttpClient okHttpClient;

    boolean carToStart=true;
    boolean carToEnd=true;

    /**
     * Start point, parsed from the order's string coordinates in model() on every refresh.
     */
    double qidian_lat;
    double qidian_lng;
    String qidian_address;

    /**
     * End point, parsed the same way as the start point.
     */
    double zhongdian_lat;
    double zhongdian_lng;
    String zhongdian_address;

    /**
     * Driver position used for route and distance searches; model() writes it twice and leaves the
     * previous value when parsing fails inside its try blocks.
     */
    double driver_lat;
    double driver_lng;

    /**
     * Driver phone number, filled in model() only when the order carries a driver.
     */
    String siji_tel;
    /**
     * Latest order detail; null until the first model() call, which is why the countdown and poll
     * callbacks check it before reading state.
     */
    OrderdetailBean data;
    /**
     * Order id from the intent extra "orderId"; passed to the presenter calls, the rating screen
     * and the coupon request.
     */
    String orderId;

    /**
     * The user's money as a string, captured when the payment popup opens.
     */
    String balance;

    /**
     * Latest device position from the location helper; only used to centre the camera.
     */
    double currentLat;
    double currentLng;

    double driverLat;
    double  driverLng;

    private RouteSearch mRouteSearch;
    private DistanceSearch distanceSearch;
    private DistanceSearch.DistanceQuery distanceQuery;
    /**
     * Kind of the most recent distance query (0 start to end, 1 car to start, 2 car to end);
     * onDistanceSearched reads this field rather than anything carried with the result to pick the
     * marker and adapter.
     */
    int type=0;

    SocialApi mSocialApi;
    ShareWebMedia shareMedia;
    ShareListener shareListener;

    /**
     * Set on the first successful share, before the reward request is sent, so the request goes
     * out at most once per activity instance even if it then fails.
     */
    boolean orderIsShare=false;
    /**
     * Coupons for this order from getCouponList; tapping the coupon row does nothing while this is
     * null.
     */
    PersonHaveCouponBean personHaveCouponBean;
    /**
     * Id of the picked coupon, sent with pay(); stays null when no coupon was picked.
     */
    String coupon_id=null;
    /**
     * Value of the picked coupon; the state 5/6 branch of model() subtracts it from the order
     * total.
     */
    double couponPrice=0;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        // The share content is built once here and reused for every share target in onViewClicked;
        // the page link carries the current user id.
        mSocialApi = SocialApi.get(getApplicationContext());
        shareMedia = new ShareWebMedia();
        shareMedia.setTitle("快达用车");
        shareMedia.setDescription("愉快出行，安全到达");
        shareMedia.setWebPageUrl("https://share.example/index.php/api/index/reg?id="+BaseApp.getModel().getUser_id()+"&type=1");
        shareMedia.setThumb(ToolsUtils.readBitMap(getContext(),R.mipmap.logo));
        // Must run before any share, since doShare receives shareListener directly.
        initListener();
        // orderId has to be set before the first fetch below and before the first poll runs.
        orderId=getIntent().getStringExtra("orderId");
        // The first poll runs 15 seconds after setup and then reschedules itself; the fetch on the
        // next line gives the first detail without waiting for it.
        mLunHandler.postDelayed(mTimeCounterRunnable, 15000);
        presenter.getOrderDetail(orderId);
        // Guarded so a repeated setup on the same instance does not register twice; the matching
        // unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // 5 * 60 * 1000 = 300000 ms in total, ticking every 1000 ms into tvJishi.
        hmsTimeCount = new HmsTimeCount(5 * 60 * 1000, 1000,tvJishi);

        hmsTimeCount.start();
        hmsTimeCount.setFinishCallBack(new HmsTimeCount.FinishCallBack() {
            @Override
            public void finish() {
                // When the countdown ends the order is cancelled without fee only if its detail
                // has arrived, it is still in state 0 and its type is 1; any other order is left
                // alone.
                if(data != null && data.state == 0&&data.type == 1){
                    presenter.cancelOrderFree(orderId);
                }

            }
        });
    }

    public void initListener() {
        // Built once and shared by all four share platforms offered in the share popup.
        shareListener = new ShareListener() {
            @Override
            public void onComplete(PlatformType platform) {
                ToolsUtils.showToastSuccess(getContext(), "分享成功");
                if(!orderIsShare){
                    orderIsShare=true;
                    Map<String,Object> map=new HashMap<>();
                    map.put("memberId", BaseApp.getModel().getUser_id());
                    // The reward request is keyed by memberId, not by the order; the parameter map
                    // goes through JiamiUtil.jiami before it is sent.
                    HttpUtils.share_red_packet(new SubscriberRes<RedPacketBean>(){
                        @Override
                        public void onSuccess(RedPacketBean redPacketBean) {
                            // The popup touches views, so it is posted with runOnUiThread; the
                            // amount shown is the one in the response.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    HongbaoPopup popup = new HongbaoPopup(getContext(),redPacketBean.amount);
                                    new XPopup.Builder(getContext()).asCustom(popup).show();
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
            public void onError(PlatformType platform, String err) {
                // Only a generic failure toast reaches the user; the error text from the platform
                // goes to the log.
                ToolsUtils.showToastFailure(getContext(), "分享失败");
                ToolsUtils.print("分享失败原因",err);
            }

            @Override
            public void onCancel(PlatformType platform) {
                ToolsUtils.showToastSuccess(getContext(), "取消分享");
            }
        };
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        // Only type 1 events trigger a refresh; the annotation delivers the event on the main
        // thread, so the presenter call starts from there.
        if(event.getType()==1){
            ToolsUtils.print("MyMessageReceiver","广播刷新出租车订单");
            presenter.getOrderDetail(orderId);
        }

    }

    /**
     * 开启长连接
     */
    public void longLinkToServer() {
        Request request = new Request.Builder().url("ws://127.0.0.1:9090/").build();
        webSocket = okHttpClient.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                writeExecutor.shutdown();
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
            }
        });
    }

    @Override
    protected String provideTitle() {
        return "出租车";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_chuzuche;
    }

    @Override
    public ChuzucheOrderDetailPresenter createPresenter() {
        return new ChuzucheOrderDetailPresenter();
    }

    /**
     * Single handler for the bound click targets; most actions ask for confirmation first and
     * leave the follow-up to a presenter callback, several of which re-fetch the order.
     */
    @OnClick({R.id.iv_tiqian_call, R.id.tv_tiqian_xiache,R.id.tv_quxiao,R.id.tv_pay_now,R.id.ll_lianxi_siji,R.id.ll_queren_shangche
    ,R.id.ll_quxiao_dingdan,R.id.ll_quxiao_guize,R.id.rl_coupon,R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tiqian_xiache:
                // The listener is attached after show(); confirm only fires on a later tap, so
                // this order of calls still works. Success lands in tiqianXiacheSuccess.
                MyConfirmPopup popuptx = new MyConfirmPopup(getContext(),"确定提前下车吗？");
                new XPopup.Builder(getContext()).asCustom(popuptx).show();
                popuptx.setMyOnClickListener(new MyConfirmPopup.MyOnClickListener() {
                    @Override
                    public void confirm() {
                        presenter.tiqian_xiache(orderId);
                    }
                });
                break;


            case R.id.iv_jieshu_call:
            case R.id.iv_tiqian_call:
            case R.id.ll_lianxi_siji:
               // siji_tel comes from the last order detail that had a driver; until such a detail
               // arrives it is still null.
               PhoneUtils.dial(siji_tel);
                break;


            case R.id.ll_queren_shangche:
                // 确认上车
                MyConfirmPopup popup12 = new MyConfirmPopup(getContext(),"确认已上车吗？");
                new XPopup.Builder(getContext()).asCustom(popup12).show();
                // confirmGeton is the view callback for this step; it shows a toast and re-fetches
                // the order so the panel follows the new state.
                popup12.setMyOnClickListener(new MyConfirmPopup.MyOnClickListener() {
                    @Override
                    public void confirm() {
                        presenter.querenShangche(orderId);
                    }
                });
                break;


            case R.id.ll_quxiao_dingdan:
                //取消订单
                MyConfirmPopup popup13 = new MyConfirmPopup(getContext(),"取消订单需要付费补偿司机，确定要取消订单吗？");
                new XPopup.Builder(getContext()).asCustom(popup13).show();
                popup13.setMyOnClickListener(new MyConfirmPopup.MyOnClickListener() {
                    @Override
                    public void confirm() {
                        // The fee popup needs current user data, so getUserInfo runs first and the
                        // popup only opens inside its callback.
                        getUserInfo(new CallBack() {
                            @Override
                            public void callBack(UserBean userBean) {

                                PayPopup popup1 = new PayPopup(getContext(),userBean);
                                new XPopup.Builder(getContext()).asCustom(popup1).show();
                                popup1.setMyOnClickListener(new PayPopup.MyOnClickListener() {
                                    @Override
                                    public void select(int type) {
                                        // Popup choice 1, 2 or 3 is passed straight through as the
                                        // payment kind; any other value sends nothing.
                                        if (type == 1) {
                                            presenter.cancelOrder(orderId,1);
                                        } else if (type == 2) {
                                            // Const.weixinPayPageFlag is set to 3 here and to 8
                                            // for the trip payment below, in both cases just
                                            // before the request that picks WeChat.
                                            Const.weixinPayPageFlag=3;
                                            presenter.cancelOrder(orderId,2);
                                        } else if (type == 3) {
                                            presenter.cancelOrder(orderId,3);

                                        }
                                    }
                                });
                            }
                        });

                    }
                });
                break;


            case R.id.ll_quxiao_guize:
                // Opens WebViewActivity with flag 11 for the cancellation rules page.
                startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("flag", 11));
                break;


            case R.id.rl_coupon:
                // Without a coupon list from getCouponList the tap is ignored.
                if(personHaveCouponBean!=null){
                    HaveCouponPopup popup1 = new HaveCouponPopup(getContext(),personHaveCouponBean.coupon_list);
                    new XPopup.Builder(getContext()).asCustom(popup1).show();
                    popup1.setMyOnClickListener(new HaveCouponPopup.MyOnClickListener() {
                        @Override
                        public void click(int position) {

                          CouponBean bean=personHaveCouponBean.coupon_list.get(position);

                        // min_price is a string parsed on each tap; a total below it rejects the
                        // coupon and keeps any earlier choice unchanged.
                        if(data.orders_total<Double.valueOf(bean.min_price)){
                            ToolsUtils.showToastFailure(getContext(),"满"+bean.min_price+"元才可以使用");
                        }else{
                            // Picking a coupon only changes local fields and text; the choice
                            // reaches the server only through coupon_id when paying.
                            couponPrice=bean.price;
                            coupon_id=bean.id;
                            tvCoupon.setText("抵扣"+bean.price+"元");
                            // Example: total 25.5 with a coupon of 5 shows "20.50元"; with the
                            // "#.00" pattern a result below 1, such as 0.5, prints as ".50".
                            DecimalFormat df = new DecimalFormat ("#.00");
                            tvMoney.setText(df.format(data.orders_total-bean.price)+"元");
                        }
                        }
                    });
                }

                break;


            case R.id.tv_pay_now:
                // User data is loaded before the popup opens, and balance is captured from it on
                // every tap.
                getUserInfo(new CallBack() {
                    @Override
                    public void callBack(UserBean userBean) {
                        balance=String.valueOf(userBean.money);
                        PayPopup popup1 = new PayPopup(getContext(),userBean);
                        new XPopup.Builder(getContext()).asCustom(popup1).show();
                        popup1.setMyOnClickListener(new PayPopup.MyOnClickListener() {
                            @Override
                            public void select(int p) {
                                if (p == 1) {
                                    // coupon_id is null unless a coupon was picked in the coupon
                                    // popup.
                                    presenter.pay(orderId,1,coupon_id);
                                } else if (p == 2) {
                                    Const.weixinPayPageFlag=8;
                                    presenter.pay(orderId,2,coupon_id);
                                } else if (p == 3) {
                                    presenter.pay(orderId,3,coupon_id);
                                }
                            }
                        });
                    }
                });

                break;


            case R.id.tv_share:
                // Positions 1 to 4 map to WeChat chat, WeChat moments, QQ and QZone; the two QQ
                // targets run inside a try whose exceptions are dropped, and any other position
                // does nothing.
                SharePopup popup2 = new SharePopup(getContext());
                new XPopup.Builder(getContext()).asCustom(popup2).show();
                popup2.setMyOnClickListener(new SharePopup.MyOnClickListener() {
                    @Override
                    public void platform(int position) {
                        if(position==1){
                            mSocialApi.doShare(ChuzucheOrderDetailActivity.this,PlatformType.WEIXIN,shareMedia,shareListener);
                        }else if(position==2){
                            mSocialApi.doShare(ChuzucheOrderDetailActivity.this,PlatformType.WEIXIN_CIRCLE,shareMedia,shareListener);
                        }else{
                            try {
                                if(position==3){
                                    mSocialApi.doShare(ChuzucheOrderDetailActivity.this,PlatformType.QQ,shareMedia,shareListener);
                                }else if(position==4){
                                    mSocialApi.doShare(ChuzucheOrderDetailActivity.this,PlatformType.QZONE,shareMedia,shareListener);
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                });
                break;

            case R.id.tv_quxiao:
                MyConfirmPopup popup = new MyConfirmPopup(getContext(),"确定要取消吗？");
                new XPopup.Builder(getContext()).asCustom(popup).show();
                popup.setMyOnClickListener(new MyConfirmPopup.MyOnClickListener() {
                    @Override
                    public void confirm() {
                        // Same fee-free cancel that the countdown triggers for an untaken order,
                        // but here it only needs the user's confirmation.
                        presenter.cancelOrderFree(orderId);
                    }
                });
                break;
        }
    }

    @Override
    public void cancelOrder() {
        // Cancellation callback: shows a toast and re-fetches so model() swaps to the panel for
        // the new state.
        ToolsUtils.showToastSuccess(getContext(),"已取消订单");
        presenter.getOrderDetail(orderId);
    }

    @Override
    public void confirmGeton() {
        // Boarding callback; the re-fetch moves the screen from the waiting panel to whatever
        // state the server now reports.
        ToolsUtils.showToastSuccess(getContext(),"已确认上车");
        presenter.getOrderDetail(orderId);

    }

    @Override
    public void yuePay() {
        // A balance payment finishes in the request itself, so the order is re-fetched right away;
        // WeChat and Alipay results arrive later through onEvent and mHandler.
        ToolsUtils.showToastSuccess(getContext(),"支付成功");
        presenter.getOrderDetail(orderId);
    }

    @Override
    public void aliPay(ZhifubaoPayBean aliPayBean) {
        // orderInfo is the signed order string from the server; payV2 blocks until the payment
        // flow returns, so it runs on a new thread.
        final String orderInfo=aliPayBean.returnX;
        Runnable payRunnable=new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ChuzucheOrderDetailActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                // The result map is handed to mHandler so the status check and the presenter call
                // happen on the main thread.
                Message msg = new Message();
                msg.what = SDK_ALI_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread thread=new Thread(payRunnable);
        thread.start();
    }

    /**
     * Message code that marks Alipay results in mHandler.
     */
    public static final int SDK_ALI_PAY_FLAG = 2;
    /**
     * Created with the no-argument constructor during field initialisation, so it is bound to the
     * looper of the thread that constructs the activity.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_ALI_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    Log.i("alipay",resultStatus);
                    // Only result status "9000" shows success and re-fetches; any other status is
                    // logged and nothing else happens.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToolsUtils.showToastSuccess(getContext(),
                                "支付成功");
                        presenter.getOrderDetail(orderId);
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    @Override
    public void wxPay(WeixinPayBean weixinPayBean) {
        // Registers the app id, then sends a PayReq built from the server's prepay fields on a new
        // thread; onEvent re-fetches the order when a WeixinPayEvent with flag 2 arrives.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WX_APP_ID");
        final WeixinPayBean bean=weixinPayBean;
        final IWXAPI iwxapi=msgApi;
        Runnable payRunnable=new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = "YOUR_WX_APP_ID";
                request.partnerId = bean.partnerid;
                request.prepayId= bean.prepayid;
                // packageValue is a fixed string; every other field except appId is copied
                // unchanged from the bean.
                request.packageValue = "Sign=WXPay";
                request.nonceStr= bean.noncestr;
                request.timeStamp= bean.timestamp;
                request.sign= bean.sign;
                iwxapi.sendReq(request);
            }
        };
        Thread thread=new Thread(payRunnable);
        thread.start();
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeixinPayEvent event) {
        // Only flag 2 re-fetches the order; other flags are ignored here.
        if(event.flag==2){
            presenter.getOrderDetail(orderId);
        }
    }

    @Override
    public void pay() {
    }

    @Override
    public void getOff() {

    }


    @Override
    public void tiqianXiacheSuccess() {
        ToolsUtils.showToastSuccess(getContext(),"您的提前下车请求已发送给司机");
        // Made unclickable so the early-exit request is not sent twice; nothing in this class
        // turns it back on.
        tvTiqianXiache.setClickable(false);
    }

    @Override
    public void model(OrderdetailBean data) {

        // Runs for every fetched detail; the route, distance, click and timer code all read the
        // fields stored here.
        this.data=data;
        qidian_address=data.start_address;
        // Parsed outside any try, so start and end coordinates must be numeric strings for the
        // rest of the method to run.
        qidian_lat=Double.valueOf(data.start_lat);
        qidian_lng=Double.valueOf(data.start_lng);
        zhongdian_address=data.end_address;
        zhongdian_lat=Double.valueOf(data.end_lat);
        zhongdian_lng=Double.valueOf(data.end_lng);

        // States 1 and 2 plan the route from the driver to the start point, every other state the
        // route from start to end; the driver fields parsed here are parsed again in the try
        // further down.
        if(data.state==1||data.state==2){
            try {
                // A missing driver or an unparsable coordinate leaves the previous driver position
                // in place.
                driver_lat=Double.valueOf(data.driver.lat);
                driver_lng=Double.valueOf(data.driver.lng);
            }catch (Exception e){

            }
            initCarToQidianSearch();
        }else{
            initQidianZhongdianSearch();
        }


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
        } else if (data.state == 5 || data.state == 6) {
            // States 5 and 6 request coupons again on each refresh and show the total minus the
            // locally picked coupon in both amount views.
            getCouponList();
            tvHead.setText("待支付");
            llDengdaiJiedan.setVisibility(View.GONE);
            llSijiYijiedan.setVisibility(View.GONE);
            llQuxiaoYuyue.setVisibility(View.GONE);
            llXingchengzhong.setVisibility(View.GONE);
            llJieshu.setVisibility(View.VISIBLE);
            llYiwancheng.setVisibility(View.GONE);
            tvMoney.setText(TextUtil.getTwoDouble(data.orders_total-couponPrice)+"元");
            tvTiqianMoney.setText(TextUtil.getTwoDouble(data.orders_total-couponPrice)+"元");
        } else if (data.state == 7) {
            tvHead.setText("待评价");
            // State 7 hands the order id and driver to PingjiaActivity and closes this screen
            // without changing any panel.
            Intent intentzg=new Intent(getContext(), PingjiaActivity.class);
            intentzg.putExtra("orderId",orderId);
            intentzg.putExtra("driverBean",data.driver);
            startActivity(intentzg);
            finishActivity();
        } else if (data.state == 8) {
            tvHead.setText("已完成");
            llYiwancheng.setVisibility(View.VISIBLE);
            llDengdaiJiedan.setVisibility(View.GONE);
            llSijiYijiedan.setVisibility(View.GONE);
            llQuxiaoYuyue.setVisibility(View.GONE);
            llXingchengzhong.setVisibility(View.GONE);
            llJieshu.setVisibility(View.GONE);
        } else if (data.state == 9) {
            tvHead.setText("已取消");
            llDengdaiJiedan.setVisibility(View.GONE);
            llSijiYijiedan.setVisibility(View.GONE);
            llQuxiaoYuyue.setVisibility(View.VISIBLE);
            llXingchengzhong.setVisibility(View.GONE);
            llJieshu.setVisibility(View.GONE);
            llYiwancheng.setVisibility(View.GONE);
        }


        // yu_type 1 asks the rider to go to the start point now, any other value to be there at
        // the booked time; both show the start address in the theme colour.
        if (data.yu_type == 1) {
            SpanUtils.with(tvYuyueAddrss)
                    .append("请您前往").append(data.start_address)
                    .setForegroundColor(getContext().getResources().getColor(R.color.theme_black))
                    .append("上车，取消订单有可能需要付费补偿司机")
                    .create();
        } else {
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
        if(data.yu_type==2){
            // Only yu_type 2 shows the booked time; any other type shows the order's addtime
            // instead.
            tvQuxiaoYuyueTime.setText("预约："+data.yuyue_time);
        }else{
            tvQuxiaoYuyueTime.setText(data.addtime);
        }

        // Everything driver-related sits in one try: if data.driver is null or a value fails, the
        // remaining views keep their old text and the method continues with the totals.
        try {
            siji_tel=data.driver.tel;

            driver_lat=Double.valueOf(data.driver.lat);
            driver_lng=Double.valueOf(data.driver.lng);

            // The last argument is 1 for the four driver avatars and 2 for the car picture.
            TextUtil.getImagePath(getContext(), data.driver.image_head, ivHead, 1);
            TextUtil.getImagePath(getContext(), data.driver.image_head, ivJieshuHead, 1);
            TextUtil.getImagePath(getContext(), data.driver.image_head, ivTixianSijiHead, 1);
            TextUtil.getImagePath(getContext(), data.driver.image_head, ivWanHead, 1);
            TextUtil.getImagePath(getContext(), data.driver.car_img_45, ivCarImg, 2);

            tvChepai.setText(data.driver.carnumber);
            tvPinpai.setText(data.driver.car_brand);
            tvSijiName.setText(StringUtil.getName(data.driver.nickName));
            tvSijiFen.setText( data.star+ "分");
            tvSijiJiedanTotle.setText(data.jiedan_num + "单");
            tvCarColor.setText(data.driver.car_color);
            tvWanCarColor.setText(data.driver.car_color);
            tvJieshuCarColor.setText(data.driver.car_color);
            tvTiqianCarColor.setText(data.driver.car_color);
            tvJieshuChepai.setText(data.driver.carnumber);
            tvJieshuPinpai.setText(data.driver.car_brand);
            tvJieshuConpany.setText("");
            tvJieshuSijiName.setText(StringUtil.getName(data.driver.nickName));
            tvJieshuSijiFen.setText( data.star+ "分");
            tvJieshuSijiJiedanTotle.setText(data.jiedan_num + "单");
            tvWanChepai.setText(data.driver.carnumber);
            tvWanPinpai.setText(data.driver.car_brand);
            tvWanConpany.setText("");
            tvWanSijiName.setText(StringUtil.getName(data.driver.nickName));
            tvWanSijiFen.setText( data.star+ "分");
            tvWanSijiJiedanTotle.setText(data.jiedan_num + "单");
            tvTiqianChepai.setText(data.driver.carnumber);
            tvTixianPinpai.setText(data.driver.car_brand);
            tvTixianConpany.setText("");
            tvTiqianSijiName.setText(StringUtil.getName(data.driver.nickName));
            tvTiqianSijiFen.setText( data.star+ "分");
            tvTiqianSijiJiedanTotle.setText(data.jiedan_num + "单");
            tvTiqianYuyueTime.setText(data.confirm_car_time);
            tvJieshuStartTime.setText("");
            tvJieshuEndTime.setText("");
        }catch (Exception e){

        }

        // Runs after the state switch, so for states 5 and 6 it replaces the amount set there from
        // the locally picked couponPrice with orders_total minus the server's coupon_price.
        // An empty coupon_price counts as 0. Any other must parse as a number, and this line sits
        // outside the try block above.
        tvMoney.setText(TextUtil.getTwoDouble(data.orders_total - (StringUtil.isEmpty(data.coupon_price) ? 0 : Double.valueOf(data.coupon_price))) + "元");
        // The finished panel's total uses the same server-side coupon deduction as tvMoney.
        tvWanTotalMoney.setText(TextUtil.getTwoDouble(data.orders_total - (StringUtil.isEmpty(data.coupon_price) ? 0 : Double.valueOf(data.coupon_price))) + "元");
    }


    private void addCarMark(double lat, double lng,String carface) {
            // Adds a new car marker on each call and points carMarker at it; the icon is scaled to
            // 50 by 80 and turned by 360 minus carface, so "90" gives a rotateAngle of 270.
            // carface must parse as a float.
            carMarker = aMap.addMarker(new MarkerOptions()
                    .infoWindowEnable(false)
                    .rotateAngle(360f-Float.valueOf(carface))
                    .position(new LatLng(lat, lng))
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.mipmap.home_car3), 50, 80)))
                    .draggable(true));


    }

    private void addLocationMark(double lat, double lng) {
        // Creates the location marker on first use and afterwards only moves it.
        if (locationMark == null) {
            locationMark = aMap.addMarker(new MarkerOptions().infoWindowEnable(false).position(new LatLng(lat, lng))
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.mipmap.dingwei), 50, 50)))
                    .draggable(true));
        }
        locationMark.setPosition(new LatLng(lat, lng));
    }

    private void addMark(double lat, double lng) {
            // Adds a fresh marker with the start icon at 50 by 50 and stores it in locationMark,
            // replacing the reference to any earlier marker.
            locationMark = aMap.addMarker(new MarkerOptions().infoWindowEnable(false).position(new LatLng(lat, lng))
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.mipmap.date_qi), 50, 50)))
                    .draggable(true));


    }

    private void moveMapCamera(double lat, double lng) {
        // Animates to the point at the stored zoom; does nothing before aMap exists.
        if (aMap != null) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), zoom));
        }
    }

    public void caculateJuli(int type) {
        // Saved in the field so onDistanceSearched knows which marker and adapter to use; a new
        // DistanceSearch is built for each query.
        this.type=type;
        distanceQuery=new DistanceSearch.DistanceQuery();
        distanceSearch=new DistanceSearch(getContext());
        LatLonPoint startPoint=null;
        LatLonPoint endPoint=null;

        if(type==0){//起点终点
            startPoint=new LatLonPoint(qidian_lat,qidian_lng);
            endPoint=new LatLonPoint(zhongdian_lat,zhongdian_lng);
        }else if(type==1){//车到起点
            startPoint=new LatLonPoint(driver_lat,driver_lng);
            endPoint=new LatLonPoint(qidian_lat,qidian_lng);
        }else if(type==2){//车到终点
            startPoint=new LatLonPoint(driver_lat,driver_lng);
            endPoint=new LatLonPoint(zhongdian_lat,zhongdian_lng);
        }
        List<LatLonPoint> startPoints=new ArrayList<>();
        startPoints.add(startPoint);
        distanceQuery.setOrigins(startPoints);
        distanceQuery.setDestination(endPoint);
        //设置测量方式
        distanceQuery.setType(1);
        distanceSearch.calculateRouteDistanceAsyn(distanceQuery);
        distanceSearch.setDistanceSearchListener(this);

    }

    @Override
    public void onDistanceSearched(DistanceResult distanceResult, int i) {

        // Only code 1000 is handled; any other code just logs.
        if(i==1000){
            // Metres are cut to an int and divided by 1000 in integer arithmetic, so 2750 m gives
            // "2" and anything under 1000 m gives "0".
            String juli=""+Integer.valueOf((int)( distanceResult.getDistanceResults().get(0).getDistance()))/1000;




            ///时间
            long yujishijian= (long) distanceResult.getDistanceResults().get(0).getDuration();

            // Arrival time is now plus the duration; the duration is in seconds, so it is
            // multiplied by 1000 before being added to the millisecond clock.
            long nowTime = new Date().getTime();

            long yuyueTime=yujishijian*1000;
            long daodaTime=nowTime+yuyueTime;

            String daodashijian=DateUtil.longToString(daodaTime, "yyyy-MM-dd HH:mm");
            ToolsUtils.print("daodashijian",""+new Date().getTime());
            ToolsUtils.print("daodashijian",""+yuyueTime);
            ToolsUtils.print("daodashijian",daodashijian);

            // Example: 90061 s gives 1 day, 1 hour and 1 minute, with the leftover second computed
            // but never shown; 3000 s gives "50分钟" with the day and hour strings left null.
            long day=yujishijian/(24*60*60);
            long hour=yujishijian%(24*60*60)/(60*60);
            long min=yujishijian%(60*60)/(60);
            long sec=yujishijian%60;

            String dayStr=null;
            String hourStr=null;
            String minStr=null;
            String shijianStr;

            // The largest non-zero unit decides which strings are filled; under 60 s the text is
            // "0分钟".
            if(day>0){
                shijianStr=day+"天"+hour+"小时"+min+"分钟";
                dayStr=String.valueOf(day);
                hourStr=String.valueOf(hour);
                minStr=String.valueOf(min);
            }else if(hour>0){
                shijianStr=hour+"小时"+min+"分钟";
                dayStr=null;
                hourStr=String.valueOf(hour);
                minStr=String.valueOf(min);
            }else{
                shijianStr=min+"分钟";
                dayStr=null;
                hourStr=null;
                minStr=String.valueOf(min);
            }
            ToolsUtils.print("kd","全程约"+juli+"公里，约行驶"+shijianStr);

            MyInfoWindowAdapter myWindowAdapter;
            CarToQidianWindowAdapter carToQidianWindowAdapter;
            CarToZhongdianWindowAdapter carToZhongdianWindowAdapter;

            // setInfoWindowAdapter is map-wide, so the adapter set here replaces the one from any
            // earlier query; zhongdianMarker was created in onDriveRouteSearched before
            // caculateJuli(0) or caculateJuli(2) was called.
            if(type==0){
                YujiBean yujiBean=new YujiBean(daodashijian,juli,dayStr,hourStr,minStr);

                myWindowAdapter=new MyInfoWindowAdapter(getContext(),yujiBean);
                aMap.setInfoWindowAdapter(myWindowAdapter);
                zhongdianMarker.showInfoWindow();
                Marker marker=zhongdianMarker;
                myWindowAdapter.getInfoWindow(marker);
            }else if(type==1){
                YujiBean yujiBean=new YujiBean(daodashijian,juli,dayStr,hourStr,minStr);
                carToQidianWindowAdapter=new CarToQidianWindowAdapter(getContext(),yujiBean);
                aMap.setInfoWindowAdapter(carToQidianWindowAdapter);
                // addCarMark creates car markers with info windows disabled, so they are switched
                // on before showing the car-to-start estimate.
                carMarker.setInfoWindowEnable(true);
                carMarker.showInfoWindow();
                Marker marker=carMarker;
                carToQidianWindowAdapter.getInfoWindow(marker);
            }else if(type == 2){
                YujiBean yujiBean=new YujiBean(daodashijian,juli,dayStr,hourStr,minStr);
                carToZhongdianWindowAdapter=new CarToZhongdianWindowAdapter(getContext(),yujiBean);
                aMap.setInfoWindowAdapter(carToZhongdianWindowAdapter);
                zhongdianMarker.showInfoWindow();
                Marker marker=zhongdianMarker;
                carToZhongdianWindowAdapter.getInfoWindow(marker);
            }




        }else{
            ToolsUtils.print("kd","暂无定位信息");
        }
    }


    @Override
    public void onCallLocationSuccess(AMapLocation aMapLocation) {
        // Stores the fix and centres the camera on it; the stored fields are not read anywhere
        // else.
        currentLat = aMapLocation.getLatitude();
        currentLng = aMapLocation.getLongitude();

        moveMapCamera(currentLat, currentLng);
    }

    @Override
    public void onCallReLocationSuccess(AMapLocation aMapLocation) {

    }
    /**
     * 起点和终点的路线
     */
    private void initQidianZhongdianSearch() {
        // A new RouteSearch on each call; the result goes to onDriveRouteSearched with this
        // activity as the listener.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
        LatLonPoint fromPoint = new LatLonPoint(qidian_lat, qidian_lng);
        LatLonPoint toPoint = new LatLonPoint(zhongdian_lat,zhongdian_lng);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(fromPoint, toPoint);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
    }

    /**
     * 车到起点的路线
     */
    private void initCarToQidianSearch() {
        // Same search as the start-to-end one but from the driver's position; model() uses it for
        // states 1 and 2.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
        LatLonPoint fromPoint = new LatLonPoint(driver_lat, driver_lng);
        LatLonPoint toPoint = new LatLonPoint(qidian_lat,qidian_lng);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(fromPoint, toPoint);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {

        // Only code 1000 redraws; on any other code the map keeps what it already shows.
        if (errorCode == 1000) {
            ToolsUtils.print("线路规划",result.getTaxiCost()+"");
            ToolsUtils.print("线路规划",result.describeContents()+"");
            ToolsUtils.print("线路规划",new Gson().toJson(result.getDriveQuery()));

            List<DrivePath> paths = result.getPaths();
            List<LatLng>lngs=new ArrayList<>();

            // Every step polyline of every returned path is joined into one list, drawn at the end
            // as a single line of width 30.
            for(DrivePath path:paths){//遍历路由规划
                List<DriveStep> steps=path.getSteps();
                for(DriveStep step:steps){//遍历步骤
                    List<com.amap.api.services.core.LatLonPoint> points=step.getPolyline();
                    for(com.amap.api.services.core.LatLonPoint point:points){
                       LatLng lng=new LatLng(point.getLatitude(),point.getLongitude());
                        lngs.add(lng);
                    }
                }
            }
            // Clearing first removes the old route and all markers, which is why every marker used
            // afterwards is created again below.
            aMap.clear();
            if(data.state==1||data.state==2){
                // Only the latitude is compared with the new driver latitude; if it differs,
                // points becomes [previous, current] and smoothChuzuMove animates between them,
                // otherwise the car is drawn at the current position and points stays as it was.
                if(points.size()>0){
                    LatLng latLng=points.get(points.size()-1);
                    if(latLng.latitude!=  Double.valueOf(data.driver.lat)){//不相等,点有移动,右移到该坐标
                        points.clear();
                        points.add(latLng);
                        points.add(new LatLng(Double.valueOf(data.driver.lat),Double.valueOf(data.driver.lng)));
                        smoothChuzuMove(getContext(),aMap,points,String.valueOf(data.driver.car_direction));
                    }else{
                        addCarMark(Double.valueOf(data.driver.lat), Double.valueOf(data.driver.lng),String.valueOf(data.driver.car_direction));
                    }
                }else{
                    // First car drawn in this instance: add the marker and seed points with its
                    // position.
                    addCarMark(Double.valueOf(data.driver.lat), Double.valueOf(data.driver.lng),String.valueOf(data.driver.car_direction));
                    points.add(new LatLng(Double.valueOf(data.driver.lat),Double.valueOf(data.driver.lng)));
                }

                qidianMarker = aMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(),R.mipmap.date_qi), 50, 78)))
                        .infoWindowEnable(true)
                        .position(new LatLng(qidian_lat,qidian_lng)));

                caculateJuli(1);
            }else if(data.state==3||data.state==4||data.state==5){//行程中
                if(points.size()>0){
                    LatLng latLng=points.get(points.size()-1);
                    if(latLng.latitude!=  Double.valueOf(data.driver.lat)){//不相等,点有移动,右移到该坐标
                        points.clear();
                        points.add(latLng);
                        points.add(new LatLng(Double.valueOf(data.driver.lat),Double.valueOf(data.driver.lng)));
                        smoothChuzuMove(getContext(),aMap,points,String.valueOf(data.driver.car_direction));
                    }else{
                        addCarMark(Double.valueOf(data.driver.lat), Double.valueOf(data.driver.lng),String.valueOf(data.driver.car_direction));
                    }
                }else{
                    addCarMark(Double.valueOf(data.driver.lat), Double.valueOf(data.driver.lng),String.valueOf(data.driver.car_direction));
                    points.add(new LatLng(Double.valueOf(data.driver.lat),Double.valueOf(data.driver.lng)));
                }

                qidianMarker = aMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(),R.mipmap.date_qi), 50, 78)))
                        .position(new LatLng(qidian_lat,qidian_lng)));
                zhongdianMarker = aMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(),R.mipmap.date_zhong), 50, 78)))
                        .infoWindowEnable(true)
                        .position(new LatLng(zhongdian_lat,zhongdian_lng)));
                caculateJuli(2);
            }else{
                qidianMarker = aMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(),R.mipmap.date_qi), 50, 78)))
                        .position(new LatLng(qidian_lat,qidian_lng)));
                zhongdianMarker = aMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(),R.mipmap.date_zhong), 50, 78)))
                        .infoWindowEnable(true)
                        .position(new LatLng(zhongdian_lat,zhongdian_lng)));
                caculateJuli(0);
            }

            // Drawn last, after the markers, from the points gathered before the map was cleared.
            aMap.addPolyline((new PolylineOptions()).addAll(lngs).width(30f).color(getResources().getColor(R.color.guihua_line)));
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views before the map is set up.
        ButterKnife.bind(this);
        locationHelper=new MapLocationHelper(getContext(),this);
        locationHelper.startMapLocation();

        // mapView gets onCreate with the saved state before getMap(); onResume, onPause and
        // onDestroy below forward the rest of its lifecycle.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);//去掉放大缩小控件
        // No location button and no rotate gesture; only the scale bar is added.
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setScaleControlsEnabled(true);
        uiSettings.setRotateGesturesEnabled(false);
        aMap.setMyLocationEnabled(false);

    }


    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Records the zoom the camera ended at and animates back to the same target, so later
        // moveMapCamera calls keep that zoom.
        if(cameraPosition!=null){
            ToolsUtils.print("移动到的位置","纬度："+cameraPosition.target.latitude+" 经度："+cameraPosition.target.longitude);
            zoom = cameraPosition.zoom;
            moveMapCamera(cameraPosition.target.latitude,cameraPosition.target.longitude);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the poll and the countdown so neither calls the presenter after the screen is
        // gone, then releases location, map and EventBus.
        mLunHandler.removeCallbacks(mTimeCounterRunnable);
        if (null != hmsTimeCount)hmsTimeCount.cancel();
        if (null != locationHelper)locationHelper.destroy();
        if (null != mapView)mapView.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mapView)mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mapView)mapView.onPause();
    }

    private Runnable mTimeCounterRunnable = new Runnable() {

        @Override
        public void run() {
            // the first order detail may not have arrived yet
            if(data != null && (data.state== 1||data.state ==2||data.state == 3)){
                // Only states 1, 2 and 3 fetch, so waiting, payment, finished and cancelled orders
                // are not polled.
                presenter.getOrderDetail(orderId);
            }
            // Re-posts itself every 15000 ms whatever the state, until onDestroy removes it.
            mLunHandler.postDelayed(this, 15000);
        }
    };

    public void getCouponList(){
        // The map with orderId goes through JiamiUtil.jiami before the coupon request is sent.
        Map<String,Object> map=new HashMap<>();
        map.put("orderId",orderId);
        HttpUtils.user_kuai_chu_che_coupon(new SubscriberRes<PersonHaveCouponBean>(){
            @Override
            public void onSuccess(PersonHaveCouponBean personHaveCouponBean) {
                // Stored before the UI update so the coupon row can use the list as soon as the
                // result arrives.
                ChuzucheOrderDetailActivity.this.personHaveCouponBean=personHaveCouponBean;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A count of 0 makes the row unclickable; any other count makes it
                        // clickable again.
                        if(personHaveCouponBean.count == 0){
                            tvCoupon.setText("暂无优惠券可用");
                            rlCoupon.setClickable(false);
                        }else{
                            tvCoupon.setText(personHaveCouponBean.count+"张优惠券可用");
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
