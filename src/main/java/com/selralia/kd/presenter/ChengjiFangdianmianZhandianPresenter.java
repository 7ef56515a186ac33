/*
 * Fetches the full list of SousuoZhandianBean items from user_chengji_fang_dianmian_zhandian with
 * no parameters. The list is passed to the view's model callback unchanged.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.beans.SousuoZhandianBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.EntityView;

import java.util.ArrayList;
import java.util.HashMap;

public class ChengjiFangdianmianZhandianPresenter extends BasePresenter<EntityView<ArrayList<SousuoZhandianBean>>> {
    public void getAllZhandian() {
        // No filters are sent, so the empty map is what goes through JiamiUtil.jiami.
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.user_chengji_fang_dianmian_zhandian(new SubscriberRes<ArrayList<SousuoZhandianBean>>() {
            @Override
            public void onSuccess(ArrayList<SousuoZhandianBean> model) {
                view.model(model);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }
}
