// Stand-in for JsBridge (com.github.lzyzsd.jsbridge.BridgeWebView): a WebView whose pages can send
// messages to the app. Each page gets window.WebViewJavascriptBridge.send(data, responseCallback)
// once loaded (the document then fires "WebViewJavascriptBridgeReady"); every message goes to the
// default handler on the main thread, and the handler's answer reaches responseCallback.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

public class BridgeWebView extends WebView {
    /** Name of the Java object the injected script talks to. */
    private static final String NATIVE = "BridgeWebViewNative";
    private static final String SCRIPT = "(function() {"
            + "if (window.WebViewJavascriptBridge) { return; }"
            + "var callbacks = {}; var nextId = 1;"
            + "window.WebViewJavascriptBridge = {"
            + "  send: function(data, responseCallback) {"
            + "    var id = 0;"
            + "    if (responseCallback) { id = nextId++; callbacks[id] = responseCallback; }"
            + "    var text = data == null ? '' : (typeof data === 'string' ? data : JSON.stringify(data));"
            + "    window." + NATIVE + ".send(text, id);"
            + "  },"
            + "  _answer: function(id, data) {"
            + "    var callback = callbacks[id]; delete callbacks[id];"
            + "    if (callback) { callback(data); }"
            + "  }"
            + "};"
            + "var event = document.createEvent('Events');"
            + "event.initEvent('WebViewJavascriptBridgeReady');"
            + "event.bridge = window.WebViewJavascriptBridge;"
            + "document.dispatchEvent(event);"
            + "})();";

    private BridgeHandler defaultHandler = new DefaultHandler();

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    private void init() {
        addJavascriptInterface(new Native(), NATIVE);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /** The handler of every message the page sends. */
    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    void injectBridge() {
        evaluateJavascript(SCRIPT, null);
    }

    private void deliver(String data, final int callbackId) {
        if (defaultHandler == null) {
            return;
        }
        defaultHandler.handler(data, new CallBackFunction() {
            @Override
            public void onCallBack(String answer) {
                if (callbackId != 0) {
                    evaluateJavascript("window.WebViewJavascriptBridge._answer(" + callbackId + ", "
                            + JSONObject.quote(answer == null ? "" : answer) + ");", null);
                }
            }
        });
    }

    /** Called by the page's script, off the main thread (public, so the WebView may call it). */
    public class Native {
        @JavascriptInterface
        public void send(final String data, final int callbackId) {
            post(new Runnable() {
                @Override
                public void run() {
                    deliver(data, callbackId);
                }
            });
        }
    }
}
