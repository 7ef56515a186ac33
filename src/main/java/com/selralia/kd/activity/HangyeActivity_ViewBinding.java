/*
 * Binds HangyeActivity's recycle_view to its recycleView field, failing at construction if that
 * view is absent or is not a RecyclerView; unbind clears the field.
 */
package com.selralia.kd.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralia.kd.R;

public class HangyeActivity_ViewBinding implements Unbinder {
  private HangyeActivity target;

  @UiThread
  public HangyeActivity_ViewBinding(HangyeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HangyeActivity_ViewBinding(HangyeActivity target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HangyeActivity target = this.target;
    // Calling unbind twice throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
  }
}
