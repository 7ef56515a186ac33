/*
 * Binds FujinMoreZhandianActivity's back button, cancel text, search field and list into its
 * fields. Clicks on the first two go to the activity's onViewClicked, which tells them apart by
 * view id. unbind nulls the fields and detaches both listeners; a second call throws.
 */
package com.selralia.kd.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selralia.kd.R;

public class FujinMoreZhandianActivity_ViewBinding implements Unbinder {
  private FujinMoreZhandianActivity target;

  /**
   * The two stored views let unbind detach their listeners after the matching fields have been
   * nulled.
   */
  private View view7f0903ec;

  private View view7f0906b3;

  public FujinMoreZhandianActivity_ViewBinding(FujinMoreZhandianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FujinMoreZhandianActivity_ViewBinding(final FujinMoreZhandianActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.my_back, "field 'myBack' and method 'onViewClicked'");
    target.myBack = Utils.castView(view, R.id.my_back, "field 'myBack'", ImageView.class);
    view7f0903ec = view;
    // Debounced: a click that comes before the main thread re-enables the listener is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f0906b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myEtSearch = Utils.findRequiredViewAsType(source, R.id.my_et_search, "field 'myEtSearch'", EditText.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FujinMoreZhandianActivity target = this.target;
    // target being null marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myBack = null;
    target.tvCancel = null;
    target.myEtSearch = null;
    target.recycleView = null;

    view7f0903ec.setOnClickListener(null);
    view7f0903ec = null;
    view7f0906b3.setOnClickListener(null);
    view7f0906b3 = null;
  }
}
