/*
 * Binds ChengjiCityChooseActivity's views into its fields and sends clicks on the province label
 * and the back control to its onViewClicked method. Both clickable views are kept in private
 * fields so unbind can remove their listeners after nulling the activity's fields. unbind works
 * only once, since it clears its target reference and throws on a repeat call.
 */
package com.selralia.kd.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selralia.kd.R;

public class ChengjiCityChooseActivity_ViewBinding implements Unbinder {
  private ChengjiCityChooseActivity target;

  private View cityAddsView;

  private View backView;

  /**
   * Resolves views from the window's decor view, so the activity's content view must already be
   * set.
   */
  public ChengjiCityChooseActivity_ViewBinding(ChengjiCityChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChengjiCityChooseActivity_ViewBinding(final ChengjiCityChooseActivity target,
      View source) {
    this.target = target;

    View view;
    // A lookup throws if the id is missing from source or the view is not of the field's type, and
    // the description string appears in that error.
    view = Utils.findRequiredView(source, R.id.city_adds, "field 'cityAdds' and method 'onViewClicked'");
    target.cityAdds = Utils.castView(view, R.id.city_adds, "field 'cityAdds'", TextView.class);
    cityAddsView = view;
    // Clicks are debounced before reaching onViewClicked, which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.didian = Utils.findRequiredViewAsType(source, R.id.didian, "field 'didian'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.dizhiLl = Utils.findRequiredViewAsType(source, R.id.dizhi_ll, "field 'dizhiLl'", LinearLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChengjiCityChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityAdds = null;
    target.didian = null;
    target.back = null;
    target.tvPosition = null;
    target.dizhiLl = null;
    target.recycleView = null;

    cityAddsView.setOnClickListener(null);
    cityAddsView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
