/*
 * Shows a map centred on the user's location with nearby cars, and collects the trip details
 * needed to open KuaicheDetailActivity. Location fixes and finished camera moves both end in a
 * reverse geocode of the map centre, which fills qidian and its coordinates and asks the presenter
 * for nearby cars. The presenter returns the cars through model(), which redraws them as markers.
 * A main-thread handler repeats that car request every 15 seconds while the view exists. Picking
 * qidian, zhongdian or chengcheren goes through startActivityForResult with request codes 100, 101
 * and 102. Every click is blocked while isNew is false.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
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
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.selralia.kd.R;
import com.selralia.kd.activity.ChengcherenActivity;
import com.selralia.kd.activity.DidianActivity;
import com.selralia.kd.activity.KuaicheDetailActivity;
import com.selralia.kd.activity.KuaicheOrderDetailActivity;
import com.selralia.kd.activity.LoginActivity;
import com.selralia.kd.adapter.OrderTipAdapter;
import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.base.ToolBarFragment;
import com.selralia.kd.beans.AddressConditionBean;
import com.selralia.kd.beans.BanbenBean;
import com.selralia.kd.beans.FujinKuaicheBean;
import com.selralia.kd.beans.RedPacketBean;
import com.selralia.kd.beans.RunningOrderBean;
import com.selralia.kd.beans.UserBean;
import com.selralia.kd.gaode.LocationCallBack;
import com.selralia.kd.gaode.MapLocationHelper;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.presenter.KuaichePresenter;
import com.selralia.kd.utils.BitmapUtils;
import com.selralia.kd.utils.ClickUtil;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.EntityView;
import com.selralia.kd.widget.HongbaoPopup;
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
 * Receives location fixes through LocationCallBack, camera moves through OnCameraChangeListener,
 * POI results through OnPoiSearchListener, and the presenter's nearby-car list through model().
 */
