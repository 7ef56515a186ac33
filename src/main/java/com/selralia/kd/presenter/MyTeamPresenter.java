/*
 * Pages through the current user's team members at a chosen level and appends each page to a list
 * view. The request matches MyNewTeamPresenter: memberId, page, size and a type from the data
 * argument go to HttpUtils.my_team.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BaseApp;
import com.selralia.kd.beans.TeamBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.ArrayView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyTeamPresenter extends MyListPresenter<ArrayView<TeamBean>> {


    @Override
    public void getList(int page, int size, Object data) {
        // data must be an Integer; any other type throws ClassCastException and null throws
        // NullPointerException on unboxing.
        int level = (int) data;
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getUser_id());
        map.put("page", page);
        map.put("size", size);
        map.put("type", level);

        view.showProgress();
        HttpUtils.my_team(new SubscriberRes<ArrayList<TeamBean>>() {
            @Override
            public void onSuccess(ArrayList<TeamBean> data) {
                view.hideProgress();
                // Passes the returned row count, not the requested size, so a short last page
                // reports fewer rows.
                view.addNews(data, data.size());
            }

            @Override
            public void onCompleted() {
                view.hideProgress();
                super.onCompleted();
            }


        }, JiamiUtil.jiami(map));
    }
}
