/*
 * Connects the fragment's annotated fields and its click handler to the inflated layout. The
 * constructor looks up each view by id in the given root and assigns it to the fragment. It wires
 * the before, after and calendar layouts to a debouncing listener that passes the tapped view to
 * onViewClicked, whose switch on the view id picks the action. Those three views are also kept
 * here so unbind can detach their listeners after it clears the fragment's fields.
 */
package com.selralia.kd.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selralia.kd.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;

public class ChengjiBanciZhongZhuan03Fragment_ViewBinding implements Unbinder {
  private ChengjiBanciZhongZhuan03Fragment target;

  private View llBeforeView;
  private View llAfterView;
  private View llCalendarView;

  public ChengjiBanciZhongZhuan03Fragment_ViewBinding(final ChengjiBanciZhongZhuan03Fragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is absent from the layout or the
    // view has the wrong type, so the layout and these fields must change together.
    target.tvQidian = Utils.findRequiredViewAsType(source, R.id.tv_qidian, "field 'tvQidian'", TextView.class);
    target.tvZhongdian = Utils.findRequiredViewAsType(source, R.id.tv_zhongdian, "field 'tvZhongdian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_before, "field 'llBefore' and method 'onViewClicked'");
    target.llBefore = Utils.castView(view, R.id.ll_before, "field 'llBefore'", LinearLayout.class);
    llBeforeView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the current one, which keeps a double tap from stepping the date twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_after, "field 'llAfter' and method 'onViewClicked'");
    target.llAfter = Utils.castView(view, R.id.ll_after, "field 'llAfter'", LinearLayout.class);
    llAfterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_calendar, "field 'llCalendar' and method 'onViewClicked'");
    target.llCalendar = Utils.castView(view, R.id.ll_calendar, "field 'llCalendar'", XUIAlphaLinearLayout.class);
    llCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChengjiBanciZhongZhuan03Fragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running again on fields already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQidian = null;
    target.tvZhongdian = null;
    target.llBefore = null;
    target.tvDate = null;
    target.llAfter = null;
    target.recycleView = null;
    target.llCalendar = null;
    target.swipeRefreshWidget = null;

    // Listeners are removed from the kept views so those views no longer reach the fragment once
    // it is unbound.
    llBeforeView.setOnClickListener(null);
    llBeforeView = null;
    llAfterView.setOnClickListener(null);
    llAfterView = null;
    llCalendarView.setOnClickListener(null);
    llCalendarView = null;
  }
}
