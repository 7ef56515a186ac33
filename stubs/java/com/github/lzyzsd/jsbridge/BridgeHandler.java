// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): handles a message a page sends through
// window.WebViewJavascriptBridge.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    /**
     * @param data     what the page sent (a string; objects arrive as JSON)
     * @param function answers the page
     */
    void handler(String data, CallBackFunction function);
}
