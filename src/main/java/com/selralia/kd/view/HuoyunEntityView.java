/*
 * Callbacks for two results of independent types, M1 and M2, plus the aliPay, wxPay and yuePay
 * payment results.
 */
package com.selralia.kd.view;

import com.selralia.kd.beans.WeixinPayBean;
import com.selralia.kd.beans.ZhifubaoPayBean;

public interface HuoyunEntityView<M1, M2> {

    void modelOne(M1 m1);

    void modelTwo(M2 m2);

    void aliPay(ZhifubaoPayBean bean);

    void wxPay(WeixinPayBean bean);

    void yuePay();

}
