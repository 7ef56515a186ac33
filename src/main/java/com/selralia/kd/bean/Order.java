/*
 * Plain data holder for an order summary: id, start and end addresses and coordinates, an order
 * type, a state code, two timestamps and priId. Every getter returns the stored value unchanged,
 * and no setter validates or converts its input.
 */
package com.selralia.kd.bean;

public class Order {

    private int orderId;
    private String startAdd;
    private String endAdd;
    /**
     * orderType is a String here, while OrderDetail stores its orderType as an int, so the two
     * cannot be copied across without conversion.
     */
    private String orderType;
    private int state;
    /**
     * addTime and travelTime are raw longs with no formatting, unlike HitchPendingOrder, which
     * formats its travel time for display.
     */
    private long addTime;
    private long travelTime;
    /**
     * Coordinates are kept as strings, so callers must parse them before any numeric use; an unset
     * value stays null.
     */
    private String endlng;
    private String endlat;
    private String startlng;
    private String startlat;
    private int priId;

    public int getPriId() {
        return priId;
    }

    public void setPriId(int priId) {
        this.priId = priId;
    }

    public long getTravelTime() {
        return travelTime;
    }

    public void setTravelTime(long travelTime) {
        this.travelTime = travelTime;
    }

    public String getEndAdd() {
        return endAdd;
    }

    public void setEndAdd(String endAdd) {
        this.endAdd = endAdd;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getStartlat() {
        return startlat;
    }

    public void setStartlat(String startlat) {
        this.startlat = startlat;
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

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getEndlng() {
        return endlng;
    }

    public void setEndlng(String endlng) {
        this.endlng = endlng;
    }

    public String getStartlng() {
        return startlng;
    }

    public void setStartlng(String startlng) {
        this.startlng = startlng;
    }
}
