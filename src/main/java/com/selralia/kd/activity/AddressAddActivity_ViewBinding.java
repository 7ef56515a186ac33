/*
 * Wires AddressAddActivity's view fields and click handling to its layout, and undoes that wiring
 * on unbind. The constructor looks up each required view by id in a source view and stores it in
 * the activity's package-visible field. It also gives three of those views a debouncing click
 * listener that forwards every click to the activity's single onViewClicked method. unbind may run
 * at most once after construction: it clears the activity's fields and detaches the three
 * listeners it kept references to.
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

public class AddressAddActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private AddressAddActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners; the other views
   * need no such reference.
   */
  private View tvAddressClickView;
  private View dzXianshiClickView;
  private View psBaocunClickView;

  /**
   * Uses the window's decor view as the lookup root, so any view in the activity's inflated
   * content can be found; the content view must already be set or the lookups fail.
   */
  public AddressAddActivity_ViewBinding(AddressAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressAddActivity_ViewBinding(final AddressAddActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another class, and the quoted
    // description names the field in that error, so a layout change surfaces here rather than as a
    // later null field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.ivCol = Utils.findRequiredViewAsType(source, R.id.iv_col, "field 'ivCol'", ImageView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.cfShouhuodizhi = Utils.findRequiredViewAsType(source, R.id.cf_shouhuodizhi, "field 'cfShouhuodizhi'", LinearLayout.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.xzTel = Utils.findRequiredViewAsType(source, R.id.xz_tel, "field 'xzTel'", LinearLayout.class);
    // For views that also take clicks, the view is fetched untyped first so the same instance can
    // be cast into the field, remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressClickView = view;
    // All three listeners call onViewClicked with the clicked view, so that method must tell
    // tv_address, dz_xianshi and ps_baocun apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xzSuozaidiqu = Utils.findRequiredViewAsType(source, R.id.xz_suozaidiqu, "field 'xzSuozaidiqu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dz_xianshi, "field 'dzXianshi' and method 'onViewClicked'");
    target.dzXianshi = Utils.castView(view, R.id.dz_xianshi, "field 'dzXianshi'", ImageView.class);
    dzXianshiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dzBuxianshi = Utils.findRequiredViewAsType(source, R.id.dz_buxianshi, "field 'dzBuxianshi'", ImageView.class);
    target.cfKaiqi = Utils.findRequiredViewAsType(source, R.id.cf_kaiqi, "field 'cfKaiqi'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ps_baocun, "field 'psBaocun' and method 'onViewClicked'");
    target.psBaocun = Utils.castView(view, R.id.ps_baocun, "field 'psBaocun'", XUIAlphaTextView.class);
    psBaocunClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDetailaddress = Utils.findRequiredViewAsType(source, R.id.et_detailaddress, "field 'etDetailaddress'", EditText.class);
  }

  @Override
  public void unbind() {
    AddressAddActivity target = this.target;
    // Clearing target first makes a repeat call fail here instead of touching views that were
    // already released.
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
    target.etName = null;
    target.cfShouhuodizhi = null;
    target.etMobile = null;
    target.xzTel = null;
    target.tvAddress = null;
    target.xzSuozaidiqu = null;
    target.dzXianshi = null;
    target.dzBuxianshi = null;
    target.cfKaiqi = null;
    target.psBaocun = null;
    target.etDetailaddress = null;

    // The anonymous listeners hold the activity, so removing them lets the views stop referencing
    // it after unbind.
    tvAddressClickView.setOnClickListener(null);
    tvAddressClickView = null;
    dzXianshiClickView.setOnClickListener(null);
    dzXianshiClickView = null;
    psBaocunClickView.setOnClickListener(null);
    psBaocunClickView = null;
  }
}
