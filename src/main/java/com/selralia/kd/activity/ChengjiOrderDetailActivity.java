/*
 * Shows the detail of one intercity carpool order and lets the rider pay for it, cancel it, call a
 * driver or be sent on to rate a finished trip. The presenter fetches the order detail, model
 * renders the status, fees, stops, drivers, riders and contacts, and it starts an AMap
 * driving-route search. The route callback, onDriveRouteSearched, draws the start and end markers,
 * the route line and the driver's car marker on the map. A main-looper handler re-fetches the
 * detail every five seconds until onDestroy, so model runs again on each poll. Balance, Alipay and
 * WeChat payments return through the view callbacks, and each one ends by fetching the detail
 * again so the new state is shown.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.blankj.utilcode.util.PhoneUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.selralia.kd.R;
import com.selralia.kd.adapter.ChengxiangChengcherenAdapter;
import com.selralia.kd.adapter.ChengxiangLianxirenAdapter;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.ChengjiOrderDetailBean;
import com.selralia.kd.beans.OrderdetailBean;
import com.selralia.kd.beans.PayResult;
import com.selralia.kd.beans.UserBean;
import com.selralia.kd.beans.WeixinPayBean;
import com.selralia.kd.beans.WeixinPayEvent;
import com.selralia.kd.beans.ZhifubaoPayBean;
import com.selralia.kd.network.Const;
import com.selralia.kd.presenter.ChengjiOrderDetailPresenter;
import com.selralia.kd.utils.BitmapUtils;
import com.selralia.kd.utils.DateUtil;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.TextUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.ChengjiOrderDetailView;
import com.selralia.kd.widget.MyConfirmPopup;
import com.selralia.kd.widget.PayPopup;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, receiving detail, cancel and payment results, and as the listener
 * for AMap route and distance searches; all of these callbacks share the fields below.
 */
