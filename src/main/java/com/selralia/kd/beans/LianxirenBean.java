/*
 * Record tying an int memberId to phone and remark Strings.
 */
package com.selralia.kd.beans;

public class LianxirenBean {

    public int id;
    public int memberId;
    public String phone;
    public String remark;

}
