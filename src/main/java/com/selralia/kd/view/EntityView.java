/*
 * The smallest view callback: a single model of type T handed to the screen.
 */
package com.selralia.kd.view;

public interface EntityView<T> {

    void model(T t);

}
