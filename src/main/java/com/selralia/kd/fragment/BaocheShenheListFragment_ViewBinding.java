/*
 * Finds the fragment's list and refresh views by id and assigns them to its fields; each lookup
 * fails if the view is missing or has the wrong type. unbind() nulls both fields so the fragment
 * stops holding the views.
 */
package com.selralia.kd.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralia.kd.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaocheShenheListFragment_ViewBinding implements Unbinder {
  private BaocheShenheListFragment target;

  public BaocheShenheListFragment_ViewBinding(BaocheShenheListFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaocheShenheListFragment target = this.target;
    // target is nulled on the first call, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.swipeRefreshWidget = null;
  }
}
