/*
 * Callbacks an order detail screen implements: a model of type T, a successful cancel, and the
 * Alipay, WeChat Pay and balance payment results.
 */
package com.selralia.kd.view;

import com.selralia.kd.beans.WeixinPayBean;
import com.selralia.kd.beans.ZhifubaoPayBean;

public interface ChengjiOrderDetailView<T> {

    void model(T t);

    void cancelSuccess();

    void zhifubaoPay(ZhifubaoPayBean bean);

    void weixinPay(WeixinPayBean bean);

    void balancePay();

}
