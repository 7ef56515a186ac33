/*
 * Callbacks an order detail screen implements: a model of type T, a cancel notice, and the aliPay,
 * wxPay and yuePay payment results.
 */
package com.selralia.kd.view;

import com.selralia.kd.beans.WeixinPayBean;
import com.selralia.kd.beans.ZhifubaoPayBean;

public interface DaijiaOrderDetailView<T> {

    void model(T t);

    void cancelOrder();

    void aliPay(ZhifubaoPayBean bean);

    void wxPay(WeixinPayBean bean);

    void yuePay();

}
