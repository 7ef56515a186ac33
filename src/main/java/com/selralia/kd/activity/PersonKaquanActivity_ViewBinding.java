/*
 * Connects PersonKaquanActivity to its layout by finding the required RecyclerView and storing it
 * in the activity's recycleView field. unbind clears that field again.
 */
package com.selralia.kd.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralia.kd.R;

public class PersonKaquanActivity_ViewBinding implements Unbinder {
  private PersonKaquanActivity target;

  @UiThread
  public PersonKaquanActivity_ViewBinding(PersonKaquanActivity target) {
    // Searches the activity's whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonKaquanActivity_ViewBinding(PersonKaquanActivity target, View source) {
    this.target = target;

    // Throws if the layout has no recycle_view or if that view is not a RecyclerView. The quoted
    // text names the field in the error.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonKaquanActivity target = this.target;
    // unbind may run only once. A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
  }
}
