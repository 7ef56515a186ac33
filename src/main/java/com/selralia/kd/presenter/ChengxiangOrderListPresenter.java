/*
 * Loads one page of the current member's order list and appends it to an ArrayView, with a
 * progress indicator shown while the request runs. The request carries the member id from the app
 * model plus page and size, and JiamiUtil.jiami transforms it before HttpUtils sends it.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BaseApp;
import com.selralia.kd.beans.ChengxiangOrderListBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.ArrayView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChengxiangOrderListPresenter extends MyListPresenter<ArrayView<ChengxiangOrderListBean>> {
    @Override
    public void getList(int page, int rows, Object data) {
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getUser_id());
        map.put("page", page);
        map.put("size", rows);
        // Progress is shown before the call is made and hidden again in both onSuccess and
        // onCompleted.
        view.showProgress();
        HttpUtils.user_chengxiang_order_list(new SubscriberRes<ArrayList<ChengxiangOrderListBean>>(){

            @Override
            public void onSuccess(ArrayList<ChengxiangOrderListBean> chengxiangOrderListBeen) {
                view.hideProgress();
                // The received list's own size is passed as the count, so an empty page reports 0.
                view.addNews(chengxiangOrderListBeen,chengxiangOrderListBeen.size());
            }

            @Override
            public void onCompleted() {
                view.hideProgress();
                super.onCompleted();
            }
        },JiamiUtil.jiami(map));
    }
}
