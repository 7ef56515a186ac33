/*
 * Pages through the current user's MyJifenBean records. Each reply is a single bean whose list
 * field feeds the list view, and the whole bean then goes to view.model, so header values refresh
 * on every page.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BaseApp;
import com.selralia.kd.beans.JifenBean;
import com.selralia.kd.beans.MyJifenBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.EntityArrayView;

import java.util.HashMap;
import java.util.Map;

public class MyJifenPresenter extends MyListPresenter<EntityArrayView<MyJifenBean, JifenBean>> {

    @Override
    public void getList(int page, int size, Object data) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", size);
        map.put("memberId", BaseApp.getModel().getUser_id());

        view.showProgress();
        HttpUtils.me_integral(new SubscriberRes<MyJifenBean>() {
            @Override
            public void onSuccess(MyJifenBean data) {
                view.hideProgress();
                // Assumes data.list is not null; a missing list throws NullPointerException here,
                // before view.model is reached.
                view.addNews(data.list, data.list.size());
                // Runs after addNews, so the rows are already added when the summary is updated.
                view.model(data);
            }

            @Override
            public void onCompleted() {
                // Repeats the hide from onSuccess, so it can run twice for one page.
                view.hideProgress();
                super.onCompleted();
            }


        }, JiamiUtil.jiami(map));

    }
}
