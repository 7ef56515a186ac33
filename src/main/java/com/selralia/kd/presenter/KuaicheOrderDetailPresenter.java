/*
 * Drives one ride order's detail screen: loading it, cancelling, paying a cancellation fee,
 * confirming boarding, paying the fare and ending the ride early. Each method builds a map keyed
 * by orderId, passes it through JiamiUtil.jiami to an HttpUtils call, and reports only success to
 * a matching view callback. The payment methods pick one of three endpoints from the payment code
 * and route the response to aliPay, wxPay or yuePay on the view.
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
import com.selralia.kd.view.KuaicheOrderDetailView;

import java.util.HashMap;
import java.util.Map;

public class KuaicheOrderDetailPresenter extends BasePresenter<KuaicheOrderDetailView<OrderdetailBean>> {

    /**
     * 订单详情
     *
     * @param orderId
     */
    public void getOrderDetail(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        // The fetched bean is passed whole to view.model.
        HttpUtils.orderDetail(new SubscriberRes<OrderdetailBean>() {
            @Override
            public void onSuccess(OrderdetailBean data) {
                view.model(data);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }

    /**
     * 取消订单
     *
     * @param orderId
     */
    public void cancelOrderFree(String orderId) {
        Map<String, Object> map = new HashMap<>();

        map.put("orderId", orderId);

        // Uses a raw SubscriberRes, so the reply body is ignored and only success is reported
        // through view.cancelOrder.
        HttpUtils.cancelOrder(new SubscriberRes() {
            @Override
            public void onSuccess(Object data) {
                view.cancelOrder();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }


        }, JiamiUtil.jiami(map));
    }

    /**
     * 支付取消费用
     *
     * @param orderId
     */
    public void cancelOrder(String orderId, Integer payment) {
        // Despite its name, this method reports through aliPay, wxPay or yuePay, not
        // view.cancelOrder, which only cancelOrderFree calls.
        Map<String, Object> map = new HashMap<>();

        map.put("orderId", orderId);
        map.put("payment", payment);

        // payment is unboxed here, so null throws NullPointerException. Codes 1, 2 and 3 select
        // the three endpoints; any other value sends no request and the view hears nothing.
        if (payment == 1) {
            HttpUtils.cancelZhifubaoPay(new SubscriberRes<ZhifubaoPayBean>() {
                @Override
                public void onSuccess(ZhifubaoPayBean data) {
                    view.aliPay(data);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }


            }, JiamiUtil.jiami(map));
        } else if (payment == 2) {
            HttpUtils.cancelWeixinPay(new SubscriberRes<WeixinPayBean>() {
                @Override
                public void onSuccess(WeixinPayBean data) {
                    view.wxPay(data);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }


            }, JiamiUtil.jiami(map));
        } else if (payment == 3) {
            // Code 3 carries no payment bean, so the view gets a bare yuePay callback.
            HttpUtils.cancelYuePay(new SubscriberRes() {
                @Override
                public void onSuccess(Object data) {
                    view.yuePay();
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }


            }, JiamiUtil.jiami(map));
        }
    }

    public void querenShangche(String orderId) {
        Map<String, Object> map = new HashMap<>();

        map.put("orderId", orderId);

        // On success the view is told through confirmGeton, and the reply body is not read.
        HttpUtils.querenShangche(new SubscriberRes() {
            @Override
            public void onSuccess(Object data) {
                view.confirmGeton();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }

    public void pay(String orderId, Integer payment, String couponId) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("payment", payment);
        // coupon_id is added only for a non-empty couponId, so a pay call without a coupon sends
        // just orderId and payment.
        if (!StringUtil.isEmpty(couponId)) {
            map.put("coupon_id", couponId);
        }
        // Same 1, 2, 3 dispatch as cancelOrder but against the chuzuche endpoints; a null payment
        // throws on unboxing, and other codes send nothing.
        if (payment == 1) {
            HttpUtils.chuzucheZhifubaoPay(new SubscriberRes<ZhifubaoPayBean>() {
                @Override
                public void onSuccess(ZhifubaoPayBean data) {
                    view.aliPay(data);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }
            }, JiamiUtil.jiami(map));
        } else if (payment == 2) {
            HttpUtils.chuzucheWeixinPay(new SubscriberRes<WeixinPayBean>() {
                @Override
                public void onSuccess(WeixinPayBean data) {
                    view.wxPay(data);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }
            }, JiamiUtil.jiami(map));
        } else if (payment == 3) {
            HttpUtils.chuzucheYuePay(new SubscriberRes() {
                @Override
                public void onSuccess(Object data) {
                    view.yuePay();
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }
            }, JiamiUtil.jiami(map));
        }
    }

    public void tiqian_xiache(String orderId) {
        Map<String, Object> map = new HashMap<>();

        map.put("orderId", orderId);

        // The reply is typed as OrderdetailBean but discarded; the view gets only
        // tiqianXiacheSuccess.
        HttpUtils.tiqian_xiache(new SubscriberRes<OrderdetailBean>() {
            @Override
            public void onSuccess(OrderdetailBean data) {
                view.tiqianXiacheSuccess();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }


        }, JiamiUtil.jiami(map));
    }
}
