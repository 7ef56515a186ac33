/*
 * A single callback: the screen hears that an operation succeeded.
 */
package com.selralia.kd.view;

public interface StateView {

    void success();

}
