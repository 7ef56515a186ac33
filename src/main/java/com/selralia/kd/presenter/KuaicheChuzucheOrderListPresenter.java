/*
 * Loads one page of the current user's orders for a given car type and appends it to a list view.
 * The request map holds paging values, the stored user id and the type, goes through
 * JiamiUtil.jiami, and is handed to HttpUtils.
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

public class KuaicheChuzucheOrderListPresenter extends MyListPresenter<ArrayView<OrderdetailBean>> {

    @Override
    public void getList(int page, int size, Object data) {
        // data must be an Integer; any other type throws ClassCastException and null throws
        // NullPointerException on unboxing.
        int car_type = (int) data;
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", size);
        map.put("memberId", BaseApp.getModel().getUser_id());
        map.put("car_type", car_type);

        view.showProgress();
        HttpUtils.user_kuaiche_chuzuche_order_list(new SubscriberRes<ArrayList<OrderdetailBean>>() {
            @Override
            public void onSuccess(ArrayList<OrderdetailBean> data) {
                view.hideProgress();
                // The second argument is the count actually returned, so a request for size 10
                // that yields 7 rows reports 7.
                view.addNews(data, data.size());
            }

            @Override
            public void onCompleted() {
                // hideProgress is also called from onSuccess, so it can run more than once for one
                // request.
                view.hideProgress();
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }
}
