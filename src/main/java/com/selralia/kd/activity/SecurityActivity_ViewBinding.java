/*
 * Connects SecurityActivity's annotated fields to views found under a given root view and sends
 * clicks on the four clickable layouts to onViewClicked. The constructor looks up each view once
 * and keeps the clickable ones in its own fields. unbind reverses both steps: it nulls the
 * activity's fields and detaches the listeners. An instance can be unbound only once, because
 * unbind clears target and throws on a second call.
 */
package com.selralia.kd.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.selralia.kd.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;

public class SecurityActivity_ViewBinding implements Unbinder {
  private SecurityActivity target;

  /**
   * Extra references to the clickable views, kept so unbind can still remove their listeners after
   * the activity's fields have been nulled.
   */
  private View viewLlShigu;

  private View viewLlBaojing;

  private View viewLlJijiu;

  private View viewLlAdd;

  public SecurityActivity_ViewBinding(SecurityActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public SecurityActivity_ViewBinding(final SecurityActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type. A layout change
    // therefore fails at bind time instead of leaving a null field for later.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.ivCol = Utils.findRequiredViewAsType(source, R.id.iv_col, "field 'ivCol'", ImageView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // The view is first found untyped so that the same view can be cast into the field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.ll_baojing, "field 'llBaojing' and method 'onViewClicked'");
    target.llBaojing = Utils.castView(view, R.id.ll_baojing, "field 'llBaojing'", XUIAlphaLinearLayout.class);
    viewLlBaojing = view;
    // ButterKnife's debouncing listener drops clicks that arrive before it is re-enabled on the
    // main thread. A quick double tap therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jijiu, "field 'llJijiu' and method 'onViewClicked'");
    target.llJijiu = Utils.castView(view, R.id.ll_jijiu, "field 'llJijiu'", XUIAlphaLinearLayout.class);
    viewLlJijiu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shigu, "field 'llShigu' and method 'onViewClicked'");
    target.llShigu = Utils.castView(view, R.id.ll_shigu, "field 'llShigu'", XUIAlphaLinearLayout.class);
    viewLlShigu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onViewClicked'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    viewLlAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The list view has no click binding, so only its field is set and no reference is kept.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SecurityActivity target = this.target;
    // A second call finds target already null and throws, so bindings are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity stop holding these views once the binding is released.
    target.ivBack = null;
    target.tvHead = null;
    target.etSearch = null;
    target.llSearch = null;
    target.ivCol = null;
    target.tvEdit = null;
    target.rlToolbar = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.llBaojing = null;
    target.llJijiu = null;
    target.llShigu = null;
    target.llAdd = null;
    target.recycleView = null;

    // Listeners are removed through the saved references, because the activity's own fields were
    // nulled above.
    viewLlBaojing.setOnClickListener(null);
    viewLlBaojing = null;
    viewLlJijiu.setOnClickListener(null);
    viewLlJijiu = null;
    viewLlShigu.setOnClickListener(null);
    viewLlShigu = null;
    viewLlAdd.setOnClickListener(null);
    viewLlAdd = null;
  }
}
