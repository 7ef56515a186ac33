package com.selralia.kd.netty.nettybean;

/**
 * Socket request, sent as JSON: the free drivers around a point.
 */
public class DriverPositionListReq {
    private String method;
    private int code;
    private String msg;
    private ConBean con;

    public void setMethod(String method) {
        this.method = method;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCon(ConBean con) {
        this.con = con;
    }

    public static class ConBean {
        /**
         * Left null, and so out of the JSON, when the user is not logged in.
         */
        private Integer id;
        private double lat;
        private double lon;

        public void setId(Integer id) {
            this.id = id;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }
    }
}
