/*
 * An id and name pair, which default to 0 and null.
 */
package com.selralia.kd.beans;

public class ChexingBean {
    public int id;
    public String name;

}
