/*
 * Two price and count pairs, all stored as Strings.
 */
package com.selralia.kd.beans;

public class MyTeamCountBean {

    public String price1;
    public String count1;
    public String price2;
    public String count2;
}
