package com.selralia.kd.netty.nettybean;

/**
 * EventBus event with a message to send on the socket.
 */
public class MessageEvent {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
