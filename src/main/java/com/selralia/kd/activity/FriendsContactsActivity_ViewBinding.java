/*
 * Binds FriendsContactsActivity's tip text, IndexView and RecyclerView into its fields. There are
 * no click bindings, so unbind only nulls the three fields, and it throws if called a second time.
 */
package com.selralia.kd.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralia.kd.R;
import com.selralia.kd.widget.IndexView;

public class FriendsContactsActivity_ViewBinding implements Unbinder {
  private FriendsContactsActivity target;

  public FriendsContactsActivity_ViewBinding(FriendsContactsActivity target) {
    // Looks views up from the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FriendsContactsActivity_ViewBinding(FriendsContactsActivity target, View source) {
    this.target = target;

    target.tv_riv_tip = Utils.findRequiredViewAsType(source, R.id.tv_riv_tip, "field 'tv_riv_tip'", TextView.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", IndexView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FriendsContactsActivity target = this.target;
    // target doubles as the bound flag; null here means the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_riv_tip = null;
    target.index = null;
    target.recycleView = null;
  }
}
