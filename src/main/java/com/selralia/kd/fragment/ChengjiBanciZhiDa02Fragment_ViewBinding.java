/*
 * Finds the views of ChengjiBanciZhiDa02Fragment by id and sends clicks on ll_before, ll_after and
 * ll_calendar to the fragment's onViewClicked, which switches on the view id. Each required lookup
 * fails if the view is missing or has the wrong type. The three clickable views are also kept
 * here, so that unbind() can remove their listeners after it nulls the fragment's fields.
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

public class ChengjiBanciZhiDa02Fragment_ViewBinding implements Unbinder {
  private ChengjiBanciZhiDa02Fragment target;

  /**
   * These fields exist only so unbind() can detach the click listeners.
   */
  private View llBeforeView;

  private View llAfterView;

  private View llCalendarView;

  public ChengjiBanciZhiDa02Fragment_ViewBinding(final ChengjiBanciZhiDa02Fragment target,
      View source) {
    this.target = target;

    View view;
    target.tvQidian = Utils.findRequiredViewAsType(source, R.id.tv_qidian, "field 'tvQidian'", TextView.class);
    target.tvZhongdian = Utils.findRequiredViewAsType(source, R.id.tv_zhongdian, "field 'tvZhongdian'", TextView.class);
    // Found first and cast separately because the same view also gets a listener; the error
    // message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.ll_before, "field 'llBefore' and method 'onViewClicked'");
    target.llBefore = Utils.castView(view, R.id.ll_before, "field 'llBefore'", LinearLayout.class);
    llBeforeView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap on an
    // arrow moves the date only once.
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
    target.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_calendar, "field 'llCalendar' and method 'onViewClicked'");
    target.llCalendar = Utils.castView(view, R.id.ll_calendar, "field 'llCalendar'", XUIAlphaLinearLayout.class);
    llCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChengjiBanciZhiDa02Fragment target = this.target;
    // target is nulled on the first call, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQidian = null;
    target.tvZhongdian = null;
    target.llBefore = null;
    target.tvDate = null;
    target.llAfter = null;
    target.recycleView = null;
    target.swipeRefreshWidget = null;
    target.llCalendar = null;

    // The listeners hold the final target, so they are removed to stop the views from keeping the
    // fragment reachable.
    llBeforeView.setOnClickListener(null);
    llBeforeView = null;
    llAfterView.setOnClickListener(null);
    llAfterView = null;
    llCalendarView.setOnClickListener(null);
    llCalendarView = null;
  }
}
