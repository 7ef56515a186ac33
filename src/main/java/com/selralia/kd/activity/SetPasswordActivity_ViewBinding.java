/*
 * The constructor fills the activity's three fields from the given root and installs the click
 * listener. unbind reverses both and may be called only once.
 */
package com.selralia.kd.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selralia.kd.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

/**
 * ButterKnife binding for SetPasswordActivity (the build runs no annotation processor): the two
 * password fields, and tv_confirm to onViewClicked.
 */
public class SetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target means the bindings are gone.
   */
  private SetPasswordActivity target;

  private View viewTvConfirm;

  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // Uses the decor view, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing from the layout or the view
    // has another type.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPasswordTwo = Utils.findRequiredViewAsType(source, R.id.et_password_two, "field 'etPasswordTwo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", XUIAlphaTextView.class);
    viewTvConfirm = view;
    // The debounced listener ignores the clicked view and calls the no-argument onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.etPasswordTwo = null;
    target.tvConfirm = null;

    // The listener holds the activity, so it is detached before the view reference is dropped.
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
