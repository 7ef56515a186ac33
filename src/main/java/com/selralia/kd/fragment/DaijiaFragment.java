/*
 * Shows a map centred on the device's location and turns map positions into the qidian address by
 * reverse geocoding. The user picks qidian and zhongidan through DidianActivity, chooses a yu_type
 * and an optional time, and DaijiaCallActivity opens once both addresses are set. A location fix,
 * the end of a camera move, a city sent over EventBus, or a picker result each move the camera.
 * Except after a picker result, each then runs a reverse geocode that rewrites qidian. All
 * geocoding goes through mOnGeocodeSearchListener, so initListener must run before getAddress or
 * geoAddress is called.
 */
package com.selralia.kd.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;
import com.selralia.kd.R;
import com.selralia.kd.activity.DaijiaCallActivity;
import com.selralia.kd.activity.DidianActivity;
import com.selralia.kd.activity.LoginActivity;
import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.ToolBarFragment;
import com.selralia.kd.beans.AddressConditionBean;
import com.selralia.kd.gaode.LocationCallBack;
import com.selralia.kd.gaode.MapLocationHelper;
import com.selralia.kd.presenter.DaijiaPresenter;
import com.selralia.kd.utils.BitmapUtils;
import com.selralia.kd.utils.ClickUtil;
import com.selralia.kd.utils.DateUtil;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.widget.YuyuetimePopup;
import com.lxj.xpopup.XPopup;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DaijiaFragment extends ToolBarFragment<DaijiaPresenter> implements LocationCallBack
        , AMap.OnCameraChangeListener {

    @BindView(R.id.text_map_view)
    TextureMapView textMapView;
    @BindView(R.id.iv_location)
    XUIAlphaImageView ivLocation;
    @BindView(R.id.tv_now)
    TextView tvNow;
    @BindView(R.id.tv_yuyue)
    TextView tvYuyue;
    @BindView(R.id.tv_yuyue_time)
    TextView tvYuyueTime;
    @BindView(R.id.ll_yuyue)
    LinearLayout llYuyue;
    @BindView(R.id.tv_qidian)
    TextView tvQidian;
    @BindView(R.id.tv_zhongdian)
    TextView tvZhongdian;
    @BindView(R.id.tv_shangche_tip)
    TextView tvShangcheTip;
    @BindView(R.id.iv_sanjiao_down)
    ImageView ivSanjiaoDown;
    @BindView(R.id.iv_qian)
    ImageView ivQian;
    @BindView(R.id.fm_center)
    FrameLayout fmCenter;

    AMap aMap;
    Marker mMarker;
    Marker locationMark;

    MapLocationHelper locationHelper;
    float zoom = 14;

    private GeocodeSearch geocoderSearch;
    private LatLonPoint searchLatlonPoint;
    private GeocodeSearch.OnGeocodeSearchListener mOnGeocodeSearchListener;
    String city;
    /**
     * Starts as the current time in "yyyy-MM-dd HH:mm:ss" form and is sent as the "time" extra
     * until the time popup replaces it in selectedYmd.
     */
    String yuyueTime = DateUtil.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
    ObjectAnimator mTransAnimator;

    String qidian;
    /**
     * These hold the coordinates of the address the camera was moved to or picked, not the device
     * position held in currentLat/currentLng.
     */
    double qidian_lat;
    double qidian_lng;
    /**
     * Set when a picked qidian already has its own address, so the camera-move finish it causes
     * does not overwrite that address with a reverse-geocoded one; it is cleared after skipping
     * exactly one finish event.
     */
    boolean skipNextRegeocode;
    String zhongidan;
    double zhongdian_lat;
    double zhongdian_lng;

    /**
     * Holds 1 when tv_now was tapped last and 2 when tv_yuyue was tapped last, and is sent as the
     * "yu_type" extra.
     */
    Integer yu_type = 1;    //默认 立即用车

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_fragment_daijia;
    }

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected void initAllMembersView(View rootView) {
        super.initAllMembersView(rootView);
        // The check avoids a double registration, which EventBus rejects, when the view is built
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressConditionBean bean) {
        // Only events whose isReLocation() is false trigger a forward geocode of the city name;
        // this method calls getAddress with the city, so the name must not be null.
        if (!bean.isReLocation()) {
            this.city = bean.getCityName();
            getAddress(city);
        }
    }

    @Override
    protected void initThing(Bundle savedInstanceState) {
        locationHelper = new MapLocationHelper(getContext(), this);
        // Location starts before the map is obtained; onCallLocationSuccess later uses aMap for
        // the marker and camera.
        locationHelper.startMapLocation();

        textMapView.onCreate(savedInstanceState);
        aMap = textMapView.getMap();
        // Bounces the centre pin up 80 px and back over 800 ms; startTransAnimator does not
        // restart it while it runs.
        mTransAnimator = ObjectAnimator.ofFloat(fmCenter, "translationY", 0f, -80f, 0f);
        mTransAnimator.setDuration(800);
        mTransAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        aMap.setOnCameraChangeListener(this);
        // Must run before any geocode is issued, because getAddress and geoAddress attach whatever
        // mOnGeocodeSearchListener holds at that moment.
        initListener();

        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);//不显示缩放按钮
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setScaleControlsEnabled(true);
        uiSettings.setRotateGesturesEnabled(false);//是否可以旋转
        aMap.setMyLocationEnabled(false);
    }

    @Override
    public DaijiaPresenter createPresenter() {
        return new DaijiaPresenter();
    }

    @Override
    public void onCallLocationSuccess(AMapLocation aMapLocation) {
        ToolsUtils.print("当前位置", aMapLocation.getCity() + aMapLocation.getPoiName());
        city = aMapLocation.getCity();
        currentLat = aMapLocation.getLatitude();
        currentLng = aMapLocation.getLongitude();
        addLocationMark(currentLat, currentLng);
        moveMapCamera(currentLat, currentLng);
        startTransAnimator();

        searchLatlonPoint = new LatLonPoint(currentLat, currentLng);
        geoAddress();
    }

    @Override
    public void onCallReLocationSuccess(AMapLocation aMapLocation) {
        // Posts the city field as it stands rather than the city of the new fix, which arrives
        // later through the reverse geocode.
        EventBus.getDefault().post(new AddressConditionBean(city, true));
    }

    double currentLat;
    double currentLng;

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (cameraPosition != null) {
            ToolsUtils.print("移动到的位置", "纬度：" + cameraPosition.target.latitude + " 经度：" +
                    cameraPosition.target.longitude);
            zoom = cameraPosition.zoom;
            moveMapCamera(cameraPosition.target.latitude, cameraPosition.target.longitude);
            startTransAnimator();
            if (skipNextRegeocode) {
                skipNextRegeocode = false;
            } else {
                searchLatlonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                geoAddress();
            }
        }


    }

    /**
     * Forward-geocodes c inside the city field. The only caller, onEvent, passes the city itself,
     * so the query finds the city's own position. The result lands in onGeocodeSearched.
     */
    public void getAddress(String c) {
        // Each call creates a new search object; the listener is attached after the asynchronous
        // request is issued and relies on the result arriving later.
        geocoderSearch = new GeocodeSearch(getActivity());
        // name表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        GeocodeQuery query = new GeocodeQuery(c.trim(), city);
        geocoderSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
        geocoderSearch.setOnGeocodeSearchListener(mOnGeocodeSearchListener);
    }

    public void geoAddress() {
        if (searchLatlonPoint != null) {
            geocoderSearch = new GeocodeSearch(getActivity());
            // The query covers a 200 m radius around searchLatlonPoint, using AMap coordinates.
            RegeocodeQuery query = new RegeocodeQuery(searchLatlonPoint, 200,
                    // 设置逆地理编码查询的地理坐标点、查询范围、坐标类型
                    GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
            geocoderSearch.setOnGeocodeSearchListener(mOnGeocodeSearchListener);
        }
    }

    public void initListener() {
        mOnGeocodeSearchListener = new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // Only result code 1000 is handled; any other code is dropped without a log.
                if (rCode == 1000) {
                    if (result != null && result.getRegeocodeAddress() != null) {
                        String address1 = result.getRegeocodeAddress().getFormatAddress();//获取格式化address后的地址
                        // 截取乡镇之后的部分作为起点地址
                        String township = result.getRegeocodeAddress().getTownship();
                        // For a formatted address such as "Province City District Town Road 5"
                        // with township "Town", address2 becomes " Road 5". When the township is
                        // not found in the address, the whole address is kept.
                        int townshipIndex = address1.indexOf(township);
                        String address2 = townshipIndex < 0 ? address1 : address1.substring(townshipIndex + township.length());
                        // Coordinates are taken from the query point, so qidian_lat/lng equal the
                        // map centre that was looked up, not a snapped address point.
                        LatLonPoint queryPoint = result.getRegeocodeQuery().getPoint();

                        qidian = address2;
                        qidian_lat = queryPoint.getLatitude();
                        qidian_lng = queryPoint.getLongitude();
                        tvQidian.setText(address2);
                        // Sends the resolved city with true, which onEvent does not act on, and
                        // then stores it for the DidianActivity "city" extra.
                        EventBus.getDefault().post(new AddressConditionBean(result.getRegeocodeAddress().getCity(), true));
                        city = result.getRegeocodeAddress().getCity();
                    } else {
                        ToolsUtils.print("逆地理编码", "没有数据哦");
                    }
                }

            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                // Unlike the reverse callback, rCode is not checked here; only a non-empty address
                // list is required.
                ToolsUtils.print("地理编码", new Gson().toJson(result));
                if (result != null && result.getGeocodeAddressList() != null
                        && result.getGeocodeAddressList().size() > 0) {
                    // Only the first match is used. The zoom resets to 14, the camera moves there,
                    // and a reverse geocode fills in qidian.
                    GeocodeAddress address = result.getGeocodeAddressList().get(0);
                    LatLonPoint po = address.getLatLonPoint();//获取经纬度
                    zoom = 14;
                    moveMapCamera(po.getLatitude(), po.getLongitude());
                    startTransAnimator();
                    searchLatlonPoint = po;
                    geoAddress();
                }
            }
        };
    }

    @OnClick({R.id.iv_location, R.id.tv_now, R.id.tv_yuyue, R.id.tv_qidian, R.id.tv_zhongdian,
            R.id.ll_yuyue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_location:
                // The zoom resets so the next camera move to the refreshed fix uses level 14
                // rather than the user's last zoom.
                locationHelper.reStartMapLocation();
                zoom = 14;

                break;
            case R.id.tv_now:
                // Highlights tv_now, un-highlights tv_yuyue and hides the time row; the tv_yuyue
                // case below does the reverse and shows the row.
                yu_type = 1;
                tvNow.setTextColor(getContext().getResources().getColor(R.color.zhongdian_text));
                tvNow.setBackground(getContext().getResources().getDrawable(R.drawable.yellow_no_raduis30_bg));
                tvYuyue.setTextColor(getContext().getResources().getColor(R.color.theme_black));
                tvYuyue.setBackground(null);
                llYuyue.setVisibility(View.GONE);
                break;
            case R.id.tv_yuyue:
                yu_type = 2;
                tvNow.setTextColor(getContext().getResources().getColor(R.color.theme_black));
                tvNow.setBackground(null);
                tvYuyue.setTextColor(getContext().getResources().getColor(R.color.zhongdian_text));
                tvYuyue.setBackground(getContext().getResources().getDrawable(R.drawable.yellow_no_raduis30_bg));
                llYuyue.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_qidian:
                // Without a login, it opens LoginActivity, closes the current activity and stops
                // handling the click.
                if (!BaseApp.getModel().isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    finishActivity();
                    return;
                }
                // The picker opens only when ClickUtil.canClick() allows it. Request code 100 with
                // "type" 1 marks qidian; the zhongidan case uses 101 with "type" 0, and
                // onActivityResult tells them apart by those codes.
                if (ClickUtil.canClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("city", city);
                    bundle.putInt("type", 1);

                    Intent intent = new Intent(getContext(), DidianActivity.class);
                    intent.putExtra("info", bundle);
                    startActivityForResult(intent, 100);
                    getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.bottom_slient);

                }
                break;
            case R.id.tv_zhongdian:
                if (!BaseApp.getModel().isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    finishActivity();
                    return;
                }
                if (ClickUtil.canClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("city", city);
                    bundle.putInt("type", 0);

                    Intent intent = new Intent(getContext(), DidianActivity.class);
                    intent.putExtra("info", bundle);
                    startActivityForResult(intent, 101);
                    getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.bottom_slient);

                }
                break;
            case R.id.ll_yuyue:

                if (!BaseApp.getModel().isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    finishActivity();
                    return;
                }

                // The popup reports twice: selected sets the label text, and selectedYmd stores
                // yuyueTime and opens DaijiaCallActivity only when both qidian and zhongidan are
                // non-empty.
                YuyuetimePopup yuyuetimePopup = new YuyuetimePopup(getActivity());
                new XPopup.Builder(getActivity())
                        .asCustom(yuyuetimePopup)
                        .show();

                yuyuetimePopup.setMyOnClickListener(new YuyuetimePopup.MyOnClickListener() {
                    @Override
                    public void selected(String s) {
                        tvYuyueTime.setText(s);

                    }

                    @Override
                    public void selectedYmd(String ymd) {
                        yuyueTime = ymd;
                        if (StringUtil.isEmpty(qidian) || StringUtil.isEmpty(zhongidan)) {
                            return;
                        }
                        Intent intent = new Intent(getContext(), DaijiaCallActivity.class);
                        intent.putExtra("qidian_address", qidian);
                        intent.putExtra("qidian_lat", qidian_lat);
                        intent.putExtra("qidian_lng", qidian_lng);
                        intent.putExtra("zhongdian_address", zhongidan);
                        intent.putExtra("zhongdian_lat", zhongdian_lat);
                        intent.putExtra("zhongdian_lng", zhongdian_lng);
                        intent.putExtra("time", yuyueTime);
                        intent.putExtra("yu_type", yu_type);
                        startActivity(intent);
                    }
                });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 is handled. lat and lng arrive as strings, so Double.valueOf throws
        // NumberFormatException on non-numeric text and NullPointerException when an extra is
        // missing.
        if (resultCode == 200) {
            if (requestCode == 100) {
                qidian = data.getStringExtra("address");
                qidian_lat = Double.valueOf(data.getStringExtra("lat"));
                qidian_lng = Double.valueOf(data.getStringExtra("lng"));
                tvQidian.setText(qidian);
                // This is set before the camera move so the resulting onCameraChangeFinish keeps
                // the picked address instead of reverse-geocoding over it.
                skipNextRegeocode = true;
                moveMapCamera(qidian_lat,qidian_lng);
                startTransAnimator();
                // The same eight extras are built here, in the zhongidan branch and in
                // selectedYmd; a change to one set must be made in all three.
                if (!StringUtil.isEmpty(zhongidan)) {
                    Intent intent = new Intent(getContext(), DaijiaCallActivity.class);
                    intent.putExtra("qidian_address", qidian);
                    intent.putExtra("qidian_lat", qidian_lat);
                    intent.putExtra("qidian_lng", qidian_lng);
                    intent.putExtra("zhongdian_address", zhongidan);
                    intent.putExtra("zhongdian_lat", zhongdian_lat);
                    intent.putExtra("zhongdian_lng", zhongdian_lng);
                    intent.putExtra("time", yuyueTime);
                    intent.putExtra("yu_type", yu_type);
                    startActivity(intent);
                }
            }

            // A picked zhongidan does not move the camera, so no reverse geocode follows and
            // skipNextRegeocode stays untouched.
            if (requestCode == 101) {
                zhongidan = data.getStringExtra("address");
                zhongdian_lat = Double.valueOf(data.getStringExtra("lat"));
                zhongdian_lng = Double.valueOf(data.getStringExtra("lng"));
                tvZhongdian.setText(zhongidan);


                if (!StringUtil.isEmpty(qidian)) {
                    Intent intent = new Intent(getContext(), DaijiaCallActivity.class);
                    intent.putExtra("qidian_address", qidian);
                    intent.putExtra("qidian_lat", qidian_lat);
                    intent.putExtra("qidian_lng", qidian_lng);
                    intent.putExtra("zhongdian_address", zhongidan);
                    intent.putExtra("zhongdian_lat", zhongdian_lat);
                    intent.putExtra("zhongdian_lng", zhongdian_lng);
                    intent.putExtra("time", yuyueTime);
                    intent.putExtra("yu_type", yu_type);
                    startActivity(intent);
                }
            }
        }

    }

    /**
     * On the first call it clears every overlay on the map and adds a 50×50 draggable marker;
     * later calls only move that marker.
     */
    private void addLocationMark(double lat, double lng) {
        if (locationMark == null) {
            this.aMap.clear();
            this.locationMark = aMap.addMarker(new MarkerOptions()
                    .infoWindowEnable(false)
                    .position(new LatLng(lat, lng))
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(),
                            R.mipmap.home_dingwei), 50, 50)))
                    .draggable(true));
        }
        locationMark.setPosition(new LatLng(lat, lng));

    }

    private void moveMapCamera(double lat, double lng) {
        if (aMap != null) {
            // Animates using the zoom field, which is either the user's last zoom or 14 after a
            // reset.
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), zoom));
        }

    }

    private void startTransAnimator() {
        if (mTransAnimator != null) {
            if (!mTransAnimator.isRunning()) {
                mTransAnimator.start();
            }
        }
    }

    /**
     * Left empty; only the end of a camera move is acted on.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // TextureMapView needs these lifecycle calls forwarded to render and release its
        // resources.
        textMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        textMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        // Location updates stop before the map is destroyed, so no later fix is handled against a
        // dead map.
        locationHelper.destroy();
        textMapView.onDestroy();
        super.onDestroyView();
    }
}
