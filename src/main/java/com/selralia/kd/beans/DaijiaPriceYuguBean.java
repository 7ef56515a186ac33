/*
 * Four double values, each 0.0 until set.
 */
package com.selralia.kd.beans;

public class DaijiaPriceYuguBean {

    public double price;
    public double start_price;
    public double exceed_price;

    public double juli;
}
