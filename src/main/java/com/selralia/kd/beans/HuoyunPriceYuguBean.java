/*
 * Serializable holder of four double values. Each one reads 0.0 until it is assigned.
 */
package com.selralia.kd.beans;

import java.io.Serializable;

public class HuoyunPriceYuguBean implements Serializable{
    public double price;
    public double juli;
    public double start_price;
    public double exceed_price;
}
