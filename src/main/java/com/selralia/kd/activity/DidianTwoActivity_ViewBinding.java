/*
 * Connects DidianTwoActivity's fields to views found by id under a root view, and routes clicks on
 * city_adds, back, d_home and d_company to the activity's handlers through debouncing listeners.
 * The four clickable views are kept in fields so unbind can detach their listeners after clearing
 * every bound field on the activity. The lookups fail when an id is missing or the view has the
 * wrong type, naming the quoted field in the message.
 */
package com.selralia.kd.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selralia.kd.R;

public class DidianTwoActivity_ViewBinding implements Unbinder {
  private DidianTwoActivity target;

  private View view7f0900e9;

  private View view7f09008e;

  private View view7f090111;

  private View view7f090110;

  @UiThread
  public DidianTwoActivity_ViewBinding(DidianTwoActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DidianTwoActivity_ViewBinding(final DidianTwoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.city_adds, "field 'cityAdds', method 'onViewClicked', and method 'onViewClicked'");
    target.cityAdds = Utils.castView(view, R.id.city_adds, "field 'cityAdds'", TextView.class);
    view7f0900e9 = view;
    // city_adds calls both handlers in turn: the view-taking switch first, then the no-argument
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
    target.didian = Utils.findRequiredViewAsType(source, R.id.didian, "field 'didian'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    view7f09008e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.home = Utils.findRequiredViewAsType(source, R.id.home, "field 'home'", TextView.class);
    view = Utils.findRequiredView(source, R.id.d_home, "field 'dHome' and method 'onViewClicked'");
    target.dHome = Utils.castView(view, R.id.d_home, "field 'dHome'", LinearLayout.class);
    view7f090111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.com = Utils.findRequiredViewAsType(source, R.id.com, "field 'com'", TextView.class);
    view = Utils.findRequiredView(source, R.id.d_company, "field 'dCompany' and method 'onViewClicked'");
    target.dCompany = Utils.castView(view, R.id.d_company, "field 'dCompany'", LinearLayout.class);
    view7f090110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dizhiLl = Utils.findRequiredViewAsType(source, R.id.dizhi_ll, "field 'dizhiLl'", LinearLayout.class);
    target.dizhi = Utils.findRequiredViewAsType(source, R.id.dizhi, "field 'dizhi'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DidianTwoActivity target = this.target;
    // A second unbind throws, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityAdds = null;
    target.didian = null;
    target.back = null;
    target.home = null;
    target.dHome = null;
    target.com = null;
    target.dCompany = null;
    target.dizhiLl = null;
    target.dizhi = null;

    // Removing the listeners drops their references to the activity, which they reach through
    // target.
    view7f0900e9.setOnClickListener(null);
    view7f0900e9 = null;
    view7f09008e.setOnClickListener(null);
    view7f09008e = null;
    view7f090111.setOnClickListener(null);
    view7f090111 = null;
    view7f090110.setOnClickListener(null);
    view7f090110 = null;
  }
}
