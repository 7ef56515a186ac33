/*
 * Mutable data holder with public fields. isSelected starts as a boxed Boolean false rather than
 * null.
 */
package com.selralia.kd.beans;

public class HuoyunCarBean {
    public int id;
    public String img;
    public int type;
    public String name;
    public Boolean isSelected =false;
}
