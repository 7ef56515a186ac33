/*
 * Single record with public fields. price is a String, while the ids and type codes are ints that
 * default to 0.
 */
package com.selralia.kd.beans;

public class JifenBean {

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
