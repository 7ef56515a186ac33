package com.selralia.kd.eventbus;

/**
 * 取消订单事件
 */

public class CancelOrderEvent {
}
