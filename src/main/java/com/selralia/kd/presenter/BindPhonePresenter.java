/*
 * Drives a phone-binding flow through three requests that report to a BindPhoneView. The first
 * sends a code to a number, the second checks a code for that number, and the third binds the
 * number to the current member together with openid_wx. The methods share no state, so the
 * presenter does not enforce the send, check, bind order: bindPhone sends no code and does not
 * depend on yanzhengCode having succeeded.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.BindPhoneView;

import java.util.HashMap;
import java.util.Map;

public class BindPhonePresenter extends BasePresenter<BindPhoneView> {
    public void getCode(String phone) {

        Map<String, Object> map = new HashMap<>();
        map.put("tel", phone);

        HttpUtils.getCode(new SubscriberRes() {
            @Override
            public void onSuccess(Object model) {
                view.sendSuccess();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }

    public void yanzhengCode(String phone, String code) {

        Map<String, Object> map = new HashMap<>();
        // Only tel and code are sent at this step; no memberId is attached, unlike in bindPhone.
        map.put("tel", phone);
        map.put("code", code);

        HttpUtils.yanzhengCode(new SubscriberRes() {
            @Override
            public void onSuccess(Object model) {
                view.yanzhengSuccess();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }

    public void bindPhone(String phone,String openid_wx){
        Map<String,Object> map = new HashMap<>();
        map.put("memberId",BaseApp.getModel().getUser_id());
        map.put("tel",phone);
        map.put("openid_wx",openid_wx);

        HttpUtils.otherLoginBindPhone(new SubscriberRes() {
            @Override
            public void onSuccess(Object model) {
                view.success();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        },JiamiUtil.jiami(map));
    }
}
