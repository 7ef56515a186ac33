/*
 * Shows a car-booking screen. It reads start and end points and a booking mode from the launching
 * intent, asks the presenter for fare quotes and plans a driving route on the map. The route
 * callback redraws the markers and the route line, then starts a distance query. That query's
 * callback fills the end marker's info window with distance and arrival estimates. Taps on the
 * carpool, tier, passenger-count and time controls update shared fields (is_pin, kuai_type,
 * people, yuyueTime, price) and request new quotes, which modelKuaida renders; the call button
 * sends those fields to the presenter, and modelHujiaoKuaiche opens the order screen.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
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
import com.blankj.utilcode.util.SpanUtils;
import com.google.gson.Gson;
import com.selralia.kd.R;
import com.selralia.kd.adapter.MyInfoWindowAdapter;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.JiaocheBean;
import com.selralia.kd.beans.KuaicheNewPriceBean;
import com.selralia.kd.beans.YujiBean;
import com.selralia.kd.gaode.LocationCallBack;
import com.selralia.kd.gaode.MapLocationHelper;
import com.selralia.kd.presenter.KuaicheDetailPresenter;
import com.selralia.kd.utils.BitmapUtils;
import com.selralia.kd.utils.ClickUtil;
import com.selralia.kd.utils.DateUtil;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.KuaichePriceEntityView;
import com.selralia.kd.widget.ChengcherenshuPopup;
import com.selralia.kd.widget.YuyuetimePopup;
import com.lxj.xpopup.XPopup;
import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaRelativeLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves as the presenter's view for fare quotes and order results. It also listens for location
 * fixes, camera moves, route searches and distance searches, and every callback works on the
 * shared trip fields below.
 */
