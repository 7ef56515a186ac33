/*
 * Holds one decoded push saying that a driver took an order. con carries the driver, the car, the
 * order and both ends of the trip. Gson fills the fields by reflection, matching each JSON key to
 * a field name exactly because no names are mapped. Renaming a field therefore leaves it at its
 * default without any error.
 */
package com.selralia.kd.netty.nettybean;

/**
 * Socket push (read by Gson): a driver took the order.
 */
public class RobOrderSuccessRsp {
    /**
     * con is null when the push has no con key, so check it before calling getCon().getX().
     */
    private ConBean con;

    public ConBean getCon() {
        return con;
    }

    public void setCon(ConBean con) {
        this.con = con;
    }

    /**
     * Has getters only. Gson writes the fields directly, so it needs no setters. A key missing
     * from the JSON leaves its field at 0, 0.0 or null, and callers cannot tell that apart from a
     * real zero.
     */
    public static class ConBean {
        private int driverId;
        private int orderType;
        private String ordernum;
        private String headUrl;
        private String dname;
        private String dphone;
        private String mername;
        private String carnum;
        private String carcolor;
        private String brandname;
        private String cartypename;
        /**
         * score is a float while the positions are doubles, so a score with more digits than float
         * holds is rounded when it is parsed.
         */
        private float score;
        private int orderCount;
        private double distance;
        private double startlat;
        private double startlon;
        private double endlat;
        private double endlon;
        /**
         * The driver's own position, kept apart from startlat/startlon and endlat/endlon, so the
         * three points can differ.
         */
        private double driverlat;
        private double driverlon;
        private String startAdd;
        private String endAdd;

        public int getDriverId() {
            return driverId;
        }

        public int getOrderType() {
            return orderType;
        }

        public String getOrdernum() {
            return ordernum;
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

        public String getCarcolor() {
            return carcolor;
        }

        public String getBrandname() {
            return brandname;
        }

        public String getCartypename() {
            return cartypename;
        }

        public float getScore() {
            return score;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public double getDistance() {
            return distance;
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

        public double getDriverlat() {
            return driverlat;
        }

        public double getDriverlon() {
            return driverlon;
        }

        public String getStartAdd() {
            return startAdd;
        }

        public String getEndAdd() {
            return endAdd;
        }
    }
}
