/*
 * Wraps a single int flag, reachable directly or through its accessors.
 */
package com.selralia.kd.beans;

public class WeixinPayEvent {

    public int flag;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
