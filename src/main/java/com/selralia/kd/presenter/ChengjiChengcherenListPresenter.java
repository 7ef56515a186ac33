/*
 * Lists the current member's ChooseSeatBean.ChengBean entries and deletes one of them, with both
 * results reported through an EntityView. getChengjiChengcherenList passes the fetched ArrayList
 * straight to view.model. delete sends the id with memberId through HttpUtils.delPerson_address
 * and, on success, reloads the list, so the updated contents arrive through the same model
 * callback.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.beans.ChooseSeatBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.EntityView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChengjiChengcherenListPresenter extends BasePresenter<EntityView<ArrayList<ChooseSeatBean.ChengBean>>> {
    public void getChengjiChengcherenList(){
        Map<String,Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getUser_id());

        HttpUtils.getChengjiChengcherenList(new SubscriberRes<ArrayList<ChooseSeatBean.ChengBean>>() {
            @Override
            public void onSuccess(ArrayList<ChooseSeatBean.ChengBean> model) {
                view.model(model);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }

    public void delete(int id) {
        Map<String,Object> map = new HashMap<>();
        map.put("id",id);
        map.put("memberId",BaseApp.getModel().getUser_id());
        HttpUtils.delPerson_address(new SubscriberRes() {
            @Override
            public void onSuccess(Object model) {
                // The list is fetched again rather than edited locally, so the view only sees the
                // removal once that second request succeeds; the success toast is shown straight
                // away, without waiting for it.
                getChengjiChengcherenList();
                ToolsUtils.showToastSuccess(BaseApp.getContext(),"操作成功");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }
}
