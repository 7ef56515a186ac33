/*
 * Fetches the logged-in user's coupon list and hands it, as an ArrayList of CouponBean, to an
 * EntityView through view.model.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.beans.CouponBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.EntityView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PersonKaquanPresenter  extends BasePresenter<EntityView<ArrayList<CouponBean>>> {

    public void getCouponList() {
        Map<String, Object> map = new HashMap<>();
        // The request carries only memberId, read from BaseApp's model each time the method runs,
        // so the list belongs to whoever is logged in at that moment.
        map.put("memberId", BaseApp.getModel().getUser_id());
        HttpUtils.user_coupon(new SubscriberRes<ArrayList<CouponBean>>() {
                                 @Override
                                 public void onSuccess(ArrayList<CouponBean> list) {
                                     // The list from the response goes to the view unchanged, with
                                     // no filtering here.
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
