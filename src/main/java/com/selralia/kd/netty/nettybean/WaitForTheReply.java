/*
 * Mutable holder for one order's waiting data: an order number, start and end addresses with their
 * coordinates, several times and some int codes. Each private field is reached only through its
 * plain getter and setter pair. No validation, conversion or cross-field checks happen, so values
 * read back exactly as stored. A new instance has null strings and zero numbers until its setters
 * run.
 */
package com.selralia.kd.netty.nettybean;

public class WaitForTheReply {


    private String ordernum;
    /**
     * Held as an int, while currentTime, ordertime and tralveTime are longs; nothing here converts
     * between them.
     */
    private int waitTime;
    private long  currentTime;
    private String startAdd;
    private String endAdd;
    /**
     * Coordinates are raw Strings and are never parsed here, so a malformed value is stored and
     * returned unchanged.
     */
    private String startlon;
    private String startlat;
    private String endlon;
    private String endlat;
    private int orderType;
    private long ordertime;
    /**
     * state, otype and orderType are unchecked ints, so any value is accepted, including the zero
     * of a fresh instance.
     */
    private int state;
    private int otype;
    /**
     * The field is spelled tralveTime, and its getter and setter use the same spelling.
     */
    private long tralveTime;

    public long getTralveTime() {
        return tralveTime;
    }

    public void setTralveTime(long tralveTime) {
        this.tralveTime = tralveTime;
    }

    public int getOtype() {
        return otype;
    }

    public void setOtype(int otype) {
        this.otype = otype;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    public String getEndlat() {
        return endlat;
    }

    public void setEndlat(String endlat) {
        this.endlat = endlat;
    }

    public String getStartAdd() {
        return startAdd;
    }

    public void setStartAdd(String startAdd) {
        this.startAdd = startAdd;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getEndAdd() {
        return endAdd;
    }

    public void setEndAdd(String endAdd) {
        this.endAdd = endAdd;
    }

    public String getStartlon() {
        return startlon;
    }

    public void setStartlon(String startlon) {
        this.startlon = startlon;
    }

    public long getOrdertime() {
        return ordertime;
    }

    public void setOrdertime(long ordertime) {
        this.ordertime = ordertime;
    }

    public String getEndlon() {
        return endlon;
    }

    public void setEndlon(String endlon) {
        this.endlon = endlon;
    }

    public String getStartlat() {
        return startlat;
    }

    public void setStartlat(String startlat) {
        this.startlat = startlat;
    }
}
