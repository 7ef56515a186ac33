/*
 * Shows an AMap map, centres it on the device's location and reverse-geocodes the map centre into
 * an address. Location fixes arrive through the LocationCallBack and camera moves through the
 * camera-change listener. Both set searchLatlonPoint and call geoAddress, whose asynchronous
 * result comes back in onRegeocodeSearched and is logged. The zoom field carries the last camera
 * zoom into later camera moves. The map view receives each activity lifecycle call forwarded
 * below.
 */
package com.selralia.kd.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;
import com.selralia.kd.R;
import com.selralia.kd.base.BaseApp;
import com.selralia.kd.gaode.LocationCallBack;
import com.selralia.kd.gaode.MapLocationHelper;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.ToolsUtils;

public class MapDemoActivity extends AppCompatActivity implements LocationCallBack, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener {
    TextureMapView mapView;
    AMap aMap;
    /**
     * Zoom used by moveMapCamera. It starts at 14 and is replaced by the camera's zoom after each
     * finished move, so recentring keeps the level the user chose.
     */
    float zoom = 14f;
    private GeocodeSearch geocoderSearch;
    /**
     * Point for the next reverse-geocode; geoAddress does nothing while it is still null.
     */
    private LatLonPoint searchLatlonPoint;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_activity_map_demo);
        mapView = (TextureMapView) findViewById(R.id.map_view);
        //必须要写
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        //设置摄像头监听
        aMap.setOnCameraChangeListener(this);


        // Created and given its listener before the location request at the end of onCreate, so
        // the first location fix can start a search straight away.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);


        // The default zoom and my-location buttons are hidden and the scale bar is shown. The
        // location layer is also turned off, so centring relies only on moveMapCamera.
        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);//禁止默认缩放按钮
        mUiSettings.setMyLocationButtonEnabled(false);//禁止默认定位
        mUiSettings.setScaleControlsEnabled(true);

        aMap.setMyLocationEnabled(false);

        // The helper gets the application context from BaseApp, while this activity receives the
        // location callbacks.
        new MapLocationHelper(BaseApp.getContext(),this).startMapLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle method forwards to the map view after the superclass call, keeping the
        // map view in step with the activity.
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
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onCallLocationSuccess(AMapLocation aMapLocation) {
        ToolsUtils.print("当前位置", aMapLocation.getCity() + aMapLocation.getPoiName());

        // The camera animates at the current zoom (14 on the first fix), and the same coordinates
        // become the reverse-geocode point.
        moveMapCamera(aMapLocation.getLatitude(),aMapLocation.getLongitude());
        searchLatlonPoint = new LatLonPoint(aMapLocation.getLatitude(),aMapLocation.getLongitude());
        geoAddress();
    }

    @Override
    public void onCallReLocationSuccess(AMapLocation aMapLocation) {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (cameraPosition != null) {
            ToolsUtils.print("移动到的位置", "纬度：" + cameraPosition.target.latitude + " 经度：" + cameraPosition.target.longitude);
            // The new zoom is stored before recentring, so moveMapCamera animates to the point the
            // camera just reached at the zoom it now has.
            zoom = cameraPosition.zoom;
            moveMapCamera(cameraPosition.target.latitude,cameraPosition.target.longitude);
            searchLatlonPoint = new LatLonPoint(cameraPosition.target.latitude,cameraPosition.target.longitude);
            geoAddress();
        }
        searchLatlonPoint = new LatLonPoint(cameraPosition.target.latitude,cameraPosition.target.longitude);
        // 使用RegeocodeQuery对象去查询经纬度点对应的地址
        // 发送请求，得到的结果会在后面的方法中进行回调
        geoAddress();
    }
    /**
     * 地图视图移动
     * @param lat
     * @param lon
     */
    private void moveMapCamera(double lat, double lon) {
        if (aMap != null) {
            // newLatLngZoom sets centre and zoom together. For example, lat 39.9 and lon 116.4
            // with zoom 14 animates the camera there at level 14.
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), zoom));
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int code) {
        // Logged before the code check, so failed searches are recorded too.
        ToolsUtils.print("逆地理编码2", new Gson().toJson(result));
        // 解析result获取地址描述信息
        if (code == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    ) {
                String mainAddress = result.getRegeocodeAddress().getPois().isEmpty() ? "" : result.getRegeocodeAddress().getPois().get(0).getTitle();
                if (!StringUtil.isEmpty(result.getRegeocodeAddress().getBuilding())) {
                    mainAddress = result.getRegeocodeAddress().getBuilding();
                }
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int code) {
        // This activity never requests forward geocoding; the callback exists for the listener
        // interface and only logs what arrives.
        ToolsUtils.print("逆地理编码3", new Gson().toJson(result));

    }

    /**
     * 响应逆地理编码
     */
    public void geoAddress() {
        ToolsUtils.print("逆地理编码", "执行到此处0");
        if (searchLatlonPoint != null) {
            ToolsUtils.print("逆地理编码", "执行到此处1" + "   " + searchLatlonPoint.getLatitude() + "  " + searchLatlonPoint.getLongitude());

            // 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
            RegeocodeQuery query = new RegeocodeQuery(searchLatlonPoint, 200,
                    GeocodeSearch.AMAP);
            // Returns immediately. The result arrives in onRegeocodeSearched through the listener
            // set in onCreate.
            geocoderSearch.getFromLocationAsyn(query);
        }
    }
}
