/*
 * Lists the current user's saved addresses and deletes one by id. The list is passed whole to
 * view.model, and a delete reports only success through view.delSuccess. Neither method refreshes
 * the list itself, so the view has to call getAddressList again to see a deletion.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.beans.MyAddressBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.MyAddressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyAddressPresenter extends BasePresenter<MyAddressView<ArrayList<MyAddressBean>>> {
    public void getAddressList() {
        Map<String, Object> map = new HashMap<>();
        // The list is tied to the stored user id, read from BaseApp when the call is made.
        map.put("memberId", BaseApp.getModel().getUser_id());

        HttpUtils.me_address(new SubscriberRes<ArrayList<MyAddressBean>>() {
            @Override
            public void onSuccess(ArrayList<MyAddressBean> data) {
                view.model(data);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }


        }, JiamiUtil.jiami(map));
    }

    public void deleteAddress(Integer addressId) {
        Map<String, Object> map = new HashMap<>();
        // The delete request names only the address id and sends no memberId.
        map.put("addressId", addressId);

        // Uses a raw SubscriberRes; the response body is ignored.
        HttpUtils.del_address(new SubscriberRes() {
            @Override
            public void onSuccess(Object data) {
                view.delSuccess();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }


        }, JiamiUtil.jiami(map));
    }
}
