/*
 * Connects TixianFangshiPopup's four view fields to the views in its layout and forwards their
 * clicks to onViewClicked. The popup's ButterKnife.bind(this) call leads here. The two-argument
 * constructor finds each id in source, casts it to the field's type and keeps the raw view so that
 * unbind can later detach its listener. The one-argument form uses the popup itself as source.
 * unbind reverses all of this once, clearing the popup's fields and every listener, and refuses a
 * second call.
 */
package com.selralia.kd.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selralia.kd.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public class TixianFangshiPopup_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses the null value to detect a repeated call.
   */
  private TixianFangshiPopup target;

  /**
   * Each of these four view fields keeps its view so unbind can remove the click listener without
   * looking the id up again.
   */
  private View ivCloseView;

  private View tvWeixinView;

  private View tvZhifubaoView;

  private View tvYinhangkaView;

  public TixianFangshiPopup_ViewBinding(TixianFangshiPopup target) {
    this(target, target);
  }

  public TixianFangshiPopup_ViewBinding(final TixianFangshiPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method in this
    // description, when the id is absent from source. castView throws in the same way if the view
    // is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener ignores further taps until its re-enable, posted to the main
    // thread, runs. A quick double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weixin, "field 'tvWeixin' and method 'onViewClicked'");
    target.tvWeixin = Utils.castView(view, R.id.tv_weixin, "field 'tvWeixin'", XUIAlphaTextView.class);
    tvWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhifubao, "field 'tvZhifubao' and method 'onViewClicked'");
    target.tvZhifubao = Utils.castView(view, R.id.tv_zhifubao, "field 'tvZhifubao'", XUIAlphaTextView.class);
    tvZhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinhangka, "field 'tvYinhangka' and method 'onViewClicked'");
    target.tvYinhangka = Utils.castView(view, R.id.tv_yinhangka, "field 'tvYinhangka'", XUIAlphaTextView.class);
    tvYinhangkaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TixianFangshiPopup target = this.target;
    // A second unbind throws instead of repeating the cleanup on views it has already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvWeixin = null;
    target.tvZhifubao = null;
    target.tvYinhangka = null;

    // Removing the listeners drops their captured references to the popup, so these views no
    // longer hold it through them.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvWeixinView.setOnClickListener(null);
    tvWeixinView = null;
    tvZhifubaoView.setOnClickListener(null);
    tvZhifubaoView = null;
    tvYinhangkaView.setOnClickListener(null);
    tvYinhangkaView = null;
  }
}
