/*
 * Three String fields: time, desc and time2.
 */
package com.selralia.kd.beans;

public class WuliuBean {

    public String time;
    public String desc;
    public String time2;

}
