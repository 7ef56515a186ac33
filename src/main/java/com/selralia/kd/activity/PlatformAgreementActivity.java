/*
 * Sets its layout and runs initViews, then init gives the title bar a back icon and loads
 * Api.PLAT_PRO into the WebView.
 */
package com.selralia.kd.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.selralia.kd.R;
import com.selralia.kd.base.BaseActivity;
import com.selralia.kd.request.Api;
import com.selralia.kd.util.ViewID;

/**
 * 平台服务协议: the agreement page of the server.
 */
public class PlatformAgreementActivity extends BaseActivity {

    @ViewID(id = R.id.wv_platform_agreement)
    private WebView wv_platform_agreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view comes first so the WebView exists when initViews and init reach it.
        setContentView(R.layout.activity_platform_agreement);
        initViews();
        init();
    }

    @Override
    protected void init() {
        super.init();
        setDefaultTitle("平台服务协议", R.mipmap.back_btn, null);
        // The address is a constant, so every visit loads the same page.
        wv_platform_agreement.loadUrl(Api.PLAT_PRO);
    }
}
