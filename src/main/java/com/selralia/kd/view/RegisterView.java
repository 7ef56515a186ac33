/*
 * Callbacks to receive a model of type T and to hear that a code was sent and checked.
 */
package com.selralia.kd.view;

public interface RegisterView<T> {

    void model(T t);

    void sendSuccess();

    void yanzhengSuccess();

}
