package com.selralia.kd.beans;

/**
 * The server's WeChat prepay answer, copied into a WeChat PayReq, plus the order it pays for.
 */
public class WeixinPayBean {

    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String sign;
    public String orderId;
}
