/*
 * One primitive double price, which is 0.0 when never assigned.
 */
package com.selralia.kd.beans;

public class ChengjiJiesongPrice {

    public double price;
}
