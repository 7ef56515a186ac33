/*
 * Wires ShouhuoAddressPopup to its layout. It finds cancel, confirm, the list and the add button
 * by id, fills the popup's fields and routes clicks on the three buttons to onViewClicked. The
 * RecyclerView gets no click listener here; row taps go through the adapter's item listener set in
 * onCreate. unbind clears the fields and listeners once, and a second call throws.
 */
package com.selralia.kd.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selralia.kd.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public class ShouhuoAddressPopup_ViewBinding implements Unbinder {
  private ShouhuoAddressPopup target;

  private View viewTvCancel;

  private View viewTvConfirm;

  private View viewTvAdd;

  @UiThread
  public ShouhuoAddressPopup_ViewBinding(ShouhuoAddressPopup target) {
    // The popup is a View, so its own tree is searched for the ids.
    this(target, target);
  }

  @UiThread
  public ShouhuoAddressPopup_ViewBinding(final ShouhuoAddressPopup target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    // Debounced, so a quick double tap on confirm cannot send the address id twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Looked up only as a field. It must be a RecyclerView, or the cast fails with this
    // description.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", XUIAlphaTextView.class);
    viewTvAdd = view;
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
    ShouhuoAddressPopup target = this.target;
    // Guards against a double unbind, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvConfirm = null;
    target.recycleView = null;
    target.tvAdd = null;

    // Each listener captures the popup, so removing them stops the views from calling into it.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
  }
}
