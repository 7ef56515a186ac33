/*
 * Holds the full detail of one order: identifiers and type codes, driver and car data, rating and
 * review, many separately stored fare amounts, a coupon deduction and a raw travel time. The class
 * never sums, rounds or cross-checks the amounts; each is returned exactly as set, so any total or
 * consistency rule belongs to the caller. Only two getters change what they return: getCarnum
 * turns a missing plate into an empty string, and getDname shortens the driver name to its first
 * character plus an honorific, as HitchOrderDetail also does.
 */
package com.selralia.kd.bean;

import android.text.TextUtils;

public class OrderDetail {

    private int orderId;
    /**
     * orderType and otype are separate int codes; the class has no mapping between them or to
     * display text.
     */
    private int orderType;
    private String sname;
    private String mername;
    private int otype;
    private String cartypename;
    private String carnum;
    private String content;
    /**
     * escore is an int and score is a float, and neither is derived from the other.
     */
    private int escore;
    /**
     * ordermoney and totalFee are stored independently, and nothing here keeps them equal or
     * relates them to the component amounts below.
     */
    private double ordermoney;
    private float score;
    private int driverId;
    /**
     * gordernum is an int here but a String in HitchOrderDetail, so values do not transfer between
     * the two classes without conversion.
     */
    private int gordernum;
    private String dphone;
    private double totalFee;
    private String subject;
    private String headUrl;
    private String ordernum;
    private String dname;
    /**
     * Unlike HitchOrderDetail, this class attaches no labels to orderState; callers read the raw
     * code.
     */
    private int orderState;
    /**
     * All money fields are doubles with no rounding here, so totals built from them can carry
     * floating-point error unless formatted before display.
     */
    private double startmoney;
    /**
     * waittime is an int while waitmoney is a double; the class does not tie one to the other.
     */
    private int waittime;
    private double servermoney;
    private double seemoney;
    private double waitmoney;
    /**
     * startmileage and mileage sit beside mileagemoney with no computation linking distance to
     * amount.
     */
    private double startmileage;
    private double mileage;
    private double mileagemoney;
    private String remark;
    /**
     * ytkl, ytf, yjf and scf are stored and returned as given, with no derivation.
     */
    private double ytkl;
    private double ytf;
    private double yjf;
    private double scf;
    private double deducmoney;//使用优惠券金额
    /**
     * traveltime is returned raw, unlike HitchPendingOrder, which formats its travel time.
     */
    private long traveltime;
    private String companyName;//网约车公司名称

    /**
     * A field that is never set returns 0.0, the default for a double.
     */
    public double getDeducmoney() {
        return deducmoney;
    }

    public void setDeducmoney(double deducmoney) {
        this.deducmoney = deducmoney;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getMername() {
        return mername;
    }

    public void setMername(String mername) {
        this.mername = mername;
    }

    public int getOtype() {
        return otype;
    }

    public void setOtype(int otype) {
        this.otype = otype;
    }

    public String getCartypename() {
        return cartypename;
    }

    public void setCartypename(String cartypename) {
        this.cartypename = cartypename;
    }

    public String getCarnum() {
        // Null or empty plates come back as an empty string, so display code can use the result
        // without a null check, though the field itself may still hold null.
        return TextUtils.isEmpty(carnum) ? "" : carnum;
    }

    public void setCarnum(String carnum) {
        this.carnum = carnum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getEscore() {
        return escore;
    }

    public void setEscore(int escore) {
        this.escore = escore;
    }

    public double getOrdermoney() {
        return ordermoney;
    }

    public void setOrdermoney(double ordermoney) {
        this.ordermoney = ordermoney;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public int getGordernum() {
        return gordernum;
    }

    public void setGordernum(int gordernum) {
        this.gordernum = gordernum;
    }

    public String getDphone() {
        return dphone;
    }

    public void setDphone(String dphone) {
        this.dphone = dphone;
    }

    public double getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public String getDname() {
        // For a stored name "AB" this returns "A师傅"; a null or empty name returns an empty string,
        // and the full name is never exposed through this getter.
        return TextUtils.isEmpty(dname) ? "" : dname.substring(0,1) + "师傅";
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public double getStartmoney() {
        return startmoney;
    }

    public void setStartmoney(double startmoney) {
        this.startmoney = startmoney;
    }

    public int getWaittime() {
        return waittime;
    }

    public void setWaittime(int waittime) {
        this.waittime = waittime;
    }

    public double getServermoney() {
        return servermoney;
    }

    public void setServermoney(double servermoney) {
        this.servermoney = servermoney;
    }

    public double getSeemoney() {
        return seemoney;
    }

    public void setSeemoney(double seemoney) {
        this.seemoney = seemoney;
    }

    public double getWaitmoney() {
        return waitmoney;
    }

    public void setWaitmoney(double waitmoney) {
        this.waitmoney = waitmoney;
    }

    public double getStartmileage() {
        return startmileage;
    }

    public void setStartmileage(double startmileage) {
        this.startmileage = startmileage;
    }

    public double getMileage() {
        return mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public double getMileagemoney() {
        return mileagemoney;
    }

    public void setMileagemoney(double mileagemoney) {
        this.mileagemoney = mileagemoney;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getYtkl() {
        return ytkl;
    }

    public void setYtkl(double ytkl) {
        this.ytkl = ytkl;
    }

    public double getYtf() {
        return ytf;
    }

    public void setYtf(double ytf) {
        this.ytf = ytf;
    }

    public double getYjf() {
        return yjf;
    }

    public void setYjf(double yjf) {
        this.yjf = yjf;
    }

    public double getScf() {
        return scf;
    }

    public void setScf(double scf) {
        this.scf = scf;
    }

    public long getTraveltime() {
        return traveltime;
    }

    public void setTraveltime(long traveltime) {
        this.traveltime = traveltime;
    }
}
