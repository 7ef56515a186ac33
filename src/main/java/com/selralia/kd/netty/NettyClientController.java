package com.selralia.kd.netty;

import com.selralia.kd.base.BaseApplication;

import io.netty.channel.ChannelHandlerContext;

/**
 * 消息分发 for Socttest's plain Netty channel: the same dispatch as RxNettyClientController.
 */
public class NettyClientController {

    public static void JudgeOperation(ChannelHandlerContext ctx, String msg) {
        RxNettyClientController.JudgeOperation(BaseApplication.getInstance(), msg);
    }
}
