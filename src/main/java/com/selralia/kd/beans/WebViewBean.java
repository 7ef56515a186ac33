/*
 * url plus an int flg, which is reachable both as a public field and through its accessors.
 */
package com.selralia.kd.beans;

public class WebViewBean {

    public String url;
    public int flg;

    public int getFlg() {
        return flg;
    }

    public void setFlg(int flg) {
        this.flg = flg;
    }
}
