/*
 * Callbacks to receive a model of type T and to hear that a delete succeeded.
 */
package com.selralia.kd.view;

public interface MyAddressView<T> {

    void model(T t);

    void delSuccess();

}
