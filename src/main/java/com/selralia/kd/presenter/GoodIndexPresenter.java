/*
 * Pages through HttpUtils.product_list for a HeadArrayView and uses each response both as list
 * rows and as header data. It can also place an order through ti_order. getList overrides
 * MyListPresenter's hook and takes page and size from its caller.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BaseApp;
import com.selralia.kd.beans.GoodBean;
import com.selralia.kd.beans.JifenIndexBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.HeadArrayView;

import java.util.HashMap;
import java.util.Map;

public class GoodIndexPresenter extends MyListPresenter<HeadArrayView<JifenIndexBean, GoodBean>> {
    @Override
    public void getList(int page, int size, Object param) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", size);
        view.showProgress();
        HttpUtils.product_list(new SubscriberRes<JifenIndexBean>() {
            @Override
            public void onSuccess(JifenIndexBean model) {
                view.hideProgress();
                // Rows come from model.tui_list, so the response must carry a non-null tui_list;
                // the same model then goes to view.model for the header part.
                view.addNews(model.tui_list, model.tui_list.size());
                view.model(model);
            }

            @Override
            public void onCompleted() {
                view.hideProgress();
                super.onCompleted();
            }
        }, JiamiUtil.jiami(params));
    }

    /**
     * Same request as GoodDetailPrenter.ti_order: the member id from BaseApp plus product, address
     * and quantity, with success() on the view when the call succeeds.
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
