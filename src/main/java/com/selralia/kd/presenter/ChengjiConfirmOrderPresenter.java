/*
 * Places an order from the confirmation screen. user_chengji_xiadan packs trip, seat, price,
 * address and payment details into one map, then picks one of three HttpUtils order endpoints by
 * the payment code. Each endpoint returns its own bean type, which goes to the matching
 * ChengjiConfirmOrderView callback: zhifubaoPay, weixinPay or balancePay. The view therefore has
 * to implement all three.
 */
package com.selralia.kd.presenter;

import com.google.gson.Gson;
import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.beans.BalancePayBean;
import com.selralia.kd.beans.SeatParamBean;
import com.selralia.kd.beans.WeixinPayBean;
import com.selralia.kd.beans.ZhifubaoPayBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.view.ChengjiConfirmOrderView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 确认订单
 */
public class ChengjiConfirmOrderPresenter extends BasePresenter<ChengjiConfirmOrderView> {
    /**
     * payment chooses the endpoint. 1, 2 and 3 each send the same map to a different order call.
     * Any other value still builds the map, but no request is sent and the view gets no callback.
     */
    public void user_chengji_xiadan(int people, List<SeatParamBean> seatList, String startPrice, String endPrice, String chengAddressId, String lianAddressId, double totalPrice, String remark, String ids, String banCiName, String startAddress, double startLat, double startLng, String endAddress, double endLat, double endLng, final int payment, String couponId) {
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getUser_id());
        map.put("people", people);
        // Gson turns the seat list into a JSON string, so seat_list reaches the server as text
        // rather than as nested entries; an empty list becomes "[]".
        map.put("seat_list", new Gson().toJson(seatList));
        map.put("start_price", startPrice);
        map.put("end_price", endPrice);
        map.put("cheng_address_id", chengAddressId);
        map.put("lian_address_id", lianAddressId);
        // total_price and the coordinates go in as doubles, while start_price and end_price stay
        // as the strings the caller passed.
        map.put("total_price", totalPrice);
        map.put("remark", remark);
        map.put("ids", ids);
        map.put("ban_ci_name", banCiName);
        map.put("start_address", startAddress);
        map.put("start_lat", startLat);
        map.put("start_lng", startLng);
        map.put("end_address", endAddress);
        map.put("end_lat", endLat);
        map.put("end_lng", endLng);
        map.put("payment", payment);
        if (!StringUtil.isEmpty(couponId)) {
            // coupon_id is added only when couponId is non-empty, so orders without a coupon carry
            // no coupon key at all.
            map.put("coupon_id", couponId);
        }
        JiamiUtil.jiami(map);
        // 支付宝，
        if (payment == 1) {
            HttpUtils.user_chengji_xiadan_zhifubao_pay(new SubscriberRes<ZhifubaoPayBean>() {
                @Override
                public void onSuccess(ZhifubaoPayBean model) {
                    // The whole ZhifubaoPayBean is handed over; any further payment step based on
                    // it happens in the view.
                    view.zhifubaoPay(model);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }
            }, JiamiUtil.jiami(map));
            // 微信，
        } else if (payment == 2) {
            HttpUtils.user_chengji_xiadan_weixin_pay(new SubscriberRes<WeixinPayBean>() {
                @Override
                public void onSuccess(WeixinPayBean model) {
                    view.weixinPay(model);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }
            }, JiamiUtil.jiami(map));
            // 余额
        } else if (payment == 3) {
            HttpUtils.user_chengji_xiadan_balance_pay(new SubscriberRes<BalancePayBean>() {
                @Override
                public void onSuccess(BalancePayBean model) {
                    // Unlike the balance branch in ChengjiOrderDetailPresenter, this one passes
                    // the BalancePayBean response on to the view.
                    view.balancePay(model);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }
            }, JiamiUtil.jiami(map));
        }
    }
}
