/*
 * Fetches one ranking result for the current member and hands it to an EntityView. The month
 * argument is sent under the key type and the map goes through JiamiUtil.jiami. A successful
 * PaihangUserBean is passed straight to view.model, and this class sends nothing to the view
 * otherwise.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.beans.PaihangUserBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.EntityView;

import java.util.HashMap;
import java.util.Map;

public class BangdanPresenter extends BasePresenter<EntityView<PaihangUserBean>> {

    public void user_pai(Integer month){
        Map<String,Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getUser_id());
        map.put("type", month);

        HttpUtils.user_pai(new SubscriberRes<PaihangUserBean>() {
            @Override
            public void onSuccess(PaihangUserBean model) {
                view.model(model);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }
}
