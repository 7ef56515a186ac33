/*
 * Callbacks for an order detail screen: a model of type T, notices for cancelOrder, confirmGeton,
 * pay, getOff and tiqianXiacheSuccess, and three payment results.
 */
package com.selralia.kd.view;

import com.selralia.kd.beans.WeixinPayBean;
import com.selralia.kd.beans.ZhifubaoPayBean;

public interface KuaicheOrderDetailView<T> {

    void model(T t);

    void cancelOrder();

    void confirmGeton();

    void pay();

    void getOff();

    void tiqianXiacheSuccess();

    void aliPay(ZhifubaoPayBean bean);

    void wxPay(WeixinPayBean bean);

    void yuePay();

}
