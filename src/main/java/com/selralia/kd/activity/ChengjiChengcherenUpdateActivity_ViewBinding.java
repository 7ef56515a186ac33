/*
 * Wires the views of ChengjiChengcherenUpdateActivity's layout into that activity's fields and
 * routes clicks on three of them to its onViewClicked method. The constructor looks up each
 * required view by resource id, casts it to the field's declared type and assigns it straight into
 * the activity. The three clickable views are also kept here so their listeners can be removed
 * later. unbind reverses this once: it nulls every field it set, detaches the three listeners and
 * drops its own reference to the activity, so a second call fails.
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

public class ChengjiChengcherenUpdateActivity_ViewBinding implements Unbinder {
  private ChengjiChengcherenUpdateActivity target;

  /**
   * Kept apart from the activity's field, as are the two fields below, so unbind can still detach
   * the listener after that field has been nulled.
   */
  private View llChengrenView;

  private View llErtongView;

  private View tvConfirmView;

  /**
   * Uses the window's decor view as the lookup root, so the views are only found once the
   * activity's content view has been set.
   */
  public ChengjiChengcherenUpdateActivity_ViewBinding(
      ChengjiChengcherenUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChengjiChengcherenUpdateActivity_ViewBinding(
      final ChengjiChengcherenUpdateActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view has another class,
    // and the quoted description names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.ivCol = Utils.findRequiredViewAsType(source, R.id.iv_col, "field 'ivCol'", ImageView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.ivChengren = Utils.findRequiredViewAsType(source, R.id.iv_chengren, "field 'ivChengren'", ImageView.class);
    // Clickable views take two steps, a plain lookup whose description names both the field and
    // the handler and then a cast. This way the same View instance is both stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_chengren, "field 'llChengren' and method 'onViewClicked'");
    target.llChengren = Utils.castView(view, R.id.ll_chengren, "field 'llChengren'", LinearLayout.class);
    llChengrenView = view;
    // Rapid repeat clicks are suppressed before the clicked view is forwarded, so onViewClicked
    // can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivErtong = Utils.findRequiredViewAsType(source, R.id.iv_ertong, "field 'ivErtong'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_ertong, "field 'llErtong' and method 'onViewClicked'");
    target.llErtong = Utils.castView(view, R.id.ll_ertong, "field 'llErtong'", LinearLayout.class);
    llErtongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etJianhurenName = Utils.findRequiredViewAsType(source, R.id.et_jianhuren_name, "field 'etJianhurenName'", EditText.class);
    target.llJianhurenName = Utils.findRequiredViewAsType(source, R.id.ll_jianhuren_name, "field 'llJianhurenName'", LinearLayout.class);
    target.tvZhengjianLeixingLeft = Utils.findRequiredViewAsType(source, R.id.tv_zhengjian_leixing_left, "field 'tvZhengjianLeixingLeft'", TextView.class);
    target.tvZhengjianHaomaLeft = Utils.findRequiredViewAsType(source, R.id.tv_zhengjian_haoma_left, "field 'tvZhengjianHaomaLeft'", TextView.class);
    target.etCardNo = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'etCardNo'", EditText.class);
    target.tvLianxiLeft = Utils.findRequiredViewAsType(source, R.id.tv_lianxi_left, "field 'tvLianxiLeft'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    // Cast to XUIAlphaTextView rather than a platform TextView, so the layout must declare that
    // widget for the cast to succeed.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", XUIAlphaTextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vJianhuLine = Utils.findRequiredView(source, R.id.v_jianhu_line, "field 'vJianhuLine'");
  }

  @Override
  public void unbind() {
    ChengjiChengcherenUpdateActivity target = this.target;
    // target is null only after an earlier unbind, so this guard makes unbinding a one-time
    // operation.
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
    target.ivChengren = null;
    target.llChengren = null;
    target.ivErtong = null;
    target.llErtong = null;
    target.etName = null;
    target.etJianhurenName = null;
    target.llJianhurenName = null;
    target.tvZhengjianLeixingLeft = null;
    target.tvZhengjianHaomaLeft = null;
    target.etCardNo = null;
    target.tvLianxiLeft = null;
    target.etMobile = null;
    target.tvConfirm = null;
    target.vJianhuLine = null;

    // Listeners are removed through the saved views because the activity fields are already null
    // here; dropping them also releases the anonymous listeners' hold on the activity.
    llChengrenView.setOnClickListener(null);
    llChengrenView = null;
    llErtongView.setOnClickListener(null);
    llErtongView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
