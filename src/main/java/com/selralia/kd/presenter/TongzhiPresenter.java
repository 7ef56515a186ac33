/*
 * Fetches the SystemNewsBean list and hands it to an EntityView through view.model.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.beans.SystemNewsBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.EntityView;

import java.util.ArrayList;
import java.util.HashMap;

public class TongzhiPresenter extends BasePresenter<EntityView<ArrayList<SystemNewsBean>>> {

    public void getSystemNewList() {
        // No parameters are needed, yet the empty map still goes through JiamiUtil.jiami before
        // the call.
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.user_system_news(new SubscriberRes<ArrayList<SystemNewsBean>>() {
            @Override
            public void onSuccess(ArrayList<SystemNewsBean> list) {
                // The list from the response goes to the view unchanged.
                view.model(list);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));

    }
}
