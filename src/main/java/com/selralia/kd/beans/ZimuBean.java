package com.selralia.kd.beans;

/**
 * One letter of the station index and whether it is the selected one.
 */
public class ZimuBean {

    public String name;
    public boolean isChecked;

    public ZimuBean(String name, boolean isChecked) {
        this.name = name;
        this.isChecked = isChecked;
    }
}
