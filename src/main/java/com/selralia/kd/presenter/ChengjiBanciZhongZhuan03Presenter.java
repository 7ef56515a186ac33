/*
 * Takes the same start_kua_id, end_kua_id and time inputs as ChengjiBanci02Presenter, but calls
 * HttpUtils.getChengjiBanci03 and expects an ArrayList of ChengjiBanciZhongZhuanBean. The list
 * goes to the EntityView unchanged on success, and the presenter keeps no state. The method name
 * getChengjiBanci is shared with two other presenters even though the endpoint and result type
 * differ.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.beans.ChengjiBanciZhongZhuanBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.EntityView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChengjiBanciZhongZhuan03Presenter extends BasePresenter<EntityView<ArrayList<ChengjiBanciZhongZhuanBean>>> {


    public void getChengjiBanci(int start_kua_id, int end_kua_id, String time){
        Map<String,Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getUser_id());
        map.put("start_kua_id",start_kua_id);
        map.put("end_kua_id",end_kua_id);
        map.put("time",time);

        HttpUtils.getChengjiBanci03(new SubscriberRes<ArrayList<ChengjiBanciZhongZhuanBean>>() {
            @Override
            public void onSuccess(ArrayList<ChengjiBanciZhongZhuanBean> model) {
                view.model(model);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }
}
