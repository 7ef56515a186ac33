/*
 * Sends the driverId, app_name and time values to user_chengji_sao. The returned
 * ChengjiSaoCodeBean goes to the view's model callback.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.beans.ChengjiSaoCodeBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.EntityView;

import java.util.HashMap;
import java.util.Map;

public class ChengjiSaoBanciPresenter extends BasePresenter<EntityView<ChengjiSaoCodeBean>> {

    /**
     * All three arguments are passed through as strings without checks. No memberId is added,
     * unlike the presenters that act for the logged-in user.
     */
    public void user_chengji_sao(String driverId, String appName, String time) {
        Map<String, Object> map = new HashMap<>();
        map.put("driverId", driverId);
        map.put("app_name", appName);
        map.put("time", time);
        HttpUtils.user_chengji_sao(new SubscriberRes<ChengjiSaoCodeBean>() {
            @Override
            public void onSuccess(ChengjiSaoCodeBean model) {
                view.model(model);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }
}
