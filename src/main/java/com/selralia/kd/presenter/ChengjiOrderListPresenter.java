/*
 * Loads one page of the user's orders for a list screen, serving as the getList hook of
 * MyListPresenter. It shows a progress indicator before the request, then hides it both on success
 * and on completion. Each non-empty page is appended to the ArrayView through addNews.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BaseApp;
import com.selralia.kd.beans.ChengjiOrderListBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.ArrayView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 订单列表
 */
public class ChengjiOrderListPresenter extends MyListPresenter<ArrayView<ChengjiOrderListBean>> {
    @Override
    public void getList(int page, int rows, Object o) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", rows);
        map.put("memberId", BaseApp.getModel().getUser_id());
        view.showProgress();
        HttpUtils.user_chengji_order_list(new SubscriberRes<ArrayList<ChengjiOrderListBean>>() {
            @Override
            public void onSuccess(ArrayList<ChengjiOrderListBean> model) {
                view.hideProgress();
                // An empty page adds nothing, so the view never receives an empty batch. The count
                // passed along is the page's own size; for example, 10 items give addNews(model,
                // 10).
                if (model.size() > 0) {
                    view.addNews(model, model.size());
                }
            }

            @Override
            public void onCompleted() {
                view.hideProgress();
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }
}
