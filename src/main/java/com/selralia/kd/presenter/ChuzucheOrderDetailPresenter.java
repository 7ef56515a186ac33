/*
 * Drives an order detail screen: fetching the order, cancelling it, confirming boarding, paying,
 * and ending the trip early, each as one request whose success is reported to a
 * ChuzucheOrderDetailView method. Every method puts orderId, plus payment and an optional coupon
 * where needed, into a map, runs it through JiamiUtil.jiami and passes it to an HttpUtils call
 * with a SubscriberRes callback. cancelOrder and pay pick their endpoint from the payment code:
 * codes 1 and 2 return ZhifubaoPayBean or WeixinPayBean data the view must act on, while code 3
 * only signals completion. Callbacks touch view only after the response arrives.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.beans.OrderdetailBean;
import com.selralia.kd.beans.WeixinPayBean;
import com.selralia.kd.beans.ZhifubaoPayBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.view.ChuzucheOrderDetailView;

import java.util.HashMap;
import java.util.Map;

public class ChuzucheOrderDetailPresenter extends BasePresenter<ChuzucheOrderDetailView<OrderdetailBean>> {



    public void getOrderDetail(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        HttpUtils.orderDetail(new SubscriberRes<OrderdetailBean>() {
            @Override
            public void onSuccess(OrderdetailBean orderdetailBean) {
                // The whole OrderdetailBean is forwarded to view.model; no fields are read here.
                view.model(orderdetailBean);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }

    /**
     * Cancels with only orderId through the cancelOrder endpoint, unlike cancelOrder below, which
     * also sends a payment code and routes by it.
     */
    public void cancelOrderFree(String orderId){
        Map<String,Object> map = new HashMap<>();
        map.put("orderId",orderId);
        HttpUtils.cancelOrder(new SubscriberRes() {
            @Override
            public void onSuccess(Object o) {
                view.cancelOrder();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        },JiamiUtil.jiami(map));
    }

    public void cancelOrder(String orderId, Integer payment) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("payment",payment);
//        1：支付宝, 2：微信 3：余额
        if(payment == 1){
            HttpUtils.cancelZhifubaoPay(new SubscriberRes<ZhifubaoPayBean>(){
                @Override
                public void onSuccess(ZhifubaoPayBean zhifubaoPayBean) {
                    // The cancel endpoint answers with payment data here, which the view receives
                    // through the same aliPay method that pay uses.
                    view.aliPay(zhifubaoPayBean);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }
            },JiamiUtil.jiami(map));
        }else if(payment == 2){
            HttpUtils.cancelWeixinPay(new SubscriberRes<WeixinPayBean>(){
                @Override
                public void onSuccess(WeixinPayBean weixinPayBean) {
                    view.wxPay(weixinPayBean);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }
            },JiamiUtil.jiami(map));
        }else if(payment == 3){
            HttpUtils.cancelYuePay(new SubscriberRes(){
                @Override
                public void onSuccess(Object o) {
                    view.yuePay();
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }
            },JiamiUtil.jiami(map));
        }
    }

    /**
     * 确认上车
     * @param orderId
     */
    public void querenShangche(String orderId){
        Map<String,Object> map = new HashMap<>();
        map.put("orderId",orderId);
        HttpUtils.querenShangche(new SubscriberRes(){
            @Override
            public void onSuccess(Object o) {
                view.confirmGeton();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        },JiamiUtil.jiami(map));
    }

    public  void pay(String orderId, Integer payment,String couponId){
        Map<String,Object> map = new HashMap<>();
        map.put("orderId",orderId);
        map.put("payment",payment);

        // coupon_id is sent only when StringUtil.isEmpty reports couponId non-empty, so an empty
        // coupon omits the key rather than sending a blank value.
        if(!StringUtil.isEmpty(couponId))
            map.put("coupon_id",couponId);
        // Same routing as cancelOrder: 1, 2 and 3 select the three pay endpoints, a null payment
        // fails on unboxing, and any other code sends no request.
        if(payment == 1){
            HttpUtils.chuzucheZhifubaoPay(new SubscriberRes<ZhifubaoPayBean>(){
                @Override
                public void onSuccess(ZhifubaoPayBean b) {
                    view.aliPay(b);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }
            },JiamiUtil.jiami(map));
        }else if(payment == 2){
            HttpUtils.chuzucheWeixinPay(new SubscriberRes<WeixinPayBean>(){
                @Override
                public void onSuccess(WeixinPayBean weixinPayBean) {
                    view.wxPay(weixinPayBean);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }
            },JiamiUtil.jiami(map));
        }else if(payment == 3){
            HttpUtils.chuzucheYuePay(new SubscriberRes(){
                @Override
                public void onSuccess(Object o) {
                    view.yuePay();
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }
            },JiamiUtil.jiami(map));
        }
    }

    /**
     * 提前下车
     * @param orderId
     */
    public void tiqian_xiache(String orderId){
        Map<String,Object> map = new HashMap<>();
        map.put("orderId",orderId);
        HttpUtils.tiqian_xiache(new SubscriberRes<OrderdetailBean>(){

            @Override
            public void onSuccess(OrderdetailBean bean) {
                // The returned OrderdetailBean is not passed on; the view is only told the call
                // succeeded.
                view.tiqianXiacheSuccess();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        },JiamiUtil.jiami(map));

    }
}
