/*
 * Wraps one price, held as a String and null until assigned.
 */
package com.selralia.kd.beans;

public class KuaichePriceBean {

    public String price;
}
