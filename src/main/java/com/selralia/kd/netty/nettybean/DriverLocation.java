package com.selralia.kd.netty.nettybean;

/**
 * Socket push: the driver's position (strings) and the distance (metres) and time (seconds)
 * left to the destination.
 */
public class DriverLocation {
    private String dlat;
    private String dlon;
    private int distance;
    private int duration;

    public String getDlat() {
        return dlat;
    }

    public void setDlat(String dlat) {
        this.dlat = dlat;
    }

    public String getDlon() {
        return dlon;
    }

    public void setDlon(String dlon) {
        this.dlon = dlon;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
