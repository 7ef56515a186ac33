/*
 * Binds a ChengjiBaocheActivity's layout views to its fields and sends clicks on five of them to
 * its onViewClicked(View) handler. The two-argument constructor finds each view by id under the
 * source view and casts it to the field's type. For each clickable view it also keeps the View in
 * a private field of this class. unbind then clears the activity's fields and detaches those
 * listeners, and it may run only once.
 */
package com.selralia.kd.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selralia.kd.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public class ChengjiBaocheActivity_ViewBinding implements Unbinder {
  private ChengjiBaocheActivity target;

  /**
   * The five click views are kept here because unbind nulls the activity's fields before it clears
   * listeners, so it needs its own reference to each view.
   */
  private View chufadiClickView;

  private View mudidiClickView;

  private View chufaShijianClickView;

  private View chexingClickView;

  private View confirmClickView;

  public ChengjiBaocheActivity_ViewBinding(ChengjiBaocheActivity target) {
    // Looks the views up under the window's decor view, so the activity's layout must already be
    // in place; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ChengjiBaocheActivity_ViewBinding(final ChengjiBaocheActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is missing from the layout
    // or the view has a different type.
    target.tvChufadi = Utils.findRequiredViewAsType(source, R.id.tv_chufadi, "field 'tvChufadi'", TextView.class);
    // One lookup serves both the field and the click handler, and the description names both uses
    // so a failure message shows which binding broke.
    view = Utils.findRequiredView(source, R.id.rl_chufadi, "field 'rlChufadi' and method 'onViewClicked'");
    target.rlChufadi = Utils.castView(view, R.id.rl_chufadi, "field 'rlChufadi'", RelativeLayout.class);
    chufadiClickView = view;
    // The debouncing listener drops repeat clicks until it re-enables itself on the next main-loop
    // pass, so a quick double tap calls the handler once; the clicked view is passed on so the
    // activity can tell the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvMudidi = Utils.findRequiredViewAsType(source, R.id.tv_mudidi, "field 'tvMudidi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mudidi, "field 'rlMudidi' and method 'onViewClicked'");
    target.rlMudidi = Utils.castView(view, R.id.rl_mudidi, "field 'rlMudidi'", RelativeLayout.class);
    mudidiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvChufaShijian = Utils.findRequiredViewAsType(source, R.id.tv_chufa_shijian, "field 'tvChufaShijian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_chufa_shijian, "field 'rlChufaShijian' and method 'onViewClicked'");
    target.rlChufaShijian = Utils.castView(view, R.id.rl_chufa_shijian, "field 'rlChufaShijian'", RelativeLayout.class);
    chufaShijianClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvChexing = Utils.findRequiredViewAsType(source, R.id.tv_chexing, "field 'tvChexing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_chexing, "field 'rlChexing' and method 'onViewClicked'");
    // Unlike the other rows, this one is cast to LinearLayout, so the element with rl_chexing in
    // the layout must be a LinearLayout or castView throws.
    target.rlChexing = Utils.castView(view, R.id.rl_chexing, "field 'rlChexing'", LinearLayout.class);
    chexingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The two input fields and the two views after the confirm button are bound as fields only and
    // get no listeners.
    target.etPersonName = Utils.findRequiredViewAsType(source, R.id.et_person_name, "field 'etPersonName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", XUIAlphaTextView.class);
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rlYugu = Utils.findRequiredViewAsType(source, R.id.rl_yugu, "field 'rlYugu'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChengjiBaocheActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChufadi = null;
    target.rlChufadi = null;
    target.tvMudidi = null;
    target.rlMudidi = null;
    target.tvChufaShijian = null;
    target.rlChufaShijian = null;
    target.tvChexing = null;
    target.rlChexing = null;
    target.etPersonName = null;
    target.etMobile = null;
    target.tvConfirm = null;
    target.tvMoney = null;
    target.rlYugu = null;

    // Listeners are removed so the views stop holding the anonymous listeners, which capture the
    // activity, and then the references are dropped.
    chufadiClickView.setOnClickListener(null);
    chufadiClickView = null;
    mudidiClickView.setOnClickListener(null);
    mudidiClickView = null;
    chufaShijianClickView.setOnClickListener(null);
    chufaShijianClickView = null;
    chexingClickView.setOnClickListener(null);
    chexingClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
