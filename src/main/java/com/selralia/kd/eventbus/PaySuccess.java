package com.selralia.kd.eventbus;

/**
 * 支付成功事件
 */

public class PaySuccess {
}
