/*
 * A single callback that hands a model of type T to the screen.
 */
package com.selralia.kd.view;

public interface ChuzucheDetailEntityView<T> {

    void modelHujiaoChuzuche(T t);

}
