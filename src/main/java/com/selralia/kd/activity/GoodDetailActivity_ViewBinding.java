/*
 * Connects GoodDetailActivity's view fields to views found in a root view. It routes clicks on the
 * minus, plus and redeem views to the activity's onViewClicked. Every lookup is "required", so a
 * missing id or a view of the wrong type fails while binding, with the quoted field description in
 * the error. unbind() reverses all of it: it nulls the fields, removes the three click listeners,
 * and refuses to run twice.
 */
package com.selralia.kd.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.selralia.kd.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.youth.banner.Banner;

public class GoodDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null by unbind(), which also makes a second unbind
   * detectable.
   */
  private GoodDetailActivity target;

  /**
   * Raw references to the three clickable views are kept so unbind() can remove their listeners
   * after the activity fields are nulled.
   */
  private View tvJianView;

  private View tvJiaView;

  private View llDuihuanNowView;

  @UiThread
  public GoodDetailActivity_ViewBinding(GoodDetailActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodDetailActivity_ViewBinding(final GoodDetailActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.ivCol = Utils.findRequiredViewAsType(source, R.id.iv_col, "field 'ivCol'", ImageView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDuihuanJifen = Utils.findRequiredViewAsType(source, R.id.tv_duihuan_jifen, "field 'tvDuihuanJifen'", TextView.class);
    target.tvYiduihuanNum = Utils.findRequiredViewAsType(source, R.id.tv_yiduihuan_num, "field 'tvYiduihuanNum'", TextView.class);
    // Shared local for each clickable view: it is looked up once as a plain View, cast into its
    // typed field, kept for unbind(), and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_jian, "field 'tvJian' and method 'onViewClicked'");
    target.tvJian = Utils.castView(view, R.id.tv_jian, "field 'tvJian'", XUIAlphaTextView.class);
    tvJianView = view;
    // The debouncing listener drops a click that comes in before the previous one has been
    // handled, then forwards the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jia, "field 'tvJia' and method 'onViewClicked'");
    target.tvJia = Utils.castView(view, R.id.tv_jia, "field 'tvJia'", XUIAlphaTextView.class);
    tvJiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_duihuan_now, "field 'llDuihuanNow' and method 'onViewClicked'");
    target.llDuihuanNow = Utils.castView(view, R.id.ll_duihuan_now, "field 'llDuihuanNow'", XUIAlphaTextView.class);
    llDuihuanNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodWebview = Utils.findRequiredViewAsType(source, R.id.good_webview, "field 'goodWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodDetailActivity target = this.target;
    // Calling unbind() a second time throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind() call hits the check above.
    this.target = null;

    target.ivBack = null;
    target.tvHead = null;
    target.etSearch = null;
    target.llSearch = null;
    target.ivCol = null;
    target.tvEdit = null;
    target.rlToolbar = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.banner = null;
    target.tvTitle = null;
    target.tvDuihuanJifen = null;
    target.tvYiduihuanNum = null;
    target.tvJian = null;
    target.tvNum = null;
    target.tvJia = null;
    target.llDuihuanNow = null;
    target.goodWebview = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    tvJianView.setOnClickListener(null);
    tvJianView = null;
    tvJiaView.setOnClickListener(null);
    tvJiaView = null;
    llDuihuanNowView.setOnClickListener(null);
    llDuihuanNowView = null;
  }
}
