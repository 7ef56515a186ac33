/*
 * Updates the current member's saved home and company addresses with one request and tells the
 * StateView through success when it succeeds. Each of the six address fields is sent only when
 * non-empty, so a caller can update home alone, company alone or both.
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

public class DidianPresenter extends BasePresenter<StateView> {


    /**
     * 更新家和公司地点
     * @param home_addr
     * @param home_addr_lat
     * @param home_addr_lng
     */
    public void updateHomeCompanyAddress(String home_addr,String home_addr_lat,String home_addr_lng,
                                         String com_addr,String com_addr_lat,String com_addr_lng){
        // For example, if StringUtil.isEmpty reports all three company arguments empty, only the
        // three home fields and memberId are sent, four keys in all.
        Map<String,Object> map = new HashMap<>();
        if(!StringUtil.isEmpty(home_addr)){
            map.put("home_addr",home_addr);
        }
        // Coordinates arrive as strings here, not doubles as in the other presenters, and are sent
        // as given.
        if(!StringUtil.isEmpty(home_addr_lat)){
            map.put("home_addr_lat",home_addr_lat);
        }
        if(!StringUtil.isEmpty(home_addr_lng)){
            map.put("home_addr_lng",home_addr_lng);
        }

        if(!StringUtil.isEmpty(com_addr)){
            map.put("com_addr",com_addr);
        }
        if(!StringUtil.isEmpty(com_addr_lat)){
            map.put("com_addr_lat",com_addr_lat);
        }
        if(!StringUtil.isEmpty(com_addr_lng)){
            map.put("com_addr_lng",com_addr_lng);
        }
        // memberId is added unconditionally, so every request names the member even when no
        // address field passes the check.
        map.put("memberId",BaseApp.getModel().getUser_id());

        HttpUtils.updateHomeCompanyAddress(new SubscriberRes(){

            @Override
            public void onSuccess(Object o) {
                view.success();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        },JiamiUtil.jiami(map));
    }
}
