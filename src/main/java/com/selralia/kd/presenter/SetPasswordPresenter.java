/*
 * Sends password changes and reports each success to a StateView. setPassword and
 * setPasswordByForget build the same map, with memerId from BaseApp's model plus the new password,
 * and both call HttpUtils.setPassword. savePassword instead names the account by phone number,
 * calls HttpUtils.savePassword, and is the only call here that prepares its map with
 * HttpUtils.getMap instead of JiamiUtil.jiami.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.StateView;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录密码设置、修改、忘记密码
 */
public class SetPasswordPresenter extends BasePresenter<StateView> {

    //设置登录密码
    public void setPassword(String password) {
        Map<String, Object> map = new HashMap<>();
        // The stored user id goes under the key memerId, next to the new password.
        map.put("memerId", BaseApp.getModel().getUser_id());
        map.put("password", password);
        HttpUtils.setPassword(new SubscriberRes() {
                                  @Override
                                  public void onSuccess(Object o) {
                                      // The response is not read; success() is the only signal the
                                      // view gets.
                                      view.success();
                                  }

                                  @Override
                                  public void onCompleted() {
                                      super.onCompleted();
                                  }
                              }
                , JiamiUtil.jiami(map)
        );
    }
    //忘记登录密码
    public void setPasswordByForget(String tel,String password) {
        Map<String, Object> map = new HashMap<>();
        // Builds the same map as setPassword, from the stored user id and the password, and calls
        // the same endpoint, so the request is identical to the one setPassword sends for the same
        // password.
        map.put("memerId", BaseApp.getModel().getUser_id());
        map.put("password", password);
        HttpUtils.setPassword(new SubscriberRes() {
                                  @Override
                                  public void onSuccess(Object o) {
                                      view.success();
                                  }

                                  @Override
                                  public void onCompleted() {
                                      super.onCompleted();
                                  }
                              }
                , JiamiUtil.jiami(map)
        );
    }

    /**
     *
     * @param tel  手机号
     * @param password 新密码
     */
    public void savePassword(String tel,String password) {
        Map<String, Object> map = new HashMap<>();
        // The account is named by tel rather than a stored user id, and type is fixed at 1.
        map.put("tel", tel);
        map.put("type", 1);
        map.put("password", password);
        HttpUtils.savePassword(new SubscriberRes() {
                                  @Override
                                  public void onSuccess(Object o) {
                                      view.success();
                                  }

                                  @Override
                                  public void onCompleted() {
                                      super.onCompleted();
                                  }
                              }
                , HttpUtils.getMap(map)
        );
    }
}
