/*
 * Record with public fields mixing String text and int codes.
 */
package com.selralia.kd.beans;

public class KuaicheChuzucheSaoBean {

    /**
     * orderId is a String here, unlike the int orderId in JiaocheBean and OrderdetailBean.
     */
    public String orderId;
    public int state;
    public int memberId;
    public int driver_user_id;
    public String start_address;
    public String end_address;
    public int type;
    public int is_update_address;
    public String yugu_time;
    public String yugu_juli;
    public int yu_type;
    public int is_take_car;
}