public class KuaicheDetailActivity extends ToolBarActivity<KuaicheDetailPresenter>
        implements LocationCallBack, AMap.OnCameraChangeListener, RouteSearch.OnRouteSearchListener,
        DistanceSearch.OnDistanceSearchListener, KuaichePriceEntityView<KuaicheNewPriceBean, JiaocheBean> {
    @BindView(R.id.tv_jiaoche)
    XUIAlphaTextView tvJiaoche;
    @BindView(R.id.rl_jichu)
    RelativeLayout rlJichu;
    @BindView(R.id.iv_pingche_xuanze)
    ImageView ivPingcheXuanze;
    @BindView(R.id.tv_daojishi)
    TextView tvDaojishi;
    @BindView(R.id.iv_car_img)
    ImageView ivCarImg;
    @BindView(R.id.ll_jiaoche)
    LinearLayout llJiaoche;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_tiqian_call)
    ImageView ivTiqianCall;
    @BindView(R.id.iv_jieshu_call)
    ImageView ivJieshuCall;
    @BindView(R.id.ll_queren_shangche)
    XUIAlphaLinearLayout llQuerenShangche;
    @BindView(R.id.ll_quxiao_dingdan)
    XUIAlphaLinearLayout llQuxiaoDingdan;
    @BindView(R.id.ll_lianxi_siji)
    XUIAlphaLinearLayout llLianxiSiji;
    @BindView(R.id.ll_dengdai_jiedan)
    LinearLayout llDengdaiJiedan;
    @BindView(R.id.ll_quxiao_guize)
    XUIAlphaLinearLayout llQuxiaoGuize;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_pay_now)
    XUIAlphaTextView tvPayNow;
    @BindView(R.id.tv_jieshu_qidian)
    TextView tvJieshuQidian;
    @BindView(R.id.tv_jieshu_zhongdian)
    TextView tvJieshuZhongdian;
    @BindView(R.id.tv_jieshu_pinpai)
    TextView tvJieshuPinpai;
    @BindView(R.id.tv_jieshu_chepai)
    TextView tvJieshuChepai;
    @BindView(R.id.tv_jieshu_siji_name)
    TextView tvJieshuSijiName;
    @BindView(R.id.tv_jieshu_siji_fen)
    TextView tvJieshuSijiFen;
    @BindView(R.id.tv_jieshu_siji_jiedan_totle)
    TextView tvJieshuSijiJiedanTotle;
    @BindView(R.id.tv_jieshu_conpany)
    TextView tvJieshuConpany;
    @BindView(R.id.tv_jieshu_start_time)
    TextView tvJieshuStartTime;
    @BindView(R.id.tv_jieshu_end_time)
    TextView tvJieshuEndTime;
    @BindView(R.id.tv_tiqian_qidian)
    TextView tvTiqianQidian;
    @BindView(R.id.tv_tiqian_zhongdian)
    TextView tvTiqianZhongdian;
    @BindView(R.id.tv_tiqian_yuyue_time)
    TextView tvTiqianYuyueTime;
    @BindView(R.id.iv_tixian_siji_head)
    ImageView ivTixianSijiHead;
    @BindView(R.id.tv_tiqian_siji_name)
    TextView tvTiqianSijiName;
    @BindView(R.id.tv_tiqian_siji_fen)
    TextView tvTiqianSijiFen;
    @BindView(R.id.tv_tiqian_siji_jiedan_totle)
    TextView tvTiqianSijiJiedanTotle;
    @BindView(R.id.tv_tiqian_chepai)
    TextView tvTiqianChepai;
    @BindView(R.id.tv_tixian_pinpai)
    TextView tvTixianPinpai;
    @BindView(R.id.tv_tixian_conpany)
    TextView tvTixianConpany;
    @BindView(R.id.tv_tiqian_money)
    TextView tvTiqianMoney;
    @BindView(R.id.tv_tiqian_xiache)
    XUIAlphaTextView tvTiqianXiache;
    @BindView(R.id.tv_quxiao)
    XUIAlphaTextView tvQuxiao;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_siji_yijiedan)
    LinearLayout llSijiYijiedan;
    @BindView(R.id.tv_pinpai)
    TextView tvPinpai;
    @BindView(R.id.tv_chepai)
    TextView tvChepai;
    @BindView(R.id.tv_siji_name)
    TextView tvSijiName;
    @BindView(R.id.tv_siji_fen)
    TextView tvSijiFen;
    @BindView(R.id.tv_siji_jiedan_totle)
    TextView tvSijiJiedanTotle;
    @BindView(R.id.tv_conpany)
    TextView tvConpany;
    @BindView(R.id.rl_xingcheng)
    RelativeLayout rlXingcheng;
    @BindView(R.id.tv_yikoujia)
    TextView tvYikoujia;
    @BindView(R.id.tv_quxiao_qidian)
    TextView tvQuxiaoQidian;
    @BindView(R.id.tv_quxiao_zhongdian)
    TextView tvQuxiaoZhongdian;
    @BindView(R.id.tv_quxiao_yuyue_time)
    TextView tvQuxiaoYuyueTime;
    @BindView(R.id.map_view)
    TextureMapView mapView;
    @BindView(R.id.iv_enter_time)
    ImageView ivEnterTime;
    @BindView(R.id.tv_yuyue_time)
    TextView tvYuyueTime;
    @BindView(R.id.rl_yuyue_time)
    XUIAlphaRelativeLayout rlYuyueTime;
    @BindView(R.id.ll_yuyue_shushi)
    LinearLayout llYuyueShushi;
    @BindView(R.id.tv_shushi_desc)
    TextView tvShushiDesc;
    @BindView(R.id.tv_kuaida_desc)
    TextView tvKuaidaDesc;
    @BindView(R.id.v_shushi)
    View vShushi;
    @BindView(R.id.v_shushi_xuan)
    View vShushiXuan;
    @BindView(R.id.ll_yuyue_kuaida)
    LinearLayout llYuyueKuaida;
    @BindView(R.id.tv_kuaida_price)
    TextView tvKuaidaPrice;
    @BindView(R.id.tv_shushi_price)
    TextView tvShushiPrice;
    @BindView(R.id.v_kuaida_xuan)
    View vKuaidaXuan;
    @BindView(R.id.v_kuaida)
    View vKuaida;
    @BindView(R.id.tv_yuyue_addrss)
    TextView tvYuyueAddrss;
    @BindView(R.id.ll_quxiao_yuyue)
    LinearLayout llQuxiaoYuyue;
    @BindView(R.id.rl_chengche_num)
    XUIAlphaRelativeLayout rlChengcheNum;
    @BindView(R.id.tv_chengche_num)
    TextView tvChengcheNum;
    @BindView(R.id.ll_daijiedan)
    LinearLayout llDaijiedan;
    @BindView(R.id.tv_dengdai_yuyue_time)
    TextView tvDengdaiYuyueTime;
    @BindView(R.id.ll_xiugai_address)
    XUIAlphaLinearLayout llXiugaiAddress;
    @BindView(R.id.tv_qidian)
    TextView tvQidian;
    @BindView(R.id.iv_enter_renshu)
    ImageView ivEnterRenshu;
    @BindView(R.id.tv_shichang_money)
    TextView tvShichangMoney;
    @BindView(R.id.tv_zhongdian)
    TextView tvZhongdian;
    @BindView(R.id.tv_yuyuejichu_money)
    TextView tvYuyuejichuMoney;
    @BindView(R.id.ll_jieshu)
    LinearLayout llJieshu;

    /**
     * Device position from the latest location fix. It stays 0 until the first fix arrives and is
     * sent with the order.
     */
    double currentLat, currentLng;
    private RouteSearch mRouteSearch;
    /**
     * Map controller taken from mapView in onCreate; moveMapCamera checks it for null before use.
     */
    AMap aMap;
    MapLocationHelper locationHelper;

    private DistanceSearch distanceSearch;
    private DistanceSearch.DistanceQuery distanceQuery;

    Marker mMarker;
    /**
     * Zoom of the last finished camera move, reused by moveMapCamera; 0 until a move has finished.
     */
    float zoom;
    String qidian_addres, zhongdian_addres;
    double qidian_lat, qidian_lng;
    double zhongdian_lat, zhongdian_lng;
    /**
     * Carpool toggle state, changed together with is_pin by the toggle click: true goes with 1,
     * false with 2.
     */
    boolean pinche = false;
    /**
     * Scheduled time value sent with the order. When yu_type is 2, an empty value blocks booking.
     */
    String yuyueTime = "";
    String yuyueTimeShow;
    /**
     * Selected fare tier, 1 or 2. It picks which of the two quoted prices modelKuaida puts in the
     * summary text and copies into price.
     */
    Integer kuai_type = 1;

    Marker locationMark, zhongdianMarker;
    /**
     * Booking mode from the intent. 1 books at once, 2 needs a scheduled time and 3 needs a
     * passenger name; any other value makes the call button do nothing.
     */
    Integer yu_type;

    /**
     * Passenger count, sent with every quote request after the first one and with the order.
     */
    Integer people = 1;
    /**
     * 1 when carpooling is accepted, 2 when it is not; modelKuaida uses it to choose between the
     * pin_ and no_pin_ price fields.
     */
    Integer is_pin = 2;

    String chengcheren_name;
    String chengcheren_mobile;
    /**
     * Price text of the chosen tier. It is null until a tier option is tapped and is passed
     * unchanged to the order request.
     */
    String price;

    /**
     * Reads the trip endpoints and booking mode from the intent, sets up the scheduled-time row,
     * requests the first quote for one passenger and starts route planning. Missing coordinates
     * default to 0 and a missing mode defaults to 1.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);

        tvYikoujia.setText("接受拼车");
        llJiaoche.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        qidian_addres = intent.getStringExtra("qidian_address");
        qidian_lat = intent.getDoubleExtra("qidian_lat", 0);
        qidian_lng = intent.getDoubleExtra("qidian_lng", 0);
        zhongdian_addres = intent.getStringExtra("zhongdian_address");
        zhongdian_lat = intent.getDoubleExtra("zhongdian_lat", 0);
        zhongdian_lng = intent.getDoubleExtra("zhongdian_lng", 0);
        yu_type = intent.getIntExtra("yu_type", 1);
        if (yu_type == 1) {
            rlYuyueTime.setVisibility(View.GONE);
        } else if (yu_type == 2) {
            rlYuyueTime.setVisibility(View.VISIBLE);
            // When the extra is absent or empty, the default empty string is kept, so the empty
            // check at booking time still applies.
            if (!StringUtil.isEmpty(intent.getStringExtra("yuyueTime"))) {
                yuyueTime = intent.getStringExtra("yuyueTime");
            }
            yuyueTimeShow = intent.getStringExtra("yuyueTimeShow");
            if (!StringUtil.isEmpty(yuyueTimeShow)) {
                tvYuyueTime.setText(yuyueTimeShow);
            }
        } else if (yu_type == 3) {
            rlYuyueTime.setVisibility(View.GONE);
            chengcheren_mobile = intent.getStringExtra("chengcheren_mobile");
            chengcheren_name = intent.getStringExtra("chengcheren_name");
        }

        //获取预估价格
        presenter.getKuaichePrice(qidian_lat, qidian_lng, zhongdian_lat, zhongdian_lng, 1);
        // Route planning starts here; its callback draws the map and then triggers the distance
        // query.
        initSearch();
    }

    @Override
    public KuaicheDetailPresenter createPresenter() {
        return new KuaicheDetailPresenter();
    }

    /**
     * Renders a fare quote. is_pin picks the carpool pair (pin_price1/2) or the regular pair
     * (no_pin_price1/2) for the two tier views, and both descriptions show a base fee. In carpool
     * mode kuai_type also picks which price appears in the summary; for example, is_pin 1 with
     * kuai_type 2 shows pin_price2.
     */
    @Override
    public void modelKuaida(KuaicheNewPriceBean kuaicheNewPriceBean) {

        if (is_pin == 2) {
            tvKuaidaPrice.setText(kuaicheNewPriceBean.no_pin_price1 + "");
            tvShushiPrice.setText(kuaicheNewPriceBean.no_pin_price2 + "");
            tvKuaidaDesc.setText("含基础费用" + kuaicheNewPriceBean.start_price + "元");
            tvShushiDesc.setText("含基础费用" + kuaicheNewPriceBean.no_pin_start_price + "元");
            if (kuai_type == 1) {
                SpanUtils.with(tvYikoujia)
                        .append("接受拼车")
                        .setForegroundColor(getContext().getResources().getColor(R.color.theme_black))
                        .create();
            } else if (kuai_type == 2) {
                tvYikoujia.setText("一口价" + kuaicheNewPriceBean.no_pin_price2 + "元");
                SpanUtils.with(tvYikoujia)
                        .append("接受拼车")
                        .setForegroundColor(getContext().getResources().getColor(R.color.theme_black))
                        .create();
            }
        } else if (is_pin == 1) {
            tvKuaidaPrice.setText(kuaicheNewPriceBean.pin_price1 + "");
            tvShushiPrice.setText(kuaicheNewPriceBean.pin_price2 + "");
            tvKuaidaDesc.setText("含基础费用" + kuaicheNewPriceBean.start_price + "元");
            tvShushiDesc.setText("含基础费用" + kuaicheNewPriceBean.no_pin_start_price + "元");
            if (kuai_type == 1) {
                // Builds two spans: the lead-in in the theme's black and tier 1's fixed carpool
                // price in the theme color.
                SpanUtils.with(tvYikoujia)
                        .append("接受拼车,拼成")
                        .setForegroundColor(getContext().getResources().getColor(R.color.theme_black))
                        .append("一口价" + kuaicheNewPriceBean.pin_price1 + "元")
                        .setForegroundColor(getContext().getResources().getColor(R.color.theme_color))
                        .create();
            } else if (kuai_type == 2) {
                SpanUtils.with(tvYikoujia)
                        .append("接受拼车,拼成")
                        .setForegroundColor(getContext().getResources().getColor(R.color.theme_black))
                        .append("一口价" + kuaicheNewPriceBean.pin_price2 + "元")
                        .setForegroundColor(getContext().getResources().getColor(R.color.theme_color))
                        .create();
            }
        }
        // Before any tier tap, price stays null. After a tap it is refreshed from the tier view
        // that matches kuai_type, so a new quote after a carpool or passenger change also updates
        // the value sent with the order.
        if (price != null) {
            price = kuai_type == 1 ? tvKuaidaPrice.getText().toString() : tvShushiPrice.getText().toString();
        }

    }

    /**
     * Order created: passes the returned id, as a string, to the order detail screen and then
     * finishes this screen.
     */
    @Override
    public void modelHujiaoKuaiche(JiaocheBean jiaocheBean) {
        Intent intent = new Intent(getContext(), KuaicheOrderDetailActivity.class);
        intent.putExtra("orderId", jiaocheBean.orderId + "");
        startActivity(intent);
        finishActivity();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        //设置定位
        locationHelper = new MapLocationHelper(getContext(), this);
        //开始定位
        locationHelper.startMapLocation();

        // mapView must receive onCreate with the saved state before getMap is used, as the map
        // SDK's lifecycle requires.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        // Hides the zoom and my-location buttons, shows the scale bar and blocks rotation. The
        // built-in location layer is turned off, and the device position is drawn by
        // addLocationMark instead.
        UiSettings uiSettings = aMap.getUiSettings();//实例化UiSettings类对象
        uiSettings.setZoomControlsEnabled(false);//控制放大缩小按钮是否显示
        uiSettings.setMyLocationButtonEnabled(false);//控制定位按钮是否显示
        uiSettings.setScaleControlsEnabled(true);
        uiSettings.setRotateGesturesEnabled(false);//禁止旋转地图
        aMap.setMyLocationEnabled(false);


    }


    @Override
    protected void onResume() {
        super.onResume();
        // The map view is given the activity's resume and pause events, as the map SDK expects for
        // TextureMapView.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops location updates and releases the map before the base class tears down.
        locationHelper.destroy();
        mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Stores the position from each fix without redrawing anything, so the device marker shows
     * whatever position was known when the route callback ran.
     */
    @Override
    public void onCallLocationSuccess(AMapLocation aMapLocation) {
        //获取当前设备的GPS定位信息
        currentLat = aMapLocation.getLatitude();
        currentLng = aMapLocation.getLongitude();
    }

    @Override
    public void onCallReLocationSuccess(AMapLocation aMapLocation) {

    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    /**
     * Handles only result code 1000; any other code leaves the map unchanged. It flattens the step
     * polylines into one point list, redraws the markers, starts the distance query, draws the
     * route line and fits the camera to it.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
        if (i == 1000) {


            ToolsUtils.print("线路规划", driveRouteResult.getTaxiCost() + "");
            ToolsUtils.print("线路规划", driveRouteResult.describeContents() + "");
            ToolsUtils.print("线路规划", new Gson().toJson(driveRouteResult.getDriveQuery()));

            // Walks every returned path and every step in order; with several paths, their points
            // are joined into a single line.
            List<DrivePath> paths = driveRouteResult.getPaths();
            List<LatLng> newLatlngList = new ArrayList<>();
            for (DrivePath p : paths) {
                List<DriveStep> steps = p.getSteps();
                for (DriveStep s : steps) {
                    List<LatLonPoint> latLonPoints = s.getPolyline();
                    for (LatLonPoint point : latLonPoints) {
                        LatLng newLatLng = new LatLng(point.getLatitude(), point.getLongitude());
                        newLatlngList.add(newLatLng);
                    }
                }
            }
            // Removes all earlier overlays so that repeated results do not stack on the map.
            aMap.clear();
            addLocationMark(currentLat, currentLng);
            aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.mipmap.date_qi), 50, 78)))
                    .position(new LatLng(qidian_lat, qidian_lng)));
            // The end marker is kept in a field because onDistanceSearched opens its info window.
            zhongdianMarker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.mipmap.date_zhong), 50, 78))).infoWindowEnable(true)
                    .position(new LatLng(zhongdian_lat, zhongdian_lng)));

            // Called only after zhongdianMarker is assigned, because the distance callback uses
            // that marker.
            caculateJuli();

            // Plain route line, 30 pixels wide, in the route color resource.
            aMap.addPolyline(new PolylineOptions().addAll(newLatlngList).width(30f).color(getResources().getColor(R.color.guihua_line)));
            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            for (int z = 0; z < newLatlngList.size(); z++) {
                builder.include(newLatlngList.get(z));
            }
            // Fits every route point into view with 50 pixels of padding.
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
        }
    }

    /**
     * Builds polyline options textured with three arrow images. The index list 0, 1, 2 assigns one
     * texture to each of the first three segments, and the width of 30 matches the plain route
     * line.
     */
    public static PolylineOptions GetPolylineOptions() {
        List<BitmapDescriptor> texture = new ArrayList<>();
        // 设置多段绘制纹理
        BitmapDescriptor colorTexture = BitmapDescriptorFactory.fromResource(R.drawable.icon_road_red_arrow);
        BitmapDescriptor colorTexture1 = BitmapDescriptorFactory.fromResource(R.drawable.icon_road_blue_arrow);
        BitmapDescriptor colorTexture2 = BitmapDescriptorFactory.fromResource(R.drawable.icon_road_green_arrow);
        texture.add(colorTexture);
        texture.add(colorTexture1);
        texture.add(colorTexture2);
        //设置每段纹理索引
        List<Integer> index = new ArrayList<>();
        index.add(0);
        index.add(1);
        index.add(2);

        PolylineOptions ooPolyline = new PolylineOptions();
        ooPolyline.setCustomTextureList(texture);
        ooPolyline.setCustomTextureIndex(index);
        ooPolyline.setUseTexture(true);  //设置是否使用纹理贴图
        ooPolyline.width(30);
        return ooPolyline;
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    /**
     * Starts an asynchronous driving search from the start point to the end point; this activity
     * receives the result in onDriveRouteSearched.
     */
    private void initSearch() {
        //构造 RouteSearch 对象，并设置监听
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
        LatLonPoint mStartPoint = new LatLonPoint(qidian_lat, qidian_lng);
        LatLonPoint mEndPoint = new LatLonPoint(zhongdian_lat, zhongdian_lng);//终点

        RouteSearch.FromAndTo ft = new RouteSearch.FromAndTo(mStartPoint,
                mEndPoint);
        // Uses strategy 0 with no waypoints, no avoid areas and an empty avoid-road name.
        RouteSearch.DriveRouteQuery drivingQuery = new RouteSearch.DriveRouteQuery(ft, 0, null,
                null, "");
        mRouteSearch.calculateDriveRouteAsyn(drivingQuery);
    }


    /**
     * Asks the distance service for the distance and duration from the single start point to the
     * single end point; the answer arrives in onDistanceSearched.
     */
    public void caculateJuli() {
        // 初始化distanceQuery对象
        distanceQuery = new DistanceSearch.DistanceQuery();
        // 初始化distanceSearch对象
        distanceSearch = new DistanceSearch(getContext());

        // 定义起始点集合
        LatLonPoint p1 = new LatLonPoint(qidian_lat, qidian_lng);
        LatLonPoint p2 = new LatLonPoint(zhongdian_lat, zhongdian_lng);
        List<LatLonPoint> points = new ArrayList<LatLonPoint>();
        points.add(p1);
        distanceQuery.setOrigins(points);
        // 设置目的地类型(单目的地)
        distanceQuery.setDestination(p2);
        // 设置计算方式
        distanceQuery.setType(1);
        // 异步计算距离，结果回调onDistanceSearched
        distanceSearch.calculateRouteDistanceAsyn(distanceQuery);
        // 设置监听
        distanceSearch.setDistanceSearchListener(this);

    }

    /**
     * On code 1000 it reads only the first result, which belongs to the single origin. It builds
     * the distance, arrival-time and duration values and hands them to the end marker's info
     * window; other codes are only logged.
     */
    @Override
    public void onDistanceSearched(DistanceResult distanceResult, int i) {
        if (i == 1000) {
            // 里程取整公里
            String licheng = "" + (int) distanceResult.getDistanceResults().get(0).getDistance() / 1000;
            // Duration in whole seconds; it drives both the arrival time and the day/hour/minute
            // split below.
            long l = (long) distanceResult.getDistanceResults().get(0).getDuration();
            // Arrival estimate is now plus the duration in milliseconds. For example, 1800 seconds
            // gives a time 30 minutes ahead, formatted to the minute.
            String daodashijian = DateUtil.longToString(new Date().getTime() + l * 1000, "yyyy-MM-dd HH:mm");
            ToolsUtils.print("daodashijian", "" + new Date().getTime());
            ToolsUtils.print("daodashijian", "" + l * 1000);
            ToolsUtils.print("daodashijian", daodashijian);
            String tianshu = null;
            String xiaoshi = null;
            String fenzhong = null;
            String shichang = "";
            // Splits the seconds into days, hours and minutes. For example, 90061 gives 1 day, 1
            // hour and 1 minute; the leftover second is not shown in any text.
            long days = l / (60 * 60 * 24);
            long hours = (l % (60 * 60 * 24)) / (60 * 60);
            long minutes = (l % (60 * 60)) / (60);
            long seconds = l % 60;
            // Larger units are filled only when they are non-zero, so tianshu and xiaoshi stay
            // null on shorter trips. For example, 3700 seconds gives xiaoshi 1, fenzhong 1 and
            // tianshu null.
            if (days > 0) {
                shichang = days + "" + "天" + "" + hours + "小时" + minutes + "分钟";
                tianshu = days + "";
                xiaoshi = hours + "";
                fenzhong = minutes + "";
            } else if (hours > 0) {
                shichang = hours + "" + "小时" + minutes + "分钟";
                xiaoshi = hours + "";
                fenzhong = minutes + "";
            } else {
                fenzhong = minutes + "";
                shichang = minutes + "分钟";
            }
            ToolsUtils.print("kd", "全程约" + licheng + "公里，约行驶" + shichang);


            // The adapter holds the estimates and is installed for the whole map; showInfoWindow
            // then renders the end marker's window with it.
            MyInfoWindowAdapter myInfoWindowAdapter = new MyInfoWindowAdapter(getContext(), new YujiBean(daodashijian, licheng, tianshu, xiaoshi, fenzhong));
            aMap.setInfoWindowAdapter(myInfoWindowAdapter);

            zhongdianMarker.showInfoWindow();
            myInfoWindowAdapter.getInfoWindow(zhongdianMarker);


        } else {
            ToolsUtils.print("kd", "暂无定位信息");
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * After a camera move ends, records the new zoom and animates back to the same target at that
     * zoom.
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
     * Creates the device marker once, with a 50x50 icon; later calls only move the existing
     * marker.
     */
    private void addLocationMark(double latitude, double longitude) {
        if (locationMark == null) {
            locationMark = aMap.addMarker(new MarkerOptions()
                    .infoWindowEnable(false)
                    .position(new LatLng(latitude, longitude))
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.mipmap.dingwei), 50, 50)))
                    .draggable(true));
        }
        locationMark.setPosition(new LatLng(latitude, longitude));


    }

    /**
     * Adds a new marker with the start icon at 50x50 and stores it in locationMark, replacing the
     * reference held there.
     */
    private void addMark(double latitude, double longitude) {

        locationMark = aMap.addMarker(new MarkerOptions()
                .infoWindowEnable(false)
                .position(new LatLng(latitude, longitude))
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.mipmap.date_qi), 50, 50)))
                .draggable(true));

    }

    /**
     * Does nothing while the map is not available; the zoom comes from the last finished camera
     * move.
     */
    private void moveMapCamera(double lat, double lng) {
        if (aMap != null) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), zoom));
        }
    }

    /**
     * Layout, title and a null button text are supplied to the base toolbar activity.
     */
    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_kuaiche;
    }

    @Override
    protected String provideTitle() {
        return "市内快车";
    }

    @Override
    protected String provideButton() {
        return null;
    }


    @OnClick({2131297157, 2131297158, 2131297427, 2131297387, 2131298067, 2131298164, 2131297089, 2131297149,
            2131297116, 2131297114, 2131297117, 2131296794, 2131298139, 2131296830, 2131298243, 2131296813})

    public void onViewClicked(View view) {
        // Dispatches on the tapped view's id; any id not matched below falls to default and does
        // nothing.
        switch (view.getId()) {
            // Flips carpool acceptance. is_pin, pinche and the checkbox image change together, and
            // a new quote is requested for the current passenger count with is_pin already
            // updated.
            case R.id.iv_pingche_xuanze:
                // 切换是否接受拼车
                if (pinche) {
                    is_pin = 2;
                    presenter.getKuaichePrice(qidian_lat, qidian_lng, zhongdian_lat, zhongdian_lng, people);
                    pinche = false;
                    ivPingcheXuanze.setImageResource(R.mipmap.date_xuanze0);
                } else {
                    is_pin = 1;
                    presenter.getKuaichePrice(qidian_lat, qidian_lng, zhongdian_lat, zhongdian_lng, people);
                    pinche = true;
                    ivPingcheXuanze.setImageResource(R.mipmap.date_xuanze1);
                }
                break;
            // Opens the passenger-count picker; a choice updates the label and, when it parses,
            // requests a new quote.
            case R.id.rl_chengche_num:
                ChengcherenshuPopup popup = new ChengcherenshuPopup(getContext());

                popup.setMyOnclickListener(new ChengcherenshuPopup.MyOnclickListener() {
                    @Override
                    public void ok(String selectedStr) {
                        tvChengcheNum.setText("" + selectedStr);
                        // Only labels that contain the passenger unit are parsed: "3人" loses its
                        // last character and gives 3. Other labels change the text but leave
                        // people unchanged.
                        if (selectedStr.contains("人")) {
                            people = Integer.valueOf(selectedStr.substring(0, selectedStr.length() - 1));
                            presenter.getKuaichePrice(qidian_lat, qidian_lng, zhongdian_lat, zhongdian_lng, people);
                        }

                    }
                });

                new XPopup.Builder(getContext())
                        .asCustom(popup)
                        .show();

                break;
            // Shows the time picker. selected changes only the label, while selectedYmd sets
            // yuyueTime, the value checked and sent when booking.
            case R.id.rl_yuyue_time:
                YuyuetimePopup yuyuetimePopup = new YuyuetimePopup(getContext());
                new XPopup.Builder(getContext())
                        .asCustom(yuyuetimePopup)
                        .show();
                yuyuetimePopup.setMyOnClickListener(new YuyuetimePopup.MyOnClickListener() {
                    @Override
                    public void selected(String ok) {
                        tvYuyueTime.setText(ok);
                    }

                    @Override
                    public void selectedYmd(String selected) {
                        yuyueTime = selected;
                    }
                });

                break;
            // Picks tier 2. It copies that tier's current price, sets kuai_type, requests a new
            // quote so the summary follows the tier, and swaps the four indicator views.
            case R.id.ll_yuyue_shushi:
                price = tvShushiPrice.getText().toString();
                kuai_type = 2;
                presenter.getKuaichePrice(qidian_lat, qidian_lng, zhongdian_lat, zhongdian_lng, people);
                vKuaidaXuan.setVisibility(View.VISIBLE);
                vShushiXuan.setVisibility(View.GONE);
                vKuaida.setVisibility(View.GONE);
                vShushi.setVisibility(View.VISIBLE);

                break;
            // Picks tier 1, mirroring the tier 2 case with the indicator views swapped the other
            // way.
            case R.id.ll_yuyue_kuaida:
                price = tvKuaidaPrice.getText().toString();
                kuai_type = 1;
                presenter.getKuaichePrice(qidian_lat, qidian_lng, zhongdian_lat, zhongdian_lng, people);
                vKuaidaXuan.setVisibility(View.GONE);
                vShushiXuan.setVisibility(View.VISIBLE);
                vKuaida.setVisibility(View.VISIBLE);
                vShushi.setVisibility(View.GONE);
                break;
            // Booking: each mode checks its own required input before calling hujiaoKuaiche with
            // all the shared fields; the presenter's result arrives in modelHujiaoKuaiche.
            case R.id.tv_jiaoche:
                // A tap rejected by ClickUtil.canClick does nothing, not even the missing-input
                // toasts below.
                if (ClickUtil.canClick()) {
                    if (yu_type == 1) {
                        presenter.hujiaoKuaiche(qidian_lat, qidian_lng, qidian_addres, zhongdian_lat, zhongdian_lng, zhongdian_addres, yuyueTime, yu_type, currentLat, currentLng, kuai_type, chengcheren_name, chengcheren_mobile, people, price, is_pin);
                    } else if (yu_type == 2) {
                        if (StringUtil.isEmpty(yuyueTime)) {
                            ToolsUtils.showToastFailure(getContext(), "请选择预约时间");
                        } else {
                            presenter.hujiaoKuaiche(qidian_lat, qidian_lng, qidian_addres, zhongdian_lat, zhongdian_lng, zhongdian_addres, yuyueTime, yu_type, currentLat, currentLng, kuai_type, chengcheren_name, chengcheren_mobile, people, price, is_pin);
                        }
                    } else if (yu_type == 3) {
                        // Mode 3 requires the passenger name taken from the intent; without it a
                        // failure toast is shown and nothing is sent.
                        if (StringUtil.isEmpty(chengcheren_name)) {
                            ToolsUtils.showToastFailure(getContext(), "请选择乘车人");
                        } else {
                            presenter.hujiaoKuaiche(qidian_lat, qidian_lng, qidian_addres, zhongdian_lat, zhongdian_lng, zhongdian_addres, yuyueTime, yu_type, currentLat, currentLng, kuai_type, chengcheren_name, chengcheren_mobile, people, price, is_pin);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
