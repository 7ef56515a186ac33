package com.selralia.kd.eventbus;

/**
 * 返回上一个界面事件
 */

public class GoBackEvent {
}
