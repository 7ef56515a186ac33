// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): the WebViewClient that gives each loaded page
// of a BridgeWebView its window.WebViewJavascriptBridge. BridgeWebView sets one itself; a page
// only reaches the bridge while its client is (a subclass of) this one.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.injectBridge();
    }
}
