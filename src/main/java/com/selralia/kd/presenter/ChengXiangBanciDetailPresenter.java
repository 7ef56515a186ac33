/*
 * Loads one order detail by orderId and sends two follow-up actions for the same order: confirming
 * boarding and cancelling. Each method builds a map holding only orderId, passes it through
 * JiamiUtil.jiami and calls its own HttpUtils method. Success is reported to a
 * ChengxiangEntityView through model, confirmGeton or cancelSuccess. Neither action reloads the
 * detail, so another getChengXiangOrderDetails call is needed to show the changed state.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.beans.ChengXiangBanciDetailBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.ChengxiangEntityView;

import java.util.HashMap;
import java.util.Map;

/**
 * 城乡班次详情
 */
public class ChengXiangBanciDetailPresenter extends BasePresenter<ChengxiangEntityView<ChengXiangBanciDetailBean>> {

    /**
     * 城乡班次详情
     * @param orderId
     */
    public void getChengXiangOrderDetails(String orderId){
        Map<String,Object> map = new HashMap<>();
        map.put("orderId", orderId);

        HttpUtils.getChengXiangOrderDetails(new SubscriberRes<ChengXiangBanciDetailBean>() {
            @Override
            public void onSuccess(ChengXiangBanciDetailBean model) {
                view.model(model);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }

    /**
     * 城乡确认车辆上车
     * @param orderId
     */
    public void user_chengxiang_geton(String orderId){
        Map<String,Object> map = new HashMap<>();
        map.put("orderId", orderId);

        // The presenter uses no payload from this response; only the success signal reaches the
        // view.
        HttpUtils.user_chengxiang_geton(new SubscriberRes() {
            @Override
            public void onSuccess(Object model) {
                view.confirmGeton();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }

    /**
     * 取消城乡班次
     * @param orderId
     */
    public void user_chengxiang_cancel_orders(String orderId){
        Map<String,Object> map = new HashMap<>();
        map.put("orderId", orderId);

        // As with boarding, the view gets cancelSuccess() with no data.
        HttpUtils.user_chengxiang_cancel_orders(new SubscriberRes() {
            @Override
            public void onSuccess(Object model) {
                view.cancelSuccess();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }
}
