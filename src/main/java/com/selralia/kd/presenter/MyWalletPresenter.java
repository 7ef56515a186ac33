/*
 * Pages through the current user's XiaofeiBean records and appends each page to a list view. Each
 * request carries memberId, page and size and shows progress until
 * HttpUtils.user_qianbao_xiaofei_jilu_list replies.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BaseApp;
import com.selralia.kd.beans.XiaofeiBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.ArrayView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyWalletPresenter extends MyListPresenter<ArrayView<XiaofeiBean>> {

    @Override
    public void getList(int page, int size, Object dataType) {
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getUser_id());
        map.put("page",page);
        map.put("size",size);

        view.showProgress();
        HttpUtils.user_qianbao_xiaofei_jilu_list(new SubscriberRes<ArrayList<XiaofeiBean>>() {
            @Override
            public void onSuccess(ArrayList<XiaofeiBean> data) {
                view.hideProgress();
                // The second argument is the returned count, for example 4 for a short final page.
                view.addNews(data,data.size());
            }

            @Override
            public void onCompleted() {
                // Repeats the hide from onSuccess, so the view may be hidden twice.
                view.hideProgress();
                super.onCompleted();
            }


        }, JiamiUtil.jiami(map));
    }
}
