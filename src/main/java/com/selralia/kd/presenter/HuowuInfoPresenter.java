/*
 * Handles a freight request in three stages for a HuoyunEntityView. getYuguPrice asks
 * huo_car_price for an estimate from start and end coordinates, weight and type, and returns it
 * through modelOne. call_freight submits the full order and returns an OrderdetailBean through
 * modelTwo. pay settles an order id through one of three HttpUtils pay endpoints, chosen by the
 * payment code. No state is held between calls, so the caller carries the order id from
 * call_freight into pay.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.beans.HuoyunPriceYuguBean;
import com.selralia.kd.beans.OrderdetailBean;
import com.selralia.kd.beans.WeixinPayBean;
import com.selralia.kd.beans.ZhifubaoPayBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.view.HuoyunEntityView;

import java.util.HashMap;
import java.util.Map;

public class HuowuInfoPresenter extends BasePresenter<HuoyunEntityView<HuoyunPriceYuguBean, OrderdetailBean>> {
    /**
     * All six values are passed through as strings with no parsing or range check. The estimate is
     * not stored here; it only reaches the view.
     */
    public void getYuguPrice(String startLat, String startLng, String endLat, String endLng, String weight, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("start_lat", startLat);
        params.put("start_lng", startLng);
        params.put("end_lat", endLat);
        params.put("end_lng", endLng);
        params.put("weight", weight);
        params.put("type", type);
        HttpUtils.huo_car_price(new SubscriberRes<HuoyunPriceYuguBean>() {
            @Override
            public void onSuccess(HuoyunPriceYuguBean model) {
                view.modelOne(model);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(params));
    }

    /**
     * Copies the twenty-one arguments, plus the member id from BaseApp, into one flat map, each
     * under its own key. Nothing is validated, and null arguments go into the map as they are.
     */
    public void call_freight(String startLat, String startLng, String startAddress, String startAddressXiang, String startLianName,
                             String startLianTel, String endLat, String endLng, String endAddress, String endAddressXiang,
                             String endLianName, String endLianTel, Double lat, Double lng, String weight, String typeP,
                             String remarks, String remarks2, String price, String yuyueTime, String yuType) {
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", BaseApp.getModel().getUser_id());
        params.put("start_lat", startLat);
        params.put("start_lng", startLng);
        params.put("start_address", startAddress);
        params.put("start_address_xiang", startAddressXiang);
        params.put("start_lian_name", startLianName);
        params.put("start_lian_tel", startLianTel);
        params.put("end_lat", endLat);
        params.put("end_lng", endLng);
        params.put("end_address", endAddress);
        params.put("end_address_xiang", endAddressXiang);
        params.put("end_lian_name", endLianName);
        params.put("end_lian_tel", endLianTel);
        // lat and lng are Doubles, unlike the string start and end coordinates, so they keep their
        // numeric type in the map.
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("weight", weight);
        params.put("type_p", typeP);
        // The keys are sent exactly as spelled here, so the Java parameter names remarks and
        // remarks2 do not decide the wire names.
        params.put("remakks", remarks);
        params.put("remakks2", remarks2);
        params.put("price", price);
        params.put("yuyue_time", yuyueTime);
        params.put("yu_type", yuType);
        HttpUtils.call_freight(new SubscriberRes<OrderdetailBean>() {
            @Override
            public void onSuccess(OrderdetailBean model) {
                view.modelTwo(model);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(params));
    }

    /**
     * The map is built the same way for every payment code; only the HttpUtils call and the view
     * callback differ.
     */
    public void pay(Integer orderId, Integer payment, String couponId) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("payment", payment);
        // Example: pay(12, 2, "7") sends orderId 12, payment 2 and coupon_id "7" to
        // chuzucheWeixinPay, and the result reaches wxPay.
        if (!StringUtil.isEmpty(couponId)) {
            params.put("coupon_id", couponId);
        }
        // payment is an Integer compared with ==, so it is unboxed and a null payment throws
        // NullPointerException. Codes 1, 2 and 3 pick chuzucheZhifubaoPay, chuzucheWeixinPay and
        // chuzucheYuePay, reporting to aliPay, wxPay and yuePay. Any other code sends no request,
        // and the view hears nothing.
        if (payment == 1) {
            HttpUtils.chuzucheZhifubaoPay(new SubscriberRes<ZhifubaoPayBean>() {
                @Override
                public void onSuccess(ZhifubaoPayBean model) {
                    view.aliPay(model);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }
            }, JiamiUtil.jiami(params));
        } else if (payment == 2) {
            HttpUtils.chuzucheWeixinPay(new SubscriberRes<WeixinPayBean>() {
                @Override
                public void onSuccess(WeixinPayBean model) {
                    view.wxPay(model);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }
            }, JiamiUtil.jiami(params));
        } else if (payment == 3) {
            // This branch uses a raw SubscriberRes and ignores the body, so yuePay carries no
            // data, unlike the other two branches, which pass their pay beans on.
            HttpUtils.chuzucheYuePay(new SubscriberRes() {
                @Override
                public void onSuccess(Object model) {
                    view.yuePay();
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }
            }, JiamiUtil.jiami(params));
        }

    }
}
