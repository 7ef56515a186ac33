/*
 * Holds a single amount as a String.
 */
package com.selralia.kd.beans;

public class RedPacketBean {
    public String amount;

}
