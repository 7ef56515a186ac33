/*
 * Implements a designated-driver call screen on an AMap map. It reads the pickup and drop-off
 * coordinates and addresses from the launching Intent, asks the presenter for a price estimate,
 * and starts an asynchronous driving route search. When the route arrives, it redraws the map with
 * markers and the route line, fits the camera, and starts a distance search. That search's result
 * fills an info window on the drop-off marker with the arrival time, distance and duration.
 * Location callbacks keep the current position, and the call button sends everything to the
 * presenter. A successful call opens the order detail screen and closes this one.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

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
import com.selralia.kd.beans.DaijiaPriceYuguBean;
import com.selralia.kd.beans.JiaocheBean;
import com.selralia.kd.beans.YujiBean;
import com.selralia.kd.gaode.LocationCallBack;
import com.selralia.kd.gaode.MapLocationHelper;
import com.selralia.kd.presenter.DaijiaCallPresenter;
import com.selralia.kd.utils.BitmapUtils;
import com.selralia.kd.utils.DateUtil;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.CallDaijiaEntityView;
import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Registers itself for five kinds of results: location fixes, camera moves, route searches,
 * distance searches, and the presenter's price estimate and call result, each of which lands in
 * one of the callback methods below.
 */
public class DaijiaCallActivity extends ToolBarActivity<DaijiaCallPresenter>implements LocationCallBack,
        AMap.OnCameraChangeListener, RouteSearch.OnRouteSearchListener, DistanceSearch.OnDistanceSearchListener ,CallDaijiaEntityView<DaijiaPriceYuguBean, JiaocheBean> {

    @BindView(R.id.map_view)
    TextureMapView mapView;
    @BindView(R.id.call_daijia)
    CardView callDaijia;

    @BindView(R.id.tv_qidian)
    TextView tvQidian;
    @BindView(R.id.tv_zhongdian)
    TextView tvZhongdian;
    @BindView(R.id.tv_dengdai_yuyue_time)
    TextView tvDengdaiYuyueTime;


    //代驾呼叫页面
    @BindView(R.id.ll_dengdai_jiedan)
    LinearLayout llDengdaiJiedan;
    @BindView(R.id.ll_quxiao_dingdan)
    XUIAlphaLinearLayout llQuxiaoDingdan;
    @BindView(R.id.tv_yugu_money)
    TextView tvYuguMoney;

    //司机已接单
    @BindView(R.id.ll_siji_yijiedan)
    LinearLayout llSijiYijiedan;
    @BindView(R.id.ll_lianxi_siji)
    XUIAlphaLinearLayout llLianxiSiji;
    @BindView(R.id.tv_siji_jiedan_totle)
    TextView tvSijiJiedanTotle;
    @BindView(R.id.tv_siji_name)
    TextView tvSijiName;
    @BindView(R.id.tv_siji_fen)
    TextView tvSijiFen;
    @BindView(R.id.tv_dengdai_qidian)
    TextView tvDengdaiQidian;
    @BindView(R.id.tv_dengdai_zhongdian)
    TextView tvDengdaiZhongdian;

    @BindView(R.id.tv_quxiao)
    XUIAlphaTextView tvQuxiao;
    @BindView(R.id.tv_hujiao)
    XUIAlphaTextView tvHujiao;
    @BindView(R.id.tv_jishi)
    TextView tvJishi;


    @BindView(R.id.ll_jieshu)
//待驾结束
    LinearLayout llJieshu;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_jieshu_siji_name)
    TextView tvJieshuSijiName;
    @BindView(R.id.tv_jieshu_siji_fen)
    TextView tvJieshuSijiFen;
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
    @BindView(R.id.tv_jieshu_siji_jiedan_totle)
    TextView tvJieshuSijiJiedanTotle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.iv_jieshu_call)
    ImageView ivJieshuCall;
    @BindView(R.id.tv_jieshu_qidian)
    TextView tvJieshuQidian;
    @BindView(R.id.tv_jieshu_zhongdian)
    TextView tvJieshuZhongdian;
    @BindView(R.id.tv_jieshu_start_time)
    TextView tvJieshuStartTime;
    @BindView(R.id.tv_jieshu_end_time)
    TextView tvJieshuEndTime;
    @BindView(R.id.tv_pay_now)
    XUIAlphaTextView tvPayNow;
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
    @BindView(R.id.tv_yuyue_addrss)
    TextView tvYuyueAddrss;


    AMap aMap;
    MapLocationHelper locationHelper;
    /**
     * Pickup and drop-off coordinates come only from Intent extras and default to 0.0 when an
     * extra is missing.
     */
    double qidian_lat;
    double qidian_lng;
    double zhongdian_lat;
    double zhongdian_lng;
    String qidian_addres;
    String zhongdian_addres;
    Marker locationMark;
    Marker zhongdianMarker;
    /**
     * Current position stays 0.0 until the first location fix; it is sent with the call request
     * and used for the location marker.
     */
    double currentLat;
    double currentLng;
    /**
     * Last zoom reported by onCameraChangeFinish; it starts at 0 and is reused when the camera is
     * re-centred.
     */
    float zoom;
    private RouteSearch mRouteSearch;
    String yuyueTime="";
    private DistanceSearch.DistanceQuery distanceQuery;
    private DistanceSearch distanceSearch;

    Marker mMarker;
    /**
     * Null until yuguPrice delivers the estimate, so a call made before then passes null to the
     * presenter.
     */
    Double price;
    /**
     * Stays an empty string unless the Intent supplies a non-empty "time" extra.
     */
    String time="";
    /**
     * Defaults to 1 when the Intent has no "yu_type" extra.
     */
    Integer yu_type;

    @OnClick({R.id.tv_hujiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_hujiao:
                // Sends the current field values as they stand. If the price or location callbacks
                // have not arrived yet, price is null and the current coordinates are 0.0.
                presenter.call_driving_people(qidian_lat,qidian_lng,qidian_addres,zhongdian_lat,zhongdian_lng,zhongdian_addres,time,currentLat,currentLng,price,yu_type);
                break;

        }
    }

    /**
     * 布局文件ID
     */
    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_daijia_detail;
    }

    /**
     * 页面标题
     */
    @Override
    protected String provideTitle() {
        return "代驾";
    }

    /**
     * 标题栏右边按钮文字
     */
    @Override
    protected String provideButton() {
        return null;
    }



    /**
     * 为各种成员变量赋值，读取页面传递过来的数据。
     *
     * @param savedInstanceState 此Activity因内存不足导致被系统回收时，可获得上次保存下的状态
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);

        callDaijia.setVisibility(View.VISIBLE);
        Intent intent=getIntent();
      // Missing extras leave addresses null and coordinates at 0.0, and both the price request and
      // the route search then use those values.
      qidian_addres =   intent.getStringExtra("qidian_address");
      qidian_lat=   intent.getDoubleExtra("qidian_lat",0.0d);
      qidian_lng =   intent.getDoubleExtra("qidian_lng",0.0d);
      zhongdian_addres =   intent.getStringExtra("zhongdian_address");
      zhongdian_lat =   intent.getDoubleExtra("zhongdian_lat",0.0d);
      zhongdian_lng =   intent.getDoubleExtra("zhongdian_lng",0.0d);
        yu_type =   intent.getIntExtra("yu_type",1);

        // The extra is read twice; time is overwritten only for a non-empty value, so an absent or
        // empty extra keeps the default "".
        if (!StringUtil.isEmpty(intent.getStringExtra("time"))){
            time =   intent.getStringExtra("time");
        }
        tvQidian.setText(qidian_addres);
        tvZhongdian.setText(zhongdian_addres);
        // Asynchronous estimate request; the presenter reports back through yuguPrice.
        presenter.dai_car_price(qidian_lat,qidian_lng,zhongdian_lat,zhongdian_lng,time);


        // The route search uses the coordinates just read, so it must run after they are assigned.
        initSearch();



    }

    @Override
    public DaijiaCallPresenter createPresenter() {
        return new DaijiaCallPresenter();
    }

    private void initSearch() {
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
        // LatLonPoint takes latitude first, then longitude.
        LatLonPoint start = new LatLonPoint(qidian_lat, qidian_lng);
        LatLonPoint end = new LatLonPoint(zhongdian_lat, zhongdian_lng);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);
        // 驾车路线查询，null 表示无途经点和避让区域
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null, null, "");
        // The result comes back in onDriveRouteSearched because this activity was registered as
        // the listener just above.
        mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
    }

    @Override
    public void onCallLocationSuccess(AMapLocation aMapLocation) {
        // Only stores the fix; the marker moves only the next time a route result redraws the map.
        currentLat = aMapLocation.getLatitude();
        currentLng = aMapLocation.getLongitude();

    }

    @Override
    public void yuguPrice(DaijiaPriceYuguBean result) {
        // Keeps the estimate for the call request and shows it as the plain number with no
        // formatting.
        price =  result.price;
        tvYuguMoney.setText("" + result.price);

    }

    @Override
    public void callDaijia(JiaocheBean result) {
        // The order id is passed as a string extra, and this screen is finished so Back does not
        // return to the call form.
        startActivity(new Intent(getContext(),DaijiaOrderDetailActivity.class).putExtra("orderId",""+result.orderId));
        finishActivity();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
            // Saves the zoom the user settled on, then animates back to the same target at that
            // zoom.
            if (cameraPosition!=null){
                ToolsUtils.print("移动到的位置","纬度："+cameraPosition.target.latitude+" 经度："+cameraPosition.target.longitude);
            zoom = cameraPosition.zoom;
            moveMapCamera(cameraPosition.target.latitude, cameraPosition.target.longitude);

            }
    }

    @Override
    public void onDistanceSearched(DistanceResult distanceResult, int i) {
        //预计到达时间
// 公里数
        if (i==1000){
            // Uses the first result only and converts metres to whole kilometres by integer
            // division, so 12,800 m becomes "12".
            String juli = ""+ (Integer.valueOf((int) distanceResult.getDistanceResults().get(0).getDistance())/1000);
            // The duration is in seconds, so it is scaled to milliseconds before being added to
            // the current time; for example, 1,500 s gives an arrival 1,500,000 ms from now.
            long time=(long) distanceResult.getDistanceResults().get(0).getDuration();//秒为单位
            long curTime=new Date().getTime();
            long daoda=curTime+(time*1000);
            String daodashijian=DateUtil.longToString(daoda,"yyyy-MM-dd HH:mm");
            ToolsUtils.print("daodashijian",""+new Date().getTime());
            ToolsUtils.print("daodashijian",""+(time*1000));
            ToolsUtils.print("daodashijian",""+daodashijian);
            //需要行驶时间
            String  hour=null;
            String  day=null;
            String min="";

            // allMin holds the seconds left after whole days are removed. For 90,061 s: days = 1,
            // allMin = 3,661, hour = 1 and min = 1.
            long allMin=time%(24*3600);
            if (time/(24*3600)>0){
                day=""+(time/(24*3600));
                hour=""+allMin/3600;
                min=""+allMin%3600/60;
        }else {
                if (allMin/3600>0){
                    hour=""+allMin/3600;
                    min=""+allMin%3600/60;
                }else {
                    min=""+allMin%3600/60;
                }
        }
            // Builds the same day/hour/minute breakdown as readable text, but it is used only in
            // the log line below.
            String ysTime="";
            if (time/(24*3600)>0){
                ysTime=(time/(24*3600))+"天"+(allMin/3600)+"小时"+(allMin%3600/60)+"分钟";
            }else {
                if (allMin/3600>0){
                    ysTime=(allMin/3600)+"小时"+(allMin%3600/60)+"分钟";

      }else {
                    ysTime=(allMin%3600/60)+"分钟";

                }

      }
            ToolsUtils.print("kd","全程约"+juli+"公里"+"，约行驶"+ysTime);
    // The adapter is built from the arrival time, kilometres and duration parts. It is set on the
    // map before showing the window, so the window shows this result's data.
    MyInfoWindowAdapter jiaocheInfoWindowAdapter=new MyInfoWindowAdapter(getContext(),new YujiBean(daodashijian,juli,day,hour,min));
            aMap.setInfoWindowAdapter(jiaocheInfoWindowAdapter);
            // zhongdianMarker is assigned in onDriveRouteSearched just before caculateJuli starts
            // this search, so it refers to the current drop-off marker.
            zhongdianMarker.showInfoWindow();
        jiaocheInfoWindowAdapter.getInfoWindow(zhongdianMarker);
      }else {
            ToolsUtils.print("kd","暂无定位信息");
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
        //在地图上划线 1000成功
        if (i==1000){
            // The taxi cost and query details are only logged and do not affect the screen.
            float startFare = driveRouteResult.getTaxiCost();
            ToolsUtils.print("线路规划",""+startFare);
            ToolsUtils.print("线路规划",""+driveRouteResult.describeContents());
            ToolsUtils.print("线路规划",""+new Gson().toJson(driveRouteResult.getDriveQuery()));

            // Flattens every path's steps into one ordered point list. That list feeds both the
            // polyline and the camera bounds.
            List<DrivePath> drivePaths = driveRouteResult.getPaths();
            List<LatLng> all=new ArrayList<>();

            for (DrivePath item:drivePaths){
                List<DriveStep> driveSteps=item.getSteps(); //一条线路上的所有DriveStep
                for (DriveStep stem:driveSteps){
                    List<LatLonPoint> points=stem.getPolyline();//单个driveStep中线路坐标
                    for (LatLonPoint point:points){
                        all.add(new LatLng(point.getLatitude(),point.getLongitude()));
                    }
                }
            }
            //定位图标

            aMap.clear();
            // Runs after the map has been cleared, so the current-location marker is placed at the
            // last stored fix, which is 0,0 if none has arrived.
            addLocationMark(currentLat, currentLng);
                //起点图标
                aMap.addMarker(new MarkerOptions() .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.mipmap.date_qi), 50, 78))) .position(new LatLng(qidian_lat, qidian_lng)));
                // The drop-off marker is kept with its info window enabled, because the distance
                // callback shows its window later.
                zhongdianMarker= aMap.addMarker(new MarkerOptions() .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.mipmap.date_zhong), 50, 78))) .infoWindowEnable(true).position(new LatLng(zhongdian_lat, zhongdian_lng)));
                //距离时间
                caculateJuli();
            // Draws all collected route points as one polyline of width 30 in the route colour.
            aMap.addPolyline(new PolylineOptions().addAll(all).width(30).color(getResources().getColor(R.color.guihua_line)));
            LatLngBounds.Builder b = new LatLngBounds.Builder();
            // Every route point is included, so the bounds cover the whole drawn route.
            for (int j = 0; j < all.size(); j++) {
                b.include(all.get(j));
            }
            // The 50 is padding in pixels around the route bounds.
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 50));

        }
    }
    /**
     * Requests a driving distance from a single origin, the pickup point, to the drop-off point;
     * the result goes to onDistanceSearched.
     */
    public void caculateJuli(){
        distanceQuery = new DistanceSearch.DistanceQuery();
        distanceSearch = new DistanceSearch(getContext());
        LatLonPoint destLat = new LatLonPoint(qidian_lat, qidian_lng);
        LatLonPoint departureLat=new LatLonPoint(zhongdian_lat,zhongdian_lng);
        List<LatLonPoint> foList=new ArrayList<>();
        foList.add(destLat);
        distanceQuery.setOrigins(foList);
        distanceQuery.setDestination(departureLat);
        distanceQuery.setType(DistanceSearch.TYPE_DRIVING_DISTANCE);
        distanceSearch.calculateRouteDistanceAsyn(distanceQuery);
        distanceSearch.setDistanceSearchListener(this);

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }
    /**
     * Creates the marker only once and reuses it afterwards; either way its position is set to the
     * given coordinates.
     */
    private void addLocationMark(double lat, double lng) {
        if (locationMark == null) {
            locationMark = aMap.addMarker(new MarkerOptions().infoWindowEnable(false)
                    .position(new LatLng(lat, lng))
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.mipmap.dingwei), 50, 50)))
                    .draggable(true));
        }
        locationMark.setPosition(new LatLng(lat, lng));
    }

    /**
     * Replaces the locationMark reference with a new marker that uses the pickup icon.
     */
    private void addMark(double lat, double lng) {
        locationMark = aMap.addMarker(new MarkerOptions().infoWindowEnable(false)
                .position(new LatLng(lat, lng))
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.mipmap.date_qi), 50, 50)))
                .draggable(true));
    }

    /**
     * 重新移动地图镜头
     */
    private void moveMapCamera(double lat, double lng) {
        // Skips the move when the map has not been obtained yet.
        if (aMap != null) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), zoom));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate, so bound views can be used only from this point in
        // onCreate.
        ButterKnife.bind(this);

        //初始化定位
        locationHelper = new MapLocationHelper(getContext(), this);
        // Location results arrive in onCallLocationSuccess, which this activity implements.
        locationHelper.startMapLocation();


        // The map view must receive onCreate before getMap is called; the later lifecycle methods
        // forward each event to it the same way.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        UiSettings mUiSettings = aMap.getUiSettings();
        // Hides the zoom and my-location buttons, shows the scale bar, and disables rotate
        // gestures; the built-in location layer is off because this screen draws its own location
        // marker.
        mUiSettings.setZoomControlsEnabled(false);                  //设置缩放按钮不显示
        mUiSettings.setMyLocationButtonEnabled(false);              //设置定位按钮不显示
        mUiSettings.setScaleControlsEnabled(true);
        mUiSettings.setRotateGesturesEnabled(false);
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
        // Stops location updates before the map view is destroyed and before the base class tears
        // down the activity.
        locationHelper.destroy();
        mapView.onDestroy();
        super.onDestroy();
    }

}
