/*
 * Lets the user pick a pick-up point (position 0) or a drop-off point (any other position) on a
 * map for a trip, then returns the choice to the caller. The launching Intent supplies position,
 * zhida and the serialized trip bean, and these fix a start or end center with a free-distance
 * circle around it. Three sources set the selection fields xuan_lat, xuan_lng and
 * xuanzhongAddress: a device location fix (pick-up only), a tapped search suggestion, and the map
 * camera coming to rest. Each source then asks the presenter for a fee against the matching
 * center, and the presenter answers through model(). Reverse geocoding fills in the shown address
 * and the city that limits later searches.
 */
package com.selralia.kd.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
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
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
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
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.selralia.kd.R;
import com.selralia.kd.adapter.SousuoDizhiAdapter;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.ChengjiJiesongPrice;
import com.selralia.kd.beans.ChooseSeatBean;
import com.selralia.kd.beans.Didian;
import com.selralia.kd.beans.ShangcheAddressConditionBean;
import com.selralia.kd.gaode.LocationCallBack;
import com.selralia.kd.gaode.MapLocationHelper;
import com.selralia.kd.presenter.ChengjiShangcheAddressChooosePresenter;
import com.selralia.kd.utils.BitmapUtils;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.EntityView;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view through EntityView, as the camera listener of the map, and as the
 * callback for the location helper.
 */
public class ChengjiShangxiacheAddressChoooseActivity extends ToolBarActivity<ChengjiShangcheAddressChooosePresenter> implements EntityView<ChengjiJiesongPrice>, AMap.OnCameraChangeListener, LocationCallBack {


