/*
 * Binds the five price-detail text views of the activity to their fields by id and nulls them
 * again on unbind. Every lookup is required, so a layout missing any of these ids, or holding one
 * of the wrong type, makes the constructor throw.
 */
package com.selralia.kd.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralia.kd.R;

public class HuoyunPriceMingxiActivity_ViewBinding implements Unbinder {
  private HuoyunPriceMingxiActivity target;

  /**
   * Searches the activity's whole window, so its content view must be set first.
   */
  public HuoyunPriceMingxiActivity_ViewBinding(HuoyunPriceMingxiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns each field directly on the target and keeps no view references of its own, since none
   * of these views gets a listener.
   */
  public HuoyunPriceMingxiActivity_ViewBinding(HuoyunPriceMingxiActivity target, View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvLicheng = Utils.findRequiredViewAsType(source, R.id.tv_licheng, "field 'tvLicheng'", TextView.class);
    target.tvQibuMoney = Utils.findRequiredViewAsType(source, R.id.tv_qibu_money, "field 'tvQibuMoney'", TextView.class);
    target.tvLichengMoney = Utils.findRequiredViewAsType(source, R.id.tv_licheng_money, "field 'tvLichengMoney'", TextView.class);
    target.tvYouhuiMoney = Utils.findRequiredViewAsType(source, R.id.tv_youhui_money, "field 'tvYouhuiMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    HuoyunPriceMingxiActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvLicheng = null;
    target.tvQibuMoney = null;
    target.tvLichengMoney = null;
    target.tvYouhuiMoney = null;
  }
}
