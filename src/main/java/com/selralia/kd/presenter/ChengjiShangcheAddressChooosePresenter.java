/*
 * Asks getFanweiPrice for the price that belongs to a chosen point relative to a center point. The
 * resulting ChengjiJiesongPrice is forwarded to the view's model callback.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.beans.ChengjiJiesongPrice;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.EntityView;

import java.util.HashMap;
import java.util.Map;

/**
 * 界面：选择上车地点界面
 */
public class ChengjiShangcheAddressChooosePresenter extends BasePresenter<EntityView<ChengjiJiesongPrice>> {

    /**
     * lat and lng describe the chosen point, and centerLat and centerLng the reference point. They
     * go under separate keys (lat, lng, center_lat, center_lng), so swapping the pairs at the call
     * site changes the request.
     */
    public void getPrice(double lat, double lng, double centerLat, double centerLng) {
        Map<String, Object> map = new HashMap<>();
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("center_lat", centerLat);
        map.put("center_lng", centerLng);
        HttpUtils.getFanweiPrice(new SubscriberRes<ChengjiJiesongPrice>() {
            @Override
            public void onSuccess(ChengjiJiesongPrice model) {
                view.model(model);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }
}
