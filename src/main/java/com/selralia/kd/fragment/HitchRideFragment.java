/*
 * Shows a map centred on the device's location, with a panel where a logged-in user acts either as
 * passenger or as car owner. onCreateView inflates the layout once and reuses it, and init sets up
 * the map and geocoder. setUpMap makes the fragment the map's LocationSource, so the map calls
 * activate, which starts location and moves the camera on each fix. onResume re-reads userId and
 * calls getFirstRideMessage to load name, avatar and pending-order count for the current role. The
 * switch button calls getRideMessage, which asks for the other role and flips isIdentity only when
 * the server reports status 1.
 */
package com.selralia.kd.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.selralia.kd.R;
import com.selralia.kd.activity.CertificationOwnerActivity;
import com.selralia.kd.activity.LoginActivity;
import com.selralia.kd.activity.OrderDetail2Activity;
import com.selralia.kd.base.BaseFragment;
import com.selralia.kd.dialog.MessageDialog;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.request.RequestManager;
import com.selralia.kd.request.result.ResultData;
import com.selralia.kd.ridemodule.activity.PendingOrderActivity;
import com.selralia.kd.ridemodule.activity.ReleaseStrokeActivity;
import com.selralia.kd.util.AtyContainer;
import com.selralia.kd.util.GaodeLocationUtil;
import com.selralia.kd.util.GlobalData;
import com.selralia.kd.util.ImgTools;
import com.selralia.kd.util.Utils;
import com.selralia.kd.util.ViewID;
import com.selralia.kd.view.RoundAngleImageView;

import java.util.Locale;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 描述：(顺路搭车主页)
 */

public class HitchRideFragment extends BaseFragment implements LocationSource, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener, AMap.OnMarkerClickListener {
    @ViewID(id = R.id.tv_introduced_march)
    private TextView tv_introduced_march;
    @ViewID(id = R.id.tv_pick_passengers)
    private TextView tv_pick_passengers;
    @ViewID(id = R.id.switching)
    private TextView switching;
    @ViewID(id = R.id.order_form)
    private TextView order_form;
    @ViewID(id = R.id.name)
    private TextView tv_name;
    @ViewID(id = R.id.iv_headview)
    private RoundAngleImageView iv_headview;
    @ViewID(id = R.id.ll_msg)
    private LinearLayout ll_msg;
    /**
     * Its text is changed only in getRideMessage, when a role switch succeeds with status 1.
     */
    @ViewID(id = R.id.identity)
    private TextView identity;   //是否是车主身份的标记

    private AMap map = null;
    private Marker myLocationMarker;
    private MapView mMapView = null;
    private View rootView = null;
    private UiSettings mUiSettings;
    private MyLocationStyle myLocationStyle;//定位点样式
    private LocationSource.OnLocationChangedListener mListener = null;
    private boolean isFirstReq = true;   //是否为第一次加载布局
    private GeocodeSearch geocoderSearch;

