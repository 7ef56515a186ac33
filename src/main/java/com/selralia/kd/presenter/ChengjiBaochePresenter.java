/*
 * Submits one booking request and calls StateView.success when it succeeds. The request is built
 * from start and end places with their coordinates, a departure time, a car type, and a contact
 * name and phone. All ten arguments are sent unconditionally, with no blank checks, and the member
 * id is added from BaseApp's model.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.StateView;

import java.util.HashMap;
import java.util.Map;

public class ChengjiBaochePresenter extends BasePresenter<StateView> {

    public void baoche(String startPlace, double startLat, double startLng, String endPlace, double endLat,
                       double endLng, String faTime, int carType, String lianName, String lianPhone){

        Map<String,Object> map = new HashMap<>();
        map.put("memberId",BaseApp.getModel().getUser_id());
        map.put("start_place",startPlace);
        // Latitude and longitude go in as separate keys for each end, not as one combined value.
        map.put("start_lat",startLat);
        map.put("start_lng",startLng);

        map.put("end_place",endPlace);
        map.put("end_lat",endLat);
        map.put("end_lng",endLng);

        map.put("fa_time",faTime);
        map.put("car_type",carType);
        map.put("lian_name",lianName);
        map.put("lian_phone",lianPhone);

        HttpUtils.user_chengji_baoche(new SubscriberRes() {
            @Override
            public void onSuccess(Object model) {
                view.success();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }
}
