/*
 * Callbacks with two uses of the same model type T, plus code-sent and code-checked notices.
 */
package com.selralia.kd.view;

public interface TiaozhuanEntityView<T> {

    void model(T t);

    void tiaozhuan(T t);

    void sendSuccess();

    void yanzhengSuccess();

}
