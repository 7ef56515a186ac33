/*
 * Requests the ChengxiangBanciBean list for a pair of coordinates and a city name from
 * user_chengxiang_banci_list. The list is passed to the view's model callback unchanged.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.base.ChengxiangBanciBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.EntityView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChengxiangBanciListPresenter extends BasePresenter<EntityView<ArrayList<ChengxiangBanciBean>>> {
    /**
     * The two points go out as lat1/lng1 and lat2/lng2, so argument order decides which point is
     * first. cityName is sent as city_name, and no memberId is included.
     */
    public void getChengxiangbanciList(double lat1, double lng1, double lat2, double lng2, String cityName) {
        Map<String, Object> map = new HashMap<>();
        map.put("lat1", lat1);
        map.put("lng1", lng1);
        map.put("lat2", lat2);
        map.put("lng2", lng2);
        map.put("city_name", cityName);
        HttpUtils.user_chengxiang_banci_list(new SubscriberRes<ArrayList<ChengxiangBanciBean>>() {
            @Override
            public void onSuccess(ArrayList<ChengxiangBanciBean> model) {
                view.model(model);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }
}
