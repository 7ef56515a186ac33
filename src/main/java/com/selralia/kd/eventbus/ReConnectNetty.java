package com.selralia.kd.eventbus;

/**
 * 重连Netty事件
 */

public class ReConnectNetty {
}
