/*
 * Callbacks to receive a model of type T and to hear that confirmGeton or a cancel succeeded.
 */
package com.selralia.kd.view;

public interface ChengxiangEntityView<T> {

    void model(T t);

    void confirmGeton();

    void cancelSuccess();

}
