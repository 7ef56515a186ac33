/*
 * Connects UpdateFapiaoActivity's fields to views in the given root by id. Clicks on ll_qiye,
 * ll_geren, iv_open and tv_save all go to the activity's single onViewClicked, which receives the
 * clicked view so it can switch on its id. Each required lookup fails when its id is missing or
 * its view has the wrong type. unbind nulls every field, detaches the four listeners, and may run
 * only once.
 */
package com.selralia.kd.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selralia.kd.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public class UpdateFapiaoActivity_ViewBinding implements Unbinder {
  private UpdateFapiaoActivity target;

  /**
   * Only the four click-bound views are kept, because unbind needs them to remove their listeners;
   * views bound only to fields need no extra reference.
   */
  private View llQiyeView;

  private View llGerenView;

  private View ivOpenView;

  private View tvSaveView;

  public UpdateFapiaoActivity_ViewBinding(UpdateFapiaoActivity target) {
    // With no root given, the search starts from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateFapiaoActivity_ViewBinding(final UpdateFapiaoActivity target, View source) {
    this.target = target;

    View view;
    target.ivQiye = Utils.findRequiredViewAsType(source, R.id.iv_qiye, "field 'ivQiye'", XUIAlphaImageView.class);
    target.tvQiye = Utils.findRequiredViewAsType(source, R.id.tv_qiye, "field 'tvQiye'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_qiye, "field 'llQiye' and method 'onViewClicked'");
    target.llQiye = Utils.castView(view, R.id.ll_qiye, "field 'llQiye'", LinearLayout.class);
    llQiyeView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession, so a
    // double tap on save does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, passed on so onViewClicked can tell the four sources apart by
        // id.
        target.onViewClicked(p0);
      }
    });
    target.ivGeren = Utils.findRequiredViewAsType(source, R.id.iv_geren, "field 'ivGeren'", XUIAlphaImageView.class);
    target.tvGeren = Utils.findRequiredViewAsType(source, R.id.tv_geren, "field 'tvGeren'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_geren, "field 'llGeren' and method 'onViewClicked'");
    target.llGeren = Utils.castView(view, R.id.ll_geren, "field 'llGeren'", LinearLayout.class);
    llGerenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTaitouName = Utils.findRequiredViewAsType(source, R.id.et_taitou_name, "field 'etTaitouName'", EditText.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etCompanyShuihao = Utils.findRequiredViewAsType(source, R.id.et_company_shuihao, "field 'etCompanyShuihao'", EditText.class);
    target.etCompanyAddress = Utils.findRequiredViewAsType(source, R.id.et_company_address, "field 'etCompanyAddress'", EditText.class);
    target.etCompanyTel = Utils.findRequiredViewAsType(source, R.id.et_company_tel, "field 'etCompanyTel'", EditText.class);
    target.etCompanyBank = Utils.findRequiredViewAsType(source, R.id.et_company_bank, "field 'etCompanyBank'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_open, "field 'ivOpen' and method 'onViewClicked'");
    target.ivOpen = Utils.castView(view, R.id.iv_open, "field 'ivOpen'", XUIAlphaImageView.class);
    ivOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save button is bound the same way as the other three: kept for unbind and routed to the
    // shared handler.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", XUIAlphaTextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPersonContent = Utils.findRequiredViewAsType(source, R.id.ll_person_content, "field 'llPersonContent'", LinearLayout.class);
    target.llCompanyContent = Utils.findRequiredViewAsType(source, R.id.ll_company_content, "field 'llCompanyContent'", LinearLayout.class);
    target.etBankNo = Utils.findRequiredViewAsType(source, R.id.et_bank_no, "field 'etBankNo'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
  }

  @Override
  public void unbind() {
    UpdateFapiaoActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQiye = null;
    target.tvQiye = null;
    target.llQiye = null;
    target.ivGeren = null;
    target.tvGeren = null;
    target.llGeren = null;
    target.etTaitouName = null;
    target.etCompanyName = null;
    target.etCompanyShuihao = null;
    target.etCompanyAddress = null;
    target.etCompanyTel = null;
    target.etCompanyBank = null;
    target.ivOpen = null;
    target.tvSave = null;
    target.llPersonContent = null;
    target.llCompanyContent = null;
    target.etBankNo = null;
    target.etEmail = null;

    // The retained views are used to remove the listeners, so these views no longer call into the
    // activity after unbinding.
    llQiyeView.setOnClickListener(null);
    llQiyeView = null;
    llGerenView.setOnClickListener(null);
    llGerenView = null;
    ivOpenView.setOnClickListener(null);
    ivOpenView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
