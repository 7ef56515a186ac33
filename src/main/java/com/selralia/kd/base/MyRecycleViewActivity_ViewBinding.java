/*
 * Binds the activity's recycler view from its layout and releases it again. The one-argument
 * constructor binds against the window's decor view. findRequiredViewAsType looks up
 * R.id.recycle_view and throws if the view is missing or is not a RecyclerView.
 */
package com.selralia.kd.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralia.kd.R;

public class MyRecycleViewActivity_ViewBinding implements Unbinder {
  private MyRecycleViewActivity target;

  public MyRecycleViewActivity_ViewBinding(MyRecycleViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyRecycleViewActivity_ViewBinding(MyRecycleViewActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyRecycleViewActivity target = this.target;
    // Unbinding works only once; a second call throws because the target reference was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
