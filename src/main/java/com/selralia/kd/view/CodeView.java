/*
 * Callbacks announcing that a code was sent and then that it was checked.
 */
package com.selralia.kd.view;

public interface CodeView {

    void sendSuccess();

    void yanzhengSuccess();

}
