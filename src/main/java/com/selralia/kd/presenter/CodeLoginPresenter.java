/*
 * Offers three requests: getCode asks for a code for a phone number, yanzhengCode checks a code
 * against it, and codeLogin logs in with the number and current coordinates. Each builds a map
 * that JiamiUtil.jiami transforms before HttpUtils sends it. codeLogin is the only one that
 * inspects the raw response, so it can route the returned user to either of two view methods.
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

public class CodeLoginPresenter extends BasePresenter<TiaozhuanEntityView<UserBean>> {

    /**
     * 验证码登陆
     * @param tel
     * @param lat
     * @param lng
     */
    public void codeLogin(String tel,double lat,double lng){
        Map<String,Object> map = new HashMap<>();
        map.put("tel",tel);
        map.put("lat",lat);
        map.put("lng",lng);

        HttpUtils.codeLogin(new SubscriberRes<UserBean>(){
            @Override
            public void onSuccess(UserBean userBean) {
                view.model(userBean);
            }

            @Override
            public void onNext(BaseEntityRes<UserBean> userBeanBaseEntityRes) {
                super.onNext(userBeanBaseEntityRes);
                // Code 20001 sends the data to view.tiaozhuan; any other code sends it to
                // view.model.
                if(userBeanBaseEntityRes.code == 20001){
                    view.tiaozhuan(userBeanBaseEntityRes.data);
                }else{
                    view.model(userBeanBaseEntityRes.data);
                }
            }
        },JiamiUtil.jiami(map));
    }

    /**
     * 获取验证码
     * @param tel
     */

    public void getCode(String tel){
        Map<String,Object> map = new HashMap<>();
        map.put("tel",tel);
        // The response body is ignored; the view is only notified through sendSuccess.
        HttpUtils.getCode(new SubscriberRes(){
            @Override
            public void onSuccess(Object o) {
                view.sendSuccess();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        },JiamiUtil.jiami(map));
    }

    /**
     * 验证验证码
     * @param tel
     * @param code
     */
    public void yanzhengCode(String tel,String code){
        Map<String,Object> map = new HashMap<>();
        map.put("tel",tel);
        map.put("code",code);
        HttpUtils.yanzhengCode(new SubscriberRes(){
            @Override
            public void onSuccess(Object o) {
                  view.yanzhengSuccess();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        },JiamiUtil.jiami(map));
    }
}
