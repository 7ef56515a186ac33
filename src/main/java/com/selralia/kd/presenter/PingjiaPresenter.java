/*
 * Makes the same pair of calls as PingjiaChengxiangPresenter, with the same parameters and view
 * callbacks. The difference is that the rating is sent through HttpUtils.pingjiaSiji. Title
 * loading uses the same pingjiaTitle endpoint.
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

public class PingjiaPresenter extends BasePresenter<PingjiaEntityView<ArrayList<String>>> {
    /**
     * Requests title strings for the given star and passes the returned list to view.model
     * unchanged.
     */
    public void getPingjiaTitle(int star) {
        Map<String, Object> map = new HashMap<>();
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
        // star, content and orderId make up the whole request. On success the view only gets
        // success(), with no data from the response.
        map.put("star", star);
        map.put("content", content);
        map.put("orderId", orderId);
        HttpUtils.pingjiaSiji(new SubscriberRes() {
                                  @Override
                                  public void onSuccess(Object o) {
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
