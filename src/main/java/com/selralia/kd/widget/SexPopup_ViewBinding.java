/*
 * Wires SexPopup to its layout. It finds the three rows by id, stores them in the popup's fields
 * and sends clicks on each to onViewClicked, which tells them apart by view id. unbind drops the
 * fields and the click listeners and refuses a second call.
 */
package com.selralia.kd.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selralia.kd.R;

public class SexPopup_ViewBinding implements Unbinder {
  private SexPopup target;

  private View viewLlNan;

  private View viewLlNv;

  private View viewLlBaomi;

  @UiThread
  public SexPopup_ViewBinding(SexPopup target) {
    // The single-argument form searches the popup's own view tree, since the popup is a View.
    this(target, target);
  }

  @UiThread
  public SexPopup_ViewBinding(final SexPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout has no such id, so a renamed id
    // fails at bind time rather than on a later click.
    view = Utils.findRequiredView(source, R.id.ll_nan, "field 'llNan' and method 'onViewClicked'");
    target.llNan = Utils.castView(view, R.id.ll_nan, "field 'llNan'", LinearLayout.class);
    viewLlNan = view;
    // Debounced, so a fast double tap cannot report the choice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nv, "field 'llNv' and method 'onViewClicked'");
    target.llNv = Utils.castView(view, R.id.ll_nv, "field 'llNv'", LinearLayout.class);
    viewLlNv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_baomi, "field 'llBaomi' and method 'onViewClicked'");
    target.llBaomi = Utils.castView(view, R.id.ll_baomi, "field 'llBaomi'", LinearLayout.class);
    viewLlBaomi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SexPopup target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNan = null;
    target.llNv = null;
    target.llBaomi = null;

    // Each listener captures the popup, so removing them stops the views from reaching it after
    // unbind.
    viewLlNan.setOnClickListener(null);
    viewLlNan = null;
    viewLlNv.setOnClickListener(null);
    viewLlNv = null;
    viewLlBaomi.setOnClickListener(null);
    viewLlBaomi = null;
  }
}
