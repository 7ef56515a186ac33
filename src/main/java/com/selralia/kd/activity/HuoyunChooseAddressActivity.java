/*
 * Lets the user pick an address on a map, fill in a detail address, phone number and contact name,
 * and return them all to the caller with result code 200. The point under the map's centre marker
 * is reverse-geocoded into the address text. That point comes from three places: the first device
 * location fix, the end of a camera move, or the first geocode match for a city picked in the city
 * picker. Each path moves the camera, bounces the centre marker, stores the point in
 * searchLatlonPoint and calls geoAddress. The shared listener built by initListener then sets
 * address, its coordinates and city. initListener must run before any geocode query, because every
 * query attaches mOnGeocodeSearchListener.
 */
package com.selralia.kd.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.selralia.kd.R;
import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.AddressConditionBean;
import com.selralia.kd.gaode.LocationCallBack;
import com.selralia.kd.gaode.MapLocationHelper;
import com.selralia.kd.network.Const;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.xiaosu.lib.permission.OnRequestPermissionsCallBack;
import com.xiaosu.lib.permission.PermissionCompat;
import com.xuexiang.citypicker.CityPicker;
import com.xuexiang.citypicker.adapter.OnLocationListener;
import com.xuexiang.citypicker.adapter.OnPickListener;
import com.xuexiang.citypicker.model.City;
import com.xuexiang.citypicker.model.HotCity;
import com.xuexiang.citypicker.model.LocatedCity;
import com.xuexiang.xui.widget.alpha.XUIAlphaFrameLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HuoyunChooseAddressActivity extends ToolBarActivity implements
        LocationCallBack,
        AMap.OnCameraChangeListener,
        PoiSearch.OnPoiSearchListener{
    /**
     * Created and started in onCreate and destroyed in onDestroy; it reports fixes back through
     * onCallLocationSuccess.
     */
    MapLocationHelper locationHelper;
    @BindView(R.id.map_view)
    TextureMapView mapView;
    AMap aMap;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_city)
    TextView tvCity;
    String city;
    /**
     * Last device location fix; only written by onCallLocationSuccess.
     */
    double currentLat;
    double currentLng;
    String cityName;
    /**
     * Coordinates of the point that produced the current address, so the returned lat/lng always
     * match the returned address text.
     */
    double address_lat;
    double address_lng;
    /**
     * Replaced by a new instance for every geocode or reverse-geocode query.
     */
    private GeocodeSearch geocoderSearch;
    private GeocodeSearch.OnGeocodeSearchListener mOnGeocodeSearchListener;
    String address;
    /**
     * Point for the next reverse geocode; geoAddress does nothing while it is still null.
     */
    private LatLonPoint searchLatlonPoint;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    /**
     * Moves the centre marker 80 px up and back down over 800 ms, so it looks as if it jumps and
     * lands on the newly chosen point.
     */
    ObjectAnimator mTransAnimator;
    @BindView(R.id.fm_center)
    FrameLayout fmCenter;
    /**
     * Zoom used by moveMapCamera. It is reset to 14 on relocation and city geocoding, and replaced
     * by the camera's own zoom after the user pans, so re-centring keeps a zoom the user set (e.g.
     * 16.5 stays 16.5).
     */
    float zoom = 14f;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_person_name)
    EditText etPersonName;
    @BindView(R.id.tv_tongxunlu)
    XUIAlphaTextView tvTongxunlu;
    @BindView(R.id.tv_confirm)
    XUIAlphaTextView tvConfirm;
    @BindView(R.id.fl_back)
    XUIAlphaFrameLayout flBack;
    private PoiSearch.Query mQuery;
    private PoiSearch mPoiSearch;
    /**
     * Filled from the input fields only when confirm is pressed; mobile and name are also set from
     * the contacts result.
     */
    String detailAddress, mobile, name;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_huoyun_fashouhuodizhi;
    }

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Denying either the contacts or the phone-state permission closes the screen; granting
        // needs no extra step.
        PermissionCompat.create(this).permissions(
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_PHONE_STATE
        ).retry(true).callBack(new OnRequestPermissionsCallBack() {
            @Override
            public void onGrant() {

            }

            @Override
            public void onDenied(String permission, boolean neverAskAgain) {
                finish();
            }
        }).build().request();
        // Location is started before the map exists; moveMapCamera skips the camera move while
        // aMap is still null.
        locationHelper = new MapLocationHelper(getContext(), this);
        locationHelper.startMapLocation();
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();

        // Keyframes 0 → -80 → 0 return the marker to its resting place at the end of every bounce.
        mTransAnimator = ObjectAnimator.ofFloat(fmCenter, "translationY", 0, -80f, 0)
                .setDuration(800);
        mTransAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        aMap.setOnCameraChangeListener(this);
        initListener();

        // The custom locate button (iv_location) and centre marker replace the map's built-in
        // zoom, my-location and rotate controls.
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);//设置是否显示地图缩放按钮
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setScaleControlsEnabled(true);//设置地图默认的比例尺是否显示
        uiSettings.setRotateGesturesEnabled(false);//设置地图是否可以手势旋转
        aMap.setMyLocationEnabled(false);//不显示定位图层


    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view needs the activity's resume, pause and destroy forwarded to it to run and
        // release its resources.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        locationHelper.destroy();
        mapView.onDestroy();
        super.onDestroy();
    }

    @OnClick({R.id.ll_city, R.id.iv_location, R.id.tv_tongxunlu, R.id.tv_confirm, R.id.fl_back})
    public void onViewClicked(View view) {
        // Handles every view bound with @OnClick; the binding class routes all five click
        // listeners here.
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_tongxunlu:
                // Request code 100 is matched in onActivityResult to fill the phone and name
                // fields.
                startActivityForResult(FriendsContactsActivity.class, 100);
                break;
            // Checks run in a fixed order: map address, detail address, phone, name. The first
            // empty one shows a toast and stops, so nothing is returned until all four are set.
            case R.id.tv_confirm:
                detailAddress = etDetailAddress.getText().toString();
                mobile = etMobile.getText().toString();
                name = etPersonName.getText().toString();
                if (StringUtil.isEmpty(address)) {
                    ToolsUtils.showToastFailure(getContext(), "请选择地址");
                    return;
                }
                if (StringUtil.isEmpty(detailAddress)) {
                    ToolsUtils.showToastFailure(getContext(), "请填写详细地址");
                    return;
                }
                if (StringUtil.isEmpty(mobile)) {
                    ToolsUtils.showToastFailure(getContext(), "请填写联系电话");
                    return;
                }
                if (StringUtil.isEmpty(name)) {
                    ToolsUtils.showToastFailure(getContext(), "请填写联系人");
                    return;
                }
                Intent intent = new Intent();
                // Coordinates are sent as strings. address is only set together with them, so
                // passing the first check means they come from a real reverse-geocode result.
                intent.putExtra("address_lat", String.valueOf(address_lat));
                intent.putExtra("address_lng", String.valueOf(address_lng));
                intent.putExtra("address", address);
                intent.putExtra("detailAddress", detailAddress);
                intent.putExtra("mobile", mobile);
                intent.putExtra("name", name);
                setResult(200, intent);
                finish();
                break;
            case R.id.iv_location:
                // Resetting zoom makes the next camera move return to the default zoom of 14.
                locationHelper.reStartMapLocation();
                zoom = 14f;
                break;
            case R.id.ll_city:
                // Fixed hot-city shortcuts shown at the top of the picker.
                final List<HotCity> hotCities = new ArrayList<>();
                hotCities.add(new HotCity("昆明", "云南", "101010100"));
                hotCities.add(new HotCity("楚雄", "云南", "101020100"));
                hotCities.add(new HotCity("丽江", "云南", "101020100"));
                hotCities.add(new HotCity("大理", "云南", "101020100"));

                CityPicker.from(this)//activity或者fragment
                        .enableAnimation(true)//启用动画效果，默认无
                        .setAnimationStyle(R.style.CityPickerAnimation)//设置自定义动画
                        .setLocatedCity(null)
                        .setHotCities(hotCities)//指定热门城市
                        .setOnPickListener(new OnPickListener() {
                            @Override
                            public void onPick(int position, City data) {
                                cityName = data.getName();
                                tvCity.setText(data.getName());
                                // Geocoding the picked city name moves the map there; the address
                                // then updates through onGeocodeSearched.
                                getAddress(cityName);

                            }

                            @Override
                            public void onLocate(final OnLocationListener locationListener) {
                                // Reports the city held in Const as the located city after a 3000
                                // ms delay, without asking for a new fix.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        locationListener.onLocationChanged(new LocatedCity(Const.cityName, Const.cityProvince, Const.cityCode), 132);
                                    }
                                }, 3000);
                            }

                            @Override
                            public void onCancel() {

                            }
                        })
                        .show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with code 200 from the contacts screen (request 100) is used; any other
        // result leaves the fields unchanged.
        if (resultCode == 200 && requestCode == 100) {
            mobile = data.getStringExtra("mobile");
            name = data.getStringExtra("name");
            etMobile.setText(mobile);
            etPersonName.setText(name);
        }
    }

    /**
     * Builds the single listener that handles both forward geocode results (city picks) and
     * reverse geocode results (map points).
     */
    public void initListener() {
        mOnGeocodeSearchListener = new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int errorCode) {
                // 1000 is the success code of the AMap search services; any other code leaves
                // address and coordinates unchanged.
                if (errorCode == 1000) {
                    //解析result获取地址描述信息
                    ToolsUtils.print("逆地理编码A", result.getRegeocodeAddress().getFormatAddress());
                    ToolsUtils.print("逆地理编码B", result.getRegeocodeAddress().getProvince());
                    ToolsUtils.print("逆地理编码C", result.getRegeocodeAddress().getCity());
                    ToolsUtils.print("逆地理编码D", result.getRegeocodeAddress().getDistrict());
                    ToolsUtils.print("逆地理编码E", result.getRegeocodeAddress().getTownship());
                    if (result != null && result.getRegeocodeAddress() != null) {
                        String formatAddress = result.getRegeocodeAddress().getFormatAddress();
                        //只保留乡镇之后的地址部分
                        String township = result.getRegeocodeAddress().getTownship();
                        // Keeps only the part after the township. For example,
                        // "ProvCityDistTownRoad 1" with township "Town" gives "Road 1". A null
                        // township, or one not found in the text, keeps the whole formatted
                        // address. An empty township matches at index 0 and also keeps it whole.
                        int townshipIndex = township == null ? -1 : formatAddress.indexOf(township);
                        address = townshipIndex < 0 ? formatAddress : formatAddress.substring(townshipIndex + township.length());
                        // The coordinates come from the query that produced this result.
                        LatLonPoint queriedPoint = result.getRegeocodeQuery().getPoint();
                        address_lat = queriedPoint.getLatitude();
                        address_lng = queriedPoint.getLongitude();
                        tvAddress.setText(address);
                        // Posts the resolved city with the flag true to EventBus subscribers.
                        EventBus.getDefault().post(new AddressConditionBean(result.getRegeocodeAddress().getCity(), true));
                        city = result.getRegeocodeAddress().getCity();
                        BaseApp.getModel().isLogin();
                    } else {
                        ToolsUtils.print("逆地理编码", "没有数据哦");
                    }

                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int errorCode) {
                ToolsUtils.print("地理编码", new Gson().toJson(result));
                // Uses only the first match for the city name. It resets zoom, centres and bounces
                // the map there, then reverse-geocodes that point so the address text follows the
                // city.
                if (errorCode == 1000 && result != null && result.getGeocodeAddressList() != null
                        && result.getGeocodeAddressList().size() > 0) {
                    LatLonPoint latLonPoint = result.getGeocodeAddressList().get(0).getLatLonPoint();
                    zoom = 14f;
                    moveMapCamera(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                    startTransAnimator();
                    searchLatlonPoint = latLonPoint;
                    geoAddress();
                }
            }
        };
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * 将地图移动到指定位置
     */
    private void moveMapCamera(double lat, double lng) {
        // Animates to the target using the current value of zoom.
        if (aMap != null) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), zoom));
        }
    }

    /**
     * 播放中心标记的跳动动画
     */
    private void startTransAnimator() {
        // A bounce already in progress is not restarted, so quick successive moves show a single
        // bounce.
        if (mTransAnimator != null && !mTransAnimator.isRunning()) {
            mTransAnimator.start();
        }
    }

    public void getAddress(String cityName) {
        geocoderSearch = new GeocodeSearch(getContext());

        // The picked name is used both as the address to look up and as the city that limits the
        // search.
        GeocodeQuery query = new GeocodeQuery(cityName.trim(), cityName);
        geocoderSearch.getFromLocationNameAsyn(query);
        geocoderSearch.setOnGeocodeSearchListener(mOnGeocodeSearchListener);
    }

    /**
     * 对当前选点发起逆地理编码
     */
    public void geoAddress() {
        if (searchLatlonPoint == null) {
            return;
        }
        geocoderSearch = new GeocodeSearch(getContext());

        // Searches within 200 m of the point, interpreting it in AMap's own coordinate system.
        RegeocodeQuery query = new RegeocodeQuery(searchLatlonPoint, 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
        geocoderSearch.setOnGeocodeSearchListener(mOnGeocodeSearchListener);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // When a pan or zoom ends, the current zoom is kept, the map is re-centred on the stopped
        // target, the marker bounces, and the target becomes the new address point.
        if (cameraPosition != null) {
            ToolsUtils.print("移动到的位置", "纬度：" + cameraPosition.target.latitude + " 经度：" + cameraPosition.target.longitude);
            zoom = cameraPosition.zoom;
            moveMapCamera(cameraPosition.target.latitude, cameraPosition.target.longitude);
            startTransAnimator();
            searchLatlonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
            geoAddress();
        }
    }


    @Override
    public void onPoiSearched(PoiResult result, int rCode) {

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * On a location fix, shows and stores the city, records the fix, centres the map on it at the
     * current zoom and reverse-geocodes it into the address.
     */
    @Override
    public void onCallLocationSuccess(AMapLocation location) {
        ToolsUtils.print("当前位置", location.getCity() + location.getPoiName());
        tvCity.setText(location.getCity());
        city = location.getCity();
        currentLat = location.getLatitude();
        currentLng = location.getLongitude();
        moveMapCamera(currentLat, currentLng);
        startTransAnimator();
        searchLatlonPoint = new LatLonPoint(currentLat, currentLng);
        geoAddress();
    }

    @Override
    public void onCallReLocationSuccess(AMapLocation location) {

    }
}
