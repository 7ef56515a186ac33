/*
 * Holds one order identifier as a String, which stays null until it is assigned.
 */
package com.selralia.kd.beans;

public class BalancePayBean {

    public String orderId;

}
