/*
 * Loads the detail for one line id from user_chengxiang_banci_detail. The resulting
 * ChengxiangBanciActualBean is passed to the view's model callback.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.beans.ChengxiangBanciActualBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.EntityView;

import java.util.HashMap;
import java.util.Map;

public class ChengxiangBanciZhandianPresenter extends BasePresenter<EntityView<ChengxiangBanciActualBean>> {
    /**
     * The request carries only line_id, sent as the given string, with no memberId, so it does not
     * vary with the logged-in user.
     */
    public void getChengxiangBanciZhandianDetail(String lineId) {
        Map<String, Object> map = new HashMap<>();
        map.put("line_id", lineId);
        HttpUtils.user_chengxiang_banci_detail(new SubscriberRes<ChengxiangBanciActualBean>() {
            @Override
            public void onSuccess(ChengxiangBanciActualBean model) {
                view.model(model);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));

    }
}
