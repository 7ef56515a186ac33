/*
 * Searches ChengXiangFuJinZhanDianBean entries by keyword around the current position and passes
 * the returned list to the view's model method. Apart from the keyword, every value comes from
 * shared state: the member id from BaseApp's model, and lng, lat and city name from static fields
 * in Const. Those fields must be filled before this call.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.beans.ChengXiangFuJinZhanDianBean;
import com.selralia.kd.network.Const;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.EntityView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FujinMoreZhandianPresenter extends BasePresenter<EntityView<ArrayList<ChengXiangFuJinZhanDianBean>>> {
    public void getMoreZhandian(String keywords) {
        Map<String, Object> params = new HashMap<>();
        // type and page are fixed strings, so this method always asks for page 1 with type 2 and
        // never requests later pages.
        params.put("type", "2");
        params.put("page", "1");
        params.put("memberId", BaseApp.getModel().getUser_id());
        // The Const values are read when the map is built, so a later change to Const does not
        // alter a request that has already been sent.
        params.put("lng", Const.currentLng);
        params.put("lat", Const.currentLat);
        params.put("city_name", Const.cityName);
        params.put("keyword", keywords);
        HttpUtils.getChengXiangNearsite(new SubscriberRes<ArrayList<ChengXiangFuJinZhanDianBean>>() {
            @Override
            public void onSuccess(ArrayList<ChengXiangFuJinZhanDianBean> model) {
                view.model(model);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(params));
    }

}
