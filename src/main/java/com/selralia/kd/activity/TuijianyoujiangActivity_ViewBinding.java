/*
 * Connects TuijianyoujiangActivity's fields to views in the given root by id: the tv_edit text
 * view and the bridge WebView. Clicks on tv_edit reach onViewClicked through a debouncing
 * listener. unbind clears both fields, removes the listener, and may run only once.
 */
package com.selralia.kd.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.selralia.kd.R;

public class TuijianyoujiangActivity_ViewBinding implements Unbinder {
  private TuijianyoujiangActivity target;

  private View tvEditView;

  public TuijianyoujiangActivity_ViewBinding(TuijianyoujiangActivity target) {
    // With no root given, the search starts from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TuijianyoujiangActivity_ViewBinding(final TuijianyoujiangActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    // The clicked view is kept so that unbind can still remove its listener after the activity
    // field is cleared.
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    TuijianyoujiangActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEdit = null;
    target.webview = null;

    tvEditView.setOnClickListener(null);
    tvEditView = null;
  }
}
