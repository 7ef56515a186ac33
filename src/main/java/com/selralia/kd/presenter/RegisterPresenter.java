/*
 * Handles three steps of sign-up against a RegisterView: creating the account, sending a code to a
 * phone number, and checking that code. Each method builds its own map, passes it through
 * JiamiUtil.jiami, and answers through a different view callback, so the screen can tell which
 * step finished: model with the new UserBean, sendSuccess, or yanzhengSuccess. The presenter keeps
 * no state between the calls and does not enforce their order.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.beans.UserBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.RegisterView;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenter extends BasePresenter<RegisterView<UserBean>> {
    //注册
    public void register(String tel, String password, double lat, double lng) {
        // No memberId is sent; the account is named by tel, and lat and lng are boxed as Double
        // values in the map.
        Map<String, Object> map = new HashMap<>();
        map.put("tel", tel);
        map.put("password", password);
        map.put("lat", lat);
        map.put("lng", lng);
        HttpUtils.signUp(new SubscriberRes<UserBean>() {
                             @Override
                             public void onSuccess(UserBean user) {
                                 // The UserBean parsed from the response is handed to the view as
                                 // it arrives.
                                 view.model(user);
                             }

                             @Override
                             public void onCompleted() {
                                 super.onCompleted();
                             }
                         }
                , JiamiUtil.jiami(map)
        );
    }

    //获取验证码
    public void getCode(String tel) {
        Map<String, Object> map = new HashMap<>();
        // Only the phone number is sent. Success carries no payload, so the view just gets
        // sendSuccess().
        map.put("tel", tel);
        HttpUtils.getCode(new SubscriberRes() {
                              @Override
                              public void onSuccess(Object o) {
                                  view.sendSuccess();
                              }

                              @Override
                              public void onCompleted() {
                                  super.onCompleted();
                              }
                          }
                , JiamiUtil.jiami(map)
        );
    }

    //验证验证码
    public void yanzhengCode(String tel, String code) {
        Map<String, Object> map = new HashMap<>();
        // tel is sent together with code. Success has no payload and maps to
        // view.yanzhengSuccess().
        map.put("tel", tel);
        map.put("code", code);
        HttpUtils.yanzhengCode(new SubscriberRes() {
                                   @Override
                                   public void onSuccess(Object o) {
                                       view.yanzhengSuccess();
                                   }

                                   @Override
                                   public void onCompleted() {
                                       super.onCompleted();
                                   }
                               }
                , JiamiUtil.jiami(map)
        );
    }
}
