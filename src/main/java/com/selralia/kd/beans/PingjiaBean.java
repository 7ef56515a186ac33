/*
 * Title with a primitive checked flag that starts false.
 */
package com.selralia.kd.beans;

public class PingjiaBean {

    public String title;
    public boolean checked=false;
}
