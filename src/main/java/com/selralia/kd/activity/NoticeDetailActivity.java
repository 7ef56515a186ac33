/*
 * Loads one web page into a WebView after the shared BaseActivity setup. init sets a title bar
 * with a back icon before loading.
 */
package com.selralia.kd.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selralia.kd.R;
import com.selralia.kd.base.BaseActivity;
import com.selralia.kd.util.ViewID;

/**
 * 公告详情: the notice's page (the extra "contenturl").
 */
public class NoticeDetailActivity extends BaseActivity {

    @ViewID(id = R.id.webview)
    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews and init, which work on its views.
        setContentView(R.layout.activity_notice_detail);
        initViews();
        init();
    }

    @Override
    protected void init() {
        super.init();
        setDefaultTitle("公告详情", R.mipmap.back_btn, null);
        // A plain WebViewClient keeps links followed from the page inside this WebView instead of
        // handing them to another app.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(getIntent().getStringExtra("contenturl"));
    }
}
