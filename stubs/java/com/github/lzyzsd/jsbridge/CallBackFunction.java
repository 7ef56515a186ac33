// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): the way a handler answers the page.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    /** Hands the answer to the page's callback of the message. */
    void onCallBack(String data);
}
