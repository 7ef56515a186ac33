/*
 * Binds ForgetPasswrodActivity's toolbar, search and phone-entry views into its fields and sends
 * clicks on tv_next to the activity's onViewClicked. The constructor fills every field and
 * attaches the listener. unbind reverses both and may run only once; a second call throws.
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

public class ForgetPasswrodActivity_ViewBinding implements Unbinder {
  private ForgetPasswrodActivity target;

  /**
   * Stored apart from target.tvNext so unbind can still reach the view and detach its listener
   * after the fields are nulled.
   */
  private View view7f09074b;

  public ForgetPasswrodActivity_ViewBinding(ForgetPasswrodActivity target) {
    // Looks views up from the window's decor view, so the content layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswrodActivity_ViewBinding(final ForgetPasswrodActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, makes these lookups throw, naming the field from
    // the quoted description.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.ivCol = Utils.findRequiredViewAsType(source, R.id.iv_col, "field 'ivCol'", ImageView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", XUIAlphaTextView.class);
    view7f09074b = view;
    // Debounced: clicks that arrive before the main thread re-enables the listener are dropped, so
    // a quick double tap starts EnterCodeActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswrodActivity target = this.target;
    // target doubles as the bound flag; null here means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvHead = null;
    target.etSearch = null;
    target.llSearch = null;
    target.ivCol = null;
    target.tvEdit = null;
    target.rlToolbar = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.etTel = null;
    target.tvNext = null;

    view7f09074b.setOnClickListener(null);
    view7f09074b = null;
  }
}
