/*
 * Sends ride requests for a view that shows both a price quote and the result of placing an order.
 * getKuaichePrice asks for a price from start, end and passenger count, and its result goes to
 * view.modelKuaida. hujiaoKuaiche sends the full order, including the user id and optional proxy
 * name and phone, and its result goes to view.modelHujiaoKuaiche. The two calls are independent;
 * neither shows progress, and neither carries state between requests.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.beans.JiaocheBean;
import com.selralia.kd.beans.KuaicheNewPriceBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.view.KuaichePriceEntityView;

import java.util.HashMap;
import java.util.Map;

public class KuaicheDetailPresenter extends BasePresenter<KuaichePriceEntityView<KuaicheNewPriceBean, JiaocheBean>> {

    /**
     * 获取快车价格
     *
     */
    public void getKuaichePrice(double s_lat,double s_lng,double e_lat,double e_lng,Integer renshu) {
        // The quote request carries no memberId, unlike the order request below, so it depends
        // only on coordinates and people.
        Map<String, Object> map = new HashMap<>();
        map.put("start_lat", s_lat);
        map.put("start_lng", s_lng);
        map.put("end_lat", e_lat);
        map.put("end_lng", e_lng);
        map.put("people", renshu);
        HttpUtils.getKuaichePrice(new SubscriberRes<KuaicheNewPriceBean>() {
            @Override
            public void onSuccess(KuaicheNewPriceBean data) {
                view.modelKuaida(data);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }

    /**
     * Takes two coordinate pairs: the trip's start and end, plus a separate lat and lng sent as
     * their own keys.
     */
    public void hujiaoKuaiche(double s_lat,
                              double s_lng,
                              String s_addr,
                              double e_lat,
                              double e_lng,
                              String e_addr,
                              String yuyue_time,
                              Integer yuyue_type,
                              double lat,
                              double lng,
                              Integer kuai_type,
                              String dai_name,
                              String dai_tel,Integer people,String price,Integer is_pin) {
        Map<String, Object> map = new HashMap<>();
        // Reads the user id at call time, so a logged-in model must already exist in BaseApp.
        map.put("memberId", BaseApp.getModel().getUser_id());
        map.put("start_lat", s_lat);
        map.put("start_lng", s_lng);
        map.put("start_address", s_addr);
        map.put("end_lat", e_lat);
        map.put("end_lng", e_lng);
        map.put("end_address", e_addr);
        map.put("yuyue_time", yuyue_time);
        map.put("yu_type", yuyue_type);
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("kuai_type", kuai_type);

        // dai_name and dai_tel are left out entirely when empty, so the server sees a missing key
        // rather than an empty value.
        if (!StringUtil.isEmpty(dai_name)) {
            map.put("dai_name", dai_name);
        }
        if (!StringUtil.isEmpty(dai_tel)) {
            map.put("dai_tel", dai_tel);
        }

        // These are put even when null, because HashMap accepts null values.
        map.put("people", people);
        map.put("price", price);
        map.put("is_pin", is_pin);

        HttpUtils.kuaicheJiaoche(new SubscriberRes<JiaocheBean>() {
            @Override
            public void onSuccess(JiaocheBean data) {
                view.modelHujiaoKuaiche(data);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }
}
