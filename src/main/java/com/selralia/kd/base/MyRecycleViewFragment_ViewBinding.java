/*
 * ButterKnife binding for MyRecycleViewFragment. The constructor finds recycle_view in the source
 * view and stores it in the fragment's recyclerView, and unbind clears that field again.
 */
package com.selralia.kd.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralia.kd.R;

public class MyRecycleViewFragment_ViewBinding implements Unbinder {
  private MyRecycleViewFragment target;

  public MyRecycleViewFragment_ViewBinding(MyRecycleViewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyRecycleViewFragment target = this.target;
    // The target is cleared on the first unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
