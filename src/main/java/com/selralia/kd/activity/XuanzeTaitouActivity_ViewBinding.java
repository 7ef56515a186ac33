/*
 * Binds the XuanzeTaitouActivity views by id after the parent binding has bound its own views.
 * Clicks on the edit and confirm views go to the activity's onViewClicked through debouncing
 * listeners. unbind reverses each step: it clears the fields, detaches the listeners, then hands
 * off to the superclass. A second unbind throws.
 */
package com.selralia.kd.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.selralia.kd.R;
import com.selralia.kd.base.MyRecycleViewActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public class XuanzeTaitouActivity_ViewBinding extends MyRecycleViewActivity_ViewBinding {
    /**
     * The activity whose fields are filled; it is set to null by unbind, and that null is how a
     * repeated unbind is detected.
     */
    private XuanzeTaitouActivity target;

    /**
     * Kept only so unbind can detach the click listener from this exact view.
     */
    private View tvEditView;
    private View tvConfirmView;

    public XuanzeTaitouActivity_ViewBinding(XuanzeTaitouActivity target) {
        // The window's decor view is the lookup root, so the activity's content must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public XuanzeTaitouActivity_ViewBinding(final XuanzeTaitouActivity target, View source) {
        // The superclass runs first, so its fields are bound before this class adds its own.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails if tv_edit is absent from the source tree; the description string
        // names the field and method for that error.
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
        target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        tvEditView = view;
        // The debouncing wrapper keeps rapid repeated taps from firing onViewClicked several times
        // in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", XUIAlphaTextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        XuanzeTaitouActivity target = this.target;
        // unbind can run only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.tvEdit = null;
        target.toolbar = null;
        target.appBarLayout = null;
        target.swipeRefreshWidget = null;
        target.tvConfirm = null;

        // Detaching the anonymous listeners drops their references to the activity.
        tvEditView.setOnClickListener(null);
        tvEditView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;

        // The superclass is unbound last, mirroring the constructor's order.
        super.unbind();
    }
}
