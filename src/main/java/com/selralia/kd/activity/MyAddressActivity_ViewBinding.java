/*
 * Binds the address screen's list, refresh layout and add button into the activity's fields, and
 * sends clicks on the add button to the activity's no-argument onViewClicked. The one-argument
 * constructor binds against the window's decor view, so the activity's content view must already
 * be set. unbind reverses the binding and may run only once.
 */
package com.selralia.kd.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selralia.kd.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

/**
 * 我的地址
 */
public class MyAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected with an
   * exception.
   */
  private MyAddressActivity target;

  /**
   * Kept here so unbind can still detach the click listener after the activity's tvAdd field has
   * been set to null.
   */
  private View tvAddClickedView;

  public MyAddressActivity_ViewBinding(MyAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", XUIAlphaTextView.class);
    tvAddClickedView = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps triggers
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.tvAdd = null;
    target.swipeRefreshWidget = null;

    tvAddClickedView.setOnClickListener(null);
    tvAddClickedView = null;
  }
}
