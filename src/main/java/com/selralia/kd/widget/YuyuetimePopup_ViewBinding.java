/*
 * Binds YuyuetimePopup's close icon, three wheels and confirm text to its layout, and sends taps
 * on the close icon and the confirm text to onViewClicked. Each id is required and cast to its
 * field's type; IllegalStateException, naming the field, is thrown when the view is absent or of
 * another type. The wheels get no listener here, because the popup attaches their selection
 * listeners in onCreate. unbind therefore only clears the wheel fields and detaches the two click
 * listeners.
 */
package com.selralia.kd.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.selralia.kd.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public class YuyuetimePopup_ViewBinding implements Unbinder {
  /**
   * Holds the popup until unbind sets it to null.
   */
  private YuyuetimePopup target;

  private View ivCloseView;

  private View tvConfirmView;

  public YuyuetimePopup_ViewBinding(YuyuetimePopup target) {
    this(target, target);
  }

  public YuyuetimePopup_ViewBinding(final YuyuetimePopup target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // Debounced: a fast second tap is dropped until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Wheels are bound by type only; the popup installs their selection listeners later.
    target.wheelMonthDay = Utils.findRequiredViewAsType(source, R.id.wheel_month_day, "field 'wheelMonthDay'", WheelView.class);
    target.wheelHour = Utils.findRequiredViewAsType(source, R.id.wheel_hour, "field 'wheelHour'", WheelView.class);
    target.wheelMin = Utils.findRequiredViewAsType(source, R.id.wheel_min, "field 'wheelMin'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", XUIAlphaTextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    YuyuetimePopup target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.wheelMonthDay = null;
    target.wheelHour = null;
    target.wheelMin = null;
    target.tvConfirm = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
