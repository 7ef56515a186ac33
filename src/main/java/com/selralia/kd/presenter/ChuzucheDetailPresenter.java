/*
 * Sends one request for the current member and hands the server's JiaocheBean to the view through
 * modelHujiaoChuzuche. Start and end points, booking time, type, current position and people count
 * are copied into a map keyed by server field names, which JiamiUtil.jiami transforms before
 * HttpUtils sends it.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.beans.JiaocheBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.ChuzucheDetailEntityView;

import java.util.HashMap;
import java.util.Map;

public class ChuzucheDetailPresenter extends BasePresenter<ChuzucheDetailEntityView<JiaocheBean>>{
    public void hujiaoChuzuche(double start_lat, double start_lng, String start_address, double end_lat, double end_lng,
                               String end_address, String yuyue_time, Integer yu_type, double lat, double lng, Integer people){
        Map<String,Object> map = new HashMap<>();
        // memberId is read from BaseApp's model at call time, so the request names whichever user
        // is current when the method runs.
        map.put("memberId", BaseApp.getModel().getUser_id());
        map.put("start_lat", start_lat);
        map.put("start_lng", start_lng);
        map.put("start_address", start_address);
        map.put("end_lat", end_lat);
        map.put("end_lng", end_lng);
        map.put("end_address", end_address);
        map.put("yuyue_time", yuyue_time);
        // yu_type and people are boxed Integers and are put into the map as given, including null,
        // since HashMap accepts null values.
        map.put("yu_type", yu_type);
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("people", people);

        HttpUtils.chuzucheJiaoche(new SubscriberRes<JiaocheBean>(){
            @Override
            public void onSuccess(JiaocheBean jiaocheBean) {
                view.modelHujiaoChuzuche(jiaocheBean);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        },JiamiUtil.jiami(map));
    }
}
