/*
 * Runs two requests for a CallDaijiaEntityView: dai_car_price asks for a price estimate between
 * two points at a given time and reports it through yuguPrice, and call_driving_people places the
 * request and reports the returned JiaocheBean through callDaijia. The estimate sends no member
 * id, while placing the request adds memberId from BaseApp's model. Both maps pass through
 * JiamiUtil.jiami before HttpUtils sends them. Nothing here links the two calls, so the price sent
 * by call_driving_people is whatever the caller supplies.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.beans.DaijiaPriceYuguBean;
import com.selralia.kd.beans.JiaocheBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.CallDaijiaEntityView;

import java.util.HashMap;
import java.util.Map;

public class DaijiaCallPresenter extends BasePresenter<CallDaijiaEntityView<DaijiaPriceYuguBean, JiaocheBean>> {
    public void dai_car_price(double start_lat, double start_lng, double end_lat, double end_lng, String time) {
        Map<String, Object> map = new HashMap<>();
        map.put("start_lat", start_lat);
        map.put("start_lng", start_lng);
        map.put("end_lat", end_lat);
        map.put("end_lng", end_lng);
        // time is sent as the caller's string with no formatting or parsing here.
        map.put("time", time);

        HttpUtils.dai_car_price(new SubscriberRes<DaijiaPriceYuguBean>() {
            @Override
            public void onSuccess(DaijiaPriceYuguBean daijiaPriceYuguBean) {
                view.yuguPrice(daijiaPriceYuguBean);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }

    /**
     * 呼叫代驾
     * @param start_lat
     * @param start_lng
     * @param start_address
     * @param end_lat
     * @param end_lng
     * @param end_address
     * @param yuyue_time
     * @param lat
     * @param lng
     * @param price
     * @param yu_type
     */
    public void call_driving_people(double start_lat, double start_lng, String start_address, double end_lat, double end_lng,
                                     String end_address, String yuyue_time, double lat, double lng, double price, Integer yu_type) {
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getUser_id());//uID
        map.put("start_lat", start_lat);
        map.put("start_lng", start_lng);
        map.put("start_address", start_address);
        map.put("end_lat", end_lat);
        map.put("end_lng", end_lng);
        map.put("end_address", end_address);
        map.put("yuyue_time", yuyue_time);
        map.put("lat", lat);
        map.put("lng", lng);
        // price is sent as the double given, with no rounding here; for example 23.456 goes out
        // unchanged.
        map.put("price", price);
        map.put("yu_type", yu_type);

        HttpUtils.call_driving_people(new SubscriberRes<JiaocheBean>() {
            @Override
            public void onSuccess(JiaocheBean jiaocheBean) {
                view.callDaijia(jiaocheBean);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }


}
