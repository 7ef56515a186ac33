/*
 * Requests the current member's list of BaocheBean records from
 * HttpUtils.user_chengji_baoche_shenhe_list and passes a successful ArrayList to an EntityView
 * unchanged. The only parameter sent is memberId from BaseApp's model. Nothing is kept between
 * calls, so each call is a full reload.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.beans.BaocheBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.EntityView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BaocheShenheListPresenter extends BasePresenter<EntityView<ArrayList<BaocheBean>>> {
    public void getBaocheShenheList(){
        Map<String,Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getUser_id());

        HttpUtils.user_chengji_baoche_shenhe_list(new SubscriberRes<ArrayList<BaocheBean>>() {
            @Override
            public void onSuccess(ArrayList<BaocheBean> model) {
                view.model(model);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        },JiamiUtil.jiami(map));
    }
}
