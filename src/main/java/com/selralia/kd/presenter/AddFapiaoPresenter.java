/*
 * Builds a request map for a single add call and reports success to a StateView. The member id
 * comes from BaseApp's current model. Type, name, the default flag and email are always sent,
 * while the five optional strings are added only when StringUtil.isEmpty finds content. The map
 * goes through JiamiUtil.jiami before HttpUtils.add_fapiao_taitou sends it, and only a successful
 * response reaches the view.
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

public class AddFapiaoPresenter extends BasePresenter<StateView> {

    public void addFapiaoTaitou(int type, String name, String shuihao, String adress, String tel, String bank, String bankHao,
                                int shifouMoren, String email) {
        Map<String,Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getUser_id());
        map.put("type_k",type);
        map.put("name", name);
        map.put("is_default", shifouMoren);
        map.put("email", email);

        // Blank optional fields are left out of the map rather than sent as empty values, so the
        // request carries only the keys that were filled in.
        if(!StringUtil.isEmpty(shuihao)){
            map.put("number",shuihao);
        }
        if(!StringUtil.isEmpty(adress)){
            map.put("address",adress);
        }
        if(!StringUtil.isEmpty(tel)){
            map.put("tel",tel);
        }
        if(!StringUtil.isEmpty(bank)){
            map.put("open_name",bank);
        }
        if(!StringUtil.isEmpty(bankHao)){
            map.put("open_number",bankHao);
        }

        HttpUtils.add_fapiao_taitou(new SubscriberRes() {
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
