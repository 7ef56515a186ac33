/*
 * Fetches a TuijianlishiBean for the current user from user_chengji_tuijian_lishi2, keyed by the
 * memberId from BaseApp.getModel(). The bean is passed to the view's model callback.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.beans.TuijianlishiBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.EntityView;

import java.util.HashMap;
import java.util.Map;

public class ChengjichengxiangPresenter extends BasePresenter<EntityView<TuijianlishiBean>> {
    /**
     * 获取推荐和历史记录
     */
    public void getTuijianlishi() {
        Map<String, Object> map = new HashMap<>();
        // memberId is the only parameter, so the result depends solely on which user BaseApp's
        // model holds at call time.
        map.put("memberId", BaseApp.getModel().getUser_id());
        HttpUtils.user_chengji_tuijian_lishi2(new SubscriberRes<TuijianlishiBean>() {
            @Override
            public void onSuccess(TuijianlishiBean model) {
                view.model(model);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }
}
