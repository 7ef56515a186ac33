/*
 * Callbacks announcing three successes in turn: the code was sent, it was checked, and the whole
 * step finished.
 */
package com.selralia.kd.view;

public interface BindPhoneView {

    void sendSuccess();

    void yanzhengSuccess();

    void success();

}
