/*
 * Holds the payment notice parsed from the socket JSON: the order, driver and car details and the
 * fare breakdown sit in ConBean under con. Both classes are Serializable so the whole object can
 * travel as an Intent extra.
 */
package com.selralia.kd.netty.nettybean;

import java.io.Serializable;

/**
 * Socket push (read by Gson): the trip has ended and the passenger should pay. Passed on to
 * the order detail screens as an Intent extra.
 */
public class NoticeUserToPay implements Serializable {
    /**
     * Null when the JSON has no con key, since Gson leaves missing fields unset.
     */
    private ConBean con;

    public ConBean getCon() {
        return con;
    }

    public void setCon(ConBean con) {
        this.con = con;
    }

    /**
     * Static, so Gson can create it without an outer instance. It is Serializable because Java
     * serialization of the outer object fails with NotSerializableException if a field's class is
     * not.
     */
    public static class ConBean implements Serializable {
        /**
         * Gson matches JSON keys to these field names, so renaming a field stops it being read. A
         * missing numeric key leaves 0 and a missing string key leaves null.
         */
        private int orderId;
        private int orderType;
        private String ordernum;
        private int otype;
        private int state;
        private int driverId;
        private String headUrl;
        private String dname;
        private String dphone;
        private String mername;
        private String carnum;
        private String cartypename;
        private String companyName;
        /**
         * A float, so a score such as 4.8 is kept as the nearest float rather than exactly.
         */
        private float score;
        private int orderCount;
        /**
         * Money amounts are doubles, taken as the JSON numbers are, with no rounding to cents
         * here.
         */
        private double paymoney;
        private double deducmoney;
        private double ordermoney;
        private double startmoney;
        private double startmileage;
        private double mileage;
        private double mileagemoney;
        private double waitmoney;
        private double othermoney;
        /**
         * A long, so values beyond the int range are read without overflow.
         */
        private long traveltime;
        /**
         * scf, yjf, ytkl and ytf are read and written like the other amounts; their JSON keys are
         * these exact names.
         */
        private double scf;
        private double yjf;
        private double ytkl;
        private double ytf;
        /**
         * The one free-text field besides the names and numbers above; null when absent.
         */
        private String remark;

        /**
         * Getters return the parsed values as they are; nothing is derived or checked.
         */
        public int getOrderId() {
            return orderId;
        }

        public int getOrderType() {
            return orderType;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public int getOtype() {
            return otype;
        }

        public int getState() {
            return state;
        }

        public int getDriverId() {
            return driverId;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getDname() {
            return dname;
        }

        public String getDphone() {
            return dphone;
        }

        public String getMername() {
            return mername;
        }

        public String getCarnum() {
            return carnum;
        }

        public String getCartypename() {
            return cartypename;
        }

        public String getCompanyName() {
            return companyName;
        }

        public float getScore() {
            return score;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public double getPaymoney() {
            return paymoney;
        }

        public void setPaymoney(double paymoney) {
            this.paymoney = paymoney;
        }

        public double getDeducmoney() {
            return deducmoney;
        }

        public void setOrdermoney(double ordermoney) {
            this.ordermoney = ordermoney;
        }

        public double getStartmoney() {
            return startmoney;
        }

        public void setStartmoney(double startmoney) {
            this.startmoney = startmoney;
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

        public double getWaitmoney() {
            return waitmoney;
        }

        public void setWaitmoney(double waitmoney) {
            this.waitmoney = waitmoney;
        }

        public double getOthermoney() {
            return othermoney;
        }

        public long getTraveltime() {
            return traveltime;
        }

        public void setTraveltime(long traveltime) {
            this.traveltime = traveltime;
        }

        public double getScf() {
            return scf;
        }

        public void setScf(double scf) {
            this.scf = scf;
        }

        public double getYjf() {
            return yjf;
        }

        public void setYjf(double yjf) {
            this.yjf = yjf;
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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
