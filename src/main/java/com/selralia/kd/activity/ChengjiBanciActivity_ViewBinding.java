/*
 * Connects ChengjiBanciActivity's bound fields to their views and sends clicks on the before,
 * after and calendar layouts to onViewClicked. The two-argument constructor looks up each id in
 * source and fails if a required view is missing or has the wrong type. It keeps the three clicked
 * views so that unbind can detach their listeners. unbind also nulls every bound field on the
 * activity and can be called only once.
 */
package com.selralia.kd.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selralia.kd.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;

public class ChengjiBanciActivity_ViewBinding implements Unbinder {
  private ChengjiBanciActivity target;

  private View llBeforeClickView;
  private View llAfterClickView;
  private View llCalendarClickView;

  public ChengjiBanciActivity_ViewBinding(ChengjiBanciActivity target) {
    // Searching from the window's decor view lets the lookups reach every view in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public ChengjiBanciActivity_ViewBinding(final ChengjiBanciActivity target, View source) {
    this.target = target;

    View view;
    target.tvQidian = Utils.findRequiredViewAsType(source, R.id.tv_qidian, "field 'tvQidian'", TextView.class);
    target.tvZhongdian = Utils.findRequiredViewAsType(source, R.id.tv_zhongdian, "field 'tvZhongdian'", TextView.class);
    // The description names both the field and the method, so a failed lookup reports what needed
    // the view.
    view = Utils.findRequiredView(source, R.id.ll_before, "field 'llBefore' and method 'onViewClicked'");
    target.llBefore = Utils.castView(view, R.id.ll_before, "field 'llBefore'", LinearLayout.class);
    llBeforeClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap does not step the date twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_after, "field 'llAfter' and method 'onViewClicked'");
    target.llAfter = Utils.castView(view, R.id.ll_after, "field 'llAfter'", LinearLayout.class);
    llAfterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_calendar, "field 'llCalendar' and method 'onViewClicked'");
    target.llCalendar = Utils.castView(view, R.id.ll_calendar, "field 'llCalendar'", XUIAlphaLinearLayout.class);
    llCalendarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChengjiBanciActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQidian = null;
    target.tvZhongdian = null;
    target.llBefore = null;
    target.tvDate = null;
    target.llAfter = null;
    target.recycleView = null;
    target.llCalendar = null;

    // Removing the listeners drops the anonymous classes' references to the activity held through
    // target.
    llBeforeClickView.setOnClickListener(null);
    llBeforeClickView = null;
    llAfterClickView.setOnClickListener(null);
    llAfterClickView = null;
    llCalendarClickView.setOnClickListener(null);
    llCalendarClickView = null;
  }
}
