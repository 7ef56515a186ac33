/*
 * Holds one decoded push saying that charging has begun. It carries the driver, the car and
 * company, both ends of the route, and how much of the trip is left. Gson fills it by matching
 * JSON keys to field names. The whole object then travels between screens as a Serializable Intent
 * extra.
 */
package com.selralia.kd.netty.nettybean;

import java.io.Serializable;

/**
 * Socket push (read by Gson): the trip has started and is being charged; dur is the
 * distance left in metres, time the time left in seconds. Passed on as an Intent extra.
 */
public class StartBillingRsp implements Serializable {
    /**
     * Null when the push JSON has no con key. A receiver of the Intent extra gets the same null,
     * so it must check before calling getCon().getX().
     */
    private ConBean con;

    public ConBean getCon() {
        return con;
    }

    public void setCon(ConBean con) {
        this.con = con;
    }

    /**
     * Must be Serializable as well, because it is the value of con. Otherwise writing the outer
     * object into an Intent throws NotSerializableException.
     */
    public static class ConBean implements Serializable {
        private int driverId;
        private int orderType;
        private String headUrl;
        private String dname;
        private String dphone;
        private String mername;
        private String carnum;
        private String cartypename;
        private String companyName;
        private float score;
        private int orderCount;
        /**
         * dur and time are int, so Gson rejects a fractional JSON number such as 1200.5 with a
         * JsonSyntaxException instead of truncating it, and the whole push then fails to parse.
         */
        private int dur;
        private int time;
        private double startlat;
        private double startlon;
        private double endlat;
        private double endlon;
        private String startAdd;
        private String endAdd;

        public int getDriverId() {
            return driverId;
        }

        public int getOrderType() {
            return orderType;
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

        public int getDur() {
            return dur;
        }

        public int getTime() {
            return time;
        }

        public double getStartlat() {
            return startlat;
        }

        public double getStartlon() {
            return startlon;
        }

        public double getEndlat() {
            return endlat;
        }

        public double getEndlon() {
            return endlon;
        }

        public String getStartAdd() {
            return startAdd;
        }

        public String getEndAdd() {
            return endAdd;
        }
    }
}