public class KuaicheFragment extends ToolBarFragment<KuaichePresenter> implements LocationCallBack, AMap.OnCameraChangeListener, PoiSearch.OnPoiSearchListener, EntityView<ArrayList<FujinKuaicheBean>> {
    MapLocationHelper locationHelper;
    @BindView(R.id.text_map_view)
    TextureMapView textMapView;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.fm_center)
    FrameLayout fmCenter;
    @BindView(R.id.iv_location)
    XUIAlphaImageView ivLocation;
    AMap aMap;
    /**
     * The zoom used by every moveMapCamera call. It is reset to 14 by the location button and by
     * forward-geocode hits, and set to the camera's zoom after each finished move, so recentring
     * keeps the zoom the user chose.
     */
    float zoom = 14f;
    Marker mMarker;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_col)
    ImageView ivCol;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_qidian)
    TextView tvQidian;
    @BindView(R.id.tv_zhongdian)
    TextView tvZhongdian;
    @BindView(R.id.tv_chengcheren)
    TextView tvChengcheren;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_sanjiao_down)
    ImageView ivSanjiaoDown;
    @BindView(R.id.tv_shangche_tip)
    TextView tvShangcheTip;
    @BindView(R.id.tv_now)
    TextView tvNow;
    @BindView(R.id.tv_yuyue)
    TextView tvYuyue;
    @BindView(R.id.tv_daijiao)
    TextView tvDaijiao;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_yuyue_time)
    TextView tvYuyueTime;
    @BindView(R.id.iv_qian)
    ImageView ivQian;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_yuyue)
    LinearLayout llYuyue;
    @BindView(R.id.ll_daijiao)
    LinearLayout llDaijiao;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_fragment_kuaiche;
    }

    @Override
    protected String provideTitle() {
        return null;
    }

    /**
     * Starts the version check, schedules the first car poll, registers for EventBus, and asks for
     * user info when logged in. The isRegistered guard keeps EventBus from throwing on a second
     * register if the view is built again while the fragment object stays the same.
     */
    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        checkUpdate();
        // The first tick runs 15000 ms from now; after that the runnable reposts itself, so this
        // line starts the whole polling chain.
        mLunHandler.postDelayed(mTimeCounterRunnable, 15000);//每隔15s执行

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (BaseApp.getModel().isLogin()) {

            getUserInfo(new ToolBarActivity.CallBack() {
                @Override
                public void callBack(UserBean bean) {
                    // The registration packet is requested only when is_reg_red is exactly "0".
                    // The request sends the user id and type 1, passed through JiamiUtil.jiami.
                    if (bean.is_reg_red.equals("0")) {
                        //注册红包
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", BaseApp.getModel().getUser_id());
                        map.put("type", 1);
                        HttpUtils.register_red_packet(new SubscriberRes<RedPacketBean>() {
                            @Override
                            public void onSuccess(RedPacketBean o) {
                                // The popup is built inside runOnUiThread because it creates and
                                // shows views, which must happen on the main thread.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        HongbaoPopup popup = new HongbaoPopup(getContext(), o.amount);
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
            });

        }


    }

    /**
     * The current city. It is set by location fixes, by reverse-geocode results and by
     * AddressConditionBean events. It is passed to DidianActivity and used as the search city when
     * geocoding.
     */
    String city;

    /**
     * Only events with isReLocation() false start a forward geocode. The AddressConditionBean
     * events this fragment posts itself all carry true, so they never loop back into a new search
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressConditionBean bean) {
        if (!bean.isReLocation()) {
            getAddress(city = bean.getCityName());
        }
    }

    /**
     * Gates onViewClicked. While it is false, every bound click only shows a toast. checkUpdate
     * and the boolean EventBus event are the only writers.
     */
    boolean isNew = true;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(boolean b) {
        isNew = b;
    }

    /**
     * textMapView.onCreate has to run before getMap and any map use. initListener has to run
     * before geoAddress or getAddress, because both attach mOnGeocodeSearchListener, which stays
     * null until then.
     */
    @Override
    protected void initThing(Bundle savedInstanceState) {
        textMapView.onCreate(savedInstanceState);// 此方法必须重写
        aMap = textMapView.getMap();
        // Bounces the centre pin up 80 px and back to 0 over 800 ms; startTransAnimator replays it
        // after each camera move.
        mTransAnimator = ObjectAnimator.ofFloat(fmCenter, "translationY", 0, -80, 0);
        mTransAnimator.setDuration(800);
        mTransAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        aMap.setOnCameraChangeListener(this);
        initListener();
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setScaleControlsEnabled(true);//比例尺控件是否显示默认false
        uiSettings.setRotateGesturesEnabled(false);
        aMap.setMyLocationEnabled(false);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Location starts as soon as the fragment is created. Fixes arrive in
        // onCallLocationSuccess, and reLocation results arrive in onCallReLocationSuccess.
        ButterKnife.bind(getActivity());
        locationHelper = new MapLocationHelper(getContext(), this);
        locationHelper.startMapLocation();
    }

    @Override
    public KuaichePresenter createPresenter() {
        return new KuaichePresenter();
    }

    @Override
    public void model(ArrayList<FujinKuaicheBean> list) {
        // clear() removes every overlay on the map before the cars are redrawn, not only the car
        // markers, so the location marker is added again. An empty list leaves only that marker.
        aMap.clear();
        // Resetting to null makes addLocationMark build a new marker, since aMap.clear() has
        // already removed the old one from the map.
        if (locationMark != null) {
            locationMark = null;
            addLocationMark(currentLat, currentLng);
        }
        // Each car's lat and lng strings are parsed with Double.valueOf, so a non-numeric value
        // throws NumberFormatException and stops the redraw partway through.
        if (list.size() > 0) {
            for (FujinKuaicheBean bean : list) {
                addCarMark(Double.valueOf(bean.lat), Double.valueOf(bean.lng), bean.car_direction);
            }
        }
    }

    /**
     * Holds only the most recently added car marker; the others are reachable only through the
     * map.
     */
    Marker carMark;
    Marker locationMark;

    /**
     * Handles every bound view. The qidian and zhongdian pickers need a login; without one they
     * open LoginActivity and finish the host. Otherwise they open DidianActivity with the city and
     * a type (1 for qidian, 0 for zhongdian) wrapped in an "info" bundle. The request codes 100
     * and 101 are what onActivityResult dispatches on.
     */
    @OnClick({R.id.iv_location, R.id.tv_now, R.id.tv_daijiao, R.id.tv_yuyue, R.id.tv_chengcheren, R.id.tv_yuyue_time, R.id.tv_qidian, R.id.tv_zhongdian})
    public void onViewClicked(View view) {
        if (isNew) {
            switch (view.getId()) {
                case R.id.tv_qidian:
                    if (!BaseApp.getModel().isLogin()) {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                        finishActivity();
                    } else {
                        // The picker opens only when ClickUtil.canClick() returns true; otherwise
                        // the tap is dropped with no feedback.
                        if (ClickUtil.canClick()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("city", city);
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
                case R.id.tv_chengcheren:
                    // The result for code 102 stores the chengcheren mobile and name; the yu_type
                    // 3 check later reads the label set from it.
                    startActivityForResult(ChengcherenActivity.class, 102);
                    break;
                // yu_type 1 highlights tvNow and hides both extra rows. Only the base route extras
                // are sent to the detail screen.
                case R.id.tv_now:
                    yu_type = 1;
                    tvNow.setTextColor(getContext().getResources().getColor(R.color.zhongdian_text));
                    tvNow.setBackground(getContext().getResources().getDrawable(R.drawable.yellow_no_raduis30_bg));
                    tvYuyue.setTextColor(getContext().getResources().getColor(R.color.theme_black));
                    tvYuyue.setBackground(null);
                    tvDaijiao.setTextColor(getContext().getResources().getColor(R.color.theme_black));
                    tvDaijiao.setBackground(null);
                    llYuyue.setVisibility(View.GONE);
                    llDaijiao.setVisibility(View.GONE);
                    break;
                // yu_type 2 shows llYuyue; the detail screen then opens only once a reservation
                // time label is shown.
                case R.id.tv_yuyue:
                    yu_type = 2;
                    tvNow.setTextColor(getContext().getResources().getColor(R.color.theme_black));
                    tvNow.setBackground(null);
                    tvYuyue.setTextColor(getContext().getResources().getColor(R.color.zhongdian_text));
                    tvYuyue.setBackground(getContext().getResources().getDrawable(R.drawable.yellow_no_raduis30_bg));
                    tvDaijiao.setTextColor(getContext().getResources().getColor(R.color.theme_black));
                    tvDaijiao.setBackground(null);
                    llYuyue.setVisibility(View.VISIBLE);
                    llDaijiao.setVisibility(View.GONE);
                    break;
                // yu_type 3 shows llDaijiao; the detail screen then opens only once the
                // chengcheren label has text.
                case R.id.tv_daijiao:
                    yu_type = 3;
                    tvNow.setTextColor(getContext().getResources().getColor(R.color.theme_black));
                    tvNow.setBackground(null);
                    tvYuyue.setTextColor(getContext().getResources().getColor(R.color.theme_black));
                    tvYuyue.setBackground(null);
                    tvDaijiao.setTextColor(getContext().getResources().getColor(R.color.zhongdian_text));
                    tvDaijiao.setBackground(getContext().getResources().getDrawable(R.drawable.yellow_no_raduis30_bg));
                    llYuyue.setVisibility(View.GONE);
                    llDaijiao.setVisibility(View.VISIBLE);
                    break;
                case R.id.tv_yuyue_time:
                    // selected() stores the display text and fills tvYuyueTime. selectedYmd()
                    // stores the date and then runs the same launch logic as a zhongdian pick in
                    // onActivityResult.
                    YuyuetimePopup popup = new YuyuetimePopup(getActivity());
                    new XPopup.Builder(getActivity()).asCustom(popup).show();
                    popup.setMyOnClickListener(new YuyuetimePopup.MyOnClickListener() {
                        @Override
                        public void selected(String yuyueTimeShow) {
                            KuaicheFragment.this.yuyueTimeShow = yuyueTimeShow;
                            tvYuyueTime.setText(yuyueTimeShow);
                        }

                        @Override
                        public void selectedYmd(String date) {
                            yuyueTime = date;
                            if (yu_type != null) {
                                Intent intent = new Intent(getActivity(), KuaicheDetailActivity.class);
                                intent.putExtra("qidian_address", qidian);
                                intent.putExtra("qidian_lat", qidian_lat);
                                intent.putExtra("qidian_lng", qidian_lng);
                                intent.putExtra("zhongdian_address", zhongdian);
                                intent.putExtra("zhongdian_lat", zhongdian_lat);
                                intent.putExtra("zhongdian_lng", zhongdian_lng);
                                intent.putExtra("yu_type", yu_type);
                                // The check reads the label that selected() fills, not yuyueTime.
                                // So whether it passes depends on selected() having already run
                                // for this popup or an earlier one.
                                if (yu_type == 2) {
                                    if (StringUtil.isEmpty(tvYuyueTime.getText().toString())) {
                                        ToolsUtils.showToastFailure(getContext(), "请选择预约时间");
                                    } else {
                                        intent.putExtra("yuyueTime", yuyueTime);
                                        intent.putExtra("yuyueTimeShow", yuyueTimeShow);
                                        startActivity(intent);
                                    }
                                } else if (yu_type == 3) {
                                    if (StringUtil.isEmpty(tvChengcheren.getText().toString())) {
                                        ToolsUtils.showToastFailure(getContext(), "请填写乘车人信息");
                                    } else {
                                        intent.putExtra("chengcheren_mobile", chengcheren_mobile);
                                        intent.putExtra("chengcheren_name", chengcheren_name);
                                        startActivity(intent);
                                    }
                                } else {
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                    break;
                // Resets the zoom to 14, then asks the helper for a new fix. The result comes back
                // through onCallReLocationSuccess.
                case R.id.iv_location:
                    zoom = 14;
                    locationHelper.reStartMapLocation();
                    break;
                default:
                    break;
            }
        } else {
            ToolsUtils.showToastSuccess(getContext(), "请更新到新版后再使用");
        }
    }

    /**
     * These fields hold the route being built. They are written by onActivityResult, the
     * reverse-geocode callback and the time popup, and read when the KuaicheDetailActivity intent
     * is filled.
     */
    String qidian;
    String zhongdian;
    String chengcheren_mobile;
    String chengcheren_name;
    String yuyueTime;
    String yuyueTimeShow;
    /**
     * Starts at 1 (now) and is set only to 1, 2 or 3 by the tab clicks. The == 2 and == 3 tests
     * unbox it.
     */
    Integer yu_type = 1;
    double qidian_lat;
    double qidian_lng;
    double zhongdian_lat;
    double zhongdian_lng;


    /**
     * Only resultCode 200 is acted on. This is a custom value, not Activity.RESULT_OK (-1), so
     * pickers must return 200. Coordinates arrive as strings and are parsed with Double.valueOf.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 200) {
            if (requestCode == 100) {
                qidian = data.getStringExtra("address");
                qidian_lat = Double.valueOf(data.getStringExtra("lat"));
                qidian_lng = Double.valueOf(data.getStringExtra("lng"));
                tvQidian.setText(qidian);
                // Moving the camera ends in onCameraChangeFinish, which reverse-geocodes the new
                // centre and then rewrites qidian, its coordinates and tvQidian from that result.
                moveMapCamera(qidian_lat, qidian_lng);
                startTransAnimator();
            } else if (requestCode == 101) {
                zhongdian = data.getStringExtra("address");
                zhongdian_lat = Double.valueOf(data.getStringExtra("lat"));
                zhongdian_lng = Double.valueOf(data.getStringExtra("lng"));
                tvZhongdian.setText(zhongdian);
                if (yu_type != null) {
                    Intent intent = new Intent(getActivity(), KuaicheDetailActivity.class);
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
                    } else if (yu_type == 3) {
                        if (StringUtil.isEmpty(tvChengcheren.getText().toString())) {
                            ToolsUtils.showToastFailure(getContext(), "请填写乘车人信息");
                        } else {
                            intent.putExtra("chengcheren_mobile", chengcheren_mobile);
                            intent.putExtra("chengcheren_name", chengcheren_name);
                            startActivity(intent);
                        }
                    } else {
                        startActivity(intent);
                    }
                }
            } else if (requestCode == 102) {
                chengcheren_mobile = data.getStringExtra("mobile");
                chengcheren_name = data.getStringExtra("name");
                // The label shows only the mobile. The yu_type 3 check tests this text, so any
                // non-empty mobile satisfies it.
                tvChengcheren.setText(chengcheren_mobile);
            }
        }
    }


    /**
     * On each fix it stores the city and coordinates, places or moves the location marker,
     * recentres with a bounce, and reverse-geocodes the fix so qidian follows the device.
     */
    @Override
    public void onCallLocationSuccess(AMapLocation location) {
        ToolsUtils.print("当前位置", location.getCity() + location.getPoiName());
        city = location.getCity();
        currentLat = location.getLatitude();
        currentLng = location.getLongitude();
        addLocationMark(currentLat, currentLng);
        moveMapCamera(currentLat, currentLng);
        startTransAnimator();
        searchLatlonPoint = new LatLonPoint(currentLat, currentLng);
        geoAddress();
    }

    /**
     * The last device fix; model() redraws the location marker here after clearing the map.
     */
    double currentLat;
    double currentLng;

    @Override
    public void onCallReLocationSuccess(AMapLocation location) {
        // Posts the current city with reLocation true. This fragment's own onEvent ignores such
        // events. The location argument is not used.
        EventBus.getDefault().post(new AddressConditionBean(city, true));
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Keeps the user's zoom, recentres on the target and reverse-geocodes it. For example, a drag
     * that ends at zoom 16 stores 16, so the next recentre stays at 16 instead of 14.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (cameraPosition != null) {
            ToolsUtils.print("移动到的位置", "纬度：" + cameraPosition.target.latitude + "" + " 经度：" + cameraPosition.target.longitude);
            zoom = cameraPosition.zoom;
            moveMapCamera(cameraPosition.target.latitude, cameraPosition.target.longitude);
            startTransAnimator();
            searchLatlonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
            geoAddress();
        }
    }

    /**
     * The point last sent for reverse geocoding. The callback reads this field when the result
     * arrives, not the query's own point, so qidian_lat and qidian_lng always come from the latest
     * value.
     */
    private LatLonPoint searchLatlonPoint;

    /**
     * Forward-geocodes a text address within the current city. A match moves the map there and is
     * then reverse-geocoded by onGeocodeSearched. Called from onEvent with the city name, so it
     * centres the map on that city.
     */
    public void getAddress(String address) {
        geocoderSearch = new GeocodeSearch(getActivity());
        GeocodeQuery query = new GeocodeQuery(address.trim(), city);// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        geocoderSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
        geocoderSearch.setOnGeocodeSearchListener(mOnGeocodeSearchListener);

    }

    private GeocodeSearch geocoderSearch;
    private GeocodeSearch.OnGeocodeSearchListener mOnGeocodeSearchListener;

    /**
     * Does nothing when no point has been set. Each call makes a new GeocodeSearch and asks for an
     * address within 200 m of searchLatlonPoint in AMap coordinates.
     */
    public void geoAddress() {
        if (searchLatlonPoint != null) {
            geocoderSearch = new GeocodeSearch(getActivity());
            RegeocodeQuery query = new RegeocodeQuery(searchLatlonPoint, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng(经纬度)，第二个参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
            geocoderSearch.getFromLocationAsyn(query);
            geocoderSearch.setOnGeocodeSearchListener(mOnGeocodeSearchListener);
        }
    }

    public void initListener() {
        mOnGeocodeSearchListener = new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // AMap search returns 1000 on success; any other code is dropped without a
                // message.
                if (i == 1000) {
                    ToolsUtils.print("逆地理编码A", regeocodeResult.getRegeocodeAddress().getFormatAddress());
                    ToolsUtils.print("逆地理编码B", regeocodeResult.getRegeocodeAddress().getProvince());
                    ToolsUtils.print("逆地理编码C", regeocodeResult.getRegeocodeAddress().getCity());
                    ToolsUtils.print("逆地理编码D", regeocodeResult.getRegeocodeAddress().getDistrict());
                    ToolsUtils.print("逆地理编码E", regeocodeResult.getRegeocodeAddress().getTownship());

                    if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                        String address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                        // Keeps only the text after the township. For example, formatted address
                        // "P C D T Road 5" with township "T" gives " Road 5". If the township does
                        // not occur, indexOf gives -1 and the whole address is kept.
                        int index = address.indexOf(regeocodeResult.getRegeocodeAddress().getTownship());
                        String des = index < 0 ? address : address.substring(index + regeocodeResult.getRegeocodeAddress().getTownship().length());
                        qidian = des;
                        qidian_lat = searchLatlonPoint.getLatitude();
                        qidian_lng = searchLatlonPoint.getLongitude();
                        tvQidian.setText(qidian);
                        // The event carries true, so this fragment's onEvent does not geocode
                        // again. The city is updated, and nearby cars are requested only for
                        // logged-in users.
                        EventBus.getDefault().post(new AddressConditionBean(regeocodeResult.getRegeocodeAddress().getCity(), true));
                        city = regeocodeResult.getRegeocodeAddress().getCity();
                        if (BaseApp.getModel().isLogin()) {
                            presenter.fujinKuaiche();
                        }
                    } else {
                        ToolsUtils.print("逆地理编码", "没有数据哦");
                    }
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                ToolsUtils.print("地理编码", new Gson().toJson(geocodeResult));
                if (geocodeResult.getGeocodeAddressList().size() > 0) {
                    LatLonPoint latLonPoint = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint();
                    zoom = 14;
                    moveMapCamera(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                    startTransAnimator();
                    searchLatlonPoint = latLonPoint;
                    geoAddress();
                }
            }
        };
    }

    private PoiSearch.Query mQuery;
    private PoiSearch mPoiSearch;

    /**
     * Searches POIs by keyword in a city, asking for page 0 with at most 30 items. When a point is
     * given, the search is limited to 1000 m around it. Results arrive in onPoiSearched, which
     * only logs them.
     */
    protected void doSearchQuery(String keyname, String city, LatLonPoint point) {
        mQuery = new PoiSearch.Query(keyname, "", city);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        mQuery.setPageSize(30);// 设置每页最多返回多少条poiitem
        mQuery.setPageNum(0);// 设置查第一页

        mPoiSearch = new PoiSearch(getContext(), mQuery);
        mPoiSearch.setOnPoiSearchListener(this);
        if (point != null) {
            mPoiSearch.setBound(new PoiSearch.SearchBound(point, 1000, true));// 设置搜索区域为以lp点为圆心，其周围1000米范围
        }
        mPoiSearch.searchPOIAsyn();// 异步搜索
    }


    @Override
    public void onPoiSearched(PoiResult result, int i) {
        ToolsUtils.print("Poi搜索", new Gson().toJson(result));
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Creates mMarker on the first call and only moves it on later calls.
     */
    private void refreshMark(double currentLat, double currentLng) {
        if (mMarker == null) {
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(new LatLng(currentLat, currentLng));
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.home_dingwei)));
            markerOption.draggable(true);
            mMarker = aMap.addMarker(markerOption);
        }
        mMarker.setPosition(new LatLng(currentLat, currentLng));
    }

    /**
     * When no location marker exists, the whole map is cleared first, which also removes car
     * markers; then a 50x50 pin is added. Later calls only move the existing marker.
     */
    private void addLocationMark(double currentLat, double currentLng) {
        if (locationMark == null) {
            aMap.clear();
            MarkerOptions markerOption = new MarkerOptions().infoWindowEnable(false);
            markerOption.position(new LatLng(currentLat, currentLng));
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.mipmap.home_dingwei), 50, 50)));
            markerOption.draggable(true);
            locationMark = aMap.addMarker(markerOption);
        }
        locationMark.setPosition(new LatLng(currentLat, currentLng));
    }

    private void addCarMark(double currentLat, double currentLng, String direction) {
        // The rotation is 360 minus the car_direction string parsed as a float. For example, "90"
        // gives 270. A non-numeric direction throws NumberFormatException.
        MarkerOptions markerOption = new MarkerOptions().infoWindowEnable(false).rotateAngle(360 - (Float.valueOf(direction)));
        markerOption.position(new LatLng(currentLat, currentLng));
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.mipmap.home_car4), 50, 80)));
        markerOption.draggable(true);
        carMark = aMap.addMarker(markerOption);

    }

    ObjectAnimator mTransAnimator;

    /**
     * Uses the current zoom field. The null check covers calls made before initThing has set aMap.
     */
    private void moveMapCamera(double currentLat, double currentLng) {
        if (aMap != null) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLat, currentLng), zoom));
        }
    }

    /**
     * Only starts when idle, so repeated camera events do not restart a bounce midway.
     */
    private void startTransAnimator() {
        if (mTransAnimator != null && !mTransAnimator.isRunning()) {
            mTransAnimator.start();
        }
    }

    /**
     * Forwards resume to the map. For logged-in users it reloads running orders into the list on
     * the UI thread. If the fragment is detached when the callback arrives, getActivity() is null
     * and the result is skipped.
     */
    @Override
    public void onResume() {
        super.onResume();
        textMapView.onResume();

        if (BaseApp.getModel().isLogin()) {
            getRunningOrder(new RuningCallback() {
                @Override
                public void callBack(RunningOrderBean bean) {
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
                            OrderTipAdapter adapter = new OrderTipAdapter();
                            adapter.setNewData(bean.kuai);
                            recycleView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Reads the order id from the bean the adapter was built with
                                    // and passes it as a string extra.
                                    int orderId = bean.kuai.get(position).orderId;
                                    startActivity(new Intent(getContext(), KuaicheOrderDetailActivity.class).putExtra("orderId", orderId + ""));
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

    /**
     * Stops the polling runnable and location updates, then destroys the map view before the
     * fragment's own view teardown.
     */
    @Override
    public void onDestroyView() {
        mLunHandler.removeCallbacks(mTimeCounterRunnable);
        locationHelper.destroy();
        textMapView.onDestroy();
        super.onDestroyView();
    }


    Map<String, List<LatLng>> map = new HashMap<>();


    /**
     * Bound to the main looper, so each poll calls the presenter from the UI thread.
     */
    private Handler mLunHandler = new Handler(Looper.getMainLooper());
    private Runnable mTimeCounterRunnable = new Runnable() {
        @Override
        public void run() {
            // The request is made only when logged in, but the runnable reposts every 15000 ms
            // either way. Polling therefore picks up after a later login without being restarted.
            if (BaseApp.getModel().isLogin()) {
                presenter.fujinKuaiche();
            }
            mLunHandler.postDelayed(this, 15000);
        }
    };


    /**
     * Compares the server's oldversion, parsed with Integer.valueOf, against the installed version
     * code. For example, oldversion "12", installed 10 and status 1 set isNew to false and block
     * all clicks. With status 0, or with oldversion not above the installed version, isNew is left
     * as it is.
     */
    public void checkUpdate() {
        int currentVersion = ToolsUtils.getAppVersion(getContext());
        Map<String, Object> map = new HashMap<>();
        map.put("type", 1);
        HttpUtils.app_update(new SubscriberRes<BanbenBean>() {
            @Override
            public void onSuccess(BanbenBean bean) {
                if (Integer.valueOf(bean.oldversion) > currentVersion) {
                    if (bean.status == 1) {
                        isNew = false;
                    }
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }
}
