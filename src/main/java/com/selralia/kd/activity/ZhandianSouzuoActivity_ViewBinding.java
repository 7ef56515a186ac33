/*
 * Looks up the two RecyclerViews and the FlowTagLayout by id in the given root view and stores
 * them on ZhandianSouzuoActivity. unbind nulls those fields, and a repeated unbind throws.
 */
package com.selralia.kd.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralia.kd.R;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

public class ZhandianSouzuoActivity_ViewBinding implements Unbinder {
    private ZhandianSouzuoActivity target;

    public ZhandianSouzuoActivity_ViewBinding(ZhandianSouzuoActivity target) {
        // The window's decor view is the lookup root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ZhandianSouzuoActivity_ViewBinding(ZhandianSouzuoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view is not of the requested
        // class; the string names the field in that error.
        target.recycleViewZimu = Utils.findRequiredViewAsType(source, R.id.recycle_view_zimu, "field 'recycleViewZimu'", RecyclerView.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.flLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'flLayout'", FlowTagLayout.class);
    }

    @Override
    public void unbind() {
        ZhandianSouzuoActivity target = this.target;
        // A null target means unbind already ran, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.recycleViewZimu = null;
        target.recycleView = null;
        target.flLayout = null;
    }
}
