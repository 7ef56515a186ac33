/*
 * Connects a ProvincePopup to its layout. The constructor finds the wheel, close icon and confirm
 * text by id, stores them in the popup's fields and routes clicks on the last two to
 * onViewClicked. unbind reverses all of it. Construction must come after the popup's content view
 * exists, and unbind may run only once.
 */
package com.selralia.kd.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.selralia.kd.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public class ProvincePopup_ViewBinding implements Unbinder {
  private ProvincePopup target;

  private View viewIvClose;

  private View viewTvConfirm;

  @UiThread
  public ProvincePopup_ViewBinding(ProvincePopup target) {
    // The popup is itself a View, so it is also the root that the ids are searched under.
    this(target, target);
  }

  @UiThread
  public ProvincePopup_ViewBinding(final ProvincePopup target, View source) {
    this.target = target;

    View view;
    // Throws, with the field named in the message, if the id is missing or the view has another
    // type.
    target.wheel = Utils.findRequiredViewAsType(source, R.id.wheel, "field 'wheel'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // Debounced, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", XUIAlphaTextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProvincePopup target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheel = null;
    target.ivClose = null;
    target.tvConfirm = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
