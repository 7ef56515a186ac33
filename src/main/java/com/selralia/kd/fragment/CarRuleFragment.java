/*
 * Shows a web page whose address comes from the fragment argument "url", in a WebView bound
 * through the @ViewID field.
 */
package com.selralia.kd.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selralia.kd.R;
import com.selralia.kd.base.BaseFragment;
import com.selralia.kd.util.ViewID;

/**
 * One service's 计费规则: the page at the argument "url".
 */
public class CarRuleFragment extends BaseFragment {
    private View rootView = null;
    @ViewID(id = R.id.webview)
    private WebView webview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreations, so the page loads once; it is
        // detached from its old parent first, since a view can't join a second one.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_car_rule, container, false);
            initViews(rootView);
            init(rootView);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        webview.setWebViewClient(new WebViewClient());
        // The arguments must hold "url"; with no arguments set, this line throws.
        webview.loadUrl(getArguments().getString("url"));
    }
}
