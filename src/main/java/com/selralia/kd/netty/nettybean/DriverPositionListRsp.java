package com.selralia.kd.netty.nettybean;

import java.util.List;

/**
 * Socket answer (read by Gson): the free drivers around the point asked for.
 */
public class DriverPositionListRsp {
    private List<ConBean> con;

    public List<ConBean> getCon() {
        return con;
    }

    public static class ConBean {
        private int driverId;
        private double lat;
        private double lon;

        public int getDriverId() {
            return driverId;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }
    }
}
