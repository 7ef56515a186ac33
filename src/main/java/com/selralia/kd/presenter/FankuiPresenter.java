/*
 * Submits user-written content with two integer type values and optional images for the current
 * member. The map goes through JiamiUtil.jiami to HttpUtils.user_yijian_fankui, and the StateView
 * gets success() once the call succeeds.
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

public class FankuiPresenter extends BasePresenter<StateView> {
    public void submitFankui(String content, String imgs, Integer type1, Integer type2) {
        Map<String, Object> param = new HashMap<>();
        // The member id is read from BaseApp's model at call time rather than passed in by the
        // caller.
        param.put("memberId", BaseApp.getModel().getUser_id());
        param.put("content", content);
        param.put("type_1", type1);
        param.put("type_2", type2);
        // When StringUtil.isEmpty reports imgs empty, the imgs key is left out of the map entirely
        // rather than sent blank.
        if (!StringUtil.isEmpty(imgs)) {
            param.put("imgs", imgs);
        }
        HttpUtils.user_yijian_fankui(new SubscriberRes() {
            @Override
            public void onSuccess(Object model) {
                view.success();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(param));
    }
}
