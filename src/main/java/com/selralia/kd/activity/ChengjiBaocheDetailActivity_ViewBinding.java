/*
 * Looks up each view field of ChengjiBaocheDetailActivity under a source view and assigns it to
 * the activity, failing fast if any id is missing or has the wrong type. Only the pay-now view
 * gets a click listener, which calls the activity's no-argument onViewClicked(). unbind reverses
 * the assignments and may run only once.
 */
package com.selralia.kd.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selralia.kd.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public class ChengjiBaocheDetailActivity_ViewBinding implements Unbinder {
  private ChengjiBaocheDetailActivity target;

  private View payNowClickView;

  public ChengjiBaocheDetailActivity_ViewBinding(ChengjiBaocheDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be in place
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChengjiBaocheDetailActivity_ViewBinding(final ChengjiBaocheDetailActivity target, View source) {
    this.target = target;

    View view;
    // Every field, the ones the activity never writes to included, is a required binding, so
    // removing any of these ids from the layout makes the constructor throw.
    target.tvChufadi = Utils.findRequiredViewAsType(source, R.id.tv_chufadi, "field 'tvChufadi'", TextView.class);
    target.rlChufadi = Utils.findRequiredViewAsType(source, R.id.rl_chufadi, "field 'rlChufadi'", RelativeLayout.class);
    target.tvMudidi = Utils.findRequiredViewAsType(source, R.id.tv_mudidi, "field 'tvMudidi'", TextView.class);
    target.rlMudidi = Utils.findRequiredViewAsType(source, R.id.rl_mudidi, "field 'rlMudidi'", RelativeLayout.class);
    target.tvChufaShijian = Utils.findRequiredViewAsType(source, R.id.tv_chufa_shijian, "field 'tvChufaShijian'", TextView.class);
    target.rlChufaShijian = Utils.findRequiredViewAsType(source, R.id.rl_chufa_shijian, "field 'rlChufaShijian'", RelativeLayout.class);
    target.tvChexing = Utils.findRequiredViewAsType(source, R.id.tv_chexing, "field 'tvChexing'", TextView.class);
    // rl_chexing is a RelativeLayout in this layout, while the ordering screen's binding expects a
    // LinearLayout under the same id.
    target.rlChexing = Utils.findRequiredViewAsType(source, R.id.rl_chexing, "field 'rlChexing'", RelativeLayout.class);
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tvPersonName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvJichuMoney = Utils.findRequiredViewAsType(source, R.id.tv_jichu_money, "field 'tvJichuMoney'", TextView.class);
    target.tvBaocheMoey = Utils.findRequiredViewAsType(source, R.id.tv_baoche_moey, "field 'tvBaocheMoey'", TextView.class);
    target.tvOtherMoney = Utils.findRequiredViewAsType(source, R.id.tv_other_money, "field 'tvOtherMoney'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_now, "field 'tvPayNow' and method 'onViewClicked'");
    target.tvPayNow = Utils.castView(view, R.id.tv_pay_now, "field 'tvPayNow'", XUIAlphaTextView.class);
    payNowClickView = view;
    // The debouncing listener ignores repeat taps until the next main-loop pass, so a double tap
    // opens one payment popup, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChengjiBaocheDetailActivity target = this.target;
    // target is nulled on the first call, so calling unbind twice throws here.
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
    target.tvPersonName = null;
    target.tvMobile = null;
    target.tvJichuMoney = null;
    target.tvBaocheMoey = null;
    target.tvOtherMoney = null;
    target.tvTotal = null;
    target.tvPayNow = null;

    // The listener captures the activity, so it is detached before the reference to the view is
    // dropped.
    payNowClickView.setOnClickListener(null);
    payNowClickView = null;
  }
}
