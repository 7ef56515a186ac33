/*
 * Three double amounts, plus ji_price, which alone is a String.
 */
package com.selralia.kd.beans;

public class PriceGusuanBean {

    public double total_price;
    public double xing_money;
    public double hour_price;
    public String ji_price;
}
