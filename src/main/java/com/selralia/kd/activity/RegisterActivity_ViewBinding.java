/*
 * Connects `RegisterActivity`'s views to its fields. The views include toolbar and header items,
 * text inputs for phone, code and two passwords, and five clickable views whose taps all go to
 * `onViewClicked`. All eighteen lookups happen in the constructor against a single source view.
 * Each clickable view is also kept in a field of its own so `unbind` can remove its listener.
 * `unbind` clears the fields and listeners and rejects being called twice.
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

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by `unbind`. That null is how a repeated `unbind` is detected.
     */
    private RegisterActivity target;

    /**
     * These keep the five clickable views reachable for listener removal after the activity's own
     * fields are cleared.
     */
    private View view2131298039;
    private View view2131297946;
    private View view2131298203;
    private View view2131296807;
    private View view2131296808;

    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Searches from the decor view, so the ids may sit anywhere in the window, including the
        // toolbar area.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws through ButterKnife's `Utils` if the id is absent or the view is
     * not the stated class. For example, `et_tel` must be an `EditText`.
     */
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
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
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // The code button is found, cast and kept before its listener is attached, so that
        // listener can be detached in `unbind`.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        view2131298039 = view;
        // Every clickable view shares `onViewClicked`, which tells them apart by view id.
        // Debouncing means a quick double tap on a button reaches it only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etPasswordTwo = Utils.findRequiredViewAsType(source, R.id.et_password_two, "field 'etPasswordTwo'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_sign_up, "field 'tvSignUp' and method 'onViewClicked'");
        target.tvSignUp = Utils.castView(view, R.id.tv_sign_up, "field 'tvSignUp'", XUIAlphaTextView.class);
        view2131298203 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back_password_login, "field 'tvBackPasswordLogin' and method 'onViewClicked'");
        target.tvBackPasswordLogin = Utils.castView(view, R.id.tv_back_password_login, "field 'tvBackPasswordLogin'", TextView.class);
        view2131297946 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two icons get the same wiring as the buttons, so their taps also go through the
        // single handler.
        view = Utils.findRequiredView(source, R.id.iv_open1, "field 'ivOpen1' and method 'onViewClicked'");
        target.ivOpen1 = Utils.castView(view, R.id.iv_open1, "field 'ivOpen1'", ImageView.class);
        view2131296807 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_open2, "field 'ivOpen2' and method 'onViewClicked'");
        target.ivOpen2 = Utils.castView(view, R.id.iv_open2, "field 'ivOpen2'", ImageView.class);
        view2131296808 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // Guards against a second call, which would otherwise find the stored views already null.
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
        target.etCode = null;
        target.tvGetCode = null;
        target.etPassword = null;
        target.etPasswordTwo = null;
        target.tvSignUp = null;
        target.tvBackPasswordLogin = null;
        target.ivOpen1 = null;
        target.ivOpen2 = null;

        // The listeners are removed through the stored views, because the activity fields were
        // nulled just before.
        view2131298039.setOnClickListener(null);
        view2131298039 = null;
        view2131298203.setOnClickListener(null);
        view2131298203 = null;
        view2131297946.setOnClickListener(null);
        view2131297946 = null;
        view2131296807.setOnClickListener(null);
        view2131296807 = null;
        view2131296808.setOnClickListener(null);
        view2131296808 = null;
    }
}
