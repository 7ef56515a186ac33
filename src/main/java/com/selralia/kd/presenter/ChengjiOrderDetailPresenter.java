/*
 * Drives an existing order's detail screen: loading the order, cancelling it and paying for it.
 * Every call is keyed only by the order id string and sends no memberId. Results go to
 * ChengjiOrderDetailView: model for the details, cancelSuccess after a cancel, and zhifubaoPay,
 * weixinPay or balancePay depending on the payment code used.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.beans.ChengjiOrderDetailBean;
import com.selralia.kd.beans.WeixinPayBean;
import com.selralia.kd.beans.ZhifubaoPayBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.ChengjiOrderDetailView;

import java.util.HashMap;
import java.util.Map;

public class ChengjiOrderDetailPresenter extends BasePresenter<ChengjiOrderDetailView<ChengjiOrderDetailBean>> {
    public void getChengjiOrderDetail(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpUtils.user_chengji_order_detail(new SubscriberRes<ChengjiOrderDetailBean>() {
            @Override
            public void onSuccess(ChengjiOrderDetailBean model) {
                view.model(model);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }

    public void cancelChengjiOrder(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpUtils.user_chengji_order_cancel(new SubscriberRes() {
            @Override
            public void onSuccess(Object model) {
                // The cancel response body is ignored; the view is told only that the call
                // succeeded.
                view.cancelSuccess();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }

    /**
     * payment is both sent as a field and used to choose among three pay endpoints. For example,
     * payment 2 sends {id, payment=2} to user_chengji_order_dai_pay_weixin, and the WeixinPayBean
     * it returns reaches view.weixinPay. Values other than 1, 2 and 3 send nothing.
     */
    public void chengjiOrderPay(String id, final int payment) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("payment", payment);
        if (payment == 1) {
            HttpUtils.user_chengji_order_dai_pay_zhifubao(new SubscriberRes<ZhifubaoPayBean>() {
                @Override
                public void onSuccess(ZhifubaoPayBean model) {
                    view.zhifubaoPay(model);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }
            }, JiamiUtil.jiami(map));
        } else if (payment == 2) {
            HttpUtils.user_chengji_order_dai_pay_weixin(new SubscriberRes<WeixinPayBean>() {
                @Override
                public void onSuccess(WeixinPayBean model) {
                    view.weixinPay(model);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }
            }, JiamiUtil.jiami(map));
        } else if (payment == 3) {
            // The balance branch uses a raw SubscriberRes and drops the response body, so
            // view.balancePay() here takes no argument, unlike the other two branches.
            HttpUtils.user_chengji_order_dai_pay_balance(new SubscriberRes() {
                @Override
                public void onSuccess(Object model) {
                    view.balancePay();
                }

                @Override
                public void onCompleted() {

                }
            }, JiamiUtil.jiami(map));
        }
    }
}
