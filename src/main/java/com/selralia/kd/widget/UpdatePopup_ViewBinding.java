/*
 * Binds UpdatePopup's eleven view fields to its layout and wires the update button and close icon
 * to onViewClicked. Each id is required: it is looked up in source and cast to its field's type,
 * and a missing or mistyped view fails with an IllegalStateException that names the field. Only
 * the two clickable views are kept in fields here, because they are the only ones whose listeners
 * unbind has to remove.
 */
package com.selralia.kd.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selralia.kd.R;

public class UpdatePopup_ViewBinding implements Unbinder {
  /**
   * Holds the popup until unbind. Afterwards a null value marks the bindings as cleared.
   */
  private UpdatePopup target;

  private View btnUpdateView;

  private View ivCloseView;

  public UpdatePopup_ViewBinding(UpdatePopup target) {
    this(target, target);
  }

  public UpdatePopup_ViewBinding(final UpdatePopup target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one call, for views that need no
    // click listener.
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUpdateInfo = Utils.findRequiredViewAsType(source, R.id.tv_update_info, "field 'tvUpdateInfo'", TextView.class);
    // Clickable views are found as plain View first, so that the same reference can carry the
    // listener and be stored for unbind.
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onViewClicked'");
    target.btnUpdate = Utils.castView(view, R.id.btn_update, "field 'btnUpdate'", Button.class);
    btnUpdateView = view;
    // Debounced listener: taps that arrive before its main-thread re-enable runs are dropped, so a
    // fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // line is declared as View, so it needs no cast.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llClose = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'llClose'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.pbMainDownload = Utils.findRequiredViewAsType(source, R.id.pb_main_download, "field 'pbMainDownload'", ProgressBar.class);
    target.tvBl = Utils.findRequiredViewAsType(source, R.id.tv_bl, "field 'tvBl'", TextView.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UpdatePopup target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTop = null;
    target.tvTitle = null;
    target.tvUpdateInfo = null;
    target.btnUpdate = null;
    target.line = null;
    target.ivClose = null;
    target.llClose = null;
    target.llTop = null;
    target.pbMainDownload = null;
    target.tvBl = null;
    target.llProgress = null;

    // Only these two views received listeners in the constructor, so only they are detached here.
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
