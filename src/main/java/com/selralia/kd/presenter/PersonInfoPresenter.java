/*
 * Sends a profile update for the logged-in user and tells a StateView when the update succeeds.
 * Only the fields the caller fills in are sent, so one method serves partial edits, such as
 * changing just the nickname.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.view.StateView;

import java.util.HashMap;
import java.util.Map;

public class PersonInfoPresenter extends BasePresenter<StateView> {

    public void updateUserInfo(String nickName, String imageHead, String trade, String sex, String addressT) {
        Map<String, Object> map = new HashMap<>();
        // memberId is always sent. Each other field is added only when StringUtil.isEmpty reports
        // it as non-empty, so if only nickName is filled, the map holds just memberId and
        // nickName. imageHead and addressT go out under the keys image_head and address_t.
        map.put("memberId", BaseApp.getModel().getUser_id());
        if (!StringUtil.isEmpty(nickName)) {
            map.put("nickName", nickName);
        }
        if (!StringUtil.isEmpty(imageHead)) {
            map.put("image_head", imageHead);
        }
        if (!StringUtil.isEmpty(trade)) {
            map.put("trade", trade);
        }
        if (!StringUtil.isEmpty(sex)) {
            map.put("sex", sex);
        }
        if (!StringUtil.isEmpty(addressT)) {
            map.put("address_t", addressT);
        }
        HttpUtils.user_update_info(new SubscriberRes() {
                                       @Override
                                       public void onSuccess(Object o) {
                                           // Success carries no data to the view; only success()
                                           // is called.
                                           view.success();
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
