/*
 * Fetches nearby stops within the shared list-presenter flow and appends them to an ArrayView. The
 * msg argument is cast unchecked to a Map before JiamiUtil.jiami, so it must be a Map or the call
 * throws ClassCastException. offset and limit are not read here, so the request depends only on
 * msg.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BaseApp;
import com.selralia.kd.beans.ChengXiangFuJinZhanDianBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.ArrayView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 城乡 附近站点
 */

public class ChengXiangFuJinZhanDianPresenter extends MyListPresenter<ArrayView<ChengXiangFuJinZhanDianBean>> {
    @Override
    public void getList(int offset, int limit, Object msg) {

        // The loading indicator is shown before the request and hidden in onSuccess, before the
        // list is handed to the view.
        ToolsUtils.showLoading(BaseApp.getContext(),"");
        HttpUtils.getChengXiangNearsite(new SubscriberRes<ArrayList<ChengXiangFuJinZhanDianBean>>() {
            @Override
            public void onSuccess(ArrayList<ChengXiangFuJinZhanDianBean> model) {
                ToolsUtils.hideLoading();
                view.addNews(model, 1);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }, JiamiUtil.jiami((Map) msg));
    }

}
