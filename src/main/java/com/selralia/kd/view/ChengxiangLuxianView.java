/*
 * Callbacks to receive a model of type T and a new order id string, plus the Alipay, WeChat Pay
 * and balance payment results.
 */
package com.selralia.kd.view;

import com.selralia.kd.beans.WeixinPayBean;
import com.selralia.kd.beans.ZhifubaoPayBean;

public interface ChengxiangLuxianView<T> {

    void model(T t);

    void orderId(String orderId);

    void zhifubaoPay(ZhifubaoPayBean bean);

    void weixinPay(WeixinPayBean bean);

    void balancePay();

}
