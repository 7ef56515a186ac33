/*
 * Three counts, each stored as a String.
 */
package com.selralia.kd.beans;

public class XiajiBean {

    public String one_count;
    public String two_count;
    public String three_count;
}
