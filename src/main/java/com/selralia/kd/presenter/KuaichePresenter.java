/*
 * Fetches the list of nearby FujinKuaicheBean entries for the current user and hands the whole
 * list to an entity view in one call, with no paging and no progress indicator.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.beans.FujinKuaicheBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.EntityView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class KuaichePresenter extends BasePresenter<EntityView<ArrayList<FujinKuaicheBean>>> {

    public void fujinKuaiche() {
        Map<String, Object> map = new HashMap<>();
        // The user id is the only request field, so BaseApp must already hold a logged-in model.
        map.put("memberId", BaseApp.getModel().getUser_id());

        HttpUtils.fujinKuaiche(new SubscriberRes<ArrayList<FujinKuaicheBean>>() {
            @Override
            public void onSuccess(ArrayList<FujinKuaicheBean> data) {
                view.model(data);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }


        }, JiamiUtil.jiami(map));
    }
}
