/*
 * Links the four header and list fields of the stop-detail screen to their views by id, and clears
 * them on unbind. Any missing view makes binding fail at once rather than leaving a null field.
 */
package com.selralia.kd.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralia.kd.R;

public class ChengxiangBanciZhandianActivity_ViewBinding implements Unbinder {
  private ChengxiangBanciZhandianActivity target;

  public ChengxiangBanciZhandianActivity_ViewBinding(ChengxiangBanciZhandianActivity target) {
    // Searches from the window's decor view, so the ids may be anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public ChengxiangBanciZhandianActivity_ViewBinding(ChengxiangBanciZhandianActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view cannot be cast to TextView or
    // RecyclerView, naming the field in the error message.
    target.tvQidian = Utils.findRequiredViewAsType(source, R.id.tv_qidian, "field 'tvQidian'", TextView.class);
    target.tvZhongdian = Utils.findRequiredViewAsType(source, R.id.tv_zhongdian, "field 'tvZhongdian'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChengxiangBanciZhandianActivity target = this.target;
    // The target is nulled before the fields are cleared, so calling unbind a second time throws
    // an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQidian = null;
    target.tvZhongdian = null;
    target.tvDesc = null;
    target.recycleView = null;
  }
}
