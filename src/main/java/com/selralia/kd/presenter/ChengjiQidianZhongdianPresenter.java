/*
 * Looks up stations linked to a given station id, using two endpoints: getZhongdianZhandian calls
 * search_zhongdian and getQidianZhandian calls search_qidian. Both send the same zhan_id map and
 * both report through the single view.model callback. The view therefore cannot tell which lookup
 * produced a result, so the caller has to track which one it started last.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.beans.FangDianmianBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.EntityView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChengjiQidianZhongdianPresenter extends BasePresenter<EntityView<ArrayList<FangDianmianBean>>> {
    /**
     * zhanId is a boxed Integer and is stored in the map as given; nothing here checks it for
     * null.
     */
    public void getZhongdianZhandian(Integer zhanId) {
        Map<String, Object> map = new HashMap<>();
        map.put("zhan_id", zhanId);
        HttpUtils.search_zhongdian(new SubscriberRes<ArrayList<FangDianmianBean>>() {
            @Override
            public void onSuccess(ArrayList<FangDianmianBean> model) {
                view.model(model);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }

    /**
     * Builds the same request as getZhongdianZhandian; only the endpoint differs.
     */
    public void getQidianZhandian(Integer zhanId) {
        Map<String, Object> map = new HashMap<>();
        map.put("zhan_id", zhanId);
        HttpUtils.search_qidian(new SubscriberRes<ArrayList<FangDianmianBean>>() {
            @Override
            public void onSuccess(ArrayList<FangDianmianBean> model) {
                view.model(model);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami(map));
    }
}
