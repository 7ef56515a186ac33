/*
 * Loads the logged-in user's LianxirenBean list and passes it to an EntityView through view.model.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.beans.LianxirenBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.EntityView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SecurityPresenter  extends BasePresenter<EntityView<ArrayList<LianxirenBean>>> {

    /**
     * 获取联系人列表
     * memberId: 会员ID
     */
    public void getLianxirenList() {
        Map<String, Object> map = new HashMap<>();
        // memberId is read from BaseApp's model each time the method runs, and it is the only
        // parameter in the request.
        map.put("memberId", BaseApp.getModel().getUser_id());
        HttpUtils.user_lianxiren_list(new SubscriberRes<ArrayList<LianxirenBean>>() {
                                 @Override
                                 public void onSuccess(ArrayList<LianxirenBean> list) {
                                     // The list goes to the view unchanged, with no sorting or
                                     // filtering here.
                                     view.model(list);
                                 }

                                 @Override
                                 public void onCompleted() {
                                     super.onCompleted();
                                 }
                             }
                , JiamiUtil.jiami(map)
        );
    }
}
