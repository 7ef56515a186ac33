/*
 * Drives a two-step code flow for a CodeView: getCode sends a tel number, and yanzhengCode sends
 * that tel plus the code the user typed. Each method builds its own parameter map, passes it
 * through JiamiUtil.jiami and hands it to an HttpUtils call. Only success is forwarded, to
 * sendSuccess or yanzhengSuccess.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.CodeView;

import java.util.HashMap;
import java.util.Map;

public class EnterCodePresenter extends BasePresenter<CodeView> {
    /**
     * The response body is ignored, so the view only learns that the request succeeded and gets no
     * data through sendSuccess.
     */
    public void getCode(String tel) {
        Map<String, Object> params = new HashMap<>();
        params.put("tel", tel);
        HttpUtils.getCode(new SubscriberRes() {
            @Override
            public void onSuccess(Object model) {
                view.sendSuccess();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(params));
    }

    /**
     * Nothing here stores the tel used by getCode, so the caller must pass the same tel that the
     * code was sent for; both keys go together in one map.
     */
    public void yanzhengCode(String tel,String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("tel", tel);
        params.put("code", code);
        HttpUtils.yanzhengCode(new SubscriberRes() {
            @Override
            public void onSuccess(Object model) {
                view.yanzhengSuccess();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(params));
    }
}
