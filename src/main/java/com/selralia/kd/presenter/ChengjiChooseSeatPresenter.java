/*
 * Requests seat data for the given ids on behalf of the current user. The ChooseSeatBean from the
 * response goes straight to the view's model callback without changes.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.beans.ChooseSeatBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.EntityView;

import java.util.HashMap;
import java.util.Map;

public class ChengjiChooseSeatPresenter extends BasePresenter<EntityView<ChooseSeatBean>> {
    public void chooseSeat(String ids) {
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getUser_id());
        // ids is passed through as one string, so a caller with several ids has to join them
        // before calling.
        map.put("ids", ids);
        HttpUtils.chooseSeat(new SubscriberRes<ChooseSeatBean>() {
            @Override
            public void onSuccess(ChooseSeatBean model) {
                view.model(model);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }
}
