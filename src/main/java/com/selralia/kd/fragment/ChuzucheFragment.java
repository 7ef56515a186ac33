/*
 * Runs a map screen for booking a car. It locates the device, puts the map's centre point through
 * reverse geocoding to fill the pickup field, and while a user is logged in fetches nearby cars
 * every five seconds through the presenter, which hands them to model() to be drawn. Location
 * callbacks, finished camera moves and geocode results all run through moveMapCamera,
 * startTransAnimator and geoAddress, and they share the zoom, searchLatlonPoint and pickup fields.
 * A destination returned from DidianActivity, or a chosen reservation date, opens
 * ChuzucheDetailActivity with both points and the booking mode. On resume, a logged-in user's
 * running orders are listed, and tapping one opens its detail screen.
 */
package com.selralia.kd.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.selralia.kd.R;
import com.selralia.kd.activity.ChuzucheDetailActivity;
import com.selralia.kd.activity.ChuzucheOrderDetailActivity;
import com.selralia.kd.activity.DidianActivity;
import com.selralia.kd.activity.LoginActivity;
import com.selralia.kd.adapter.OrderTipAdapter;
import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.ToolBarFragment;
import com.selralia.kd.beans.AddressConditionBean;
import com.selralia.kd.beans.FujinChuzucheBean;
import com.selralia.kd.beans.RunningOrderBean;
import com.selralia.kd.gaode.LocationCallBack;
import com.selralia.kd.gaode.MapLocationHelper;
import com.selralia.kd.presenter.ChuzuchePresenter;
import com.selralia.kd.utils.BitmapUtils;
import com.selralia.kd.utils.ClickUtil;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.EntityView;
import com.selralia.kd.widget.YuyuetimePopup;
import com.lxj.xpopup.XPopup;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the location callback, the camera listener and the view that receives nearby-car lists,
 * so the helper, the map and the presenter all call back into this one instance.
 */
public class ChuzucheFragment extends ToolBarFragment<ChuzuchePresenter> implements LocationCallBack, AMap.OnCameraChangeListener, EntityView<ArrayList<FujinChuzucheBean>> {

    @BindView(R.id.text_map_view)
    TextureMapView textMapView;
    @BindView(R.id.iv_sanjiao_down)
    ImageView ivSanjiaoDown;
    @BindView(R.id.tv_qidian)
    TextView tvQidian;
    @BindView(R.id.tv_zhongdian)
    TextView tvZhongdian;
    @BindView(R.id.tv_now)
    TextView tvNow;
    @BindView(R.id.tv_yuyue)
    TextView tvYuyue;
    @BindView(R.id.iv_location)
    XUIAlphaImageView ivLocation;
    @BindView(R.id.fm_center)
    FrameLayout fmCenter;
    @BindView(R.id.iv_qian)
    ImageView ivQian;
    @BindView(R.id.ll_yuyue)
    LinearLayout llYuyue;
    @BindView(R.id.tv_yuyue_time)
    TextView tvYuyueTime;
    @BindView(R.id.tv_shangche_tip)
    TextView tvShangcheTip;

    /**
     * Created and started in onCreate and destroyed in onDestroyView; its success callbacks arrive
     * in onCallLocationSuccess and onCallReLocationSuccess.
     */
    MapLocationHelper locationHelper;
    AMap aMap;
    /**
     * The single marker at the device's position; model() and addLocationMark use null to mean
     * "not on the map, add it again".
     */
    Marker locationMark;
    /*添加车辆的Mark*/
    Marker carMark;
    Marker mMarker;
    ObjectAnimator mTransAnimator;
    /**
     * Zoom used by every moveMapCamera call; onCameraChangeFinish copies the user's zoom here, and
     * both the locate button and a forward-geocode hit set it back to 14.
     */
    float zoom = 14f;
    /**
     * Last device fix, kept so model() can put the location marker back after clearing the map.
     */
    double currentLng, currentLat;
    String city;
    /**
     * Pickup (qidian) and destination (zhongdian) coordinates and addresses; they are sent as
     * extras to ChuzucheDetailActivity.
     */
    double qidian_lng, qidian_lat, zhongdian_lng, zhongdian_lat;
    /**
     * yuyueTime holds the date string from the time popup and yuyueTimeShow the short form shown
     * in tvYuyueTime; both are sent only when yu_type is 2.
     */
    String qidian, zhongdian, yuyueTime, yuyueTimeShow;
    private GeocodeSearch.OnGeocodeSearchListener mOnGeocodeSearchListener;
    /**
     * Point of the latest reverse-geocode request; the result callback reads this field, not the
     * query, so the pickup coordinates come from whichever request was started last.
     */
    private LatLonPoint searchLatlonPoint;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    /**
     * Booking mode: 1 after tapping "now" and 2 after tapping "reservation"; it starts as 1.
     */
    Integer yu_type = 1;

