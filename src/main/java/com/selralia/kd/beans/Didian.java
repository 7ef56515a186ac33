package com.selralia.kd.beans;

/**
 * One place of an input-tip search: its coordinates as strings, its district (shown under the
 * name) and its name.
 */
public class Didian {

    public String lat;
    public String lng;
    public String address;
    public String adname;
    public String name;
    public String title;

    public Didian(String lat, String lng, String address, String adname, String name, String title) {
        this.lat = lat;
        this.lng = lng;
        this.address = address;
        this.adname = adname;
        this.name = name;
        this.title = title;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getAddress() {
        return address;
    }

    public String getAdname() {
        return adname;
    }
}
