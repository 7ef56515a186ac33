/*
 * Shows one shuttle shift's route between the caller's start and end points, then takes the order
 * and payment for it. initAllMembersView reads coordinates, addresses and the shift id from the
 * Intent and asks the presenter for route data, which comes back through model(). model() fills
 * the text rows and calls lineGuihua, which places station markers and starts an AMap
 * driving-route search whose result, in onDriveRouteSearched, is drawn as a polyline. The pay
 * button places an order; the presenter's orderId() callback opens a payment popup, and the chosen
 * method returns through zhifubaoPay, weixinPay or balancePay. The swap button reverses the
 * direction and repeats the request.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.selralia.kd.R;
import com.selralia.kd.adapter.ChengxiangLuxianPresenter;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.ChengxiangLuxianBean;
import com.selralia.kd.beans.PayResult;
import com.selralia.kd.beans.UserBean;
import com.selralia.kd.beans.WeixinPayBean;
import com.selralia.kd.beans.WeixinPayEvent;
import com.selralia.kd.beans.ZhifubaoPayBean;
import com.selralia.kd.network.Const;
import com.selralia.kd.utils.BitmapUtils;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.ChengxiangLuxianView;
import com.selralia.kd.widget.PayPopup;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//拼车路线


public class ChengxiangLuxianActivity extends ToolBarActivity<ChengxiangLuxianPresenter> implements ChengxiangLuxianView<ChengxiangLuxianBean>, RouteSearch.OnRouteSearchListener {

    /**
     * Value of Message.what that the Alipay worker thread puts on its result; mHandler ignores
     * messages with any other value.
     */
    public static final int SDK_ALI_PAY_FLAG = 2;

    /**
     * All views below are injected by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.map_view)
    TextureMapView mapView;
    @BindView(R.id.tv_qidian)
    TextView tvQidian;
    @BindView(R.id.tv_zhongdian)
    TextView tvZhongdian;
    @BindView(R.id.tv_two_line)
    TextView tvTwoLine;
    @BindView(R.id.tv_banci_qidian_dot)
    TextView tvBanciQidianDot;
    @BindView(R.id.tv_banci_zhongdian_dot)
    TextView tvBanciZhongdianDot;
    @BindView(R.id.tv_to_qidian_juli)
    TextView tvToQidianJuli;
    @BindView(R.id.tv_banci_qidian_two)
    TextView tvBanciQidianTwo;
    @BindView(R.id.tv_to_zhongdian_juli)
    TextView tvToZhongdianJuli;
    @BindView(R.id.tv_banci_zhongdian_two)
    TextView tvBanciZhongdianTwo;
    @BindView(R.id.tv_wode_dot)
    TextView tvWodeDot;
    @BindView(R.id.tv_wode_weizhi)
    TextView tvWodeWeizhi;
    @BindView(R.id.tv_wode_zhongdian_dot)
    TextView tvWodeZhongdianDot;
    @BindView(R.id.tv_wode_zhongdian)
    TextView tvWodeZhongdian;
    @BindView(R.id.tv_one_line)
    ImageView tvOneLine;
    @BindView(R.id.tv_three_line)
    ImageView tvThreeLine;
    @BindView(R.id.tv_chengche_money)
    TextView tvChengcheMoney;
    @BindView(R.id.tv_other_money)
    TextView tvOtherMoney;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.rlTimeline)
    RelativeLayout rlTimeline;
    @BindView(R.id.tv_banci_desc)
    TextView tvBanciDesc;
    @BindView(R.id.tv_banci_lijing_shijian)
    TextView tvBanciLijingShijian;
    @BindView(R.id.tv_pay_now)
    XUIAlphaTextView tvPayNow;
    @BindView(R.id.tv_banci_qidian)
    TextView tvBanciQidian;
    @BindView(R.id.tv_banci_zhongdian)
    TextView tvBanciZhongdian;
    @BindView(R.id.iv_qiehuan)
    ImageView ivQiehuan;
    @BindView(R.id.iv_back2)
    ImageView ivBack2;

    /**
     * When true, the last route request ran from the end point to the start point; model() reads
     * it to decide which address goes in the "my position" row and which in the "my destination"
     * row.
     */
    boolean isZhuanhuan = false; //是否切换起终点 false为正常
    //当前定位
    String startAddress;  //开始地址
    String endAddress;    //结束地址
    /**
     * Taken from the Intent, 0 when an extra is missing, and never reassigned; a swap only passes
     * them to the presenter in reverse order.
     */
    double start_lat;
    double start_lng;
    double end_lat;
    double end_lng;

    //起点
    double qidian_lat;
    /**
     * Coordinates of the first and last station of the latest response; initSearch uses them as
     * origin and destination of the driving query.
     */
    double qidian_lng;
    //终点
    double zhongdian_lat;
    double zhongdian_lng;

    /**
     * Set by orderId() and used both for the pay request and as the "orderid" extra of the detail
     * screen.
     */
    String orderId;

    int shift_id;//班次id


    AMap aMap;
    private RouteSearch mRouteSearch;
    List<LatLng> passLatLngs;//途经点
    /**
     * Rebuilt on every lineGuihua call from all stations, ends included; the LatLonPoint list is
     * passed as the waypoints of the driving query, and the LatLng list holds the same points as
     * map coordinates.
     */
    List<LatLonPoint> passLatLngPoint;//途经点

    /**
     * Latest route response; the pay button reads its start_site and stop_site, so model() must
     * have run before it is pressed.
     */
    ChengxiangLuxianBean mData;
    int line_id;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_chengxiang_xiadan;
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
        // The map view is destroyed before the base class tears down the activity.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);

        // TextureMapView needs its lifecycle forwarded by hand: onCreate here with the saved
        // state, before getMap, and onResume, onPause, onSaveInstanceState and onDestroy in the
        // overrides above.
        mapView.onCreate(savedInstanceState);

        Intent intent = getIntent();
        start_lat = intent.getDoubleExtra("start_lat", 0);
        start_lng = intent.getDoubleExtra("start_lng", 0);
        end_lat = intent.getDoubleExtra("end_lat", 0);
        end_lng = intent.getDoubleExtra("end_lng", 0);
        startAddress = intent.getStringExtra("startAddress");
        endAddress = intent.getStringExtra("endAddress");
        shift_id = intent.getIntExtra("shift_id", 0);

        tvZhongdian.setText(endAddress);
        tvQidian.setText(startAddress);

        // The loading indicator shown here is hidden at the start of model(), which the presenter
        // calls with the answer.
        ToolsUtils.showLoading(getContext(), "");
        presenter.getChengxiangLuxian(start_lat, start_lng, end_lat, end_lng, shift_id);

        //地图路线
        aMap = mapView.getMap();
        // Zoom buttons, location button, rotation gestures and the location layer are turned off
        // and the scale bar kept, so the map shows only the drawn stations and route.
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);// 禁用右侧放大缩小按钮
        uiSettings.setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示，非必须设置。
        uiSettings.setScaleControlsEnabled(true);// 控制比例尺控件是否显示
        uiSettings.setRotateGesturesEnabled(false);// 禁用旋转手势
        aMap.setMyLocationEnabled(false);// 关闭定位图层


    }


    @Override
    public ChengxiangLuxianPresenter createPresenter() {
        return new ChengxiangLuxianPresenter();
    }

    @Override
    public void model(ChengxiangLuxianBean s) {
        ToolsUtils.hideLoading();
        this.mData = s;
        //请求路线
        if (s.sites.size() >= 2) {
            // Station coordinates are strings parsed with Double.valueOf; with five stations,
            // index 0 is the start and index 4 the end.
            qidian_lat = Double.valueOf(s.sites.get(0).lat);
            qidian_lng = Double.valueOf(s.sites.get(0).lng);
            zhongdian_lat = Double.valueOf(s.sites.get(s.sites.size() - 1).lat);
            zhongdian_lng = Double.valueOf(s.sites.get(s.sites.size() - 1).lng);

            lineGuihua(s.sites);

        }

        // 起点终点信息
        tvBanciQidian.setText(s.name1);
        tvBanciZhongdian.setText(s.name2);


        //上部班次信息
        tvBanciDesc.setText(s.time + "·步行" + s.buxing + "·" + s.site_count + "站");
        tvBanciLijingShijian.setText("途经" + s.site_count + "站·" + s.time);
        tvToQidianJuli.setText("步行" + s.buxing1);
        tvBanciQidianTwo.setText(s.start_site);
        tvToZhongdianJuli.setText("步行" + s.buxing2);
        tvBanciZhongdianTwo.setText(s.stop_site);

        //中间 我的位置与价格部分
        tvWodeZhongdian.setText(isZhuanhuan ? startAddress : endAddress);
        tvWodeWeizhi.setText(isZhuanhuan ? endAddress : startAddress);
        tvChengcheMoney.setText("¥" + s.total);
        // The extra fee is always shown as ¥0.0, so the ride fee and the total both show s.total.
        tvOtherMoney.setText("¥" + "0.0");
        tvTotalMoney.setText("¥" + s.total);

    }

    @Override
    public void orderId(String s) {
        this.orderId = s;
        getUserInfo(new CallBack() {
            @Override
            public void callBack(UserBean userBean) {
                PayPopup popup = new PayPopup(getContext(), userBean);
                new XPopup.Builder(getContext()).asCustom(popup).show();
                popup.setMyOnClickListener(new PayPopup.MyOnClickListener() {
                    @Override
                    public void select(int position_pay) {
                        if (position_pay == 1) {
                            presenter.chengxiangPay(orderId, position_pay);
                        } else if (position_pay == 2) {
                            presenter.chengxiangPay(orderId, position_pay);
                        } else if (position_pay == 3) {
                            presenter.chengxiangPay(orderId, position_pay);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void zhifubaoPay(ZhifubaoPayBean bean) {
        //调起支付宝支付
        final String orderInfo = bean.returnX;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ChengxiangLuxianActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_ALI_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void weixinPay(WeixinPayBean bean) {
        // Sets the shared flag to 4, the same value onEvent requires in WeixinPayEvent.flag before
        // it closes this screen.
        Const.weixinPayPageFlag = 4;
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null); // 初始化微信api
        msgApi.registerApp("YOUR_WECHAT_APP_ID"); // 注册appid appid可以在开发平台获取
        Runnable payRunnable = new Runnable() {  //这里注意要放在子线程
            @Override
            public void run() {
                // The request is filled from the server's signed fields, with packageValue fixed
                // to "Sign=WXPay", and sent from a new thread.
                PayReq request = new PayReq(); //调起微信APP的对象
                //下面是设置必要的参数
                request.appId = "YOUR_WECHAT_APP_ID";
                request.partnerId = bean.partnerid;
                request.prepayId = bean.prepayid;
                request.packageValue = "Sign=WXPay";
                request.nonceStr = bean.noncestr;
                request.timeStamp = bean.timestamp;
                request.sign = bean.sign;
                msgApi.sendReq(request);//发送调起微信的请求
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();      //启动线程
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeixinPayEvent event) {
        if (event.flag == 4) {
            finishActivity();
        }
    }

    @Override
    public void balancePay() {
        Intent intent = new Intent(getContext(), ChengXiangBanciDetailActivity.class);
        intent.putExtra("orderid", orderId);
        startActivity(intent);
        finishActivity();
    }


    /**
     * Created in a field initializer while the activity is built on the main thread, so this
     * Handler runs handleMessage on the main looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_ALI_PAY_FLAG) {

                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                payResult.getResult();// 同步返回需要验证的信息
                // TextUtils.equals also copes with a null status. Only "9000" shows a toast, opens
                // the order detail and closes this screen; every other status leaves the screen as
                // it is.
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                Log.i("alipay", resultStatus);
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    ToolsUtils.showToastSuccess(getContext(), "支付成功");
                    startActivity(new Intent(getContext(), ChengXiangBanciDetailActivity.class).putExtra("orderid", orderId));
                    finishActivity();
                } else {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    if ("6001".equals(resultStatus)) {
                    }
                }
            }
        }
    };

    @OnClick({R.id.iv_back2, R.id.tv_pay_now, R.id.iv_qiehuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back2:
                finishActivity();
                break;

            case R.id.tv_pay_now:
                //立即支付
                presenter.chengxiangXiadan(shift_id, mData.start_site, mData.stop_site);
                break;

            case R.id.iv_qiehuan:
                //切换起点
                if (!isZhuanhuan) {
                    //正常状态
                    isZhuanhuan = true;
                    tvZhongdian.setText(startAddress);
                    tvQidian.setText(endAddress);
                    presenter.getChengxiangLuxian(end_lat, end_lng, start_lat, start_lng, shift_id);
                } else {
                    //转换状态
                    isZhuanhuan = false;
                    tvZhongdian.setText(endAddress);
                    tvQidian.setText(startAddress);
                    presenter.getChengxiangLuxian(start_lat, start_lng, end_lat, end_lng, shift_id);

                }
                break;
        }
    }


    /**
     * 路线规划
     *
     * @param stopPositionList 全部站
     */
    public void lineGuihua(List<ChengxiangLuxianBean.Site> stopPositionList) {

        aMap.clear();
        this.passLatLngs = new ArrayList<>();
        this.passLatLngPoint = new ArrayList<>();

        //根据所有站坐标。算出途经点
        for (int i = 0; i < stopPositionList.size(); i++) {
            // Index 0 is tested first, so a one-station list would get only the start marker.
            passLatLngs.add(new LatLng(Double.valueOf(stopPositionList.get(i).lat), Double.valueOf(stopPositionList.get(i).lng)));
            passLatLngPoint.add(new LatLonPoint(Double.valueOf(stopPositionList.get(i).lat), Double.valueOf(stopPositionList.get(i).lng)));
            if (i == 0) {
                LatLng mQiLatLng = new LatLng(Double.valueOf(stopPositionList.get(0).lat), Double.valueOf(stopPositionList.get(0).lng));
                //设置起点Marker
                aMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.mipmap.date_qi), 40, 58)))
                        .infoWindowEnable(true)   //可点击弹出自定义信息框，需要设置此项为true
                        .title(stopPositionList.get(0).name).position(mQiLatLng));
            } else if (i == (stopPositionList.size() - 1)) {
                LatLng mZhongLatLng = new LatLng(Double.valueOf(stopPositionList.get(stopPositionList.size() - 1).lat), Double.valueOf(stopPositionList.get(stopPositionList.size() - 1).lng));
                //设置终点Marker
                aMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.mipmap.date_zhong), 40, 58)))
                        .infoWindowEnable(true)   //可点击弹出自定义信息框，需要设置此项为true
                        .title(stopPositionList.get(stopPositionList.size() - 1).name).position(mZhongLatLng));
            } else {
                LatLng mZhanLatLng = new LatLng(Double.valueOf(stopPositionList.get(i).lat), Double.valueOf(stopPositionList.get(i).lng));
                //正常站点Marker
                aMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.mipmap.zhan1), 20, 20)))
                        .infoWindowEnable(true)   //可点击弹出自定义信息框，需要设置此项为true
                        .position(mZhanLatLng));
            }
        }

        // The search reads qidian_* and zhongdian_*, which model() sets before calling this
        // method.
        initSearch();
    }

    private void initSearch() {
        // A new RouteSearch is built on every call; its result comes back to onDriveRouteSearched
        // on this activity.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);

        //第一个参数表示路径规划的起点和终点，第二个参数表示路径规划的模式
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(qidian_lat, qidian_lng), new LatLonPoint(zhongdian_lat, zhongdian_lng));
        // The AMap arguments are the endpoints, mode 0, the station waypoints, no avoid polygons
        // and an empty avoid-road name.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
                0, passLatLngPoint, null, "");
        mRouteSearch.calculateDriveRouteAsyn(query);
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
        if (i == 1000) {
            List<DrivePath> paths = driveRouteResult.getPaths();

            List<LatLng> list = new ArrayList<>();
            for (DrivePath path : paths) {

                for (DriveStep step : path.getSteps()) {


                    for (LatLonPoint lls : step.getPolyline()) {
                        list.add(new LatLng(lls.getLatitude(), lls.getLongitude()));

                    }
                }
            }

            //path绘制路径
            aMap.addPolyline(new PolylineOptions()
                    .addAll(list)
                    .width(25).color(getResources().getColor(R.color.chengxiang_guihua_line)));

            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            // Every point of the line is added to the bounds, so the whole route is in view after
            // the camera move.
            for (int j = 0; j < list.size(); j++) {
                LatLng latLng = list.get(j);
                builder.include(latLng);
            }
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }
}
