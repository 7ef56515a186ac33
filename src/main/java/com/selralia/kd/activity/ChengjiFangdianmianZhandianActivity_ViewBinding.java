/*
 * Finds the station picker's letter grid and station list by id and stores them in the activity's
 * fields; binding fails if either view is missing or is not a RecyclerView. unbind nulls both
 * fields and throws on a second call.
 */
package com.selralia.kd.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralia.kd.R;

public class ChengjiFangdianmianZhandianActivity_ViewBinding implements Unbinder {
  private ChengjiFangdianmianZhandianActivity target;

  public ChengjiFangdianmianZhandianActivity_ViewBinding(ChengjiFangdianmianZhandianActivity target) {
    // Searches the window's decor view, so the activity's content layout has to be set before this
    // binder is created.
    this(target, target.getWindow().getDecorView());
  }

  public ChengjiFangdianmianZhandianActivity_ViewBinding(ChengjiFangdianmianZhandianActivity target,
      View source) {
    this.target = target;

    target.recycleViewZimu = Utils.findRequiredViewAsType(source, R.id.recycle_view_zimu, "field 'recycleViewZimu'", RecyclerView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChengjiFangdianmianZhandianActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleViewZimu = null;
    target.recycleView = null;
  }
}
