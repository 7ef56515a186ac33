/*
 * Backs an order detail screen with four actions: fetching the order, cancelling it free,
 * cancelling through a payment channel, and paying, each reported to a DaijiaOrderDetailView
 * method. Every request is a map holding orderId, plus payment and an optional coupon where
 * needed, transformed by JiamiUtil.jiami and sent by HttpUtils with a SubscriberRes. Payment codes
 * 1 and 2 return beans the view must act on through aliPay or wxPay, code 3 only triggers yuePay,
 * and other codes send nothing.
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
import com.selralia.kd.view.DaijiaOrderDetailView;

import java.util.HashMap;
import java.util.Map;

public class DaijiaOrderDetailPresenter extends BasePresenter<DaijiaOrderDetailView<OrderdetailBean>> {



    /**
     * 获取订单信息
     *
     * @param orderId
     */
    public void getOrderDetail(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        HttpUtils.orderDetail(new SubscriberRes<OrderdetailBean>() {
            @Override
            public void onSuccess(OrderdetailBean orderdetailBean) {
                // The order bean is forwarded whole; the view decides what to show from it.
                view.model(orderdetailBean);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }


    public void cancelOrderFree(String orderId){
        Map<String,Object> map = new HashMap<>();
        map.put("orderId",orderId);
        // Only orderId is sent, so this path never involves a payment channel, unlike cancelOrder.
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

    /**
     * 取消订单
     * @param orderId
     * @param payment
     */
    public void cancelOrder(String orderId, Integer payment) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        // payment is stored in the map and also selects the endpoint below; since it is an
        // Integer, a null value throws NullPointerException at the first comparison and no request
        // goes out.
        map.put("payment",payment);
//        1：支付宝, 2：微信 3：余额
        if(payment == 1){
            HttpUtils.cancelZhifubaoPay(new SubscriberRes<ZhifubaoPayBean>(){
                @Override
                public void onSuccess(ZhifubaoPayBean zhifubaoPayBean) {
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



    public void pay(String orderId, Integer payment,String couponId){
        Map<String,Object> map = new HashMap<>();
        map.put("orderId",orderId);
        map.put("payment",payment);

        // When StringUtil.isEmpty reports couponId empty, coupon_id is left out of the request
        // entirely.
        if(!StringUtil.isEmpty(couponId))
            map.put("coupon_id",couponId);
        if(payment == 1){
            // pay calls the same chuzuche pay endpoints as ChuzucheOrderDetailPresenter.pay, so
            // both order detail presenters send identical payment requests.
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

}
