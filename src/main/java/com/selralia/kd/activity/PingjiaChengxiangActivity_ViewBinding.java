/*
 * Connects `PingjiaChengxiangActivity`'s layout views to its fields and sends clicks on seven of
 * them to its `onViewClicked`. The constructor looks up all thirteen views in the given source
 * view. For each clickable one, it keeps the view in a field of its own so that `unbind` can
 * detach the listener later. `unbind` nulls the activity's view fields and removes all seven
 * listeners, and it can run only once per instance.
 */
package com.selralia.kd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selralia.kd.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public class PingjiaChengxiangActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set to null by `unbind`, and that null marks the binding as
     * cleared.
     */
    private PingjiaChengxiangActivity target;

    /**
     * Each of these holds one clickable view so its listener can be removed in `unbind`, even
     * after the matching activity field has been nulled.
     */
    private View view2131296753;
    private View view2131296804;
    private View view2131296836;
    private View view2131296828;
    private View view2131296782;
    private View view2131296778;
    private View view2131298142;

    /**
     * Uses the window's decor view as the search root, so every id must be somewhere in the
     * activity's content.
     */
    public PingjiaChengxiangActivity_ViewBinding(PingjiaChengxiangActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: ButterKnife's `Utils` throws if an id is missing or its view is
     * not of the stated type. The quoted text names the field in that error.
     */
    public PingjiaChengxiangActivity_ViewBinding(final PingjiaChengxiangActivity target, View source) {
        this.target = target;

        View view;
        target.ivTixianSijiHead = Utils.findRequiredViewAsType(source, R.id.iv_tixian_siji_head, "field 'ivTixianSijiHead'", ImageView.class);
        target.tvTiqianChepai = Utils.findRequiredViewAsType(source, R.id.tv_tiqian_chepai, "field 'tvTiqianChepai'", TextView.class);
        target.tvSijiName = Utils.findRequiredViewAsType(source, R.id.tv_siji_name, "field 'tvSijiName'", TextView.class);
        target.tvSijiFen = Utils.findRequiredViewAsType(source, R.id.tv_siji_fen, "field 'tvSijiFen'", TextView.class);
        target.tvSijiJiedanTotle = Utils.findRequiredViewAsType(source, R.id.tv_siji_jiedan_totle, "field 'tvSijiJiedanTotle'", TextView.class);
        // Clickable views are found first and then cast separately. The same `View` is both
        // assigned to the field and kept for listener removal.
        view = Utils.findRequiredView(source, R.id.iv_call, "field 'ivCall' and method 'onViewClicked'");
        target.ivCall = Utils.castView(view, R.id.iv_call, "field 'ivCall'", ImageView.class);
        view2131296753 = view;
        // The debouncing listener drops rapid repeat taps, so a double tap on a star or on submit
        // runs `onViewClicked` once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_one, "field 'ivOne' and method 'onViewClicked'");
        target.ivOne = Utils.castView(view, R.id.iv_one, "field 'ivOne'", ImageView.class);
        view2131296804 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_two, "field 'ivTwo' and method 'onViewClicked'");
        target.ivTwo = Utils.castView(view, R.id.iv_two, "field 'ivTwo'", ImageView.class);
        view2131296836 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_three, "field 'ivThree' and method 'onViewClicked'");
        target.ivThree = Utils.castView(view, R.id.iv_three, "field 'ivThree'", ImageView.class);
        view2131296828 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_four, "field 'ivFour' and method 'onViewClicked'");
        target.ivFour = Utils.castView(view, R.id.iv_four, "field 'ivFour'", ImageView.class);
        view2131296782 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_five, "field 'ivFive' and method 'onViewClicked'");
        target.ivFive = Utils.castView(view, R.id.iv_five, "field 'ivFive'", ImageView.class);
        view2131296778 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_pingjia, "field 'tvPingjia' and method 'onViewClicked'");
        target.tvPingjia = Utils.castView(view, R.id.tv_pingjia, "field 'tvPingjia'", XUIAlphaTextView.class);
        view2131298142 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PingjiaChengxiangActivity target = this.target;
        // A second call fails here, because the first call already set `target` to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTixianSijiHead = null;
        target.tvTiqianChepai = null;
        target.tvSijiName = null;
        target.tvSijiFen = null;
        target.tvSijiJiedanTotle = null;
        target.ivCall = null;
        target.ivOne = null;
        target.ivTwo = null;
        target.ivThree = null;
        target.ivFour = null;
        target.ivFive = null;
        target.recycleView = null;
        target.tvPingjia = null;

        // Uses the stored views rather than the activity fields, which were nulled just above.
        view2131296753.setOnClickListener(null);
        view2131296753 = null;
        view2131296804.setOnClickListener(null);
        view2131296804 = null;
        view2131296836.setOnClickListener(null);
        view2131296836 = null;
        view2131296828.setOnClickListener(null);
        view2131296828 = null;
        view2131296782.setOnClickListener(null);
        view2131296782 = null;
        view2131296778.setOnClickListener(null);
        view2131296778 = null;
        view2131298142.setOnClickListener(null);
        view2131298142 = null;
    }
}
