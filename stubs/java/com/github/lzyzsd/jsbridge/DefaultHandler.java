// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): the handler for messages that name no
// handler. On its own it only acknowledges the message with an empty answer.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}
