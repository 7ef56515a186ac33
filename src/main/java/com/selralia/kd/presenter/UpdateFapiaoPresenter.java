/*
 * Sends an edit of a fapiao taitou record for the logged-in user and calls view.success() when it
 * succeeds. Required fields are always sent; the optional text fields are sent only when they are
 * non-empty.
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

public class UpdateFapiaoPresenter extends BasePresenter<StateView> {

    public void updateFapiaoTaitou(int id, int type_k, String name, String number, String address, String tel, String open_name, String open_number, int is_default, String email) {
        Map<String, Object> map = new HashMap<>();
        // memberId, type_k, id, name, is_default and email are always in the map, even when name
        // or email is empty or null, because HashMap accepts null values.
        map.put("memberId", BaseApp.getModel().getUser_id());
        map.put("type_k", type_k);
        map.put("id", id);
        map.put("name", name);
        map.put("is_default", is_default);
        map.put("email", email);
        // Each of number, address, tel, open_name and open_number is added only when
        // StringUtil.isEmpty reports it as non-empty. For example, with only tel filled, the map
        // gets the six fixed keys plus tel, seven keys in all.
        if (!StringUtil.isEmpty(number)) {
            map.put("number", number);
        }
        if (!StringUtil.isEmpty(address)) {
            map.put("address", address);
        }
        if (!StringUtil.isEmpty(tel)) {
            map.put("tel", tel);
        }
        if (!StringUtil.isEmpty(open_name)) {
            map.put("open_name", open_name);
        }
        if (!StringUtil.isEmpty(open_number)) {
            map.put("open_number", open_number);
        }
        HttpUtils.edit_fapiao_taitou(new SubscriberRes() {
                                         @Override
                                         public void onSuccess(Object o) {
                                             // The response is not read; the view only gets
                                             // success().
                                             view.success();
                                         }

                                         @Override
                                         public void onCompleted() {
                                             super.onCompleted();
                                         }
                                     }
                , JiamiUtil.jiami(map)
        );
    }
}
