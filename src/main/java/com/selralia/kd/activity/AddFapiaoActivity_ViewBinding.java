/*
 * Connects AddFapiaoActivity's eighteen view fields to the layout by id. Clicks on the company
 * row, personal row, switch image and save button all go to the single onViewClicked, which
 * branches on the view id. unbind nulls every field and then detaches the four listeners through
 * separately kept view references. Binding happens in the constructor, and unbind can succeed only
 * once per instance.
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

public class AddFapiaoActivity_ViewBinding implements Unbinder {
    private AddFapiaoActivity target;

    /**
     * These four keep the clickable views for unbind, because the matching activity fields are
     * nulled before the listeners are removed.
     */
    private View llQiyeView;
    private View llGerenView;
    private View ivOpenView;
    private View tvSaveView;

    /**
     * Without an explicit root, the search starts at the window's decor view, so the content
     * layout must already be set when this runs.
     */
    public AddFapiaoActivity_ViewBinding(AddFapiaoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddFapiaoActivity_ViewBinding(final AddFapiaoActivity target, View source) {
        this.target = target;

        target.ivQiye = Utils.findRequiredViewAsType(source, R.id.iv_qiye, "field 'ivQiye'", XUIAlphaImageView.class);
        target.tvQiye = Utils.findRequiredViewAsType(source, R.id.tv_qiye, "field 'tvQiye'", TextView.class);
        View view;
        // Lookup and type check are split so the raw View can also receive the listener. Either
        // step throws, quoting the field description, if the id is missing or the widget type
        // differs.
        view = Utils.findRequiredView(source, R.id.ll_qiye, "field 'llQiye' and method 'onViewClicked'");
        target.llQiye = Utils.castView(view, R.id.ll_qiye, "field 'llQiye'", LinearLayout.class);
        llQiyeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is passed on so onViewClicked can tell the four sources apart by getId.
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
        // Plain input fields have no click handler, so a single typed lookup is enough.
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
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", XUIAlphaTextView.class);
        tvSaveView = view;
        // Debouncing drops a click that arrives before the previous one has finished on the main
        // thread. This stops an instant double tap on save from calling the presenter twice within
        // that same pass.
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
        AddFapiaoActivity target = this.target;
        // A second unbind throws because the first one cleared target.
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

        // The anonymous listeners capture target, so removing them stops the views from keeping
        // the activity reachable.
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
