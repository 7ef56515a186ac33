/*
 * Fetches one detail record by orderId through HttpUtils.order_kaipiao_detail and hands the parsed
 * FapiaoDetaiBean straight to the EntityView's model method. It is a single request with no state
 * kept between calls.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.beans.FapiaoDetaiBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.EntityView;

import java.util.HashMap;
import java.util.Map;

public class FapiaoDetailPresenter extends BasePresenter<EntityView<FapiaoDetaiBean>> {
    public void getFapiaoDetail(String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        // The SubscriberRes type argument fixes the bean type that onSuccess receives, so it has
        // to match the view's FapiaoDetaiBean.
        HttpUtils.order_kaipiao_detail(new SubscriberRes<FapiaoDetaiBean>() {
            @Override
            public void onSuccess(FapiaoDetaiBean model) {
                view.model(model);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(params));
    }
}
