/*
 * Holds two Strings, returnX and orderId.
 */
package com.selralia.kd.beans;

import com.google.gson.annotations.SerializedName;

public class ZhifubaoPayBean {

    /**
     * Gson maps the JSON key "return" onto returnX, because return is a Java keyword and cannot be
     * a field name.
     */
    @SerializedName("return")
    public String returnX;
    public String orderId;

}
