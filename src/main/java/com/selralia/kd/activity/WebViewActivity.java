package com.selralia.kd.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selralia.kd.R;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.base.ToolBarActivity;

/**
 * In-app web page, for both versions' callers. The main version passes "flag": 3 privacy, 4 legal
 * notes, 11 cancellation rules, 12 user guide, 13 about us, 14 mall rules, each a page shipped in
 * assets/. The older version passes "url": that address is shown as given.
 */
public class WebViewActivity extends ToolBarActivity {

    WebView webview;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_webview;
    }

    @Override
    protected String provideTitle() {
        switch (getIntent().getIntExtra("flag", 0)) {
            case 3:
                return "隐私政策";
            case 4:
                return "法律声明";
            case 11:
                return "取消规则";
            case 12:
                return "用户指南";
            case 13:
                return "关于我们";
            case 14:
                return "积分商城规则";
            default:
                return "";
        }
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        webview = findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        // Links open in this page, not in a browser.
        webview.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (url == null) {
            String page = page(getIntent().getIntExtra("flag", 0));
            if (page == null) {
                return;
            }
            url = "file:///android_asset/" + page;
        }
        webview.loadUrl(url);
    }

    /**
     * The asset page of a flag, null for an unknown flag.
     */
    static String page(int flag) {
        switch (flag) {
            case 3:
                return "privacy.html";
            case 4:
                return "legal.html";
            case 11:
                return "cancel_rules.html";
            case 12:
                return "user_guide.html";
            case 13:
                return "about_us.html";
            case 14:
                return "mall_rules.html";
            default:
                return null;
        }
    }
}
