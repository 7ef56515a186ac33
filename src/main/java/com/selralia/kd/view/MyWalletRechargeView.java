/*
 * Callbacks a recharge screen implements: a model of type T and the Alipay and WeChat Pay payment
 * results.
 */
package com.selralia.kd.view;

import com.selralia.kd.beans.WeixinPayBean;
import com.selralia.kd.beans.ZhifubaoPayBean;

public interface MyWalletRechargeView<T> {

    void model(T t);

    void zhifubaoPay(ZhifubaoPayBean bean);

    void weixinPay(WeixinPayBean bean);

}
