/*
 * Fetches a list of FujinChuzucheBean entries for the current member and passes it unchanged to an
 * EntityView. The only request field is memberId from BaseApp's model, transformed by
 * JiamiUtil.jiami before HttpUtils sends it.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.beans.FujinChuzucheBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.EntityView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChuzuchePresenter extends BasePresenter<EntityView<ArrayList<FujinChuzucheBean>>> {

    /**
     * 获取 附近的出租车
     */

   public void getFujinChuzuche(){
       Map<String, Object> map = new HashMap<>();
       map.put("memberId", BaseApp.getModel().getUser_id());
       HttpUtils.fujinChuzuche(new SubscriberRes<ArrayList<FujinChuzucheBean>>() {
           @Override
           public void onSuccess(ArrayList<FujinChuzucheBean> beans) {
               // The list reaches view.model as received, with no filtering or sorting here.
               view.model(beans);
           }

           @Override
           public void onCompleted() {
               super.onCompleted();
           }
       }, JiamiUtil.jiami(map));
   }
}
