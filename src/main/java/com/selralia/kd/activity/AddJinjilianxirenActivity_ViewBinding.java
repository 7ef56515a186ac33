/*
 * Wires the emergency-contact screen's views into the activity's fields and connects its two
 * tappable views to onViewClicked. The constructor looks up each view by id in a source view,
 * using the window's decor view when only the activity is given. It keeps the two clickable views
 * so that unbind can later detach their listeners and clear every field.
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
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public class AddJinjilianxirenActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, so a second unbind call fails.
   */
  private AddJinjilianxirenActivity target;

  /**
   * Kept only so unbind can remove the click listener from the contacts-picker trigger.
   */
  private View tvTongxunluSource;

  private View tvAddSource;

  public AddJinjilianxirenActivity_ViewBinding(AddJinjilianxirenActivity target) {
    // Searches the whole window, so every required id must exist somewhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddJinjilianxirenActivity_ViewBinding(final AddJinjilianxirenActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.ivCol = Utils.findRequiredViewAsType(source, R.id.iv_col, "field 'ivCol'", ImageView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    View view;
    // Looked up as a plain View first because it both fills a field and receives a click listener;
    // castView then checks the type.
    view = Utils.findRequiredView(source, R.id.tv_tongxunlu, "field 'tvTongxunlu' and method 'onViewClicked'");
    target.tvTongxunlu = Utils.castView(view, R.id.tv_tongxunlu, "field 'tvTongxunlu'", TextView.class);
    tvTongxunluSource = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", XUIAlphaTextView.class);
    tvAddSource = view;
    // The same debounce on add keeps a rapid double tap from sending two add requests to the
    // presenter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddJinjilianxirenActivity target = this.target;
    // Guards against a second unbind, and target is cleared before the fields so the guard holds
    // afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.recycleView = null;
    target.etTel = null;
    target.tvTongxunlu = null;
    target.etRemark = null;
    target.tvAdd = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    tvTongxunluSource.setOnClickListener(null);
    tvTongxunluSource = null;
    tvAddSource.setOnClickListener(null);
    tvAddSource = null;
  }
}
