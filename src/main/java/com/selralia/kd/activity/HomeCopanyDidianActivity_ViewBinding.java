/*
 * Binds the address-search screen's four views to HomeCopanyDidianActivity's fields and routes
 * clicks on city_adds and back to its onViewClicked, which tells them apart by view id. The two
 * clickable views are kept in view7f0900e9 and view7f09008e so that unbind can detach their
 * listeners after clearing the fields.
 */
package com.selralia.kd.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selralia.kd.R;

public class HomeCopanyDidianActivity_ViewBinding implements Unbinder {
  private HomeCopanyDidianActivity target;

  /**
   * The city_adds view, held only so unbind can remove its click listener.
   */
  private View view7f0900e9;

  /**
   * The back view, held for the same reason.
   */
  private View view7f09008e;

  @UiThread
  public HomeCopanyDidianActivity_ViewBinding(HomeCopanyDidianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeCopanyDidianActivity_ViewBinding(final HomeCopanyDidianActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.city_adds, "field 'cityAdds' and method 'onViewClicked'");
    target.cityAdds = Utils.castView(view, R.id.city_adds, "field 'cityAdds'", TextView.class);
    view7f0900e9 = view;
    // The debouncing listener drops rapid repeat clicks, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.didian = Utils.findRequiredViewAsType(source, R.id.didian, "field 'didian'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    view7f09008e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.dizhi = Utils.findRequiredViewAsType(source, R.id.dizhi, "field 'dizhi'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCopanyDidianActivity target = this.target;
    // A second unbind throws here, before touching the view fields, which would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityAdds = null;
    target.didian = null;
    target.back = null;
    target.dizhi = null;

    // Detaching the listeners stops later clicks from reaching the unbound activity.
    view7f0900e9.setOnClickListener(null);
    view7f0900e9 = null;
    view7f09008e.setOnClickListener(null);
    view7f09008e = null;
  }
}
