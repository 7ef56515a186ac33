/*
 * Changes the destination of an order and fetches a new price estimate, both reporting to an
 * UpdateZhongdianView typed with KuaicheNewPriceBean. update_zhongdian sends the order id with the
 * new end address and coordinates, then calls view.success. getKuaichePrice sends start and end
 * coordinates with a people count, and passes the returned KuaicheNewPriceBean to view.model.
 */
package com.selralia.kd.presenter;

import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.beans.KuaicheNewPriceBean;
import com.selralia.kd.beans.OrderdetailBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.view.UpdateZhongdianView;

import java.util.HashMap;
import java.util.Map;

public class UpdateZhongdianPresenter extends BasePresenter<UpdateZhongdianView<KuaicheNewPriceBean>> {
    public void update_zhongdian(String orderId, String end_address, double end_lat, double end_lng) {
        Map<String, Object> map = new HashMap<>();
        // end_lat and end_lng are boxed to Double in the map. No memberId is sent, so the order is
        // named by orderId alone.
        map.put("orderId", orderId);
        map.put("end_address", end_address);
        map.put("end_lat", end_lat);
        map.put("end_lng", end_lng);
        HttpUtils.update_zhongdian(new SubscriberRes<OrderdetailBean>() {
                                       @Override
                                       public void onSuccess(OrderdetailBean bean) {
                                           // The OrderdetailBean from the response is not
                                           // forwarded; the view only learns that the update
                                           // succeeded.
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

    //获取快车预估金额
    public void getKuaichePrice(double s_lat, double s_lng, double e_lat, double e_lng, Integer people) {
        Map<String, Object> map = new HashMap<>();
        map.put("start_lat", s_lat);
        map.put("start_lng", s_lng);
        map.put("end_lat", e_lat);
        map.put("end_lng", e_lng);
        // people is an Integer and is put in as passed, null included, since HashMap accepts null
        // values.
        map.put("people", people);
        HttpUtils.getKuaichePrice(new SubscriberRes<KuaicheNewPriceBean>() {
                                      @Override
                                      public void onSuccess(KuaicheNewPriceBean price) {
                                          // The estimate goes to view.model unchanged.
                                          view.model(price);
                                      }

                                      @Override
                                      public void onCompleted() {
                                          super.onCompleted();
                                      }
                                  }
                , JiamiUtil.jiami(map));
    }
}
