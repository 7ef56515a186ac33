package com.selralia.kd.eventbus;

/**
 * 跳转Tab界面事件
 */

public class JumpTabSuccess {
}
