/*
 * A generic reply shape: an int code, a text message, and a payload kept as a raw String.
 */
package com.selralia.kd.beans;

public class BaseBean {

    public int code;
    public String message;
    public String data;

}
