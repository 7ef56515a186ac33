/*
 * Sends create and update requests for a member's address and tells a StateView when either
 * succeeds. Both methods fill the same keys from the same arguments. Edit differs only in also
 * sending addressId and in calling HttpUtils.save_address instead of add_address. The view gets
 * the same success() call for both, so the callback alone does not say which one finished.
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

public class AddressAddPresenter extends BasePresenter<StateView> {

    /**
     * 地址添加
     * @param name
     * @param phone
     * @param city
     * @param address
     * @param isMoren
     */
    public void addressAdd(String name,String phone,String city,String address,Integer isMoren){
        Map<String,Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getUser_id());
        map.put("trueName", name);
        map.put("tel", phone);
        map.put("area",city);
        // A null isMoren leaves is_default out of the map entirely instead of sending null, so
        // callers can pass null to send no default flag at all.
        if(isMoren != null){
            map.put("is_default",isMoren);
        }
        map.put("address", address);

        HttpUtils.add_address(new SubscriberRes() {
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

    /**
     * 地址修改
     * @param addressId
     * @param name
     * @param phone
     * @param city
     * @param address
     * @param isMoren
     */
    public void addressEdit(Integer addressId,String name,String phone,String city,String address,Integer isMoren){
        Map<String,Object> map = new HashMap<>();
        // Unlike is_default, addressId is put into the map even when it is null.
        map.put("addressId", addressId);
        map.put("memberId", BaseApp.getModel().getUser_id());
        map.put("trueName", name);
        map.put("tel", phone);
        map.put("area",city);
        if(isMoren != null){
            map.put("is_default",isMoren);
        }
        map.put("address", address);

        HttpUtils.save_address(new SubscriberRes() {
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
