/*
 * Fetches the list of JijiaguizeBean entries from HttpUtils.user_jijia_rule with an empty
 * parameter map and hands the list to the EntityView's model method.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.beans.JijiaguizeBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.EntityView;

import java.util.ArrayList;
import java.util.HashMap;

public class JijiaguizePresenter extends BasePresenter<EntityView<ArrayList<JijiaguizeBean>>> {
    public void getJijiaguizeList() {
        HashMap<String, Object> params = new HashMap<>();
        // There is no paging or progress handling: the whole list arrives in one response and is
        // passed on as returned.
        HttpUtils.user_jijia_rule(new SubscriberRes<ArrayList<JijiaguizeBean>>() {
            @Override
            public void onSuccess(ArrayList<JijiaguizeBean> model) {
                view.model(model);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(params));
    }

}
