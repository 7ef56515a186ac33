/*
 * Fetches the current user's MyTeamCountBean in one request keyed by memberId and passes it
 * unchanged to the view's model callback, with no paging and no progress indicator.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.beans.MyTeamCountBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.EntityView;

import java.util.HashMap;
import java.util.Map;

public class MyTeamParentPresenter extends BasePresenter<EntityView<MyTeamCountBean>> {

    public void getTeamCount() {
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getUser_id());
        // Reads the user id from BaseApp, so a logged-in model must exist before this is called.
        HttpUtils.my_team_count(new SubscriberRes<MyTeamCountBean>() {
            @Override
            public void onSuccess(MyTeamCountBean data) {
                view.model(data);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }


        }, JiamiUtil.jiami(map));
    }
}
