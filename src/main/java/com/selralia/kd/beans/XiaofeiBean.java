/*
 * Same field names and types as JifenBean, but a separate class, so values cannot be assigned
 * across the two.
 */
package com.selralia.kd.beans;

public class XiaofeiBean {

    public int id;
    public String add_time;
    public int orders_id;
    public String price;
    public int type;
    public int userid;
    public String type_p;
    public int classify;
    public int type_class;
    public int other_id;
    public String remark;
}
