/*
 * Fills the station picker's two RecyclerView fields, the letter grid and the station list,
 * searching from the decor view unless given a root view. unbind nulls both fields and throws if
 * it is called a second time.
 */
package com.selralia.kd.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralia.kd.R;

public class ChengjiQidianZhongdianActivity_ViewBinding implements Unbinder {
  private ChengjiQidianZhongdianActivity target;

  public ChengjiQidianZhongdianActivity_ViewBinding(ChengjiQidianZhongdianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChengjiQidianZhongdianActivity_ViewBinding(ChengjiQidianZhongdianActivity target,
      View source) {
    this.target = target;

    target.recycleViewZimu = Utils.findRequiredViewAsType(source, R.id.recycle_view_zimu, "field 'recycleViewZimu'", RecyclerView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChengjiQidianZhongdianActivity target = this.target;
    // A null target means unbind already ran once, so a second call fails rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleViewZimu = null;
    target.recycleView = null;
  }
}
