/*
 * Fills AboutusActivity's view fields by id and clears them again on unbind. The single-argument
 * constructor uses the activity window's decor view as the search root.
 */
package com.selralia.kd.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.selralia.kd.R;

public class AboutusActivity_ViewBinding implements Unbinder {
    private AboutusActivity target;

    public AboutusActivity_ViewBinding(AboutusActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AboutusActivity_ViewBinding(AboutusActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, so
        // layout edits must keep both ids and their widget types.
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", BridgeWebView.class);
    }

    @Override
    public void unbind() {
        AboutusActivity target = this.target;
        // A second unbind fails here because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvVersion = null;
        target.webview = null;
    }
}
