/*
 * Serves an order detail screen for a HuoyunDetailEntityView: it loads an OrderdetailBean by id
 * and offers pay, cancelOrderFree and yiquhuo actions on an order. Each method builds its own map
 * keyed by orderId, passes it through JiamiUtil.jiami to an HttpUtils call, and on success calls
 * one matching view method. No state is kept, so the caller supplies the order id each time.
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
import com.selralia.kd.view.HuoyunDetailEntityView;

import java.util.HashMap;
import java.util.Map;

public class HuoyunOrderDetailPresenter extends BasePresenter<HuoyunDetailEntityView<OrderdetailBean>> {
    /**
     * orderId is a String here but an Integer in pay; both go under the same orderId key.
     */
    public void getOrderDetail(String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        HttpUtils.orderDetail(new SubscriberRes<OrderdetailBean>() {
            @Override
            public void onSuccess(OrderdetailBean model) {
                view.model(model);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(params));
    }

    /**
     * Same branching as HuowuInfoPresenter.pay: codes 1, 2 and 3 select the Zhifubao, Weixin and
     * Yue endpoints, and any other code sends nothing and leaves the view without a callback.
     */
    public void pay(Integer orderId, Integer payment, String couponId) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("payment", payment);
        if (!StringUtil.isEmpty(couponId)) {
            params.put("coupon_id", couponId);
        }
        // payment is unboxed for each comparison, so it must not be null. For example, payment 3
        // with couponId "5" sends orderId, payment and coupon_id to chuzucheYuePay and then calls
        // yuePay.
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

    /**
     * Only orderId is sent to HttpUtils.cancelOrder; success reaches cancelSuccess with no
     * response data.
     */
    public void cancelOrderFree(String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        HttpUtils.cancelOrder(new SubscriberRes() {
            @Override
            public void onSuccess(Object model) {
                view.cancelSuccess();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(params));
    }

    /**
     * Posts orderId to HttpUtils.querenShangche and reports success through quhuoSuccess. The
     * method and endpoint names differ, so both are needed when tracing this action.
     */
    public void yiquhuo(String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        HttpUtils.querenShangche(new SubscriberRes() {
            @Override
            public void onSuccess(Object model) {
                view.quhuoSuccess();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(params));
    }
}
