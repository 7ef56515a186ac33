/*
 * Loads the list of HuoyunCarBean entries from HttpUtils.sel_huo_type and passes it unchanged to
 * the EntityView's model method. It takes no inputs and keeps nothing between calls.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.beans.HuoyunCarBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.EntityView;

import java.util.ArrayList;
import java.util.HashMap;

public class HuoyunPresenter extends BasePresenter<EntityView<ArrayList<HuoyunCarBean>>> {
    public void sel_huo_type() {
        // The map stays empty but still goes through JiamiUtil.jiami, so this request takes the
        // same path as calls that carry parameters.
        HashMap<String, Object> params = new HashMap<>();
        HttpUtils.sel_huo_type(new SubscriberRes<ArrayList<HuoyunCarBean>>() {
            @Override
            public void onSuccess(ArrayList<HuoyunCarBean> model) {
                view.model(model);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(params));
    }
}
