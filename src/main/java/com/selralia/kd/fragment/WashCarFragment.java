/*
 * Keeps one wash order's state in fields and moves the screen between choosing, waiting for a shop
 * and being served. A place from GPS or SearchActivity goes through setPlace, which asks for
 * nearby shops and for an estimate. A project from WashCarProjectActivity also triggers the
 * estimate, and calcWash and callWashOrder run only once both are known. Order progress arrives as
 * EventBus events handled on the main thread, and pullPageData on each resume replays the server's
 * last state through the same handlers. reductionUI clears the order fields and returns to
 * choosing, and a non-null orderNum marks an order as open.
 */
package com.selralia.kd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selralia.kd.R;
import com.selralia.kd.activity.LoginActivity;
import com.selralia.kd.activity.OrderDetailActivity;
import com.selralia.kd.activity.OrderDetailExceptionActivity;
import com.selralia.kd.activity.SearchActivity;
import com.selralia.kd.activity.WashCarProjectActivity;
import com.selralia.kd.base.BaseFragment;
import com.selralia.kd.custom.DriverHeadInfo;
import com.selralia.kd.eventbus.CancelOrderEvent;
import com.selralia.kd.eventbus.HiddenOrShowTabEvent;
import com.selralia.kd.netty.nettybean.CloseCancelDialog;
import com.selralia.kd.netty.nettybean.DriverCancelOrder;
import com.selralia.kd.netty.nettybean.DriverPositionListReq;
import com.selralia.kd.netty.nettybean.DriverPositionListRsp;
import com.selralia.kd.netty.nettybean.MessageEvent;
import com.selralia.kd.netty.nettybean.NoticeUserToPay;
import com.selralia.kd.netty.nettybean.RobOrderSuccessRsp;
import com.selralia.kd.netty.nettybean.StartBillingRsp;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.request.RequestManager;
import com.selralia.kd.request.result.ResultData;
import com.selralia.kd.util.GaodeLocationUtil;
import com.selralia.kd.util.GlobalData;
import com.selralia.kd.util.Utils;
import com.selralia.kd.util.ViewID;
import com.selralia.kd.utils.StringUtil;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 洗车: the car is washed where it stands (the phone's position, or a place picked in the search
 * screen) with the project picked in WashCarProjectActivity. Nearby wash shops come over the
 * socket; the order then follows a shop taking it, starting and finishing the wash (to the order
 * detail screen to pay), or its cancellation, as the socket tells or pullPageData finds.
 */
public class WashCarFragment extends BaseFragment {

    /**
     * Compared with orderType in pullPageData, and sent as the string extra "4" to the detail
     * screen.
     */
    private static final int ORDER_TYPE = 4;

    @ViewID(id = R.id.map)
    private MapView mMapView;
    @ViewID(id = R.id.ll_location)
    private LinearLayout ll_location;
    @ViewID(id = R.id.tv_start_location)
    private TextView tv_start_location;
    @ViewID(id = R.id.tv_wash_project)
    private TextView tv_wash_project;
    @ViewID(id = R.id.ll_price)
    private LinearLayout ll_price;
    @ViewID(id = R.id.tv_price)
    private TextView tv_price;
    @ViewID(id = R.id.tv_vouchers_cost)
    private TextView tv_vouchers_cost;
    @ViewID(id = R.id.btn_call)
    private Button btn_call;
    @ViewID(id = R.id.tv_msg_1)
    private TextView tv_msg_1;
    @ViewID(id = R.id.driverHeadInfo)
    private DriverHeadInfo driverHeadInfo;

