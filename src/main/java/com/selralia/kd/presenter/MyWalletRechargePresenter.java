/*
 * Sends wallet top-up requests and loads the list of top-up options, passing each result to a
 * MyWalletRechargeView typed with ArrayList<ChongBean>. walletRecharge builds one parameter map
 * and chooses the endpoint from the channel, so the same inputs go either to the zhifubao or to
 * the weixin recharge call. getChongList asks for the option list with no parameters. Both methods
 * return without a value and reach the view only through SubscriberRes callbacks, using the view
 * field inherited from BasePresenter.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.beans.ChongBean;
import com.selralia.kd.beans.WeixinPayBean;
import com.selralia.kd.beans.ZhifubaoPayBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.MyWalletRechargeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyWalletRechargePresenter extends BasePresenter<MyWalletRechargeView<ArrayList<ChongBean>>> {

    //钱包充值
    public void walletRecharge(int channel, String price, int id) {
        // The map holds memberId from the logged-in model in BaseApp plus the caller's channel,
        // price and id; price stays a String and is sent as given.
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getUser_id());
        map.put("channel", channel);
        map.put("price", price);
        map.put("id", id);
        // Channel picks both the endpoint and the view callback: 1 goes to the zhifubao call and
        // view.zhifubaoPay, 2 goes to the weixin call and view.weixinPay. Any other value, say 3,
        // sends no request and the view hears nothing.
        if (channel == 1) {
            HttpUtils.user_qianbao_recharge_zhifubao(new SubscriberRes<ZhifubaoPayBean>() {
                                                         @Override
                                                         public void onSuccess(ZhifubaoPayBean zhifubaoPayBean) {
                                                             view.zhifubaoPay(zhifubaoPayBean);
                                                         }

                                                         @Override
                                                         public void onCompleted() {
                                                             // Only calls super, so the completion handling in
                                                             // SubscriberRes still runs.
                                                             super.onCompleted();
                                                         }
                                                     }
                    , JiamiUtil.jiami(map)
            );
        } else if (channel == 2) {
            HttpUtils.user_qianbao_recharge_weixin(new SubscriberRes<WeixinPayBean>() {
                                                       @Override
                                                       public void onSuccess(WeixinPayBean weixinPayBean) {
                                                           view.weixinPay(weixinPayBean);
                                                       }

                                                       @Override
                                                       public void onCompleted() {
                                                           super.onCompleted();
                                                       }
                                                   }
                    , JiamiUtil.jiami(map)
            );
        }
    }

    public void getChongList() {
        // The map stays empty, but it still goes through JiamiUtil.jiami like every other request
        // in this class.
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.user_chong_list(new SubscriberRes<ArrayList<ChongBean>>() {
            @Override
            public void onSuccess(ArrayList<ChongBean> list) {
                // The option list from the response goes to view.model unchanged.
                view.model(list);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));

    }
}
