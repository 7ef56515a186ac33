/*
 * Backs a contact list with three independent requests: fetch the member's list, add one entry,
 * and delete one entry by id. Each method builds a fresh map, passes it through JiamiUtil.jiami
 * and hands it to its own HttpUtils call. The anonymous SubscriberRes forwards only a successful
 * result to the view, as model, addSuccess or deleteSuccess. The presenter keeps no state, so add
 * and delete do not refresh the list; getLianxirenList has to be called again to get the new
 * contents.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.beans.LianxirenBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.AddJinjilianxirenView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AddJinjilianxirenPresenter extends BasePresenter<AddJinjilianxirenView<ArrayList<LianxirenBean>>> {
    public void getLianxirenList(){
        Map<String,Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getUser_id());

        HttpUtils.user_lianxiren_list(new SubscriberRes<ArrayList<LianxirenBean>>() {
            @Override
            public void onSuccess(ArrayList<LianxirenBean> model) {
                view.model(model);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }

    /**
     * 增加紧急联系人
     * @param phone
     * @param name
     */
    public void addLianxiren(String phone,String name){
        Map<String,Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getUser_id());
        map.put("phone", phone);
        // The name argument is sent under the key remark, not under name.
        map.put("remark", name);

        HttpUtils.user_lianxiren_add(new SubscriberRes() {
            @Override
            public void onSuccess(Object model) {
                view.addSuccess();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }

    public void deleteLianxiren(int id){
        Map<String,Object> map = new HashMap<>();
        // Delete sends only the entry id, with no memberId.
        map.put("id", id);

        HttpUtils.user_lianxiren_delete(new SubscriberRes() {
            @Override
            public void onSuccess(Object model) {
                view.deleteSuccess();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }
}
