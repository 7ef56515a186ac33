package com.selralia.kd.netty.nettybean;

/**
 * Socket push: this account was logged in elsewhere; message says so.
 */
public class OfflineNotice {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