    @BindView(R.id.tv_shangchedian)
    TextView tvShangchedian;
    @BindView(R.id.iv_zhizhen)
    ImageView ivZhizhen;
    @BindView(R.id.map_view)
    TextureMapView mapView;
    @BindView(R.id.city_adds)
    TextView cityAdds;
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.didian)
    EditText didian;
    @BindView(R.id.dizhi)
    RecyclerView dizhi;
    @BindView(R.id.tv_shangche_address)
    TextView tvShangcheAddress;
    @BindView(R.id.tv_confirm)
    XUIAlphaTextView tvConfirm;
    @BindView(R.id.tv_shangchedian_zuijin)
    TextView tvShangchedianZuijin;
    @BindView(R.id.ll_zuijin_address)
    LinearLayout llZuijinAddress;
    @BindView(R.id.tv_zuijin_address)
    TextView tvZuijinAddress;
    @BindView(R.id.tv_jiesongfei)
    TextView tvJiesongfei;
    @BindView(R.id.tv_jiajia_desc)
    TextView tvJiajiaDesc;
    @BindView(R.id.ll_haoshi)
    LinearLayout llHaoshi;
    @BindView(R.id.tv_yuyue_haoshi)
    TextView tvYuyueHaoshi;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_address_desc)
    TextView tvAddressDesc;
    @BindView(R.id.tv_feiyong_mingxi)
    TextView tvFeiyongMingxi;


    /**
     * Reused by every camera move so that a user's pinch zoom survives later moves;
     * onCameraChangeFinish stores it and the geocode result sets it to 14.
     */
    float zoom = 13f;
    private GeocodeSearch geocoderSearch;
    private GeocodeSearch.OnGeocodeSearchListener mOnGeocodeSearchListener;
    /**
     * Center for the next reverse geocode and bias point for input-tip searches; geoAddress does
     * nothing while it is null.
     */
    private LatLonPoint searchLatlonPoint;
    double currentLat;
    double currentLng;
    String currentAddress;

    AMap aMap;
    ObjectAnimator mTransAnimator;
    /**
     * Current selection; the confirm button copies it and xuanzhongAddress into the result Intent.
     */
    double xuan_lat;
    double xuan_lng;
    String xuanzhongAddress;
    Marker locationMark;
    MapLocationHelper locationHelper;
    Inputtips inputTips;
    InputtipsQuery inputquery;
    SousuoDizhiAdapter sousuoDizhiAdapter;
    ArrayList<Didian> didianArrayList = new ArrayList<>();


    Circle circle;

    /**
     * Trip start and end coordinates; pick-up fees are priced against the start and drop-off fees
     * against the end. All stay 0.0 when zhida is neither 1 nor 2.
     */
    double start_center_lat ;
    double start_center_lng ;
    double end_center_lat ;
    double end_center_lng ;
    /**
     * Last non-negative fee from the presenter; an out-of-range answer leaves the previous value
     * in place.
     */
    double jiesongFee = 0.0;
    int position;
    ShangcheAddressConditionBean dataList;
    /**
     * Free distance in metres, used as the circle radius.
     */
    double freekilo = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Bounces the pin image 80 px up and back down over 800 ms, giving feedback on each camera
        // move.
        mTransAnimator = ObjectAnimator.ofFloat(ivZhizhen, "translationY", 0, -80, 0);
        mTransAnimator.setDuration(800);
        mTransAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_chengji_xuanze_dizhi;
    }

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    /**
     * Shared result Intent, filled and sent by both finishing buttons.
     */
    Intent intent = new Intent();
    /**
     * Chooses which trip entries supply the centers: 1 uses entry 0 for both start and end, 2 uses
     * entry 0 for the start and entry 1 for the end.
     */
    int zhida;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        Intent intent1 = getIntent();
        position = intent1.getIntExtra("position", 0);
        zhida = intent1.getIntExtra("zhida", 1);
        dataList = (ShangcheAddressConditionBean) intent1.getSerializableExtra("banci");
        // The bean carries free_juli as a string in kilometres, so "1.5" becomes 1500.0 metres. A
        // missing "banci" extra or a non-numeric string throws here, before any view is set up.
        freekilo = Double.valueOf(dataList.free_juli) * 1000;

        if (zhida == 1) {
            // Coordinates arrive as strings and are parsed with Double.valueOf, so a malformed
            // value throws NumberFormatException.
            start_center_lat  = Double.valueOf(dataList.getBanciList().get(0).start_lat);
            start_center_lng = Double.valueOf(dataList.getBanciList().get(0).start_lng);
            end_center_lat= Double.valueOf(dataList.getBanciList().get(0).end_lat);
            end_center_lng = Double.valueOf(dataList.getBanciList().get(0).end_lng);

            if (position == 0) {
                tvFeiyongMingxi.setText("自行前往" + dataList.getBanciList().get(0).start_place + "上车点");

            } else {
                tvFeiyongMingxi.setText(dataList.getBanciList().get(0).end_place + "下车");

                xuanzhongAddress = dataList.getBanciList().get(0).end_place;

            }
        } else if (zhida == 2) {
            start_center_lat = Double.valueOf(dataList.getBanciList().get(0).start_lat);
            start_center_lng = Double.valueOf(dataList.getBanciList().get(0).start_lng);
            end_center_lat= Double.valueOf(dataList.getBanciList().get(1).end_lat);
            end_center_lng = Double.valueOf(dataList.getBanciList().get(1).end_lng);

            if (position == 0) {
                tvFeiyongMingxi.setText("自行前往" + dataList.getBanciList().get(0).start_place + "上车点");

            } else {
                tvFeiyongMingxi.setText(dataList.getBanciList().get(1).end_place + "下车");

                xuanzhongAddress = dataList.getBanciList().get(1).end_place;

            }
        }


        // Only pick-up starts a location fix, so locationHelper stays null for drop-off; onDestroy
        // checks for that.
        if (position == 0) {
            locationHelper = new MapLocationHelper(getContext(), this);
            locationHelper.startMapLocation();

            didian.setHint("您要在哪上车");
            tvShangchedian.setText("上车点：");
            tvConfirm.setText("确认上车地址");


        } else {
            didian.setHint("您要在哪下车");
            tvShangchedian.setText("下车点：");
            tvConfirm.setText("确认下车地址");

        }

        // The map must be created and the geocode listener built by initListener before any
        // geoAddress call, because the queries in the branch below depend on both.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setOnCameraChangeListener(this);
        initListener();

        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setScaleControlsEnabled(true);
        uiSettings.setRotateGesturesEnabled(false);
        aMap.setMyLocationEnabled(false);
        // Pick-up only draws the circle and reverse-geocodes the start center without moving the
        // camera, leaving the camera move to the location fix. Drop-off starts with the selection
        // on the trip end itself.
        if (position == 0) {
            initQidianCenterCamra(start_center_lat, start_center_lng);
        }else {
            initCenterCamra(end_center_lat, end_center_lng);
            tvShangcheAddress.setText(xuanzhongAddress);
            xuan_lat = end_center_lat;
            xuan_lng = end_center_lng;
            moveMapCamera(xuan_lat, xuan_lng);
            // The selection equals the end center here, so the first drop-off fee is priced at
            // zero distance.
            presenter.getPrice(xuan_lat, xuan_lng, end_center_lat, end_center_lng);
            ToolsUtils.print("距离：", ToolsUtils.getDistance(xuan_lng, xuan_lat, end_center_lng, end_center_lat) + "");
        }


        sousuoDizhiAdapter = new SousuoDizhiAdapter();
        dizhi.setLayoutManager(new LinearLayoutManager(getContext()));
        dizhi.setAdapter(sousuoDizhiAdapter);


        // The handler's position parameter shadows the field of the same name, and its local
        // didian shadows the EditText. That is why both are qualified with the Activity instance
        // below.
        sousuoDizhiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Picking a suggestion cancels an earlier self-go choice.
                isSelfGo = false;
                Didian didian = (Didian) adapter.getData().get(position);
                ToolsUtils.print("地点", new Gson().toJson(didian));
                hideSoftMethod(ChengjiShangxiacheAddressChoooseActivity.this.didian);
                dizhi.setVisibility(View.GONE);
                xuanzhongAddress = didian.getAdname();
                tvShangcheAddress.setText(xuanzhongAddress);
                // Didian holds coordinates as strings built from the tip's point, so these parse
                // back the values the search step stored.
                xuan_lat = Double.valueOf(didian.getLat());
                xuan_lng = Double.valueOf(didian.getLng());
                moveMapCamera(xuan_lat, xuan_lng);


                //判断起点
                if (ChengjiShangxiacheAddressChoooseActivity.this.position == 0) {

                    // Pick-up prices against the start center and drop-off against the end center;
                    // a position other than 0 or 1 requests no fee.
                    presenter.getPrice(xuan_lat, xuan_lng, start_center_lat, start_center_lng);
                    ToolsUtils.print("距离：", ToolsUtils.getDistance(xuan_lng, xuan_lat, end_center_lng, end_center_lat) + "");
                } else if (ChengjiShangxiacheAddressChoooseActivity.this.position == 1) {
                    presenter.getPrice(xuan_lat, xuan_lng, end_center_lat, end_center_lng);
                    ToolsUtils.print("距离：", ToolsUtils.getDistance(xuan_lng, xuan_lat, end_center_lng, end_center_lat) + "");
                }
            }

        });

        didian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // An empty query hides the list, but a query is still sent below with the empty
                // text.
                if (StringUtil.isEmpty(s.toString())) {
                    dizhi.setVisibility(View.GONE);
                }

                // city is null until the first reverse geocode returns, and setCityLimit then
                // restricts results to that city.
                inputquery = new InputtipsQuery(s.toString(), city);
                // Biases suggestions toward the last geocoded point or camera target.
                inputquery.setLocation(searchLatlonPoint);
                inputquery.setCityLimit(true);
                inputTips = new Inputtips(ChengjiShangxiacheAddressChoooseActivity.this, inputquery);
                inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
                    @Override
                    public void onGetInputtips(List<Tip> list, int i) {
                        ToolsUtils.print("搜索结果", new Gson().toJson(list));
                        // A null list empties the adapter but leaves the list's visibility
                        // unchanged.
                        if (list != null) {
                            didianArrayList.clear();
                            for (int index = 0; index < list.size(); index++) {
                                // Tips without a point are dropped, since a selection needs
                                // coordinates.
                                if (list.get(index).getPoint() != null) {
                                    didianArrayList.add(new Didian(list.get(index).getPoint().getLatitude() + "", list.get(index).getPoint().getLongitude() + "", list.get(index).getDistrict(), list.get(index).getName(), list.get(index).getName(), list.get(index).getName()));
                                }

                            }
                            // The list is shown only when at least one tip had a point, for
                            // example 3 of 5 tips kept means 3 rows shown.
                            sousuoDizhiAdapter.setNewData(didianArrayList);
                            sousuoDizhiAdapter.notifyDataSetChanged();

                            if (didianArrayList.size() > 0) {
                                dizhi.setVisibility(View.VISIBLE);
                            } else {
                                dizhi.setVisibility(View.GONE);
                            }
                        } else {
                            didianArrayList.clear();
                            sousuoDizhiAdapter.setNewData(didianArrayList);
                            sousuoDizhiAdapter.notifyDataSetChanged();
                        }


                    }
                });

                inputTips.requestInputtipsAsyn();

            }
        });

    }


    @Override
    public void onCallLocationSuccess(AMapLocation aMapLocation) {
        // The fix sets the selection directly from its POI name, and moveMapCamera skips the
        // camera move while aMap is still null.
        xuan_lat = aMapLocation.getLatitude();
        xuan_lng = aMapLocation.getLongitude();
        xuanzhongAddress = aMapLocation.getPoiName();
        tvShangcheAddress.setText(xuanzhongAddress);

        moveMapCamera(xuan_lat, xuan_lng);


        if (position == 0) {
            presenter.getPrice(xuan_lat, xuan_lng, start_center_lat, start_center_lng);
        } else if (position == 1) {
            presenter.getPrice(xuan_lat, xuan_lng, end_center_lat, end_center_lng);
        }

    }


    /**
     * Used for drop-off: moves the camera to the center, draws the free circle and
     * reverse-geocodes the center.
     */
    public void initCenterCamra(double lat, double lng) {


        searchLatlonPoint = new LatLonPoint(lat, lng);
        moveMapCamera(lat, lng);
        makeCircle(lat, lng);
        geoAddress();
    }

    /**
     * Used for pick-up: same as initCenterCamra but leaves the camera where it is.
     */
    public void initQidianCenterCamra(double lat, double lng) {


        searchLatlonPoint = new LatLonPoint(lat, lng);
        makeCircle(lat, lng);
        geoAddress();
    }

    /**
     * Each call adds a new circle to the map and overwrites the field reference; freekilo must
     * already be set.
     */
    public void makeCircle(double lat, double lng) {
        LatLng center = new LatLng(lat, lng);
        circle = aMap.addCircle(new CircleOptions()
                .center(center)
                .radius(freekilo)//设置半径单位为米
                .fillColor(Color.argb(50, 104, 179, 245))//填充颜色
                .strokeColor(Color.argb(50, 104, 179, 245))//轮廓线颜色
                .strokeWidth(1));//轮廓线宽
    }


    /**
     * Creates the marker once and only moves it on later calls.
     */
    private void addLocationMark(double lat, double lng) {
        if (locationMark == null) {
            locationMark = aMap.addMarker(new MarkerOptions().infoWindowEnable(false).position(new LatLng(lat, lng)).icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.mipmap.home_qidian), 50, 78))).draggable(true));
        }

        locationMark.setPosition(new LatLng(lat, lng));


    }


    @Override
    public ChengjiShangcheAddressChooosePresenter createPresenter() {
        return new ChengjiShangcheAddressChooosePresenter();
    }


    /**
     * True only when the user chose to go to the trip's own start or end place; sent with the
     * result.
     */
    boolean isSelfGo=false;

    /**
     * Fee rules: a negative price means outside service, leaving the fee text and jiesongFee
     * unchanged. Zero means free pick-up or drop-off, and a positive price shows the surcharge
     * note, for example 8 shows "¥8".
     */
    @Override
    public void model(ChengjiJiesongPrice model) {
        if (model.price < 0) {
            tvZuijinAddress.setText("超出服务范围");
            tvJiajiaDesc.setVisibility(View.GONE);
        } else {
            jiesongFee = model.price;
            if (jiesongFee == 0) {
                tvZuijinAddress.setText("免费接送范围内");
                tvJiajiaDesc.setVisibility(View.GONE);
            } else {
                tvZuijinAddress.setText("服务范围内");
                tvJiajiaDesc.setVisibility(View.VISIBLE);
            }
            tvJiesongfei.setText("¥" + model.price);
        }
    }

    /**
     * City name from the latest reverse geocode; it limits input-tip searches.
     */
    String city;

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * The point under the pin becomes the selection. It is then reverse-geocoded for its address
     * and priced against the matching center.
     */
    @Override
    public void onCameraChangeFinish(final CameraPosition cameraPosition) {


        if (cameraPosition != null) {
            ToolsUtils.print("移动到的位置", "纬度：" + cameraPosition.target.latitude + " 经度：" + cameraPosition.target.longitude);
            zoom = cameraPosition.zoom;

            // Re-centers on the same target at the stored zoom, which also replays the pin bounce.
            moveMapCamera(cameraPosition.target.latitude, cameraPosition.target.longitude);

            xuan_lat = cameraPosition.target.latitude;
            xuan_lng = cameraPosition.target.longitude;
            searchLatlonPoint = new LatLonPoint(xuan_lat, xuan_lng);

            geoAddress();

            if (position == 0) {
                presenter.getPrice(xuan_lat, xuan_lng, start_center_lat, start_center_lng);
            } else if (position == 1) {
                presenter.getPrice(xuan_lat, xuan_lng, end_center_lat, end_center_lng);
            }

        }
    }

    /**
     * Starts the bounce even when the map is absent; the camera animates to the point at the
     * stored zoom.
     */
    private void moveMapCamera(double lat, double lng) {
        startTransAnimator();
        if (aMap != null) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), zoom));
        }

    }

    private void startTransAnimator() {
        // A bounce already running is not restarted, so rapid moves do not cut it short.
        if (mTransAnimator != null && !mTransAnimator.isRunning()) {
            mTransAnimator.start();
        }
    }

    /**
     * Forward-geocodes a typed name; the listener's onGeocodeSearched then moves to the first hit
     * and reverse-geocodes it.
     */
    public void getAddress(final String addressName) {


        geocoderSearch = new GeocodeSearch(getContext());
        // name表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        GeocodeQuery query = new GeocodeQuery(addressName.trim(), "30000");
        geocoderSearch.getFromLocationNameAsyn(query);
        geocoderSearch.setOnGeocodeSearchListener(mOnGeocodeSearchListener);
    }

    public void geoAddress() {

        // Each query uses a fresh GeocodeSearch, with a 200 m search radius around
        // searchLatlonPoint.
        if (searchLatlonPoint != null) {
            geocoderSearch = new GeocodeSearch(getContext());
            RegeocodeQuery query = new RegeocodeQuery(searchLatlonPoint, 200, GeocodeSearch.AMAP);

            geocoderSearch.getFromLocationAsyn(query);
            geocoderSearch.setOnGeocodeSearchListener(mOnGeocodeSearchListener);

        }
    }

    public void initListener() {
        // One listener serves both directions: reverse results fill city and the address, forward
        // results move the camera.
        mOnGeocodeSearchListener = new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // Results with any other code are ignored without feedback.
                if (i == 1000) {
                    if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                        String formatAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                        // Stores the city so later input-tip searches are limited to it.
                        city = regeocodeResult.getRegeocodeAddress().getCity();
                        cityAdds.setText(city);
                        // When the township name is found, only the part of the formatted address
                        // after it is shown; otherwise the whole formatted address is shown.
                        // For example, "...W街道某路1号" with township "W街道" shows "某路1号".
                        String township = regeocodeResult.getRegeocodeAddress().getTownship();
                        int townshipIndex = township == null ? -1 : formatAddress.indexOf(township);
                        xuanzhongAddress = townshipIndex < 0 ? formatAddress : formatAddress.substring(townshipIndex + township.length());
                        tvShangcheAddress.setText(xuanzhongAddress);
                    } else {
                        ToolsUtils.print("逆地理编码", "没有数据哦");
                    }
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                ToolsUtils.print("地理编码", new Gson().toJson(geocodeResult));
                // Only the first forward-geocode hit is used; an empty list leaves the map
                // unchanged.
                if (geocodeResult.getGeocodeAddressList().size() > 0) {
                    LatLonPoint latLonPoint = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint();

                    // Forces a closer zoom, which later moves inherit through the zoom field.
                    zoom = 14;
                    moveMapCamera(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                    searchLatlonPoint = latLonPoint;
                    geoAddress();
                }
            }
        };
    }

    @OnClick({2131296489, R.id.back, R.id.tv_confirm, R.id.tv_feiyong_mingxi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:

                finishActivity();
                break;
            case R.id.tv_feiyong_mingxi:
                // Snaps the selection to the trip's own start (pick-up) or end (drop-off) place,
                // using the same entry mapping as zhida in initAllMembersView.
                isSelfGo = true;
                if (zhida == 1) {
                    if (position == 0) {
                        xuanzhongAddress = dataList.getBanciList().get(0).start_place;
                        tvShangcheAddress.setText(xuanzhongAddress);
                        xuan_lat = Double.valueOf(dataList.getBanciList().get(0).start_lat);
                        xuan_lng = Double.valueOf(dataList.getBanciList().get(0).start_lng);

                    } else {

                        xuanzhongAddress = dataList.getBanciList().get(0).end_place;
                        tvShangcheAddress.setText(xuanzhongAddress);
                        xuan_lat = Double.valueOf(dataList.getBanciList().get(0).end_lat);
                        xuan_lng = Double.valueOf(dataList.getBanciList().get(0).end_lng);


                    }
                } else if (zhida == 2) {
                    if (position == 0) {
                        xuanzhongAddress = dataList.getBanciList().get(0).start_place;
                        tvShangcheAddress.setText(xuanzhongAddress);
                        xuan_lat = Double.valueOf(dataList.getBanciList().get(0).start_lat);
                        xuan_lng = Double.valueOf(dataList.getBanciList().get(0).start_lng);

                    } else {

                        xuanzhongAddress = dataList.getBanciList().get(1).end_place;
                        tvShangcheAddress.setText(xuanzhongAddress);
                        xuan_lat = Double.valueOf(dataList.getBanciList().get(1).end_lat);
                        xuan_lng = Double.valueOf(dataList.getBanciList().get(1).end_lng);


                    }
                }


                intent.putExtra("xuan_lat", xuan_lat);
                intent.putExtra("xuan_lng", xuan_lng);
                intent.putExtra("xuan_address", xuanzhongAddress);
                // Going to the trip point oneself costs nothing, so the fee is fixed at 0.0
                // whatever the presenter last returned.
                intent.putExtra("jiesongFee", 0.0);
                intent.putExtra("isSelfGo",isSelfGo);
                // Both finishing paths return code 200 with the same extras keys.
                setResult(200, intent);
                finishActivity();

                break;
            case R.id.tv_confirm:
                // Sends whatever the last location fix, suggestion or camera stop selected, with
                // the last accepted fee.
                intent.putExtra("xuan_lat", xuan_lat);
                intent.putExtra("xuan_lng", xuan_lng);
                intent.putExtra("xuan_address", xuanzhongAddress);
                intent.putExtra("jiesongFee", jiesongFee);
                intent.putExtra("isSelfGo",isSelfGo);
                setResult(200, intent);
                finishActivity();
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map view and the location helper are released here; the helper exists only for
        // pick-up.
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (locationHelper != null) {
            locationHelper.destroy();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // TextureMapView needs its lifecycle calls forwarded from the Activity.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Relocation updates are not used; only the first fix sets the selection.
     */
    @Override
    public void onCallReLocationSuccess(AMapLocation aMapLocation) {

    }
}
