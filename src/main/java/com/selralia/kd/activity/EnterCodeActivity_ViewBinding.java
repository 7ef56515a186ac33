/*
 * Binds EnterCodeActivity's toolbar, search, code-entry and label views from a source view into
 * the activity's fields, and sends clicks on the confirm and re-get-code views to onViewClicked
 * through debouncing listeners. The two clickable views are also kept here so that unbind can
 * remove their listeners. unbind then nulls every bound field, and calling it again throws.
 */
package com.selralia.kd.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.selralia.kd.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;

/**
 * ButterKnife binding for EnterCodeActivity (the build runs no annotation processor): its @BindView
 * fields, and tv_confirm and tv_reget_code to onViewClicked.
 */
public class EnterCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private EnterCodeActivity target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  private View viewTvConfirm;

  private View viewTvRegetCode;

  /**
   * Binds against the decor view, so setContentView must already have run.
   */
  public EnterCodeActivity_ViewBinding(EnterCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnterCodeActivity_ViewBinding(final EnterCodeActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a wrong type throws IllegalStateException, with
    // the quoted field name in the message.
    target.ivCol = Utils.findRequiredViewAsType(source, R.id.iv_col, "field 'ivCol'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The code box must be a VerifyCodeEditText in the layout, or the cast fails.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", VerifyCodeEditText.class);
    // The confirm view is looked up once and used both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", XUIAlphaTextView.class);
    viewTvConfirm = view;
    // Repeated taps are dropped until the main thread runs the debouncer's reset, so a double tap
    // on confirm calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same onViewClicked, which must branch on the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reget_code, "field 'tvRegetCode' and method 'onViewClicked'");
    target.tvRegetCode = Utils.castView(view, R.id.tv_reget_code, "field 'tvRegetCode'", TextView.class);
    viewTvRegetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
  }

  @Override
  public void unbind() {
    EnterCodeActivity target = this.target;
    // Throws on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCol = null;
    target.ivBack = null;
    target.etSearch = null;
    target.llSearch = null;
    target.rlToolbar = null;
    target.appBarLayout = null;
    target.tvHead = null;
    target.tvEdit = null;
    target.toolbar = null;
    target.etCode = null;
    target.tvConfirm = null;
    target.tvRegetCode = null;
    target.tvTel = null;

    // The listeners capture target, so they are removed before the references are dropped.
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewTvRegetCode.setOnClickListener(null);
    viewTvRegetCode = null;
  }
}
