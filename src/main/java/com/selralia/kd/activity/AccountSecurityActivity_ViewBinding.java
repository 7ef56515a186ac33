/*
 * Wires AccountSecurityActivity's three view fields by id and routes clicks on the change-password
 * row to onViewClicked. unbind undoes both. The clicked view is kept in its own field so unbind
 * can still detach the listener after the activity's fields are nulled.
 */
package com.selralia.kd.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selralia.kd.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
    private AccountSecurityActivity target;

    /**
     * Held separately from target.rlUpdatePassword because unbind clears the activity field before
     * it removes the listener.
     */
    private View rlUpdatePasswordView;

    public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
        this.target = target;

        target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
        target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
        View view;
        // The row is looked up once as a plain View, so the same reference serves both the typed
        // field and the click listener.
        view = Utils.findRequiredView(source, R.id.rl_update_password, "field 'rlUpdatePassword' and method 'onViewClicked'");
        target.rlUpdatePassword = Utils.castView(view, R.id.rl_update_password, "field 'rlUpdatePassword'", RelativeLayout.class);
        rlUpdatePasswordView = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous click has
        // finished on the main thread. This keeps an instant double tap from opening
        // EnterCodeActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AccountSecurityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHead = null;
        target.tvTel = null;
        target.rlUpdatePassword = null;

        // Removing the listener releases the anonymous class, which captures the activity through
        // target.
        rlUpdatePasswordView.setOnClickListener(null);
        rlUpdatePasswordView = null;
    }
}
