/*
 * Every field, amounts, status and ids included, is a String, so numeric checks need parsing
 * first.
 */
package com.selralia.kd.beans;

public class TixianJiluBean {

    public String amount;
    public String time_dispose;
    public String create_time;
    public String alipay;
    public String status;
    public String memberId;
    public String trueName;
    public String status_p;
    public String expendId;
}