    /**
     * false means passenger role and true means owner role; it picks the role parameter of both
     * header requests and is passed as an extra to the trip activities.
     */
    private boolean isIdentity = false;
    private String userId;
    /**
     * Holds the status from the last header response; only getRideMessage branches on it.
     */
    private int status = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is cached, so inflation, view setup and mMapView.onCreate run only on the first
        // call; later calls reuse the same views and map.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_hitch_ride, container, false);
            initViews(rootView);
            initEvents(rootView);
            // init must run before mMapView.onCreate because mMapView is assigned inside init;
            // reversing these lines would dereference null.
            init(rootView);
            mMapView.onCreate(savedInstanceState);
        }
        // A view can have only one parent, so the cached root is detached from its previous
        // container before being returned; otherwise adding it again would throw
        // IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) parent.removeView(rootView);
        return rootView;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    protected void init(View root) {
        super.init(root);
        // Uses the rootView field rather than the root parameter; from onCreateView both are the
        // same object.
        mMapView = (MapView) rootView.findViewById(R.id.map);
        map = mMapView.getMap();
        // Starts at zoom 15, the same level the location callback later animates to.
        map.moveCamera(CameraUpdateFactory.zoomTo(15));//设置缩放比局
        mUiSettings = map.getUiSettings();//实例化UiSettings类
        mUiSettings.setZoomControlsEnabled(false); //隐藏缩放按钮
        mUiSettings.setMyLocationButtonEnabled(false); //隐藏定位按钮
        geocoderSearch = new GeocodeSearch(getActivity());
        geocoderSearch.setOnGeocodeSearchListener(this);
        // May be empty when nobody is logged in; onResume and onActivityResult refresh it.
        userId = GlobalData.getInstance().getUserId();
        // Runs last because enabling the location layer triggers activate, which uses map and
        // mListener.
        setUpMap();
    }

    @Override
    protected void initEvents(View root) {
        super.initEvents(root);
        tv_introduced_march.setOnClickListener(this);
        tv_pick_passengers.setOnClickListener(this);
        switching.setOnClickListener(this);
        order_form.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // All three buttons share the same login gate: with an empty userId they open
        // LoginActivity with request code 103 and stop, and the reload happens in
        // onActivityResult.
        switch (v.getId()) {
            case R.id.tv_pick_passengers:
            case R.id.tv_introduced_march:
                if (TextUtils.isEmpty(userId)) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 103);
                    startSlideRightInAnim();
                    return;
                }
                // Both publish buttons lead to the same activity with the current role;
                // getRideMessage keeps only one of them visible after a switch.
                startActivity(new Intent(getActivity(), ReleaseStrokeActivity.class).putExtra("isIdentity", isIdentity));
                break;
            case R.id.switching: //切换乘客或者车主
                if (TextUtils.isEmpty(userId)) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 103);
                    startSlideRightInAnim();
                    return;
                }
                getRideMessage();
                break;
            case R.id.order_form:  //查询待出行订单
                if (TextUtils.isEmpty(userId)) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 103);
                    startSlideRightInAnim();
                    return;
                }
                // Pending orders are listed for the current role, as given by isIdentity.
                startActivity(new Intent(getActivity(), PendingOrderActivity.class).putExtra("isIdentity", isIdentity));
                break;
        }
    }

    //设置地图图标，
    private void setUpMap() {
        // Guards against a null map so a failed map creation skips the location layer instead of
        // crashing.
        if (map != null) {
            myLocationStyle = new MyLocationStyle();
            //自定义定位蓝点图标
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                    fromResource(R.mipmap.iv_locate_point));
            //自定义精度范围的圆形边框颜色
            myLocationStyle.strokeColor(Color.TRANSPARENT);
            //自定义精度范围的圆形填充颜色
            myLocationStyle.radiusFillColor(Color.TRANSPARENT);
            // Centres the custom icon on the location point instead of anchoring it at an edge.
            myLocationStyle.anchor(0.5f, 0.5f);
            myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
            map.setMyLocationStyle(myLocationStyle);
            // The source must be set before enabling the layer, since enabling it makes the map
            // call activate on this fragment.
            map.setLocationSource(this);// 设置定位监听
            map.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        }
    }

    //登录返回后重新加载数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not request code 103, so any child activity that
        // returns 104 triggers the reload.
        if (resultCode == 104) {
            userId = GlobalData.getInstance().getUserId();
            getFirstRideMessage();
        }
    }

    //地图移动中
    @Override
    public void onCameraChange(CameraPosition arg0) {
        // Hides the info panel while the camera moves; this listener is registered only after the
        // first location fix.
        ll_msg.setVisibility(View.GONE);
    }

    //地图移动完毕
    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        // Shows the panel again once the camera stops.
        ll_msg.setVisibility(View.VISIBLE);
    }

    //激活定位
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // Keeps the map's listener so each location fix can be passed on to the location layer.
        mListener = onLocationChangedListener;
        startLocation();

    }

    //缓慢移动到指定位置
    private void startLocation() {
        // Each fix moves the camera, feeds the fix to the map's blue-dot layer and turns on the
        // camera listener that toggles the panel.
        GaodeLocationUtil.getInstance().startLocation(new GaodeLocationUtil.AMapLocationSuccessListener() {
            @Override
            public void locationResult(AMapLocation locationResult) {
                //动画移动地图到经纬度中心位置
                animateMap(locationResult.getLatitude(),locationResult.getLongitude());

                // Relies on activate having stored mListener first; deactivate does not clear it.
                mListener.onLocationChanged(locationResult);
                // Registering here means panel hiding and showing only start after the first fix;
                // later fixes set the same listener again.
                map.setOnCameraChangeListener(HitchRideFragment.this);

                LatLng latLng = new LatLng(locationResult.getLatitude(), locationResult.getLongitude());
                // Zoom 15, tilt 0 and bearing 0, so the view stays flat and north-up.
                final CameraPosition cameraPosition = new CameraPosition(latLng, 15, 0, 0);
                final CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
                // The update is set for onMapLoaded and also issued at once, so the move takes
                // effect whether or not the map has finished loading; a new OnMapLoadedListener
                // replaces the earlier one.
                map.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                    @Override
                    public void onMapLoaded() {
                        map.animateCamera(cameraUpdate);
                    }
                });
                map.animateCamera(cameraUpdate);
            }
        });
    }

    //动画移动地图到经纬度中心位置
    private void animateMap(double Latitude,double Longitude){
        // Same camera target as in the location callback: zoom 15, tilt 0, bearing 0.
        LatLng latLng = new LatLng(Latitude, Longitude);
        final CameraPosition cameraPosition = new CameraPosition(latLng, 15, 0, 0);
        final CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        // Registering here replaces any earlier OnMapLoadedListener; if the map is already loaded,
        // only the immediate animateCamera below moves it.
        map.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                map.animateCamera(cameraUpdate);
            }
        });
        map.animateCamera(cameraUpdate);
    }

    //取消定位
    @Override
    public void deactivate() {
    }

    //onSaveInstanceState (Bundle outState)方法会提供一个地方让你在Activity被销毁前保存你想要保存的数据
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // MapView needs the fragment's lifecycle calls forwarded to it, including state saving, so
        // it can restore the map when the fragment is recreated.
        super.onSaveInstanceState(outState);
        //保存地图的状态
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the map when the fragment is destroyed, matching the onCreate call made in
        // onCreateView.
        mMapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map is resumed before any data reload, matching the onPause forwarding.
        mMapView.onResume();
        // Re-reading userId on every resume picks up a login or logout made in another screen.
        userId = GlobalData.getInstance().getUserId();
        AtyContainer.getInstance().finishAllActivity();
        // Refreshes the header each time the page becomes visible; with no user it only resets the
        // UI.
        getFirstRideMessage();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the map's default marker-click handling in place.
        return false;
    }

    //重置UI布局
    private void reChangeUI() {
        // Defaults shown when logged out; the same name is used when the server sends an empty
        // one.
        tv_name.setText("快达用户");
        order_form.setText("查看待处理订单");
        iv_headview.setImageResource(R.mipmap.icon_default);
    }

    //第一次加载请求主页数据
    private void getFirstRideMessage() {
        // Without a user no request is made and the header is reset to its defaults.
        if (TextUtils.isEmpty(userId)) {
            reChangeUI();
            return;
        }
        startProgressDialog("加载中...");
        // Asks for the current role: isIdentity true sends 1 and false sends 0.
        RequestManager.getRideMessage(Utils.toInt(userId), isIdentity ? 1 : 0, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                JSONObject jsonObject = resultData.getJsonObject();
                String name = jsonObject.optString("name");
                String headUrl = jsonObject.optString("headUrl");
                int orderCount = jsonObject.optInt("orderCount");
                // Stored only; unlike the switch request, this response never changes the role.
                status = jsonObject.optInt("status");
//                status: 0:未成为平台车主，1：当前车主，2：车主认证失败，3：正在审核中
                isFirstReq = false;
                tv_name.setText(TextUtils.isEmpty(name) ? "快达用户" : name);
                // orderCount 3 gives "查看待处理订单（3个）"; a missing key gives 0 through optInt.
                order_form.setText(String.format(Locale.CHINA, "查看待处理订单（%d个）", orderCount));
                ImgTools.getInstance().getImgFromNetByUrl(headUrl, iv_headview, R.mipmap.icon_default);
            }

            @Override
            public void onError(Call call, String errorMsg) {
                super.onError(call, errorMsg);
                // Errors are shown as a toast and leave the header as it was.
                Utils.showToast(mContext,errorMsg);
            }

            @Override
            public void onResult() {
                super.onResult();
                // Closes the loading dialog opened before the request.
                stopProgressDialog();
            }
        });
    }

    //车主切换
    private void getRideMessage() {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        startProgressDialog("加载中...");
        // Asks for the opposite role: with isIdentity false it sends 1, the owner side.
        RequestManager.getRideMessage(Utils.toInt(userId), isIdentity ? 0 : 1, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                JSONObject jsonObject = resultData.getJsonObject();
                String name = jsonObject.optString("name");
                String headUrl = jsonObject.optString("headUrl");
                int orderCount = jsonObject.optInt("orderCount");
                status = jsonObject.optInt("status");
//                status: 0:未成为平台车主，1：当前车主，2：车主认证失败，3：正在审核中
                if (status == 0) {
                    showMessageDialog( "您尚未成为平台车主，请完成车主认证", status);
                    return;
                } else if (status == 1) {
                    // Switching from owner to passenger shows the publish-trip button and hides
                    // pick-passengers; the else branch does the reverse and sets owner mode.
                    if (isIdentity) {
                        switching.setText("切换为车主");
                        identity.setText("乘客身份");
                        tv_pick_passengers.setVisibility(View.GONE);
                        tv_introduced_march.setVisibility(View.VISIBLE);
                        isIdentity = false;
                    } else {
                        switching.setText("切换为乘客");
                        identity.setText("车主身份");
                        tv_pick_passengers.setVisibility(View.VISIBLE);
                        tv_introduced_march.setVisibility(View.GONE);
                        isIdentity = true;
                    }
                } else if (status == 2) {  //车主审核失败
                    showMessageDialog( "车主认证失败，请重新认证",status);
                    return;
                } else if (status == 3) {  //车主审核中
                    showMessageDialog( "正在审核中",status);
                    return;
                }
                isFirstReq = false;
                tv_name.setText(TextUtils.isEmpty(name) ? "快达用户" : name);
                order_form.setText(String.format(Locale.CHINA, "查看待处理订单（%d个）", orderCount));
                ImgTools.getInstance().getImgFromNetByUrl(headUrl, iv_headview, R.mipmap.icon_default);
            }

            @Override
            public void onError(Call call, String errorMsg) {
                super.onError(call, errorMsg);
                Utils.showToast(mContext,errorMsg);
            }

            @Override
            public void onResult() {
                super.onResult();
                stopProgressDialog();
            }
        });
    }

     //信息提示框
    private void showMessageDialog( String msg ,final int status){
        // Status 3 passes null as the cancel label, so that dialog has only a confirm button, and
        // confirm just dismisses it.
        final MessageDialog messageDialog = new MessageDialog("提示", msg, null,"确定",status==3?null:"取消",false);
        messageDialog.show(getChildFragmentManager(), "MessageDialog");
        // The action is set after show, but its callbacks only run on a later button press.
        messageDialog.setMessageDialogAction(new MessageDialog.MessageDialogAction() {
            @Override
            public void confirmOnClick(){
                if(status==3){
                    messageDialog.dismiss();
                }else{
                    // For statuses 0 and 2, confirm opens owner certification and then closes the
                    // dialog.
                    startActivity(new Intent(mContext, CertificationOwnerActivity.class));
                    messageDialog.dismiss();
                }
            }
            @Override
            public void cancelOnClick() {
                messageDialog.dismiss();
            }
        });
    }

    //刷新页面
    private void pullPageData() {
        // The local userId shadows the field and is read fresh from GlobalData; the empty check
        // runs first because "".equals is safe on null.
        final String userId = GlobalData.getInstance().getUserId();
        if ("".equals(userId) || userId == null) {
            return;
        }
        // Passes 0 as the second argument, unlike the header requests, which depend on the role.
        RequestManager.pullPageData(Utils.toInt(userId), 0, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                JSONObject jsonObject = resultData.getJsonObject();
                // A response without "state" is ignored silently.
                if (!jsonObject.has("state")) {
                    return;
                }
                int state = jsonObject.optInt("state");
                int orderType = jsonObject.optInt("orderType");
                switch (state) {
                    // Only state 5 is handled: an order of type 1 with a non-zero orderId opens
                    // its detail page, with orderType passed as the string "1".
                    case 5:
                        int orderId = jsonObject.optInt("orderId");
                        if (orderType == 1 && orderId != 0) {
                            startActivity(new Intent(mContext, OrderDetail2Activity.class).putExtra("orderId", orderId).putExtra("orderType", "1"));
                            startSlideRightInAnim();
                        }
                        break;
                }
            }

            @Override
            public void onError(Call call, String errorMsg) {
                super.onError(call, errorMsg);
                // No progress dialog is started here, so errors only produce a toast.
                Utils.showToast(mContext,errorMsg);
            }

        });
    }

}
