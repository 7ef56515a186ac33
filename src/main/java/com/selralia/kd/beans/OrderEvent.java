package com.selralia.kd.beans;

/**
 * EventBus event telling the order detail screens that an order changed; type says what happened.
 */
public class OrderEvent {

    public int type;

    public OrderEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
