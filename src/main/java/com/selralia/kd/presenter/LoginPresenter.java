/*
 * Logs a user in, either with phone and password or with a third-party identity plus location, and
 * hands the returned UserBean to a view. The third-party path reads the raw response code in
 * onNext so it can send some results to view.tiaozhuan instead of view.model.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.beans.UserBean;
import com.selralia.kd.network.BaseEntityRes;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.TiaozhuanEntityView;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter<TiaozhuanEntityView<UserBean>> {

    public void login(String tel, String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("tel", tel);
        // The password goes into the map as given and is passed through JiamiUtil.jiami along with
        // the phone number.
        map.put("password", password);

        HttpUtils.passwordLogin(new SubscriberRes<UserBean>() {
            @Override
            public void onSuccess(UserBean data) {
                view.model(data);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }


        }, JiamiUtil.jiami(map));
    }

    /**
     * 登录 以第三方登录 如 微信
     * @param openid_wx
     * @param nickName
     * @param image_head
     * @param lat
     * @param lng
     */
    public void otherLogin(String openid_wx, String nickName, String image_head, double lat, double lng) {
        Map<String, Object> map = new HashMap<>();

        map.put("openid_wx", openid_wx);
        map.put("nickName", nickName);
        map.put("image_head", image_head);
        map.put("lat", lat);
        map.put("lng", lng);

        HttpUtils.otherLogin(new SubscriberRes<UserBean>() {
            @Override
            public void onSuccess(UserBean data) {
                view.model(data);
            }

            // super.onNext runs first so SubscriberRes still does its own handling before the code
            // is checked.
            @Override
            public void onNext(BaseEntityRes<UserBean> value) {
                super.onNext(value);
                // Code 20001 routes value.data to view.tiaozhuan, and every other code routes it
                // to view.model.
                if(value.code==20001){
                    view.tiaozhuan(value.data);
                }else {
                    view.model(value.data);
                }
            }

        }, JiamiUtil.jiami(map));
    }
}
