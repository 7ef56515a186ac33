/*
 * Wires SharePopup to its layout. The constructor looks up five views by id: the four share rows
 * and the cancel text. It stores each in the matching popup field and gives each a click listener
 * that forwards to onViewClicked. The popup's switch then maps the view id to a platform code or a
 * plain dismiss. unbind clears the popup reference, the five fields and the five listeners, and
 * may run only once.
 */
package com.selralia.kd.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selralia.kd.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public class SharePopup_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value marks the binding as already cleared.
   */
  private SharePopup target;

  /**
   * Each view is kept here so unbind can remove its listener after the popup's fields are nulled.
   */
  private View viewFxWeixin;

  private View viewFxPenyouquan;

  private View viewFxQq;

  private View viewFxKongjian;

  private View viewTvCancel;

  @UiThread
  public SharePopup_ViewBinding(SharePopup target) {
    // The popup is a View, so it is both the object being filled and the root the ids are searched
    // under.
    this(target, target);
  }

  @UiThread
  public SharePopup_ViewBinding(final SharePopup target, View source) {
    this.target = target;

    View view;
    // Throws, with this description in the message, if the id is missing. castView throws if the
    // view is not an XUIAlphaLinearLayout.
    view = Utils.findRequiredView(source, R.id.fx_weixin, "field 'fxWeixin' and method 'onViewClicked'");
    target.fxWeixin = Utils.castView(view, R.id.fx_weixin, "field 'fxWeixin'", XUIAlphaLinearLayout.class);
    viewFxWeixin = view;
    // Debounced, so a rapid double tap cannot call platform twice for one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx_penyouquan, "field 'fxPenyouquan' and method 'onViewClicked'");
    target.fxPenyouquan = Utils.castView(view, R.id.fx_penyouquan, "field 'fxPenyouquan'", XUIAlphaLinearLayout.class);
    viewFxPenyouquan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx_qq, "field 'fxQq' and method 'onViewClicked'");
    target.fxQq = Utils.castView(view, R.id.fx_qq, "field 'fxQq'", XUIAlphaLinearLayout.class);
    viewFxQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx_kongjian, "field 'fxKongjian' and method 'onViewClicked'");
    target.fxKongjian = Utils.castView(view, R.id.fx_kongjian, "field 'fxKongjian'", XUIAlphaLinearLayout.class);
    viewFxKongjian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", XUIAlphaTextView.class);
    viewTvCancel = view;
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
    SharePopup target = this.target;
    // Calling unbind again finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fxWeixin = null;
    target.fxPenyouquan = null;
    target.fxQq = null;
    target.fxKongjian = null;
    target.tvCancel = null;

    // Listeners are cleared because each one captures the popup and would keep forwarding to
    // onViewClicked.
    viewFxWeixin.setOnClickListener(null);
    viewFxWeixin = null;
    viewFxPenyouquan.setOnClickListener(null);
    viewFxPenyouquan = null;
    viewFxQq.setOnClickListener(null);
    viewFxQq = null;
    viewFxKongjian.setOnClickListener(null);
    viewFxKongjian = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
