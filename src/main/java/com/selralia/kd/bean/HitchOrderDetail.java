/*
 * Holds one order's detail record: driver identity and phone, rating and review text, fee, car,
 * order numbers and an order state code. Setters store raw values, and most getters return them
 * unchanged. Three getters derive display text: orderState becomes a payment label and an
 * evaluation label, and the stored driver name is shortened to its first character plus an
 * honorific.
 */
package com.selralia.kd.bean;

import android.text.TextUtils;

public class HitchOrderDetail {

    private float score;
    private String evaluate;
    private String dname;
    private int sex;
    private int orderState;
    private int driverId;
    private double totalFee;
    private String cartypename;
    private String carnum;
    private String subject;
    private String headUrl;
    private String gordernum;
    private String ordernum;
    private int userId;
    private String dphone;


    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public String getDphone() {
        return dphone;
    }

    public void setDphone(String dphone) {
        this.dphone = dphone;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getOrderState() {
        return orderState;
    }

    /**
     * Only codes 5, 6 and 7 produce text: 5 means unpaid, 6 or 7 means paid, and any other state
     * returns an empty string.
     */
    public String getOrderStateStr() {
        //未支付 已支付
        String res = "";
        if(orderState == 5){
            res = "未支付";
        }else if(orderState == 6 || orderState == 7){
            res = "已支付";
        }
        return res;
    }

    /**
     * Read together with getOrderStateStr: state 6 is paid but not yet rated, state 7 is paid and
     * rated, and state 5 is neither.
     */
    public String getEvaluateStateStr(){
        String res = "";
        if(orderState == 5 || orderState == 6){
            res = "未评价";
        }else if(orderState == 7){
            res = "已评价";
        }
        return res;
    }

    /**
     * Stores the code unchecked; an out-of-range value simply makes both label getters return an
     * empty string.
     */
    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public double getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }

    public String getCartypename() {
        return cartypename;
    }

    public void setCartypename(String cartypename) {
        this.cartypename = cartypename;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDname() {
        // A null or empty name yields an empty string; otherwise only the first character
        // survives, so a stored name "AB" returns "A师傅".
        return TextUtils.isEmpty(dname) ? "" : dname.substring(0,1) +"师傅";
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }


    public String getCarnum() {
        return carnum;
    }

    public void setCarnum(String carnum) {
        this.carnum = carnum;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getGordernum() {
        return gordernum;
    }

    public void setGordernum(String gordernum) {
        this.gordernum = gordernum;
    }
}
