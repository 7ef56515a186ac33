/*
 * Callbacks a confirm-order screen implements for the result of each payment call: an Alipay bean,
 * a WeChat Pay bean or a balance bean.
 */
package com.selralia.kd.view;

import com.selralia.kd.beans.BalancePayBean;
import com.selralia.kd.beans.WeixinPayBean;
import com.selralia.kd.beans.ZhifubaoPayBean;

public interface ChengjiConfirmOrderView {

    void zhifubaoPay(ZhifubaoPayBean bean);

    void weixinPay(WeixinPayBean bean);

    void balancePay(BalancePayBean bean);

}
