/*
 * Binds the views of FapiaoDetailActivity's layout into the activity's fields and connects its one
 * clickable view. The constructor looks up each required view by id and assigns it to the matching
 * field. It also keeps the download view so unbind can detach that view's click listener. unbind
 * reverses all of this and may run only once after the constructor; a second call throws.
 */
package com.selralia.kd.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selralia.kd.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public class FapiaoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private FapiaoDetailActivity target;

  /**
   * Kept so unbind can still reach the tv_down_fapiao view and remove its listener after
   * target.tvDownFapiao has been nulled.
   */
  private View view7f0906de;

  public FapiaoDetailActivity_ViewBinding(FapiaoDetailActivity target) {
    // Searches from the window's decor view, so the activity's content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FapiaoDetailActivity_ViewBinding(final FapiaoDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ivView = Utils.findRequiredViewAsType(source, R.id.iv_view, "field 'ivView'", XUIAlphaImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llGeren = Utils.findRequiredViewAsType(source, R.id.ll_geren, "field 'llGeren'", LinearLayout.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvShuihao = Utils.findRequiredViewAsType(source, R.id.tv_shuihao, "field 'tvShuihao'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvBankNo = Utils.findRequiredViewAsType(source, R.id.tv_bank_no, "field 'tvBankNo'", TextView.class);
    target.llGongsi = Utils.findRequiredViewAsType(source, R.id.ll_gongsi, "field 'llGongsi'", LinearLayout.class);
    target.tvFapiaoContent = Utils.findRequiredViewAsType(source, R.id.tv_fapiao_content, "field 'tvFapiaoContent'", TextView.class);
    target.tvFapiaoMoney = Utils.findRequiredViewAsType(source, R.id.tv_fapiao_money, "field 'tvFapiaoMoney'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // Fetched as a plain View first because it is both a field and a click source; castView then
    // checks its type.
    view = Utils.findRequiredView(source, R.id.tv_down_fapiao, "field 'tvDownFapiao' and method 'onViewClicked'");
    target.tvDownFapiao = Utils.castView(view, R.id.tv_down_fapiao, "field 'tvDownFapiao'", XUIAlphaTextView.class);
    view7f0906de = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so one
    // quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FapiaoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.ivView = null;
    target.tvName = null;
    target.llGeren = null;
    target.tvCompanyName = null;
    target.tvShuihao = null;
    target.tvAddress = null;
    target.tvMobile = null;
    target.tvBank = null;
    target.tvBankNo = null;
    target.llGongsi = null;
    target.tvFapiaoContent = null;
    target.tvFapiaoMoney = null;
    target.tvApplyTime = null;
    target.tvRemark = null;
    target.tvDownFapiao = null;

    view7f0906de.setOnClickListener(null);
    view7f0906de = null;
  }
}
