/*
 * Callbacks to receive a model of type T and a separate success notice.
 */
package com.selralia.kd.view;

public interface MyEntityView<T> {

    void model(T t);

    void success();

}
