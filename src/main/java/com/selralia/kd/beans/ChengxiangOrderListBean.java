/*
 * A short order row holding an id, two addresses, a creation time and an int state.
 */
package com.selralia.kd.beans;

public class ChengxiangOrderListBean {

    public int orderId;
    public String start_address;
    public String end_address;
    public String addtime;
    public int state;
}
