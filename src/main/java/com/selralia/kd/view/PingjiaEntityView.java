/*
 * Callbacks to receive a model of type T and a separate success notice.
 */
package com.selralia.kd.view;

public interface PingjiaEntityView<T> {

    void model(T t);

    void success();

}
