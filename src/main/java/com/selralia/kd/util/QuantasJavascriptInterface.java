package com.selralia.kd.util;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.JavascriptInterface;

/**
 * 公告页面的JS接口 (window.User): the notice page shown in the home's dialog closes the dialog
 * through it. The page calls in on a background thread, so the dialog is closed on the activity's
 * main thread.
 */
public class QuantasJavascriptInterface {

    private Activity activity;

    private Dialog dialog;

    public QuantasJavascriptInterface(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * 关闭公告
     */
    @JavascriptInterface
    public void close() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        });
    }
}
