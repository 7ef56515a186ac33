/*
 * Callbacks for a detail screen: a model of type T, notices of a cancel and quhuoSuccess, and the
 * aliPay, wxPay and yuePay payment results.
 */
package com.selralia.kd.view;

import com.selralia.kd.beans.WeixinPayBean;
import com.selralia.kd.beans.ZhifubaoPayBean;

public interface HuoyunDetailEntityView<T> {

    void model(T t);

    void cancelSuccess();

    void quhuoSuccess();

    void aliPay(ZhifubaoPayBean bean);

    void wxPay(WeixinPayBean bean);

    void yuePay();

}
