/*
 * Four double prices default to 0.0. The two start prices are Strings, null until assigned.
 */
package com.selralia.kd.beans;

public class KuaicheNewPriceBean {

    public double no_pin_price1;
    public double no_pin_price2;
    public double pin_price2;
    public double pin_price1;
    public String no_pin_start_price;
    public String start_price;

}
