/*
 * A single price held as a String, which must be parsed before arithmetic.
 */
package com.selralia.kd.beans;

public class GuPriceBean {

    public String price;
}
