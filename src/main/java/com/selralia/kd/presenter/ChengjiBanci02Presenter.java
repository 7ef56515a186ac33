/*
 * Requests one ChengjiBanciBean for a pair of start and end ids plus a time string, and passes it
 * to an EntityView. It differs from ChengjiBanciPresenter in three ways: it sends start_kua_id and
 * end_kua_id instead of city ids, it calls HttpUtils.getChengjiBanci02, and it expects a single
 * object rather than a list.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.beans.ChengjiBanciBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.EntityView;

import java.util.HashMap;
import java.util.Map;

public class ChengjiBanci02Presenter extends BasePresenter<EntityView<ChengjiBanciBean>> {

    public void getChengjiBanci(int start_kua_id, int end_kua_id,String time){
        Map<String,Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getUser_id());
        map.put("start_kua_id",start_kua_id);
        map.put("end_kua_id",end_kua_id);
        map.put("time",time);

        HttpUtils.getChengjiBanci02(new SubscriberRes<ChengjiBanciBean>() {
            @Override
            public void onSuccess(ChengjiBanciBean model) {
                view.model(model);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }
}
