/*
 * Sends add and save requests for a record made of type, name, mobile, number and an optional
 * qin_name, each tied to the current user's memberId from BaseApp.getModel(). Both methods build a
 * fresh map, pass it through JiamiUtil.jiami and hand the result to an HttpUtils call. When the
 * response arrives they call view.success() on the StateView held by BasePresenter. The response
 * model is ignored.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.view.StateView;

import java.util.HashMap;
import java.util.Map;

public class ChengjiChengcherenUpdatePresenter extends BasePresenter<StateView> {
    /**
     * 添加
     */
    public void add(int type, String name, String mobile, String number, String qinName) {
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getUser_id());
        map.put("type", type);
        map.put("name", name);
        map.put("mobile", mobile);
        map.put("number", number);
        // qin_name is left out of the map entirely whenever StringUtil.isEmpty reports qinName as
        // empty, so the server gets no such key rather than a blank value.
        if (!StringUtil.isEmpty(qinName)) {
            map.put("qin_name", qinName);
        }
        HttpUtils.addChengjiChengcheren(new SubscriberRes() {
            @Override
            public void onSuccess(Object model) {
                // success() carries no data, so the view only learns that the call succeeded, not
                // what was stored.
                view.success();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }

    /**
     * Builds the same payload as add plus the id of the existing record, and sends it to
     * saveChengjiChengcheren instead of addChengjiChengcheren.
     */
    public void save(int id, int type, String name, String mobile, String number, String qinName) {
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getUser_id());
        map.put("id", id);
        map.put("type", type);
        map.put("name", name);
        map.put("mobile", mobile);
        map.put("number", number);
        if (!StringUtil.isEmpty(qinName)) {
            map.put("qin_name", qinName);
        }
        HttpUtils.saveChengjiChengcheren(new SubscriberRes() {
            @Override
            public void onSuccess(Object model) {
                view.success();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }

}
