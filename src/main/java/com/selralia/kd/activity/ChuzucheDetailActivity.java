/*
 * Shows a taxi-booking screen. The intent supplies the qidian and zhongdian addresses and
 * coordinates plus yu_type, and initSearch requests a driving route between the two points. When
 * the route arrives, onDriveRouteSearched redraws the map with markers and the route line, then
 * calls caculateJuli; that distance query's callback fills the info window on zhongdianMarker.
 * Location callbacks keep currentLat/currentLng current, and two popups set chengcherenNum and
 * yuyueTime. A click on R.id.tv_jiaoche passes all of these values to presenter.hujiaoChuzuche,
 * and modelHujiaoChuzuche then opens ChuzucheOrderDetailActivity with the returned order id and
 * finishes this screen.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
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
import com.google.gson.Gson;
import com.selralia.kd.R;
import com.selralia.kd.adapter.MyInfoWindowAdapter;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.JiaocheBean;
import com.selralia.kd.beans.YujiBean;
import com.selralia.kd.gaode.LocationCallBack;
import com.selralia.kd.gaode.MapLocationHelper;
import com.selralia.kd.presenter.ChuzucheDetailPresenter;
import com.selralia.kd.utils.BitmapUtils;
import com.selralia.kd.utils.ClickUtil;
import com.selralia.kd.utils.DateUtil;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.ChuzucheDetailEntityView;
import com.selralia.kd.widget.ChengcherenshuPopup;
import com.selralia.kd.widget.YuyuetimePopup;
import com.lxj.xpopup.XPopup;
import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaRelativeLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChuzucheDetailActivity  extends ToolBarActivity<ChuzucheDetailPresenter> implements LocationCallBack, AMap.OnCameraChangeListener, RouteSearch.OnRouteSearchListener, DistanceSearch.OnDistanceSearchListener, ChuzucheDetailEntityView<JiaocheBean> {
    MapLocationHelper locationHelper;
    /**
     * Latest device position, written by onCallLocationSuccess. It stays 0.0 until the first fix,
     * and is both drawn through addLocationMark and sent with the order request.
     */
    double currentLat;
    double currentLng;
    AMap aMap;
    /**
     * Zoom level saved by onCameraChangeFinish and reused by moveMapCamera. It is 0 until that
     * callback first runs.
     */
    float zoom;
    /**
     * Coordinates come from the intent and default to 0.0 when an extra is absent. The qidian pair
     * is the route and distance origin, and the zhongdian pair is the destination.
     */
    double qidian_lat;
    double qidian_lng;
    double zhongdian_lat;
    double zhongdian_lng;
    String qidian_addres;
    String zhongdian_addres;
    /**
     * Starts as an empty string, so a yu_type 1 order sends "". For yu_type 2 it must be filled
     * from the intent or the time popup, or the order click only shows a toast.
     */
    String yuyueTime="";
    //计算距离
    private DistanceSearch distanceSearch;
    private DistanceSearch.DistanceQuery distanceQuery;
    /**
     * 路线规划
     */
    private RouteSearch mRouteSearch;
    /**
     * Created once by addLocationMark and moved on later calls; addMark replaces this reference
     * unconditionally.
     */
    Marker locationMark;
    Marker mMarker;
    /**
     * Assigned in onDriveRouteSearched before caculateJuli runs, because onDistanceSearched shows
     * its info window.
     */
    Marker zhongdianMarker;
    /**
     * Display text for the reserved time, shown in tvYuyueTime; yuyueTime holds the separate value
     * sent with the order.
     */
    String yuyueTimeShow;
    @BindView(R.id.v_kuaida)
    View vKuaida;
    @BindView(R.id.tv_yuyue_time)
    TextView tvYuyueTime;
    @BindView(R.id.rl_yuyue_time)
    XUIAlphaRelativeLayout rlYuyueTime;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.v_kuaida_xuan)
    View vKuaidaXuan;
    @BindView(R.id.tv_qidian)
    TextView tvQidian;
    @BindView(R.id.tv_zhongdian)
    TextView tvZhongdian;
    @BindView(R.id.tv_yuyue_addrss)
    TextView tvYuyueAddrss;

    @BindView(R.id.map_view)
    TextureMapView mapView;
    /**
     * 呼叫出租车
     */
    @BindView(R.id.ll_jiaoche)
    LinearLayout llJiaoche;
    /**
     * Only the values 1 and 2 are handled. 1 hides the time row and orders at once; 2 shows it and
     * requires yuyueTime. Any other value leaves the row's visibility as the layout sets it, and
     * the order click does nothing.
     */
    Integer yu_type;
    /**
     * 倒计时
     */
    @BindView(R.id.ll_daijiedan)
    LinearLayout llDaijiedan;
    /**
     * 取消订单-预约
     */
    @BindView(R.id.ll_quxiao_yuyue)
    LinearLayout llQuxiaoYuyue;
    @BindView(R.id.tv_quxiao_yuyue_time)
    TextView tvQuxiaoYuyueTime;
    @BindView(R.id.tv_quxiao_qidian)
    TextView tvQuxiaoQidian;
    @BindView(R.id.tv_quxiao_zhongdian)
    TextView tvQuxiaoZhongdian;
    @BindView(R.id.ll_quxiao_guize)
    XUIAlphaLinearLayout llQuxiaoGuize;
    @BindView(R.id.ll_quxiao_dingdan)
    XUIAlphaLinearLayout llQuxiaoDingdan;
    @BindView(R.id.tv_quxiao)
    XUIAlphaTextView tvQuxiao;
    /**
     * 待接单
     */
    @BindView(R.id.ll_dengdai_jiedan)
    LinearLayout llDengdaiJiedan;
    @BindView(R.id.tv_daojishi)
    TextView tvDaojishi;
    /**
     * 待上车
     */
    @BindView(R.id.ll_queren_shangche)
    XUIAlphaLinearLayout llQuerenShangche;
    @BindView(R.id.iv_head)
    ImageView ivHead;//订单预览-司机头像
    @BindView(R.id.iv_car_img_tiqian)
    ImageView ivCarImgTiqian;
    @BindView(R.id.tv_tiqian_siji_name)
    TextView tvTiqianSijiName;
    @BindView(R.id.tv_tiqian_chepai)
    TextView tvTiqianChepai;
    @BindView(R.id.tv_tiqian_siji_fen)
    TextView tvTiqianSijiFen;
    @BindView(R.id.tv_tiqian_siji_jiedan_totle)
    TextView tvTiqianSijiJiedanTotle;
    @BindView(R.id.tv_tiqian_yuyue_time)
    TextView tvTiqianYuyueTime;
    @BindView(R.id.tv_tiqian_qidian)
    TextView tvTiqianQidian;
    @BindView(R.id.tv_tiqian_zhongdian)
    TextView tvTiqianZhongdian;
    @BindView(R.id.tv_tiqian_money)
    TextView tvTiqianMoney;
    @BindView(R.id.tv_tiqian_xiache)
    XUIAlphaTextView tvTiqianXiache;
    /**
     * 已上车
     */
    @BindView(R.id.ll_siji_yijiedan)
    LinearLayout llSijiYijiedan;
    @BindView(R.id.tv_siji_name)
    TextView tvSijiName;
    @BindView(R.id.tv_chepai)
    TextView tvChepai;
    @BindView(R.id.tv_siji_fen)
    TextView tvSijiFen;
    @BindView(R.id.tv_siji_jiedan_totle)
    TextView tvSijiJiedanTotle;
    @BindView(R.id.iv_car_img)
    ImageView ivCarImg;
    @BindView(R.id.tv_pinpai)
    TextView tvPinpai;
    @BindView(R.id.tv_conpany)
    TextView tvConpany;
    @BindView(R.id.ll_lianxi_siji)
    XUIAlphaLinearLayout llLianxiSiji;

    @BindView(R.id.rl_chengche_num)
    XUIAlphaRelativeLayout rlChengcheNum;
    @BindView(R.id.tv_chengche_num)
    TextView tvChengcheNum;
    /**
     * Passenger count sent with the order. It defaults to 1 until the count popup returns a value
     * ending in 人.
     */
    Integer chengcherenNum=1;

    /**
     * 订单结束
     */
    @BindView(R.id.ll_jieshu)
    LinearLayout llJieshu;
    @BindView(R.id.iv_enter_time)
    ImageView ivEnterTime;
    @BindView(R.id.tv_jieshu_start_time)
    TextView tvJieshuStartTime;
    @BindView(R.id.tv_jieshu_end_time)
    TextView tvJieshuEndTime;
    @BindView(R.id.tv_jieshu_qidian)
    TextView tvJieshuQidian;
    @BindView(R.id.tv_jieshu_zhongdian)
    TextView tvJieshuZhongdian;
    @BindView(R.id.iv_enter_renshu)
    ImageView ivEnterRenshu;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.iv_jieshu_call)
    ImageView ivJieshuCall;
    @BindView(R.id.iv_tixian_siji_head)
    ImageView ivTixianSijiHead;
    @BindView(R.id.tv_jieshu_siji_name)
    TextView tvJieshuSijiName;
    @BindView(R.id.tv_jieshu_chepai)
    TextView tvJieshuChepai;
    @BindView(R.id.tv_jieshu_siji_fen)
    TextView tvJieshuSijiFen;
    @BindView(R.id.tv_jieshu_siji_jiedan_totle)
    TextView tvJieshuSijiJiedanTotle;
    @BindView(R.id.tv_tixian_pinpai)
    TextView tvTixianPinpai;
    @BindView(R.id.tv_tixian_conpany)
    TextView tvTixianConpany;
    @BindView(R.id.tv_pay_now)
    XUIAlphaTextView tvPayNow;
    @BindView(R.id.tv_jieshu_pinpai)
    TextView tvJieshuPinpai;
    @BindView(R.id.tv_jieshu_conpany)
    TextView tvJieshuConpany;
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // The base class runs first; the intent fields below must be filled before initSearch at
        // the end, because the route query reads them.
        super.initAllMembersView(savedInstanceState);
        llJiaoche.setVisibility(View.VISIBLE);
        Intent po=getIntent();
         qidian_addres=po.getStringExtra("qidian_address");
         qidian_lat=po.getDoubleExtra("qidian_lat",0.0);
         qidian_lng=po.getDoubleExtra("qidian_lng",0.0);
        zhongdian_addres=po.getStringExtra("zhongdian_address");
        zhongdian_lat=po.getDoubleExtra("zhongdian_lat",0.0);
        zhongdian_lng=po.getDoubleExtra("zhongdian_lng",0.0);
        // yu_type defaults to 1 when the extra is absent.
        yu_type=po.getIntExtra("yu_type",1);
        if (yu_type==1){
            rlYuyueTime.setVisibility(View.GONE);
        }else if (yu_type==2){
                rlYuyueTime.setVisibility(View.VISIBLE);
            // Keeps the "" default when the intent carries no time, so the emptiness check in
            // onViewClicked still applies.
            if (!StringUtil.isEmpty(po.getStringExtra("yuyueTime"))){
                yuyueTime=po.getStringExtra("yuyueTime");
            }
            yuyueTimeShow=po.getStringExtra("yuyueTimeShow");
            if (!StringUtil.isEmpty(yuyueTimeShow)){
                tvYuyueTime.setText(yuyueTimeShow);
            }
        }
        // Starts the asynchronous route query; its result arrives later in onDriveRouteSearched.
        initSearch();
    }

    @Override
    public ChuzucheDetailPresenter createPresenter() {
        return new ChuzucheDetailPresenter();
    }

    @Override
    protected String provideButton() {
        // Null here means the toolbar gets no extra button text from this screen.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_chuzuche;
    }

    @Override
    protected String provideTitle() {
        return "出租车";
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int i) {
        // Draws only when the result code is 1000; any other code leaves the map untouched.
        if (i == 1000) {
            ToolsUtils.print("线路规划",result.getTaxiCost()+"");//出租车预计费用
            ToolsUtils.print("线路规划",result.describeContents()+"");
            ToolsUtils.print("线路规划",new Gson().toJson(result.getDriveQuery()));
            // Every step polyline of every returned path is appended to one list, so all paths are
            // drawn as a single joined line.
            List<DrivePath> paths = result.getPaths();
            List<LatLng> latLngs = new ArrayList<>();
            for (DrivePath drivePath : paths) {
                for (DriveStep step : drivePath.getSteps()) {
                    List<LatLonPoint> pointList = step.getPolyline();
                    for (LatLonPoint point : pointList) {
                        latLngs.add(new LatLng(point.getLatitude(), point.getLongitude()));
                    }
                }
            }

            // Clearing removes all earlier markers and lines, so the qidian and zhongdian markers
            // are re-added after it on every route result.
            aMap.clear();

            addLocationMark(currentLat,currentLng);

            aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.mipmap.date_qi),50,78))).position(new LatLng(qidian_lat,qidian_lng)));

            // The info window is enabled on this marker only, because onDistanceSearched attaches
            // the distance and time details to it.
            zhongdianMarker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.mipmap.date_zhong),50,78))).infoWindowEnable(true).position(new LatLng(zhongdian_lat,zhongdian_lng)));

            // Must run after zhongdianMarker is assigned above, since the distance callback calls
            // showInfoWindow on it.
            caculateJuli();
            aMap.addPolyline(new PolylineOptions().addAll(latLngs).width(30).color(getResources().getColor(R.color.guihua_line)));

            // 缩放地图到合适的视野级别
            LatLngBounds.Builder builders = new LatLngBounds.Builder();
            // Fits the camera to every route point, with 50 pixels of padding around the bounds.
            for (int j = 0; j < latLngs.size(); j++) {
                builders.include(latLngs.get(j));
            }
            LatLngBounds bounds = builders.build();
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
        }


    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onCallLocationSuccess(AMapLocation aMapLocation) {
        // Only the first-fix callback updates the position; onCallReLocationSuccess ignores its
        // argument.
        currentLat = aMapLocation.getLatitude();
        currentLng = aMapLocation.getLongitude();

    }

    @Override
    public void onCallReLocationSuccess(AMapLocation aMapLocation) {

    }

    /**
     * Creates the marker on the first call only, with a 50x50 icon and dragging enabled. Later
     * calls just move the existing marker.
     */
    private void addLocationMark(double lat, double lng) {
        if (locationMark == null) {
            locationMark = aMap.addMarker(new MarkerOptions().infoWindowEnable(false).position(new LatLng(lat, lng)).icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.mipmap.dingwei),50,50))).draggable(true));
        }
        locationMark.setPosition(new LatLng(lat, lng));
    }
    /**
     * Unlike addLocationMark, adds a new marker on every call, using the date_qi icon at 50x50,
     * and points locationMark at it.
     */
    private void addMark(double lat, double lng) {
            locationMark = aMap.addMarker(new MarkerOptions().infoWindowEnable(false).position(new LatLng(lat, lng)).icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.mipmap.date_qi),50,50))).draggable(true));

    }


    private void moveMapCamera(double lat, double lng) {
        // Null guard, because aMap is only assigned in onCreate.
        if (aMap != null) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), zoom));
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views before anything below uses them.
        ButterKnife.bind(this);
        // Location updates go to onCallLocationSuccess on this activity; the helper is released in
        // onDestroy.
        locationHelper=new MapLocationHelper(getContext(),this);
        locationHelper.startMapLocation();

        // TextureMapView must receive the activity lifecycle calls itself; this one and those in
        // onResume, onPause, onSaveInstanceState and onDestroy forward them.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        UiSettings settings = aMap.getUiSettings();

        settings.setZoomControlsEnabled(false);
        settings.setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示
        // 设置比例尺控件是否显示
        settings.setScaleControlsEnabled(true);
        //设置地图是否可以旋转
        settings.setRotateGesturesEnabled(false);
        // The built-in location layer is off; the device position appears only through
        // addLocationMark.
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
        // Stops location updates and destroys the map before the base class tears down the
        // activity.
        locationHelper.destroy();
        mapView.onDestroy();
        super.onDestroy();
    }
    public void caculateJuli() {
        //高德地图
        distanceQuery = new DistanceSearch.DistanceQuery();
        distanceSearch = new DistanceSearch(getContext());
        LatLonPoint lls = new LatLonPoint(qidian_lat, qidian_lng);
        LatLonPoint lld = new LatLonPoint(zhongdian_lat, zhongdian_lng);
        List<LatLonPoint> originslat = new ArrayList<>();
        originslat.add(lls);
        distanceQuery.setOrigins(originslat);//起点的坐标
        distanceQuery.setDestination(lld);//终点的坐标
        distanceQuery.setType(DistanceSearch.TYPE_DRIVING_DISTANCE);

        distanceSearch.calculateRouteDistanceAsyn(distanceQuery);//提交异步查询
        // Results go to onDistanceSearched on this activity.
        distanceSearch.setDistanceSearchListener(this);
    }

    @Override
    public void onDistanceSearched(DistanceResult distanceResult, int errorCode) {
        if (errorCode == 1000) {

            //全程距离  和时间
            String juli = "" +(Integer.valueOf((int) distanceResult.getDistanceResults().get(0).getDistance())/1000);
            long shijian = (long) distanceResult.getDistanceResults().get(0).getDuration();
            Date data=new Date();
            // Arrival time is now plus the duration: the duration is in seconds and is multiplied
            // by 1000 to match the millisecond clock before formatting.
            String dataTime = DateUtil.longToString((data.getTime()+shijian*1000), "yyyy-MM-dd HH:mm");
            ToolsUtils.print("daodashijian",data.getTime()+"");
            ToolsUtils.print("daodashijian",(shijian*1000)+"");
            ToolsUtils.print("daodashijian",dataTime);
            // Splits the seconds into days, hours and minutes and drops leftover seconds. For
            // example, 90,061 s gives day 1, then 90,061 % 86,400 = 3,661 gives hour 1, and 3,661
            // % 3,600 = 61 gives minute 1.
            long day = shijian / (24 * 3600);//秒换算成天
            long hour = (shijian % (24 * 3600)) / 3600;
            long minute = (shijian % (24 * 3600)) % 3600 / 60;

            String text;
            String time1=null;
            String time2=null;
            String time3=null;
            // Units above the largest non-zero one stay null. For example, 3,700 s leaves time1
            // null, sets time2 "1" and time3 "1", and gives text "1小时1分钟".
            if (day > 0) {
                text=day + "天" + hour + "小时" + minute + "分钟";
                time1=String.valueOf(day);
                time2=String.valueOf(hour);
                time3=String.valueOf(minute);
            } else if (hour > 0) {
                time2=String.valueOf(hour);
                time3=String.valueOf(minute);
                text=hour + "小时" + minute + "分钟";
            } else {
                time3=String.valueOf(minute);
                text=minute + "分钟";
            }

            ToolsUtils.print("kd","全程约" + juli + "公里，约行驶" + text);
            // The adapter built from arrival time, kilometres and the time parts becomes the map's
            // info-window adapter, and is then shown on zhongdianMarker.
            MyInfoWindowAdapter myInfoWindowAdapters=new MyInfoWindowAdapter(getContext(), new YujiBean(dataTime,juli,time1,time2,time3));
            aMap.setInfoWindowAdapter(myInfoWindowAdapters);
            zhongdianMarker.showInfoWindow();
            myInfoWindowAdapters.getInfoWindow(zhongdianMarker);
        } else {
            ToolsUtils.print("kd","暂无定位信息");
        }
    }
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }


    /**
     * 视野变化的监听
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Saves the zoom first so that moveMapCamera animates back to the final target at the same
        // zoom level.
        if(cameraPosition != null){
            ToolsUtils.print("移动到的位置","纬度："+cameraPosition.target.latitude+" 经度："+cameraPosition.target.longitude);
            //记录相机的位置
            zoom = cameraPosition.zoom;
            //移动相机至指定位置
            moveMapCamera(cameraPosition.target.latitude,cameraPosition.target.longitude);
        }
    }

    /**
     * 初始化搜索 线路
     */
    private void initSearch() {
        // Route results are delivered to this activity's on…RouteSearched callbacks; only the
        // driving one draws anything.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);

        LatLonPoint mStartPoint = new LatLonPoint(qidian_lat, qidian_lng);
        LatLonPoint mEndPoint= new LatLonPoint(zhongdian_lat, zhongdian_lng);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        // Driving query with the default strategy, no waypoints and no avoid areas, from the
        // qidian point to the zhongdian point.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null, null, "");
        mRouteSearch.calculateDriveRouteAsyn(query);
    }
    @OnClick({2131297427, 2131297387, 2131298067, 2131298164, 2131297089, 2131297116, 2131297114, 2131297117,
            2131298243, 2131298139, 2131297081})
    public void onViewClicked(View view) {
        // The switch matches views by their R.id values; only the order button, the
        // passenger-count row and the time row have cases.
        switch (view.getId()) {
            case R.id.tv_jiaoche:
                // The order is sent only when ClickUtil.canClick() allows this click.
                if (ClickUtil.canClick()){
                    if (yu_type==1){
                        presenter.hujiaoChuzuche(qidian_lat,qidian_lng,qidian_addres,zhongdian_lat,zhongdian_lng,zhongdian_addres,yuyueTime,yu_type,currentLat,currentLng,chengcherenNum);
                    }else if (yu_type==2){
                        // A reservation (yu_type 2) is blocked with a toast until yuyueTime is
                        // non-empty; the request otherwise matches yu_type 1.
                        if (StringUtil.isEmpty(yuyueTime)){
                            ToolsUtils.showToastFailure(getContext(),"请选择预约时间");
                        }else{
                            presenter.hujiaoChuzuche(qidian_lat,qidian_lng,qidian_addres,zhongdian_lat,zhongdian_lng,zhongdian_addres,yuyueTime,yu_type,currentLat,currentLng,chengcherenNum);
                        }
                    }

                }
                break;
            case R.id.rl_chengche_num:
                ChengcherenshuPopup chengcherenshuPopup=new ChengcherenshuPopup(getContext());
                chengcherenshuPopup.setMyOnclickListener(new ChengcherenshuPopup.MyOnclickListener() {
                    @Override
                    public void ok(String total) {
                        tvChengcheNum.setText(total);
                        // 去掉末尾的“人”得到人数
                        if (total.contains("人")){
                            // Parses the text without its last character, for example "3人" becomes
                            // 3. Text without 人 updates the label but leaves chengcherenNum
                            // unchanged.
                            chengcherenNum=Integer.valueOf(total.substring(0,total.length()-1));
                        }
                    }
                });
                new XPopup.Builder(getContext())
                        .asCustom(chengcherenshuPopup)
                        .show();
                break;
            case R.id.rl_yuyue_time:
                YuyuetimePopup yuyuetimePopup=new YuyuetimePopup(getContext());
                new XPopup.Builder(getContext())
                        .asCustom(yuyuetimePopup)
                        .show();
                // The listener is attached after the popup is shown. selected only changes the
                // visible label, while selectedYmd sets the yuyueTime value that is sent with the
                // order.
                yuyuetimePopup.setMyOnClickListener(new YuyuetimePopup.MyOnClickListener() {
                    @Override
                    public void selected(String selectedTime) {
                        tvYuyueTime.setText(selectedTime);
                    }

                    @Override
                    public void selectedYmd(String ymdTime) {
                        yuyueTime=ymdTime;
                    }
                });
                break;
        }
    }

    @Override
    public void modelHujiaoChuzuche(JiaocheBean beansBean) {
        // Passes the order id as a string extra, then closes this screen so the user goes on from
        // the order detail page.
        startActivity(new Intent(getContext(),ChuzucheOrderDetailActivity.class).putExtra("orderId",beansBean.orderId+""));
        finishActivity();
    }
}
