/*
 * Pages through HttpUtils.order_daikaipiao_list for the current member and appends each page of
 * OrderdetailBean rows to an ArrayView. The request and callbacks match KaipiaoHistoryPresenter
 * except for the endpoint.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BaseApp;
import com.selralia.kd.beans.OrderdetailBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.ArrayView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class KaifapiaoOrderListPresenter extends MyListPresenter<ArrayView<OrderdetailBean>> {
    @Override
    public void getList(int page, int size, Object param) {
        // memberId is read from BaseApp's model at call time, while page and size come from the
        // paging caller; param is not read.
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", BaseApp.getModel().getUser_id());
        params.put("page", page);
        params.put("size", size);
        view.showProgress();
        HttpUtils.order_daikaipiao_list(new SubscriberRes<ArrayList<OrderdetailBean>>() {
            @Override
            public void onSuccess(ArrayList<OrderdetailBean> model) {
                view.hideProgress();
                // Progress is hidden before the rows are added, and again in onCompleted. addNews
                // gets the list and its size, so a null list would throw here.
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
