/*
 * Binds the tv_know view of ChengjiBaocheSuccessActivity to its field and sends its debounced
 * clicks to onViewClicked(), which closes the screen. unbind clears the field and the listener,
 * and it may run only once.
 */
package com.selralia.kd.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selralia.kd.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public class ChengjiBaocheSuccessActivity_ViewBinding implements Unbinder {
  private ChengjiBaocheSuccessActivity target;

  private View knowClickView;

  public ChengjiBaocheSuccessActivity_ViewBinding(ChengjiBaocheSuccessActivity target) {
    // Looks the view up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChengjiBaocheSuccessActivity_ViewBinding(final ChengjiBaocheSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_know, "field 'tvKnow' and method 'onViewClicked'");
    target.tvKnow = Utils.castView(view, R.id.tv_know, "field 'tvKnow'", XUIAlphaTextView.class);
    knowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChengjiBaocheSuccessActivity target = this.target;
    // A second unbind throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKnow = null;

    // The anonymous listener holds the activity, so it is detached before the view reference is
    // dropped.
    knowClickView.setOnClickListener(null);
    knowClickView = null;
  }
}
