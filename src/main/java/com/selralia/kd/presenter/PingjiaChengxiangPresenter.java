/*
 * Loads title strings for a star rating and submits a rating for an order, both reporting through
 * a PingjiaEntityView. getPingjiaTitle passes the returned list of strings to view.model. pingjia
 * posts star, content and orderId through HttpUtils.user_pingjia_chengxiang_siji and then calls
 * view.success.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.PingjiaEntityView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PingjiaChengxiangPresenter extends BasePresenter<PingjiaEntityView<ArrayList<String>>> {

    public void getPingjiaTitle(int star) {
        Map<String, Object> map = new HashMap<>();
        // The star value is the only parameter and no memberId is added, so the same star always
        // produces the same request.
        map.put("star", star);
        HttpUtils.pingjiaTitle(new SubscriberRes<ArrayList<String>>() {
            @Override
            public void onSuccess(ArrayList<String> list) {
                view.model(list);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }

    public void pingjia(int star, String content, String orderId) {
        Map<String, Object> map = new HashMap<>();
        // No memberId is sent here either; the order is named only by orderId, and content is sent
        // as given.
        map.put("star", star);
        map.put("content", content);
        map.put("orderId", orderId);
        HttpUtils.user_pingjia_chengxiang_siji(new SubscriberRes() {
                                                   @Override
                                                   public void onSuccess(Object o) {
                                                       // The response is not read; the view only learns
                                                       // that the rating was accepted.
                                                       view.success();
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
