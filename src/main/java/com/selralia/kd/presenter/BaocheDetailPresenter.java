/*
 * Loads one record by id and starts payment for it, routing each result to a BaocheDetailView.
 * getBaocheDetail delivers a BaocheBean through view.model. baochePay builds one map holding id
 * and payment, then picks the HttpUtils call by payType, so each payment route has its own
 * SubscriberRes type and its own view callback.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.beans.BaocheBean;
import com.selralia.kd.beans.WeixinPayBean;
import com.selralia.kd.beans.ZhifubaoPayBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.BaocheDetailView;

import java.util.HashMap;
import java.util.Map;

public class BaocheDetailPresenter extends BasePresenter<BaocheDetailView<BaocheBean>> {

    public void getBaocheDetail(String id){
        Map<String,Object> map = new HashMap<>();
        map.put("id", id);

        HttpUtils.user_chengji_baoche_detail(new SubscriberRes<BaocheBean>() {
            @Override
            public void onSuccess(BaocheBean model) {
                view.model(model);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }


    /*
     * 包车支付
     * */
    public void baochePay(String id, int payType){
        // Any payType other than 1, 2 or 3 matches no branch, so the map is built but no request
        // is sent and the view is never called.
        Map<String,Object> map = new HashMap<>();
        map.put("id", id);
        map.put("payment", payType);
        // Every branch shares the same map. For payType 1 the zhifubao call is used, and its
        // ZhifubaoPayBean is handed to view.zhifubaoPay.
        if(payType == 1){
            HttpUtils.user_chengji_baoche_pay_zhifubao(new SubscriberRes<ZhifubaoPayBean>() {
                @Override
                public void onSuccess(ZhifubaoPayBean model) {
                    view.zhifubaoPay(model);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }
            },JiamiUtil.jiami(map));
        }else if(payType == 2){//微信支付
            HttpUtils.user_chengji_baoche_pay_weixin(new SubscriberRes<WeixinPayBean>() {
                @Override
                public void onSuccess(WeixinPayBean model) {
                    view.weixinPay(model);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }
            },JiamiUtil.jiami(map));
        }else if(payType == 3){//余额
            // The balance route reads no typed payload, so the view only gets balancePay() with no
            // arguments.
            HttpUtils.user_chengji_baoche_pay_balance(new SubscriberRes() {
                @Override
                public void onSuccess(Object model) {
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
