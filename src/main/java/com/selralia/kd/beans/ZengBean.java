/*
 * Three double prices default to 0.0. zeng_bi is a String.
 */
package com.selralia.kd.beans;

public class ZengBean {

    public double xian_price;
    public double zeng_price;
    public double yuan_price;
    public String zeng_bi;
}