public class ChengjiOrderDetailActivity extends ToolBarActivity<ChengjiOrderDetailPresenter> implements ChengjiOrderDetailView<ChengjiOrderDetailBean>, RouteSearch.OnRouteSearchListener, DistanceSearch.OnDistanceSearchListener {
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_qidian)
    TextView tvQidian;
    @BindView(R.id.tv_qidian_desc)
    TextView tvQidianDesc;
    @BindView(R.id.ll_zhongzhuan_zuowei)
    LinearLayout llZhongzhuanZuowei;
    @BindView(R.id.ll_zhongchuan_address)
    LinearLayout llZhongchuanAddress;
    @BindView(R.id.tv_zhongzhaun_address)
    TextView tvZhongzhaunAddress;
    @BindView(R.id.tv_zhongdian)
    TextView tvZhongdian;
    @BindView(R.id.tv_zhongdian_desc)
    TextView tvZhongdianDesc;
    @BindView(R.id.tv_yixuan_zuowei_zhida)
    TextView tvYixuanZuoweiZhida;
    @BindView(R.id.tv_zuowei_fei)
    TextView tvZuoweiFei;
    @BindView(R.id.tv_jiesong_fei)
    TextView tvJiesongFei;
    @BindView(R.id.tv_dikou_fei)
    TextView tvDikouFei;
    @BindView(R.id.tv_heji_fei)
    TextView tvHejiFei;
    @BindView(R.id.tv_jieren_shijian)
    TextView tvJierenShijian;
    @BindView(R.id.tv_fache_shijian)
    TextView tvFacheShijian;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.iv_head_one)
    ImageView ivHeadOne;
    @BindView(R.id.tv_pinpai_one)
    TextView tvPinpaiOne;
    @BindView(R.id.tv_siji_jiedan_totle_one)
    TextView tvSijiJiedanTotleOne;
    @BindView(R.id.tv_chepai_one)
    TextView tvChepaiOne;
    @BindView(R.id.tv_yixuan_zuowei_one)
    TextView tvYixuanZuoweiOne;
    @BindView(R.id.tv_siji_name_one)
    TextView tvSijiNameOne;
    @BindView(R.id.tv_siji_fen_one)
    TextView tvSijiFenOne;
    @BindView(R.id.tv_company_one)
    TextView tvCompanyOne;
    @BindView(R.id.iv_tel_one)
    ImageView ivTelOne;
    @BindView(R.id.iv_head_two)
    ImageView ivHeadTwo;
    @BindView(R.id.tv_pinpai_two)
    TextView tvPinpaiTwo;
    @BindView(R.id.tv_siji_jiedan_totle_two)
    TextView tvSijiJiedanTotleTwo;
    @BindView(R.id.tv_chepai_two)
    TextView tvChepaiTwo;
    @BindView(R.id.tv_yixuan_zuowei_two)
    TextView tvYixuanZuoweiTwo;
    @BindView(R.id.tv_siji_name_two)
    TextView tvSijiNameTwo;
    @BindView(R.id.tv_siji_fen_two)
    TextView tvSijiFenTwo;
    @BindView(R.id.tv_company_two)
    TextView tvCompanyTwo;
    @BindView(R.id.iv_tel_two)
    ImageView ivTelTwo;
    @BindView(R.id.ll_xingchenzhong)
    LinearLayout llXingchenzhong;
    @BindView(R.id.banci)
    TextView banci;
    @BindView(R.id.ll_driver_two)
    LinearLayout llDriverTwo;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.ll_order_status)
    LinearLayout llOrderStatus;
    @BindView(R.id.ll_pay)
    XUIAlphaLinearLayout llPay;
    @BindView(R.id.ll_quxiao_dingdan)
    XUIAlphaLinearLayout llQuxiaoDingdan;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.recycle_view_lian)
    RecyclerView recycleViewLian;
    @BindView(R.id.map_view)
    TextureMapView mapView;
    AMap aMap;
    /**
     * Trip start and final drop-off coordinates, set in model by parsing segment strings with
     * Double.valueOf; read by initQidianZhongdianSearch, onDriveRouteSearched and caculateJuli.
     */
    double qidian_lat, qidian_lng, zhongdian_lat, zhongdian_lng;
    RouteSearch mRouteSearch;
    List<LatLng> points = new ArrayList<>();
    ChengxiangChengcherenAdapter chengxiangChengcherenAdapter;
    ChengxiangLianxirenAdapter chengxiangLianxirenAdapter;
    /**
     * Reassigned on every route result, because onDriveRouteSearched clears the map and adds both
     * markers again.
     */
    Marker qidianMarker, zhongdianMarker;

    /**
     * Bound to the main looper, so the polling runnable and the presenter call it makes run on the
     * UI thread.
     */
    private Handler mLunHandler=new Handler(Looper.getMainLooper() );
    /**
     * Each run fetches the detail and then schedules itself again 5000 ms later, so polling
     * continues until onDestroy removes the callback.
     */
    private Runnable mTimeCounterRunnable = new Runnable() {
        @Override
        public void run() {
            presenter.getChengjiOrderDetail(orderId);
            mLunHandler.postDelayed(mTimeCounterRunnable, 5000);
        }
    };

    /**
     * Taken from the "orderId" intent extra; every presenter call on this screen (detail, cancel,
     * pay) is keyed by it.
     */
    String orderId;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        //开启轮询
        mLunHandler.postDelayed(mTimeCounterRunnable, 5000);
        orderId = getIntent().getStringExtra("orderId");
        // Immediate fetch so the screen fills without waiting for the first poll.
        presenter.getChengjiOrderDetail(orderId);
        chengxiangChengcherenAdapter = new ChengxiangChengcherenAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(chengxiangChengcherenAdapter);
        chengxiangLianxirenAdapter = new ChengxiangLianxirenAdapter();
        recycleViewLian.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleViewLian.setAdapter(chengxiangLianxirenAdapter);
        // The map view must receive onCreate with the saved state before getMap is used below.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        UiSettings settings = aMap.getUiSettings();
        settings.setZoomControlsEnabled(false);
        //默认的定位按钮是否显示
        settings.setMyLocationButtonEnabled(false);
        settings.setScaleControlsEnabled(true);
        settings.setRotateGesturesEnabled(false);
        aMap.setMyLocationEnabled(false);// 设置为false表示不显示默认的定位图标
    }

    @Override
    public ChengjiOrderDetailPresenter createPresenter() {
        return new ChengjiOrderDetailPresenter();
    }

    /**
     * Latest detail bean; model stores it before calling initQidianZhongdianSearch, which reads
     * its segment list.
     */
    ChengjiOrderDetailBean data;

    @Override
    public void model(ChengjiOrderDetailBean dataX) {
        data = dataX;
        // order_state picks the header text and which bars are shown: 0 awaiting payment (pay bar
        // with the amount), 1 awaiting boarding (cancel allowed), 2 in progress, 3 completed, 4
        // cancelled; other values leave the views as they were.
        if (dataX.find.order_state == 0) {
            tvHead.setText("待支付");
            llPay.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.mipmap.daizhifu1);
            llQuxiaoDingdan.setVisibility(View.GONE);
            llOrderStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("待支付");
            tvPay.setText("需支付" + dataX.find.total_amount + "元，去支付");
        } else if (dataX.find.order_state == 1) {
            tvHead.setText("待上车");
            llPay.setVisibility(View.GONE);
            llOrderStatus.setVisibility(View.VISIBLE);
            llQuxiaoDingdan.setVisibility(View.VISIBLE);
        } else if (dataX.find.order_state == 2) {
            tvHead.setText("行程中");
            llPay.setVisibility(View.GONE);
            llQuxiaoDingdan.setVisibility(View.GONE);
            llOrderStatus.setVisibility(View.GONE);
            llXingchenzhong.setVisibility(View.VISIBLE);
        } else if (dataX.find.order_state == 3) {
            tvHead.setText("已完成");
            llPay.setVisibility(View.GONE);
            llOrderStatus.setVisibility(View.VISIBLE);
            llQuxiaoDingdan.setVisibility(View.GONE);
            llXingchenzhong.setVisibility(View.GONE);

            // For a completed order this may leave the screen for the rating page. With one
            // segment it goes there if that segment is unrated (ping 0). With two segments it
            // rates the first segment if ping is 0 and the second segment's state is not 3;
            // otherwise it rates the second segment if that one is unrated. Example: ping 1 then
            // ping 0 sends the second driver.
            if (dataX.list.size() == 1) {
                //未评价
                if (dataX.list.get(0).ping == 0) {
                    //跳转至评价页面
                    llPay.setVisibility(View.GONE);
                    llQuxiaoDingdan.setVisibility(View.GONE);
                    // Only image, plate, nickname and star are copied into the DriverBean passed
                    // to the rating page; the segment's own orderId goes in a separate extra.
                    OrderdetailBean.DriverBean driverBean = new OrderdetailBean.DriverBean();
                    driverBean.image_head = dataX.list.get(0).driver.image_head;
                    driverBean.carnumber = dataX.list.get(0).driver.carnumber;
                    driverBean.nickName = dataX.list.get(0).driver.nickName;
                    driverBean.star = dataX.list.get(0).driver.star;
                    Intent intent = new Intent(getContext(), PingjiaActivity.class)
                            .putExtra("orderId", String.valueOf(dataX.list.get(0).orderId))
                            .putExtra("driverBean", driverBean);
                    startActivity(intent);
                    // Finishing this screen triggers onDestroy, which stops the polling, so the
                    // rating page does not open again from a later poll.
                    finishActivity();
                }

            } else if (dataX.list.size() == 2) {
                //第一段未评价且第二段状态不为3
                if (dataX.list.get(0).ping == 0 && dataX.list.get(1).state != 3) {
                    //显示评价页面
                    OrderdetailBean.DriverBean driverBean = new OrderdetailBean.DriverBean();
                    driverBean.image_head = dataX.list.get(0).driver.image_head;
                    driverBean.carnumber = dataX.list.get(0).driver.carnumber;
                    driverBean.nickName = dataX.list.get(0).driver.nickName;
                    driverBean.star = dataX.list.get(0).driver.star;
                    llPay.setVisibility(View.GONE);
                    llQuxiaoDingdan.setVisibility(View.GONE);
                    Intent intent = new Intent(getContext(), PingjiaActivity.class)
                            .putExtra("orderId", String.valueOf(dataX.list.get(0).orderId))
                            .putExtra("driverBean", driverBean);
                    startActivity(intent);
                    finishActivity();
                } else {
                    //第二张
                    if (dataX.list.get(1).ping == 0) { //未评价显示评价页面
                        //显示评价页面
                        OrderdetailBean.DriverBean driverBean = new OrderdetailBean.DriverBean();
                        // Same hand-off as above, but it takes the driver and orderId from the
                        // second segment.
                        driverBean.image_head = dataX.list.get(1).driver.image_head;
                        driverBean.carnumber = dataX.list.get(1).driver.carnumber;
                        driverBean.nickName = dataX.list.get(1).driver.nickName;
                        driverBean.star = dataX.list.get(1).driver.star;
                        llPay.setVisibility(View.GONE);
                        llQuxiaoDingdan.setVisibility(View.GONE);
                        Intent intent = new Intent(getContext(), PingjiaActivity.class)
                                .putExtra("orderId", String.valueOf(dataX.list.get(1).orderId))
                                .putExtra("driverBean", driverBean);
                        startActivity(intent);
                        finishActivity();
                    }
                }
            }


        } else if (dataX.find.order_state == 4) {
            tvHead.setText("已取消");
            llPay.setVisibility(View.GONE);
            llQuxiaoDingdan.setVisibility(View.GONE);
            llOrderStatus.setVisibility(View.VISIBLE);
        }

        //计算座位费用
        Double lisan = 0.00;
        BigDecimal seatSum = BigDecimal.ZERO;
        // Each price goes through String.valueOf into a BigDecimal, so the decimal sum is exact.
        // Example: 30.5 and 20.0 give 50.5, shown as "50.5元".
        for (ChengjiOrderDetailBean.FindBean.BelongSeatListBean item : dataX.find.belong_seat_list) {
            seatSum = seatSum.add(new BigDecimal(String.valueOf(item.total_price)));
        }
        lisan = seatSum.doubleValue();
        tvZuoweiFei.setText(lisan + "元");
        // The pick-up and drop-off fee is whatever the total leaves after seats. Example: a total
        // of 60.7 minus seats of 50.5 gives 10.2.
        Double jiesongfei = Double.valueOf(dataX.find.total_amount) - lisan;
        // new BigDecimal(double) keeps the binary error of the subtraction (e.g. 10.1999...), so
        // the half-up rounding to 2 places is what makes it print 10.2. Only this fee is rounded;
        // the seat sum is added in decimal and printed as a double.
        BigDecimal b = new BigDecimal(jiesongfei);
        double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        tvJiesongFei.setText(f1 + "元");
        tvHejiFei.setText(dataX.find.total_amount + "元");
        banci.setText(dataX.find.ban_ci_name);
        // Pick-up and departure times always come from the first segment, reformatted to minutes;
        // an empty value blanks the field.
        if (!StringUtil.isEmpty(dataX.list.get(0).jie_time)) {
            tvJierenShijian.setText(DateUtil.StringToString(dataX.list.get(0).jie_time, "yyyy-MM-dd HH:mm"));
        } else {
            tvJierenShijian.setText("");
        }
        if (!StringUtil.isEmpty(dataX.list.get(0).fa_time)) {
            tvFacheShijian.setText(DateUtil.StringToString(dataX.list.get(0).fa_time, "yyyy-MM-dd HH:mm"));
        } else {
            tvFacheShijian.setText("");
        }

        // One seat entry means a direct trip and two mean a transfer trip. Any other size leaves
        // the coordinates, drivers and end stop untouched and starts no route search.
        if (dataX.find.belong_seat_list.size() == 1) {
            qidian_lat = Double.valueOf(dataX.list.get(0).start_lat);
            qidian_lng = Double.valueOf(dataX.list.get(0).start_lng);
            zhongdian_lat = Double.valueOf(dataX.list.get(0).end_lat);
            zhongdian_lng = Double.valueOf(dataX.list.get(0).end_lng);
            // Called only after data and the four coordinate fields are set above, since the
            // search reads both.
            initQidianZhongdianSearch();
            tvYixuanZuoweiZhida.setText(dataX.find.belong_seat_list.get(0).seat_name);
            phone_one = dataX.list.get(0).driver.tel;
            // end_zhan_id chooses the drop-off text: 1 is inside range with free delivery to the
            // segment's end address, 2 is outside range using end_fen_list's address with an extra
            // charge, and 3 shows the segment address with the description hidden.
            if (dataX.find.end_zhan_id == 1) {
                tvZhongdian.setText(dataX.list.get(0).belong_kua_zhi.end_address);
                tvZhongdianDesc.setText("（范围内，由司机免费送至该地址）");
            } else if (dataX.find.end_zhan_id == 2) {
                tvZhongdian.setText(dataX.find.end_fen_list.end_address);
                tvZhongdianDesc.setText("（范围外，附加费用从下车点送至该地址）");
            } else if (dataX.find.end_zhan_id == 3) {
                tvZhongdian.setText(dataX.list.get(0).belong_kua_zhi.end_address);
                tvZhongdianDesc.setVisibility(View.GONE);
            }

            TextUtil.getImagePath(getContext(), dataX.list.get(0).driver.image_head, ivHeadOne, 1);
            tvChepaiOne.setText(dataX.list.get(0).driver.carnumber);
            tvPinpaiOne.setText(dataX.list.get(0).driver.car_brand);
            tvSijiNameOne.setText(dataX.list.get(0).driver.nickName);
            tvSijiFenOne.setText(dataX.list.get(0).driver.star + "分");
            tvSijiJiedanTotleOne.setText(dataX.list.get(0).driver.jiedan_num + "单");

        } else if (dataX.find.belong_seat_list.size() == 2) {
            // For a transfer, the trip runs from the first segment's start to the second segment's
            // end, so the route covers both legs.
            qidian_lat = Double.valueOf(dataX.list.get(0).start_lat);
            qidian_lng = Double.valueOf(dataX.list.get(0).start_lng);
            zhongdian_lat = Double.valueOf(dataX.list.get(1).end_lat);
            zhongdian_lng = Double.valueOf(dataX.list.get(1).end_lng);
            initQidianZhongdianSearch();
            phone_one = dataX.list.get(0).driver.tel;
            phone_two = dataX.list.get(1).driver.tel;

            tvYixuanZuoweiZhida.setVisibility(View.GONE);

            //中转
            llZhongzhuanZuowei.setVisibility(View.VISIBLE);
            tvYixuanZuoweiOne.setText(dataX.find.belong_seat_list.get(0).seat_name);
            tvYixuanZuoweiTwo.setText(dataX.find.belong_seat_list.get(1).seat_name);

            llZhongchuanAddress.setVisibility(View.VISIBLE);
            // The transfer point shown is where the second segment starts.
            tvZhongzhaunAddress.setText(dataX.list.get(1).start_address);

            if (dataX.find.end_zhan_id == 1) {
                tvZhongdian.setText(dataX.list.get(1).belong_kua_zhi.end_address);
                tvZhongdianDesc.setText("（范围内，由司机免费送至该地址）");
            } else if (dataX.find.end_zhan_id == 2) {
                tvZhongdian.setText(dataX.find.end_fen_list.end_address);
                tvZhongdianDesc.setText("（范围外，附加费用从下车点送至该地址）");
            } else if (dataX.find.end_zhan_id == 3) {
                tvZhongdian.setText(dataX.list.get(1).belong_kua_zhi.end_address);
                tvZhongdianDesc.setVisibility(View.GONE);
            }

            TextUtil.getImagePath(getContext(), dataX.list.get(0).driver.image_head, ivHeadOne, 1);
            tvChepaiOne.setText(dataX.list.get(0).driver.carnumber);
            tvPinpaiOne.setText(dataX.list.get(0).driver.car_brand);
            // In the transfer layout, nicknames go through StringUtil.getName; the direct layout
            // above sets the raw nickname.
            tvSijiNameOne.setText(StringUtil.getName(dataX.list.get(0).driver.nickName));
            tvSijiFenOne.setText(dataX.list.get(0).driver.star + "分");
            tvSijiJiedanTotleOne.setText(dataX.list.get(0).driver.jiedan_num + "单");


            llDriverTwo.setVisibility(View.VISIBLE);
            TextUtil.getImagePath(getContext(), dataX.list.get(1).driver.image_head, ivHeadTwo, 1);
            tvChepaiTwo.setText(dataX.list.get(1).driver.carnumber);
            tvPinpaiTwo.setText(dataX.list.get(1).driver.car_brand);
            tvSijiNameTwo.setText(StringUtil.getName(dataX.list.get(1).driver.nickName));
            tvSijiFenTwo.setText(dataX.list.get(1).driver.star + "分");
            tvSijiJiedanTotleTwo.setText(dataX.list.get(1).driver.jiedan_num + "单");

        }


        // start_zhan_id mirrors end_zhan_id for the pick-up: 1 is free pick-up inside range, 2
        // uses start_fen_list's address and names the first segment's start as the boarding point,
        // and 3 shows that start address alone.
        if (dataX.find.start_zhan_id == 1) {
            tvQidian.setText(dataX.list.get(0).belong_kua_zhi.start_address);
            tvQidianDesc.setText("（范围内，由司机免费接）");
        } else if (dataX.find.start_zhan_id == 2) {
            tvQidian.setText(dataX.find.start_fen_list.start_address);
            tvQidianDesc.setText("（范围外，附加费用从该地址接至" + dataX.list.get(0).start_address + "上车点）");
        } else if (dataX.find.start_zhan_id == 3) {
            tvQidian.setText(dataX.list.get(0).start_address);
            tvQidianDesc.setVisibility(View.GONE);
        }


        // Each poll replaces the rider and contact lists completely, so both adapters only show
        // the latest response.
        chengxiangChengcherenAdapter.setNewData(dataX.cheng);
        chengxiangChengcherenAdapter.notifyDataSetChanged();

        chengxiangLianxirenAdapter.setNewData(dataX.lian);
        chengxiangLianxirenAdapter.notifyDataSetChanged();

        // The car marker tracks the first driver unless the first segment is in state 8, and then
        // it tracks the second. Any exception, such as an unparsable coordinate or no second
        // segment, is swallowed and the marker stays as it was. Because the route result clears
        // the map and nulls carMark, this marker can be removed when that async result arrives and
        // is added again on the next model call.
        try {
            //只有第一个司机状态为8，显示第二个司机位置
            if (dataX.list.get(0).state != 8) {
                updateCarMarker(Double.valueOf(dataX.list.get(0).driver.lat), Double.valueOf(dataX.list.get(0).driver.lng));
            } else {
                updateCarMarker(Double.valueOf(dataX.list.get(1).driver.lat), Double.valueOf(dataX.list.get(1).driver.lng));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Driver phone numbers for the two call icons; they stay null until model has run, and
     * phone_two is set only for transfer trips.
     */
    String phone_one;
    String phone_two;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler to the views of this activity.
        ButterKnife.bind(this);
    }

    @Override
    protected String provideTitle() {
        return "城际车";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_chengji_daishangche;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    /**
     * Cancel and pay open popups whose results go to the presenter; the phone icons dial the
     * numbers stored by model.
     */
    @OnClick({R.id.ll_quxiao_dingdan, R.id.ll_pay, R.id.iv_tel_one, R.id.iv_tel_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_quxiao_dingdan:
                MyConfirmPopup myConfirmPopup = new MyConfirmPopup(getContext(), "确定取消吗？");
                new XPopup.Builder(getContext()).asCustom(myConfirmPopup).show();
                // Only confirm is handled; the loading indicator shown here is hidden in
                // cancelSuccess.
                myConfirmPopup.setMyOnClickListener(new MyConfirmPopup.MyOnClickListener() {
                    @Override
                    public void confirm() {
                        ToolsUtils.showLoading(getContext(), "");
                        presenter.cancelChengjiOrder(orderId);
                    }
                });
                break;
            case R.id.ll_pay:
                // getUserInfo delivers the user asynchronously, and the payment popup is built
                // with it so it can show options for that user.
                getUserInfo(new CallBack() {
                    @Override
                    public void callBack(UserBean user) {
                        PayPopup payPopup = new PayPopup(getContext(), user);
                        new XPopup.Builder(getContext()).asCustom(payPopup).show();
                        payPopup.setMyOnClickListener(new PayPopup.MyOnClickListener() {
                            @Override
                            public void select(int payType) {
                                // Pay type 1 is balance, 2 is Alipay and 3 is WeChat. The same
                                // code is passed to the presenter, which answers through
                                // balancePay, zhifubaoPay or weixinPay. Any other value does
                                // nothing.
                                if (payType == 1) {
                                    //余额支付
                                    presenter.chengjiOrderPay(orderId, 1);
                                } else if (payType == 2) {
                                    //支付宝支付
                                    presenter.chengjiOrderPay(orderId, 2);
                                } else if (payType == 3) {
                                    //微信支付
                                    presenter.chengjiOrderPay(orderId, 3);
                                }
                            }
                        });
                    }
                });
                break;
            case R.id.iv_tel_one:
                PhoneUtils.dial(phone_one);
                break;
            case R.id.iv_tel_two:
                PhoneUtils.dial(phone_two);
                break;
        }
    }

    @Override
    public void cancelSuccess() {
        ToolsUtils.hideLoading();
        ToolsUtils.showToastSuccess(getContext(), "已取消");
        finishActivity();
    }

    @Override
    public void balancePay() {
        ToolsUtils.showToastSuccess(getContext(), "支付成功");
        presenter.getChengjiOrderDetail(orderId);
    }

    @Override
    public void zhifubaoPay(ZhifubaoPayBean zhifubaoPayBean) {
        final String orderInfo = zhifubaoPayBean.returnX;   // 订单信息
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the user leaves the Alipay flow, which is why it runs on the
                // new thread started below and not on the UI thread.
                PayTask alipay = new PayTask(ChengjiOrderDetailActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_ALI_PAY_FLAG;
                msg.obj = result;
                // Posts the raw result map back to the main thread, because the toast and the
                // presenter call in mHandler must run there.
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Message code that links the worker thread's result to the matching case in mHandler.
     */
    public static final int SDK_ALI_PAY_FLAG = 2;
    /**
     * Created in a field initializer while the activity is constructed on the main thread, so
     * handleMessage runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_ALI_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    String tip = "";
                    Log.i("alipay", resultStatus);
                    // 9000 shows success and 6001 shows user-cancelled; any other status,
                    // including null, shows failure.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        tip = "支付成功";
                    } else if ("6001".equals(resultStatus)) {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        tip = "您取消了支付";
                    } else {
                        tip = "支付失败";
                    }

                    ToolsUtils.showToastSuccess(getContext(), tip);

                    // Refreshes in every case, so the screen shows the server's order state
                    // whatever the synchronous status said.
                    presenter.getChengjiOrderDetail(orderId);
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void weixinPay(WeixinPayBean weixinPayBean) {
        // Sets the shared page tag to 6, the same value onEvent compares against event.flag; the
        // two numbers must stay equal or this screen will not refresh after a WeChat payment.
        Const.weixinPayPageFlag = 6;
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        String wx_app_id = "YOUR_WX_APP_ID";
        api.registerApp(wx_app_id);
        // Builds the request from the server's partner id, prepay id, nonce, timestamp and
        // signature; packageValue is the fixed "Sign=WXPay" the WeChat SDK expects for app
        // payments.
        Runnable payRunnable = new Runnable() {  //这里注意要放在子线程
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = "YOUR_WX_APP_ID";
                request.partnerId = weixinPayBean.partnerid;
                request.prepayId = weixinPayBean.prepayid;
                request.packageValue = "Sign=WXPay";
                request.nonceStr = weixinPayBean.noncestr;
                request.timeStamp = weixinPayBean.timestamp;
                request.sign = weixinPayBean.sign;
                api.sendReq(request);


            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeixinPayEvent event) {
        if (event.flag == 6) {
            presenter.getChengjiOrderDetail(orderId);
        }
    }

    DistanceSearch.DistanceQuery distanceQuery;
    DistanceSearch distanceSearch;

    /**
     * Requests the driving distance and time between the trip start and end; the result only goes
     * to log output in onDistanceSearched.
     */
    public void caculateJuli(int type) {
        LatLonPoint latLonPoint = null, destinationLatLonPoint = null;
        distanceQuery = new DistanceSearch.DistanceQuery();
        distanceSearch = new DistanceSearch(getContext());
        // Only type 0 fills in the two points; with any other type both stay null.
        if (type == 0) {
            //距离计算的起点和终点
            latLonPoint = new LatLonPoint(Double.valueOf(qidian_lat), Double.valueOf(qidian_lng));
            destinationLatLonPoint = new LatLonPoint(Double.valueOf(zhongdian_lat), Double.valueOf(zhongdian_lng));
        }
        List<LatLonPoint> latLonPoints = new ArrayList<>();
        latLonPoints.add(latLonPoint);
        //设置起点，可以设置一个或多个起点
        distanceQuery.setOrigins(latLonPoints);
        //设置终点，只能设置一个终点
        distanceQuery.setDestination(destinationLatLonPoint);
        //设置距离计算方式为驾车距离测量
        distanceQuery.setType(1);
        //调用异步算路接口
        distanceSearch.calculateRouteDistanceAsyn(distanceQuery);
        distanceSearch.setDistanceSearchListener(this);
    }


    @Override
    public void onDistanceSearched(DistanceResult distanceResult, int errorCode) {
        if (errorCode == 1000) {
            // The distance in meters is truncated to whole kilometers by integer division: 12345 m
            // gives "12".
            String kilometer_s = "" + Integer.valueOf((int) distanceResult.getDistanceResults().get(0).getDistance()) / 1000;
            long chengshibushu = (long) distanceResult.getDistanceResults().get(0).getDuration();
            // The estimated arrival is now plus the duration in seconds, converted to
            // milliseconds.
            long daodashijian = new Date().getTime() + chengshibushu * 1000;
            String daodashijian_s = DateUtil.longToString(daodashijian, "yyyy-MM-dd HH:mm");

            ToolsUtils.print("daodashijian", "" + (new Date().getTime()));
            ToolsUtils.print("daodashijian", "" + (chengshibushu * 1000));
            ToolsUtils.print("daodashijian", daodashijian_s);


            // Splits the duration in seconds into days, hours and minutes, dropping the larger
            // units when they are zero. Example: 5400 s gives "1小时30分钟" and 90000 s gives
            // "1天1小时0分钟".
            long day = chengshibushu / (24 * 60 * 60);
            long hour = (chengshibushu % (24 * 60 * 60)) / (60 * 60);
            long minute = (chengshibushu % (60 * 60)) / 60;
            long second = chengshibushu % 60;
            String chengshibushu_s = "";
            if (day > 0) {
                chengshibushu_s = day + "天" + hour + "小时" + minute + "分钟";
            } else if (hour > 0) {
                chengshibushu_s = hour + "小时" + minute + "分钟";
            } else {
                chengshibushu_s = minute + "分钟";
            }
            ToolsUtils.print("kd", "全程约" + kilometer_s + "公里，约行驶" + chengshibushu_s);
        }
    }

    /**
     * Plans a driving route from the trip start to the trip end with a new RouteSearch on each
     * call, i.e. on every model run. It needs data and the coordinate fields set first, and the
     * result arrives in onDriveRouteSearched.
     */
    private void initQidianZhongdianSearch() {
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);

        LatLonPoint fromLatlng = new LatLonPoint(qidian_lat, qidian_lng);
        LatLonPoint toLatLng = new LatLonPoint(zhongdian_lat, zhongdian_lng);
        //初始化起点和终点。
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(fromLatlng, toLatLng);

        List<LatLonPoint> points = new ArrayList<>();
        points.clear();
        if (data.list.size() == 0) {
            LatLonPoint point1 = new LatLonPoint(Double.valueOf(data.list.get(0).start_lat), Double.valueOf(data.list.get(0).start_lng));
            LatLonPoint point2 = new LatLonPoint(Double.valueOf(data.list.get(0).end_lat), Double.valueOf(data.list.get(0).end_lng));
            points.add(point1);
            points.add(point2);
        } else if (data.list.size() == 2) {
            // For a transfer trip, both segments' start and end points are passed as waypoints, so
            // the planned route runs through the transfer stop.
            LatLonPoint point1 = new LatLonPoint(Double.valueOf(data.list.get(0).start_lat), Double.valueOf(data.list.get(0).start_lng));
            LatLonPoint point2 = new LatLonPoint(Double.valueOf(data.list.get(0).end_lat), Double.valueOf(data.list.get(0).end_lng));
            LatLonPoint point3 = new LatLonPoint(Double.valueOf(data.list.get(1).start_lat), Double.valueOf(data.list.get(1).start_lng));
            LatLonPoint point4 = new LatLonPoint(Double.valueOf(data.list.get(1).end_lat), Double.valueOf(data.list.get(1).end_lng));
            points.add(point1);
            points.add(point2);
            points.add(point3);
            points.add(point4);
        }
        //第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, points, null, "");
        // Driving mode 0 with no avoid areas or roads; the search runs off the UI thread and calls
        // back onDriveRouteSearched on this listener.
        mRouteSearch.calculateDriveRouteAsyn(query);//异步路径规划驾车模式查询

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rcode) {
        if (rcode == 1000) {
            ToolsUtils.print("线路规划", "" + driveRouteResult.getTaxiCost());
            ToolsUtils.print("线路规划", "" + driveRouteResult.describeContents());
            ToolsUtils.print("线路规划", new Gson().toJson(driveRouteResult.getDriveQuery()));

            // This local list hides the field of the same name, so the field stays empty.
            List<LatLng> points = new ArrayList<>();
            List<DrivePath> paths = driveRouteResult.getPaths();
            for (DrivePath dp : paths) {
                List<DriveStep> steps = dp.getSteps();
                for (DriveStep ds : steps) {
                    List<LatLonPoint> list = ds.getPolyline();
                    for (LatLonPoint p : list) {
                        points.add(new LatLng(p.getLatitude(), p.getLongitude()));
                    }
                }
            }
            // Clearing removes every overlay including the car marker, so carMark is reset to let
            // updateCarMarker add a new one on the next detail result.
            aMap.clear();
            carMark = null;
            MarkerOptions markerOptions = new MarkerOptions();//设置要标记的样式
            // Start and end pins are scaled to 50 by 78 before use, so the on-screen size does not
            // depend on the bitmap's resolution.
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory
                    .decodeResource(getResources(), R.mipmap.date_qi), 50, 78)));
            qidianMarker = aMap.addMarker(markerOptions.position(new LatLng(qidian_lat, qidian_lng)));

            MarkerOptions markerOptions1 = new MarkerOptions();//设置要标记的样式
            markerOptions1.icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory
                    .decodeResource(getResources(), R.mipmap.date_zhong), 50, 78)));
            markerOptions1.infoWindowEnable(true);
            zhongdianMarker = aMap.addMarker(markerOptions1.position(new LatLng(zhongdian_lat, zhongdian_lng)));

            aMap.addPolyline(new PolylineOptions().           //绘制最后--创建路径参数对象
                    addAll(points).             //添加经纬度对象
                    width(30).                  //宽度
                    useGradient(true).          //是否使用渐变色
                    color(getResources().getColor(R.color.chengxiang_guihua_line)));


            // Fits the camera to every route point with 50 pixels of padding, so the whole route
            // stays visible.
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();//地理坐标系统中的一个矩形区域
            for (int i = 0; i < points.size(); i++) {
                boundsBuilder.include(points.get(i));                            //把所有点都include进去（LatLng类型）
            }
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 50));//调整缩放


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


    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
        //取消轮询
        mLunHandler.removeCallbacks(mTimeCounterRunnable);
    }

    /**
     * Car marker on the map; null means updateCarMarker must create it, and onDriveRouteSearched
     * sets it back to null after clearing the map.
     */
    Marker carMark;


    /**
     * Creates the car marker on first use and only moves it afterwards, so the icon and rotation
     * are set just once per marker.
     */
    public void updateCarMarker(double lat, double lon) {
        LatLng ll = new LatLng(lat, lon);
        if (carMark == null) {
            // Turns the icon by 360 minus the angle from sensorEventHelper at creation time; later
            // position updates keep that rotation.
            MarkerOptions markerOptions = new MarkerOptions()
                    .infoWindowEnable(false)
                    .rotateAngle(360 - Float.valueOf(sensorEventHelper.getAngle()))
                    .position(ll)
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.changeBitmapSize(BitmapFactory
                            .decodeResource(this.getResources(), R.mipmap.home_car4), 50, 80))).draggable(true);

            carMark = aMap.addMarker(markerOptions);
        } else {
            carMark.setPosition(ll);
        }
    }

}
