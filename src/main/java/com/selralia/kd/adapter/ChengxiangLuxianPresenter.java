/*
 * Sends three kinds of request: a route lookup between two coordinate pairs for a shift, order
 * placement for the current member, and payment of an order. Each method fills a map, passes it
 * through JiamiUtil.jiami and hands it to an HttpUtils call together with a SubscriberRes
 * callback. Each onSuccess calls exactly one method on the inherited view field, so a view must be
 * attached whenever a response arrives.
 */
package com.selralia.kd.adapter;

import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.beans.ChengxiangLuxianBean;
import com.selralia.kd.beans.LuxianOrderBean;
import com.selralia.kd.beans.WeixinPayBean;
import com.selralia.kd.beans.ZhifubaoPayBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.ChengxiangLuxianView;

import java.util.HashMap;
import java.util.Map;

public class ChengxiangLuxianPresenter extends BasePresenter<ChengxiangLuxianView<ChengxiangLuxianBean>> {

    /**
     * Sends point 1 and point 2 as latitude and longitude pairs along with the shift id. The
     * parsed route reaches the view through model.
     */
    public void getChengxiangLuxian(double lat1, double lng1, double lat2, double lng2, int shift_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("lat1", lat1);
        map.put("lng1", lng1);
        map.put("lat2", lat2);
        map.put("lng2", lng2);
        map.put("shift_id", shift_id);
        HttpUtils.user_chengxiang_luxian(new SubscriberRes<ChengxiangLuxianBean>() {
            @Override
            public void onSuccess(ChengxiangLuxianBean data) {
                view.model(data);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }

    /**
     * memberId is read from BaseApp's model at call time, so user data must already be loaded.
     * Only the returned orderId is passed on to the view.
     */
    public void chengxiangXiadan(Integer shift_id, String startSite, String stopSite) {
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getUser_id());
        map.put("shift_id", shift_id);
        map.put("start_site", startSite);
        map.put("stop_site", stopSite);
        HttpUtils.user_chengxiang_luxian_xiadan(new SubscriberRes<LuxianOrderBean>() {
            @Override
            public void onSuccess(LuxianOrderBean data) {
                view.orderId(data.orderId);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }

    /**
     * payment picks both the endpoint and the reply type. 1 and 2 call the same HttpUtils method
     * but parse the reply as ZhifubaoPayBean or WeixinPayBean. 3 uses the balance endpoint and
     * reports success without data. Any other value sends nothing.
     */
    public void chengxiangPay(String orderId, Integer payment) {
        Map<String,Object> map = new HashMap<>();
        map.put("orderId",orderId);
        map.put("payment",payment);
        if(payment==1){
            HttpUtils.user_chengxiang_luxian_zhifubao_pay(new SubscriberRes<ZhifubaoPayBean>() {
                @Override
                public void onSuccess(ZhifubaoPayBean data) {
                    view.zhifubaoPay(data);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }
            },JiamiUtil.jiami(map));
        }else if(payment==2){
            HttpUtils.user_chengxiang_luxian_zhifubao_pay(new SubscriberRes<WeixinPayBean>() {
                @Override
                public void onSuccess(WeixinPayBean data) {
                    view.weixinPay(data);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }
            },JiamiUtil.jiami(map));
        }else if(payment==3){
            // The raw SubscriberRes ignores the reply body; only success matters, and it triggers
            // balancePay.
            HttpUtils.user_chengxiang_luxian_balance_pay(new SubscriberRes() {
                @Override
                public void onSuccess(Object data) {
                    view.balancePay();
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }
            },JiamiUtil.jiami(map));
        }
    }
}