    private View rootView = null;
    private AMap map;
    private double latitude;
    private double longitude;
    /**
     * Null until a place is set. It gates the estimate and the call, and keeps a late GPS fix from
     * replacing a searched place.
     */
    private String address;
    /**
     * -1 means no project is picked. It gates calcWash and callWashOrder and decides whether
     * reductionUI shows the price panel and the call button.
     */
    private int washId = -1;
    private String proName;
    /**
     * price, voucher and deducId are set only from the last estimate response, and callWashOrder
     * sends them unchanged.
     */
    private double price;
    private double voucher;
    private int deducId;
    /**
     * Non-null while an order is open. It suppresses the nearby-shop request, is what a cancel
     * sends, and is set back to null by reductionUI.
     */
    private String orderNum;
    /**
     * Set only by startBilling and cleared by reductionUI; noticeUserToPay checks it to choose the
     * detail screen.
     */
    private StartBillingRsp startBillingRsp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tree, the map's onCreate and the setup run once. initViews runs before mMapView and
        // the listeners are touched.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_wash_car, container, false);
            initViews(rootView);
            // The map view is given each lifecycle call of the fragment: onCreate here, then
            // onResume, onPause, onDestroy and onSaveInstanceState below.
            mMapView.onCreate(savedInstanceState);
            initEvents(rootView);
            init(rootView);
        }
        // Detached from any previous container, because a view can have only one parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    protected void initEvents(View view) {
        super.initEvents(view);
        tv_start_location.setOnClickListener(this);
        tv_wash_project.setOnClickListener(this);
        btn_call.setOnClickListener(this);
    }

    @Override
    protected void init(View view) {
        super.init(view);
        map = mMapView.getMap();
        // Zoom 15 matches the zoom that setPlace uses when it centres on a place.
        map.moveCamera(CameraUpdateFactory.zoomTo(15));
        map.getUiSettings().setZoomControlsEnabled(false);
        startLocation();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_start_location:
                // Request codes pair with result codes in onActivityResult: 100 expects 102 from
                // the search screen, and 102 expects 103 from the project screen.
                startActivityForResult(new Intent(getActivity(), SearchActivity.class), 100);
                startSlideRightInAnim();
                break;
            case R.id.tv_wash_project:
                startActivityForResult(new Intent(getActivity(), WashCarProjectActivity.class), 102);
                startSlideRightInAnim();
                break;
            case R.id.btn_call:
                // A null or empty user id sends the user to log in first. onActivityResult has no
                // branch for 103, so the order is placed by the next tap.
                if (GlobalData.getInstance().getUserId() == null || "".equals(GlobalData.getInstance().getUserId())) {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 103);
                    startSlideRightInAnim();
                    return;
                }
                callWashOrder();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the order detail screen: ready for a new order.
        if (requestCode == 999) {
            reductionUI();
        }
        // Missing coordinates default to 0. A search that returns another result code changes
        // nothing.
        if (requestCode == 100 && resultCode == 102 && data != null) {
            setPlace(data.getDoubleExtra("latitude", 0), data.getDoubleExtra("longitude", 0), data.getStringExtra("location"));
        } else if (requestCode == 102 && resultCode == 103 && data != null) {
            // A missing washId stays -1, so calcWash returns early.
            washId = data.getIntExtra("washId", -1);
            proName = data.getStringExtra("proName");
            tv_wash_project.setText(proName);
            calcWash();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribed only between onStart and onStop, so socket events sent while the screen is
        // stopped are not handled here. pullPageData on resume brings the screen back in line.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        // Runs on every resume, including the first one and the return from login or from the
        // detail screen.
        pullPageData();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    private void startLocation() {
        GaodeLocationUtil.getInstance().startLocation(new GaodeLocationUtil.AMapLocationSuccessListener() {
            @Override
            public void locationResult(AMapLocation amapLocation) {
                // A place picked meanwhile is kept.
                if (address == null) {
                    setPlace(amapLocation.getLatitude(), amapLocation.getLongitude(), amapLocation.getPoiName());
                }
            }
        });
    }

    /**
     * Where the car is washed; the wash shops near it are asked for.
     */
    private void setPlace(double latitude, double longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        tv_start_location.setText(address);
        // Centres on the chosen place at the same zoom as init.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15));
        // Shops are requested before the estimate, and calcWash returns at once while no project
        // is chosen.
        getDriverPosition();
        calcWash();
    }

    private void getDriverPosition() {
        // No nearby-shop request is made while an order is open, so the shop markers stay as they
        // were.
        if (orderNum != null) {
            return;
        }
        DriverPositionListReq req = new DriverPositionListReq();
        req.setMethod("WASH_USER_REQUEST_DRIVER");
        req.setCode(0);
        req.setMsg("SUCCESS");
        DriverPositionListReq.ConBean conBean = new DriverPositionListReq.ConBean();
        conBean.setLat(latitude);
        conBean.setLon(longitude);
        req.setCon(conBean);
        MessageEvent messageEvent = new MessageEvent();
        // The request is turned into JSON with Gson and posted as a MessageEvent. This class does
        // not send it itself, and the answer comes back as a DriverPositionListRsp.
        messageEvent.setMsg(new Gson().toJson(req));
        EventBus.getDefault().post(messageEvent);
    }

    /**
     * 附近洗车店
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void driverPosition(DriverPositionListRsp driverPositionListRsp) {
        // Only markers with a non-empty title are removed. Shop markers get their driverId as
        // title below (id 12 gives "12"), so untitled markers stay.
        for (Marker marker : map.getMapScreenMarkers()) {
            if (marker.getTitle() != null && !"".equals(marker.getTitle())) {
                marker.remove();
            }
        }
        // A null list shows the no-shop text, while an empty list shows a count of 0.
        if (driverPositionListRsp.getCon() != null) {
            tv_msg_1.setText("附近有" + driverPositionListRsp.getCon().size() + "家洗车店");
            for (DriverPositionListRsp.ConBean conBean : driverPositionListRsp.getCon()) {
                map.addMarker(new MarkerOptions().position(new LatLng(conBean.getLat(), conBean.getLon()))
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_express_car)).title("" + conBean.getDriverId()));
            }
        } else {
            tv_msg_1.setText("附近暂无洗车店");
        }
    }

    /**
     * 洗车估价: needs the place and the project.
     */
    private void calcWash() {
        if (washId == -1 || address == null) {
            return;
        }
        startProgressDialog("加载中...");
        String userId = GlobalData.getInstance().getUserId();
        // The position goes as longitude first, for example "120.15,30.28" for latitude 30.28 and
        // longitude 120.15.
        RequestManager.calcWash(userId, washId, longitude + "," + latitude, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                JSONObject jsonObject = resultData.getJsonObject();
                // optDouble gives NaN and optInt gives 0 for a missing key.
                price = jsonObject.optDouble("orderMoney");
                voucher = jsonObject.optDouble("voucher");
                deducId = jsonObject.optInt("deducId");
                tv_price.setText(Html.fromHtml("洗车费约<font color='#FEAD16'>"
                        + StringUtil.getStringValueWithLengthSuffix(price, 2) + "</font>元"));
                // Without a user id, a hint replaces the voucher amount.
                if ("".equals(GlobalData.getInstance().getUserId()) || GlobalData.getInstance().getUserId() == null) {
                    tv_vouchers_cost.setText("登录后优惠券可见");
                } else {
                    tv_vouchers_cost.setText("券已抵扣" + voucher + "元");
                }
                ll_price.setVisibility(View.VISIBLE);
                btn_call.setVisibility(View.VISIBLE);
                // Other screens learn of each state change through a HiddenOrShowTabEvent. The
                // later states post their own, each with its own label.
                EventBus.getDefault().post(new HiddenOrShowTabEvent(false, false, "确认呼叫", true, false));
            }

            @Override
            public void onResult() {
                super.onResult();
                stopProgressDialog();
            }

            @Override
            public void onError(Call call, String e) {
                super.onError(call, e);
                Utils.showToast(mContext, e);
            }
        });
    }

    /**
     * 呼叫洗车
     */
    private void callWashOrder() {
        // Same guard as calcWash, so a call needs both a project and a place.
        if (washId == -1 || address == null) {
            return;
        }
        startProgressDialog("呼叫中...");
        // Disabled until onResult, so a second tap cannot place a second order while the first
        // request is open.
        btn_call.setEnabled(false);
        int userId = Utils.toInt(GlobalData.getInstance().getUserId());
        RequestManager.callWashOrder(userId, GlobalData.getInstance().getPhone(), washId, longitude, latitude, address,
                voucher, price, deducId, new HttpUtils.ResultCallback<ResultData>() {
                    @Override
                    public void onResponse(ResultData resultData) {
                        // Storing the number blocks further nearby-shop requests and lets a cancel
                        // reach this order.
                        orderNum = resultData.getJsonObject().optString("ordernum");
                        waitForTheReply();
                    }

                    @Override
                    public void onResult() {
                        super.onResult();
                        stopProgressDialog();
                        btn_call.setEnabled(true);
                    }

                    @Override
                    public void onError(Call call, String e) {
                        super.onError(call, e);
                        Utils.showToast(mContext, e);
                    }
                });
    }

    /**
     * Used after a successful call and when pullPageData reports state 0. It hides the choosing
     * panels but leaves orderNum alone.
     */
    private void waitForTheReply() {
        ll_location.setVisibility(View.GONE);
        ll_price.setVisibility(View.GONE);
        btn_call.setVisibility(View.GONE);
        tv_msg_1.setText("正在为您寻找洗车店");
        EventBus.getDefault().post(new HiddenOrShowTabEvent(false, false, "等待应答", false, true));
    }

    /**
     * 洗车店接单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void robOrderSuccess(RobOrderSuccessRsp robOrderSuccessRsp) {
        // Any open cancel dialog is closed first, because a taken order moves the screen on.
        EventBus.getDefault().post(new CloseCancelDialog());
        EventBus.getDefault().post(new HiddenOrShowTabEvent(false, false, "等待洗车", false, false));
        // Taken from the event, so an order restored by pullPageData has its number for a cancel.
        orderNum = robOrderSuccessRsp.getCon().getOrdernum();
        ll_location.setVisibility(View.GONE);
        ll_price.setVisibility(View.GONE);
        btn_call.setVisibility(View.GONE);
        driverHeadInfo.setVisibility(View.VISIBLE);
        driverHeadInfo.changeNotice("洗车店已接单，请等待洗车");
        driverHeadInfo.robOrderSuccessChangeUI(robOrderSuccessRsp, null);
        tv_msg_1.setText(Html.fromHtml("距离您<font color='#FEAD16'>" + robOrderSuccessRsp.getCon().getDistance() + "</font> 公里"));
    }

    /**
     * 开始洗车
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startBilling(StartBillingRsp startBillingRsp) {
        EventBus.getDefault().post(new CloseCancelDialog());
        EventBus.getDefault().post(new HiddenOrShowTabEvent(false, false, "正在为您服务", false, false));
        // Kept so that the later pay notice opens OrderDetailActivity.
        this.startBillingRsp = startBillingRsp;
        ll_location.setVisibility(View.GONE);
        ll_price.setVisibility(View.GONE);
        btn_call.setVisibility(View.GONE);
        driverHeadInfo.setVisibility(View.VISIBLE);
        driverHeadInfo.changeNotice("正在为您洗车");
        driverHeadInfo.startBillingChangeUI(startBillingRsp);
        tv_msg_1.setText("正在为您洗车");
    }

    /**
     * 洗车完成，去支付
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noticeUserToPay(NoticeUserToPay noticeUserToPay) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("noticeUserToPay", noticeUserToPay);
        Intent intent;
        // When a start was seen, OrderDetailActivity gets both messages; otherwise
        // OrderDetailExceptionActivity gets only the pay notice. For example, a fresh fragment
        // whose pullPageData reports state 5 has no start, so it opens the exception screen.
        if (startBillingRsp != null) {
            bundle.putSerializable("startBillingRsp", startBillingRsp);
            intent = new Intent(mContext, OrderDetailActivity.class);
        } else {
            intent = new Intent(mContext, OrderDetailExceptionActivity.class);
        }
        intent.putExtras(bundle).putExtra("orderType", ORDER_TYPE + "");
        // Code 999 makes onActivityResult reset the screen on return, whatever the result code.
        startActivityForResult(intent, 999);
        startSlideRightInAnim();
    }

    /**
     * 洗车店取消订单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void driverCancelOrder(DriverCancelOrder driverCancelOrder) {
        Utils.showToast(mContext, "洗车店已取消订单");
        reductionUI();
    }

    /**
     * 乘客取消订单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelOrderEvent(CancelOrderEvent cancelOrderEvent) {
        // Without an order number the event is ignored, for example while the call request has not
        // yet answered.
        if (orderNum == null || "".equals(orderNum)) return;
        startProgressDialog("取消中...");
        RequestManager.washCarCancel(0, orderNum, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                Utils.showToast(mContext, resultData.getMessage());
                // The screen resets only on success; after an error the order stays shown.
                reductionUI();
            }

            @Override
            public void onResult() {
                super.onResult();
                stopProgressDialog();
            }

            @Override
            public void onError(Call call, String e) {
                super.onError(call, e);
                Utils.showToast(mContext, e);
            }
        });
    }

    private void reductionUI() {
        EventBus.getDefault().post(new HiddenOrShowTabEvent(true, true, null, false, false));
        // orderNum is cleared before getDriverPosition below, which would otherwise return early.
        orderNum = null;
        startBillingRsp = null;
        ll_location.setVisibility(View.VISIBLE);
        driverHeadInfo.setVisibility(View.GONE);
        // The price panel and call button come back only when a project is still chosen, so the
        // user can call again without picking it again.
        ll_price.setVisibility(washId == -1 ? View.GONE : View.VISIBLE);
        btn_call.setVisibility(washId == -1 ? View.GONE : View.VISIBLE);
        tv_msg_1.setText("");
        // Nearby shops are asked for again now that no order is open.
        getDriverPosition();
    }

    /**
     * The member's unfinished wash order, after the screen was away: states as the socket would
     * tell them (1 taken, 3 washing, 5 to pay).
     */
    private void pullPageData() {
        String userId = GlobalData.getInstance().getUserId();
        // Without a user id no request is made, and the screen stays in the choosing state.
        if ("".equals(userId) || userId == null) return;
        RequestManager.pullPageData(Utils.toInt(userId), 0, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                JSONObject jsonObject = resultData.getJsonObject();
                // Responses without a state, or for another order type, leave the screen as it is.
                if (!jsonObject.has("state") || jsonObject.optInt("orderType") != ORDER_TYPE) {
                    return;
                }
                // Gson fills each ConBean from this same flat object, matching its keys to the
                // bean's field names.
                String json = jsonObject.toString();
                // Any other state falls through and changes nothing.
                switch (jsonObject.optInt("state")) {
                    case 0:
                        // optString gives an empty string for a missing key, which
                        // cancelOrderEvent then ignores.
                        orderNum = jsonObject.optString("ordernum");
                        waitForTheReply();
                        break;
                    case 1:
                        RobOrderSuccessRsp robOrderSuccessRsp = new RobOrderSuccessRsp();
                        robOrderSuccessRsp.setCon(new Gson().<RobOrderSuccessRsp.ConBean>fromJson(json, new TypeToken<RobOrderSuccessRsp.ConBean>() {
                        }.getType()));
                        // The handler is called directly, so a restored order goes through the
                        // same steps as a live socket event.
                        robOrderSuccess(robOrderSuccessRsp);
                        break;
                    case 3:
                        StartBillingRsp startBillingRsp = new StartBillingRsp();
                        startBillingRsp.setCon(new Gson().<StartBillingRsp.ConBean>fromJson(json, new TypeToken<StartBillingRsp.ConBean>() {
                        }.getType()));
                        startBilling(startBillingRsp);
                        break;
                    case 5:
                        NoticeUserToPay noticeUserToPay = new NoticeUserToPay();
                        noticeUserToPay.setCon(new Gson().<NoticeUserToPay.ConBean>fromJson(json, new TypeToken<NoticeUserToPay.ConBean>() {
                        }.getType()));
                        noticeUserToPay(noticeUserToPay);
                        break;
                }
            }

            @Override
            public void onError(Call call, String e) {
                super.onError(call, e);
                Utils.showToast(mContext, e);
            }
        });
    }
}
