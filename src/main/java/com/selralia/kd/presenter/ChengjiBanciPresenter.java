/*
 * Requests the list of ChengjiBanciBean entries between two city ids at a given time for the
 * current member, and hands the whole ArrayList to an EntityView on success. The time string is
 * sent exactly as given, so its format is whatever the caller supplies. memberId is read from
 * BaseApp's model at call time, so it reflects the model current when the request is made.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.beans.ChengjiBanciBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.EntityView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChengjiBanciPresenter extends BasePresenter<EntityView<ArrayList<ChengjiBanciBean>>> {


    public void getChengjiBanci(int start_city_id, int end_city_id,String time){
        Map<String,Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getUser_id());
        map.put("start_city_id",start_city_id);
        map.put("end_city_id",end_city_id);
        map.put("time",time);

        HttpUtils.getChengjiBanci(new SubscriberRes<ArrayList<ChengjiBanciBean>>() {
            @Override
            public void onSuccess(ArrayList<ChengjiBanciBean> model) {
                view.model(model);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }
}
