/*
 * Loads pages of FapiaoTaitouListBean for the logged-in user into a MyArrayView, and sends a
 * kaifapiao request for an order and ticket. getList overrides the paging hook of MyListPresenter:
 * it shows progress, requests one page, appends that page to the view and hides progress again.
 * kaifapiao only reports success to the view.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BaseApp;
import com.selralia.kd.beans.FapiaoTaitouListBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.MyArrayView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PersonFapiaoTaitouListPresenter extends MyListPresenter<MyArrayView<FapiaoTaitouListBean>> {

    @Override
    public void getList(int currentPage, int totalPage, Object params) {
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getUser_id());
        // currentPage is sent as page and totalPage as size, so getList(2, 10, null) asks for page
        // 2 with size 10.
        map.put("page", currentPage);
        map.put("size", totalPage);
        view.showProgress();
        HttpUtils.fapiao_taitou_list(new SubscriberRes<ArrayList<FapiaoTaitouListBean>>() {
                                         @Override
                                         public void onSuccess(ArrayList<FapiaoTaitouListBean> list) {
                                             view.hideProgress();
                                             // addNews receives the list and its length; a page of
                                             // 7 entries gives addNews(list, 7).
                                             view.addNews(list, list.size());
                                         }

                                         @Override
                                         public void onCompleted() {
                                             // Progress is also hidden here, so it is cleared on
                                             // this path as well as in onSuccess.
                                             view.hideProgress();
                                             super.onCompleted();
                                         }
                                     }
                , JiamiUtil.jiami(map)
        );
    }

    public void kaifapiao(String order_id,String ticket_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getUser_id());
        // The order and ticket ids are sent under belong_order_id and belong_ticket_id, next to
        // memberId.
        map.put("belong_order_id", order_id);
        map.put("belong_ticket_id", ticket_id);

        HttpUtils.order_kaipiao(new SubscriberRes() {
            @Override
            public void onSuccess(Object o) {
                // The response body is not read; the view only gets success().
                view.success();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }
}
