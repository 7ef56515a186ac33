/*
 * Carries no data; an instance signals only through its class type.
 */
package com.selralia.kd.eventbus;

public class EvaluationSuccess {
    /**
     * 评价成功事件
     */
}
