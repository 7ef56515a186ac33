/*
 * Links the list screen's RecyclerView and refresh layout fields to their views by id and clears
 * them again on unbind. Both lookups are required, so a missing or mistyped view fails at bind
 * time.
 */
package com.selralia.kd.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralia.kd.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChengxiangBanciListActivity_ViewBinding implements Unbinder {
  private ChengxiangBanciListActivity target;

  public ChengxiangBanciListActivity_ViewBinding(ChengxiangBanciListActivity target) {
    // The window's decor view serves as the search root, so the ids are looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public ChengxiangBanciListActivity_ViewBinding(ChengxiangBanciListActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is not of the requested class; the quoted field
    // name goes into that error message.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChengxiangBanciListActivity target = this.target;
    // The target is cleared before the fields are, so a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.swipeRefreshWidget = null;
  }
}
