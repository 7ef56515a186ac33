/*
 * Backs a MyEntityView for one product. product_details loads a GoodDetailBean by id and passes it
 * to model, and ti_order places an order for a product. The two calls share no state; each builds
 * its own map, passes it through JiamiUtil.jiami and reports only success.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.beans.GoodDetailBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.MyEntityView;

import java.util.HashMap;
import java.util.Map;

public class GoodDetailPrenter extends BasePresenter<MyEntityView<GoodDetailBean>> {

    /**
     * The id is sent as given, and the detail bean reaches the view unchanged through model.
     */
    public void product_details(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        HttpUtils.product_details(new SubscriberRes<GoodDetailBean>() {
            @Override
            public void onSuccess(GoodDetailBean model) {
                view.model(model);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(params));
    }

    /**
     * Member id, product, address and quantity are put in the map as boxed Integers, so a null
     * argument is stored as null rather than rejected. Only success reaches the view, as success()
     * with no data.
     */
    public void ti_order(Integer productId, Integer addressId, Integer num) {
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", BaseApp.getModel().getUser_id());
        params.put("productId", productId);
        params.put("addressId", addressId);
        params.put("num", num);
        HttpUtils.ti_order(new SubscriberRes() {
            @Override
            public void onSuccess(Object model) {
                view.success();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(params));
    }
}
