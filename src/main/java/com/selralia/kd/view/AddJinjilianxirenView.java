/*
 * Callbacks a screen implements to receive a model of type T and hear of a successful add or
 * delete.
 */
package com.selralia.kd.view;

public interface AddJinjilianxirenView<T> {

    void model(T t);

    void addSuccess();

    void deleteSuccess();

}