    Map<String, List<LatLng>> map = new HashMap<>();

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        // Starts the nearby-car polling loop with its first run five seconds after the view is set
        // up.
        mLunHandler.postDelayed(mTimeCounterRunnable, 5000);
        // The registration check keeps a second view setup from registering this fragment twice,
        // which would deliver each event twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final AddressConditionBean bean) {
        // Events posted with reLocation true, as this fragment itself posts them, are ignored
        // here, so its own posts never start a geocode loop.
        if (!bean.isReLocation()) {
            city = bean.getCityName();
            // Forward-geocodes the city name; onGeocodeSearched then centres the map on the first
            // match and reverse-geocodes it into the pickup field.
            getAddress(city);
        }

    }

    @Override
    protected void initThing(Bundle savedInstanceState) {
        // The map view must receive onCreate before getMap() returns a usable map; onResume,
        // onPause and onDestroyView pass on the rest of the lifecycle.
        textMapView.onCreate(savedInstanceState);
        aMap = textMapView.getMap();
        // Bounce of the centre pin: it moves 80 px up and back over 800 ms, and startTransAnimator
        // replays it after each camera move.
        mTransAnimator = ObjectAnimator.ofFloat(fmCenter, "translationY", 0, -80, 0);
        mTransAnimator.setDuration(800);
        mTransAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Registers the camera callbacks; only onCameraChangeFinish does any work.
        aMap.setOnCameraChangeListener(this);
        // Builds the geocode listener here so it exists before any location or event result calls
        // geoAddress or getAddress.
        initListener();
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setScaleControlsEnabled(true);
        uiSettings.setRotateGesturesEnabled(false);
        aMap.setMyLocationEnabled(false);
    }

    private Handler mLunHandler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every 5000 ms whether or not a user is logged in, so polling picks up as soon
     * as someone logs in; it stops only when onDestroyView removes it.
     */
    private Runnable mTimeCounterRunnable = new Runnable() {
        @Override
        public void run() {
            if (BaseApp.getModel().isLogin()) {
                presenter.getFujinChuzuche();
            }
            mLunHandler.postDelayed(this, 5000);
        }
    };


    @Override
    protected int provideContentViewId() {
        return R.layout.ui_fragment_chuzuche;
    }

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    public ChuzuchePresenter createPresenter() {
        return new ChuzuchePresenter();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Location starts in onCreate, before the view and map are built, so the first fix can
        // arrive while the view is still being set up.
        locationHelper = new MapLocationHelper(getContext(), this);
        locationHelper.startMapLocation();
        ButterKnife.bind(getActivity());

    }

    @Override
    public void model(ArrayList<FujinChuzucheBean> fujinChuzucheBeans) {
        // Removes every overlay and puts the location marker back before drawing the new batch,
        // so each poll replaces the car markers instead of adding to them. An empty list leaves
        // the map with no car markers.
        aMap.clear();
        // When no location marker existed, none is added, because there is no fix to place it at
        // yet.
        if (locationMark != null) {
            locationMark = null;
            addLocationMark(currentLat, currentLng);
        }
        if (fujinChuzucheBeans.size() > 0) {
            for (FujinChuzucheBean chuzucheBean : fujinChuzucheBeans) {
                // The coordinate strings are parsed with Double.valueOf; a non-numeric value
                // throws NumberFormatException and stops the redraw partway through.
                addCarMark(Double.valueOf(chuzucheBean.lat), Double.valueOf(chuzucheBean.lng), chuzucheBean.car_direction);
            }
        }
    }

    @OnClick({R.id.iv_location, R.id.tv_qidian, R.id.tv_zhongdian, R.id.tv_now, R.id.tv_yuyue, R.id.ll_yuyue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_location:
                // Requests a fresh fix; its success comes back through onCallReLocationSuccess,
                // and the zoom resets so the next recentre uses 14.
                locationHelper.reStartMapLocation();
                zoom = 14f;
                break;
            case R.id.tv_qidian:
                // Without a login, tapping pickup or destination opens LoginActivity instead of
                // the address picker.
                if (!BaseApp.getModel().isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    finishActivity();
                } else {
                    // ClickUtil.canClick gates repeated taps so one burst opens only a single
                    // picker.
                    if (ClickUtil.canClick()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("city", city);
                        // Request code 100 with type 1 picks the pickup; the destination branch
                        // uses 101 with type 0, and onActivityResult tells them apart by request
                        // code.
                        bundle.putInt("type", 1);
                        Intent intent = new Intent(getContext(), DidianActivity.class);
                        intent.putExtra("info", bundle);
                        startActivityForResult(intent, 100);
                        getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.bottom_slient);
                    }
                }
                break;
            case R.id.tv_zhongdian:
                if (!BaseApp.getModel().isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    finishActivity();
                } else {
                    if (ClickUtil.canClick()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("city", city);
                        bundle.putInt("type", 0);
                        Intent intent = new Intent(getContext(), DidianActivity.class);
                        intent.putExtra("info", bundle);
                        startActivityForResult(intent, 101);
                        getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.bottom_slient);
                    }
                }

                break;
            case R.id.tv_yuyue:
                // Reservation mode changes the mode value and the tab styling, and shows the time
                // row; the "now" branch reverses all three.
                yu_type = 2;
                tvNow.setTextColor(getContext().getResources().getColor(R.color.theme_black));
                tvNow.setBackground(null);
                tvYuyue.setTextColor(getContext().getResources().getColor(R.color.zhongdian_text));
                tvYuyue.setBackground(getContext().getResources().getDrawable(R.drawable.yellow_no_raduis30_bg));
                llYuyue.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_now:
                yu_type = 1;
                tvNow.setTextColor(getContext().getResources().getColor(R.color.zhongdian_text));
                tvNow.setBackground(getContext().getResources().getDrawable(R.drawable.yellow_no_raduis30_bg));
                tvYuyue.setTextColor(getContext().getResources().getColor(R.color.theme_black));
                tvYuyue.setBackground(null);
                llYuyue.setVisibility(View.GONE);
                break;
            case R.id.ll_yuyue:
                YuyuetimePopup yuyuetimePopup = new YuyuetimePopup(getActivity());
                XPopup.Builder builder = new XPopup.Builder(getActivity());
                // The popup's listener is set after show(); its callbacks fire only once a time is
                // picked.
                builder.asCustom(yuyuetimePopup).show();
                yuyuetimePopup.setMyOnClickListener(new YuyuetimePopup.MyOnClickListener() {
                    @Override
                    public void selected(String shourtTime) {
                        tvYuyueTime.setText(shourtTime);
                        yuyueTimeShow = shourtTime;
                    }

                    @Override
                    public void selectedYmd(String Ymd) {
                        yuyueTime = Ymd;
                        if (yu_type != null) {
                            Intent intent = new Intent(getActivity(), ChuzucheDetailActivity.class);
                            intent.putExtra("qidian_address", qidian);
                            intent.putExtra("qidian_lat", qidian_lat);
                            intent.putExtra("qidian_lng", qidian_lng);
                            intent.putExtra("zhongdian_address", zhongdian);
                            intent.putExtra("zhongdian_lat", zhongdian_lat);
                            intent.putExtra("zhongdian_lng", zhongdian_lng);
                            intent.putExtra("yu_type", yu_type);
                            if (yu_type == 2) {
                                // In reservation mode an empty time label shows a failure toast
                                // and no screen opens.
                                if (StringUtil.isEmpty(tvYuyueTime.getText().toString())) {
                                    ToolsUtils.showToastFailure(getContext(), "请选择预约时间");
                                } else {
                                    intent.putExtra("yuyueTime", yuyueTime);
                                    intent.putExtra("yuyueTimeShow", yuyueTimeShow);
                                    startActivity(intent);
                                }
                            } else {
                                startActivity(intent);
                            }
                        }

                    }
                });

                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 is handled; any other result leaves pickup and destination as they
        // were.
        if (resultCode == 200) {
            // A returned destination at once opens ChuzucheDetailActivity with both points and the
            // mode, with the same reservation-time check as the popup path.
            if (requestCode == 101) {
                zhongdian = data.getStringExtra("address");
                // The lat and lng extras come back as strings and are parsed here; a missing or
                // non-numeric value throws.
                zhongdian_lat = Double.valueOf(data.getStringExtra("lat"));
                zhongdian_lng = Double.valueOf(data.getStringExtra("lng"));
                tvZhongdian.setText(zhongdian);
                if (yu_type != null) {
                    Intent intent = new Intent(getActivity(), ChuzucheDetailActivity.class);
                    intent.putExtra("qidian_address", qidian);
                    intent.putExtra("qidian_lat", qidian_lat);
                    intent.putExtra("qidian_lng", qidian_lng);
                    intent.putExtra("zhongdian_address", zhongdian);
                    intent.putExtra("zhongdian_lat", zhongdian_lat);
                    intent.putExtra("zhongdian_lng", zhongdian_lng);
                    intent.putExtra("yu_type", yu_type);
                    if (yu_type == 2) {
                        if (StringUtil.isEmpty(tvYuyueTime.getText().toString())) {
                            ToolsUtils.showToastFailure(getContext(), "请选择预约时间");
                        } else {
                            intent.putExtra("yuyueTime", yuyueTime);
                            intent.putExtra("yuyueTimeShow", yuyueTimeShow);
                            startActivity(intent);
                        }
                    } else {
                        startActivity(intent);
                    }
                }
            } else if (requestCode == 100) {
                // A returned pickup replaces the fields and label, then recentres the map on it
                // and bounces the pin without opening any screen.
                qidian = data.getStringExtra("address");
                qidian_lat = Double.valueOf(data.getStringExtra("lat"));
                qidian_lng = Double.valueOf(data.getStringExtra("lng"));
                tvQidian.setText(qidian);
                moveMapCamera(qidian_lat, qidian_lng);
                startTransAnimator();
            }
        }
    }

    @Override
    public void onCallLocationSuccess(AMapLocation aMapLocation) {
        ToolsUtils.print("当前位置", aMapLocation.getCity() + aMapLocation.getPoiName());
        // The first fix sets the city used for address searches, draws the location marker,
        // centres the map and reverse-geocodes the fix into the pickup field.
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

        // Posts the city held at that moment with reLocation true, so this fragment's own onEvent
        // ignores it; the new fix's coordinates are not used here.
        EventBus.getDefault().post(new AddressConditionBean(city, true));
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // After every finished pan or zoom the new centre becomes the reverse-geocode point, so
        // the pickup follows the centre pin.
        if (cameraPosition != null) {
            ToolsUtils.print("移动到的位置", "纬度：" + cameraPosition.target.latitude + " 经度：" + cameraPosition.target.longitude);
            // Keeps the user's zoom so the following moveMapCamera does not snap back to the
            // previous level.
            zoom = cameraPosition.zoom;
            moveMapCamera(cameraPosition.target.latitude, cameraPosition.target.longitude);
            startTransAnimator();
            searchLatlonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
            geoAddress();
        }
    }


    /**
     * Forward-geocodes a free-text address limited to the current city; the result goes to
     * onGeocodeSearched through the shared listener.
     */
    public void getAddress(String address) {
        geocoderSearch = new GeocodeSearch(getActivity());
        String adName = address.trim();
        GeocodeQuery query = new GeocodeQuery(adName, city);
        // The request is asynchronous and its result goes to the listener set on this same
        // GeocodeSearch instance.
        geocoderSearch.getFromLocationNameAsyn(query);
        geocoderSearch.setOnGeocodeSearchListener(mOnGeocodeSearchListener);
    }

    private GeocodeSearch geocoderSearch;

    /**
     * 响应逆地理编码
     */
    public void geoAddress() {
        // Does nothing until a point has been stored by a location fix, a camera move or a geocode
        // hit.
        if (searchLatlonPoint != null) {
            // Each call creates a new GeocodeSearch, replacing the one held from any earlier
            // request.
            geocoderSearch = new GeocodeSearch(getActivity());
            // 第一个参数表示纬度和经度点；200表示 查询范围半径；
            // "autonavi"表示高德坐标系
            RegeocodeQuery query = new RegeocodeQuery(searchLatlonPoint, 200, "autonavi");
            geocoderSearch.getFromLocationAsyn(query);// 发起异步逆地理编码请求
            geocoderSearch.setOnGeocodeSearchListener(mOnGeocodeSearchListener);
        }
    }

    public void initListener() {
        // A single listener handles both directions: forward geocoding only moves the map, and
        // reverse geocoding writes the pickup.
        mOnGeocodeSearchListener = new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // Results are used only when the code is 1000; other codes are dropped without
                // logging.
                if (rCode == 1000) {
                    if (result != null && result.getRegeocodeAddress() != null) {
                        String regAddress = result.getRegeocodeAddress().getFormatAddress();
                        String township = result.getRegeocodeAddress().getTownship();
                        // Strips everything up to and including the township so the pickup label
                        // keeps only the street part. For example, "CityDistrictTownRoad 5" with
                        // township "Town" gives index 12 and the substring "Road 5"; a missing or
                        // unmatched township keeps the full address.
                        int townshipIndex = (township == null || township.isEmpty()) ? -1 : regAddress.indexOf(township);
                        String address = townshipIndex < 0 ? regAddress : regAddress.substring(townshipIndex + township.length());
                        // The pickup coordinates come from searchLatlonPoint as it is now, not
                        // from the result.
                        qidian = address;
                        qidian_lat = searchLatlonPoint.getLatitude();
                        qidian_lng = searchLatlonPoint.getLongitude();
                        tvQidian.setText(address);
                        // Posted with reLocation true so this fragment's onEvent skips it; city is
                        // updated only after the post.
                        EventBus.getDefault().post(new AddressConditionBean(result.getRegeocodeAddress().getCity(), true));
                        city = result.getRegeocodeAddress().getCity();
                        // A new pickup triggers an extra nearby-car fetch besides the five-second
                        // poll.
                        if (BaseApp.getModel().isLogin()) {
                            presenter.getFujinChuzuche();
                        }
                    } else {
                        ToolsUtils.print("逆地理编码", "没有数据哦");
                    }
                }

            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {

                ToolsUtils.print("地理编码", new Gson().toJson(result));
                // Only the first match of a non-empty list is used; with no match the map stays
                // where it is.
                if (rCode == 1000 && result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
                    GeocodeAddress address = result.getGeocodeAddressList().get(0);
                    LatLonPoint latLonPoint = address.getLatLonPoint();
                    // Resets zoom to 14 so a searched city is shown at a fixed level, whatever
                    // zoom was last stored.
                    zoom = 14f;
                    moveMapCamera(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                    startTransAnimator();
                    // Hands the match to reverse geocoding so the pickup field gets the matched
                    // point's address.
                    searchLatlonPoint = latLonPoint;
                    geoAddress();
                }
            }
        };

    }


    private void addLocationMark(double lat, double lng) {
        // Adding the marker for the first time clears the whole map first, removing any car
        // markers until the next poll redraws them.
        if (locationMark == null) {
            aMap.clear();
            locationMark = aMap.addMarker(new MarkerOptions()
                    .infoWindowEnable(false)
                    .position(new LatLng(lat, lng))
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.mipmap.home_dingwei), 50, 50)))
                    .draggable(true));
        }

        // Runs on every call, so an existing marker simply moves to the new fix.
        locationMark.setPosition(new LatLng(lat, lng));
    }

    /**
     * Each call adds a new marker; carMark keeps only the last one, and model() clears the map
     * before each batch.
     */
    private void addCarMark(double lat, double lng, String car_direction) {
        ToolsUtils.print("车头朝向", car_direction);
        // The rotation is 360 minus the reported heading, so a direction of "90" gives 270; a null
        // or non-numeric value makes Float.valueOf throw.
        carMark = aMap.addMarker(new MarkerOptions()
                .infoWindowEnable(false)
                .rotateAngle(360f - Float.valueOf(car_direction))
                .position(new LatLng(lat, lng))
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.mipmap.home_car3), 50, 80)))
                .draggable(true));
    }


    /**
     * Animates to the point at the shared zoom; before initThing has set aMap the call does
     * nothing.
     */
    private void moveMapCamera(double lat, double lng) {
        if (aMap != null) {
            //地图移到指定点
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), zoom));
        }
    }

    //启动上下抖动动画
    private void startTransAnimator() {
        // Skips the call while a bounce is running, so quick repeated camera events neither
        // restart nor stack the animation.
        if (mTransAnimator != null && !mTransAnimator.isRunning()) {
            mTransAnimator.start();
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }


    @Override
    public void onResume() {
        super.onResume();
        textMapView.onResume();
        // The running-order list is fetched only for a logged-in user, on every resume.
        if (BaseApp.getModel().isLogin()) {
            getRunningOrder(new RuningCallback() {
                @Override
                public void callBack(RunningOrderBean orderBean) {
                    // Switches to the main thread because the callback's thread is not known and
                    // the RecyclerView must be changed on the main thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
                            OrderTipAdapter orderTipAdapter = new OrderTipAdapter();
                            // A new layout manager and adapter are set on each resume, replacing
                            // the earlier list instead of merging into it.
                            orderTipAdapter.setNewData(orderBean.zu);
                            recycleView.setAdapter(orderTipAdapter);
                            orderTipAdapter.notifyDataSetChanged();
                            orderTipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The position indexes the same orderBean.zu list given to the
                                    // adapter, and the id is passed as a string extra.
                                    int orderId = orderBean.zu.get(position).orderId;
                                    startActivity(new Intent(getContext(), ChuzucheOrderDetailActivity.class).putExtra("orderId", orderId + ""));
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        textMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        // Removing the poll first stops later runs from fetching and redrawing after the map view
        // is destroyed below.
        mLunHandler.removeCallbacks(mTimeCounterRunnable);
        locationHelper.destroy();
        textMapView.onDestroy();
        super.onDestroyView();
    }
}
