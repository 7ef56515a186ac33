/*
 * Wires SetCenterActivity's views through ButterKnife. The constructor looks each id up in the
 * given root view and stores the typed views in the activity's fields. It routes the clicks of
 * nine rows to the activity's onViewClicked, which receives the clicked view. Every clickable view
 * is also kept in a field of this binder so unbind can later remove its listener. The binder must
 * be built after the activity's layout is set, and unbound at most once.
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
import com.xuexiang.xui.widget.alpha.XUIAlphaRelativeLayout;

public class SetCenterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private SetCenterActivity target;

  /**
   * These view fields exist only so unbind can detach the listener set on each row.
   */
  private View viewRlAddress;

  private View viewRlSecurity;

  private View viewRlYinsi;

  private View viewRlFalv;

  private View viewRlLogout;

  private View viewRlUserZhinan;

  private View viewRlBanben;

  private View viewRlShAddress;

  private View viewRlJinjiLianxiren;

  public SetCenterActivity_ViewBinding(SetCenterActivity target) {
    // With no root given, the search covers the whole window through the decor view, so any view
    // in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SetCenterActivity_ViewBinding(final SetCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the given text in its message,
    // if the id is absent from the layout or the view has another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.ivCol = Utils.findRequiredViewAsType(source, R.id.iv_col, "field 'ivCol'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    // Each clickable row is fetched once, then cast for its field, remembered for unbind and given
    // the listener.
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", XUIAlphaRelativeLayout.class);
    viewRlAddress = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // has moved past the first one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_security, "field 'rlSecurity' and method 'onViewClicked'");
    target.rlSecurity = Utils.castView(view, R.id.rl_security, "field 'rlSecurity'", XUIAlphaRelativeLayout.class);
    viewRlSecurity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // All rows share one handler, so onViewClicked must branch on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.rl_falv, "field 'rlFalv' and method 'onViewClicked'");
    target.rlFalv = Utils.castView(view, R.id.rl_falv, "field 'rlFalv'", XUIAlphaRelativeLayout.class);
    viewRlFalv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_logout, "field 'rlLogout' and method 'onViewClicked'");
    target.rlLogout = Utils.castView(view, R.id.rl_logout, "field 'rlLogout'", XUIAlphaRelativeLayout.class);
    viewRlLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_user_zhinan, "field 'rlUserZhinan' and method 'onViewClicked'");
    target.rlUserZhinan = Utils.castView(view, R.id.rl_user_zhinan, "field 'rlUserZhinan'", XUIAlphaRelativeLayout.class);
    viewRlUserZhinan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_banben, "field 'rlBanben' and method 'onViewClicked'");
    target.rlBanben = Utils.castView(view, R.id.rl_banben, "field 'rlBanben'", XUIAlphaRelativeLayout.class);
    viewRlBanben = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rl_jinji_lianxiren, "field 'rlJinjiLianxiren' and method 'onViewClicked'");
    target.rlJinjiLianxiren = Utils.castView(view, R.id.rl_jinji_lianxiren, "field 'rlJinjiLianxiren'", XUIAlphaRelativeLayout.class);
    viewRlJinjiLianxiren = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rl_yinsi and rl_sh_address have no field in the activity. They are looked up only to get the
    // listener, and stored here for unbind.
    view = Utils.findRequiredView(source, R.id.rl_yinsi, "method 'onViewClicked'");
    viewRlYinsi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sh_address, "method 'onViewClicked'");
    viewRlShAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local first, so the field can be cleared before the views are
    // released.
    SetCenterActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the bound views.
    target.ivBack = null;
    target.tvHead = null;
    target.tvEdit = null;
    target.ivCol = null;
    target.etSearch = null;
    target.llSearch = null;
    target.rlAddress = null;
    target.rlSecurity = null;
    target.rlFalv = null;
    target.rlLogout = null;
    target.rlToolbar = null;
    target.appBarLayout = null;
    target.rlUserZhinan = null;
    target.rlBanben = null;
    target.toolbar = null;
    target.rlJinjiLianxiren = null;

    // Removing each listener drops the listener's hold on the activity, and the stored view
    // references are then cleared too.
    viewRlAddress.setOnClickListener(null);
    viewRlAddress = null;
    viewRlSecurity.setOnClickListener(null);
    viewRlSecurity = null;
    viewRlYinsi.setOnClickListener(null);
    viewRlYinsi = null;
    viewRlFalv.setOnClickListener(null);
    viewRlFalv = null;
    viewRlLogout.setOnClickListener(null);
    viewRlLogout = null;
    viewRlUserZhinan.setOnClickListener(null);
    viewRlUserZhinan = null;
    viewRlBanben.setOnClickListener(null);
    viewRlBanben = null;
    viewRlShAddress.setOnClickListener(null);
    viewRlShAddress = null;
    viewRlJinjiLianxiren.setOnClickListener(null);
    viewRlJinjiLianxiren = null;
  }
}
