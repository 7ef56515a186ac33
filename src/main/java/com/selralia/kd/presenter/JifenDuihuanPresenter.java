/*
 * Fills a paged ArrayView of JifenDuihuanBean rows for the current member by calling
 * HttpUtils.orders_product with page, size and the member id read from BaseApp's model.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BaseApp;
import com.selralia.kd.beans.JifenDuihuanBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.ArrayView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class JifenDuihuanPresenter extends MyListPresenter<ArrayView<JifenDuihuanBean>> {
    @Override
    public void getList(int page, int size, Object param) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", size);
        params.put("memberId", BaseApp.getModel().getUser_id());
        view.showProgress();
        HttpUtils.orders_product(new SubscriberRes<ArrayList<JifenDuihuanBean>>() {
            @Override
            public void onSuccess(ArrayList<JifenDuihuanBean> model) {
                view.hideProgress();
                // The list's own size is passed as the count, so an empty page adds zero rows; the
                // response list must not be null.
                view.addNews(model, model.size());
            }

            @Override
            public void onCompleted() {
                view.hideProgress();
                super.onCompleted();
            }
        }, JiamiUtil.jiami(params));
    }
}
