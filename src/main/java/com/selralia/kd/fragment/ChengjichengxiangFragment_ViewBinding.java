/*
 * Connects the fragment's fields to views in the inflated layout, sends clicks on eight of those
 * views to the fragment's single onViewClicked handler, and reverses all of it in unbind. The
 * constructor does all lookups at once, so source must already hold every listed id. Both the
 * fragment's fields and this object's own view fields stay set until unbind clears them. unbind
 * can run only once per binding.
 */
package com.selralia.kd.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selralia.kd.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

public class ChengjichengxiangFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as cleared, so a second unbind throws
   * instead of running again.
   */
  private ChengjichengxiangFragment target;

  /**
   * The eight View fields keep the clickable views here so unbind can still reach them to remove
   * listeners after the fragment's own fields are nulled.
   */
  private View tvChengjiView;

  private View tvChengxiangView;

  private View tvQidianView;

  private View llFujinZhandianView;

  private View tvZhongdianView;

  private View tvChaxunBanciView;

  private View tvMoreZhandianView;

  private View tvBaocheView;

  public ChengjichengxiangFragment_ViewBinding(final ChengjichengxiangFragment target,
      View source) {
    this.target = target;

    // Each clickable view goes through the same steps. findRequiredView throws
    // IllegalStateException with the given description if the id is missing from source. castView
    // throws if the view is not the declared class. The view is then stored here, and a listener
    // is attached.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_chengji, "field 'tvChengji' and method 'onViewClicked'");
    target.tvChengji = Utils.castView(view, R.id.tv_chengji, "field 'tvChengji'", TextView.class);
    tvChengjiView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread's next loop, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same method, so onViewClicked has to tell the views apart
        // by the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chengxiang, "field 'tvChengxiang' and method 'onViewClicked'");
    target.tvChengxiang = Utils.castView(view, R.id.tv_chengxiang, "field 'tvChengxiang'", TextView.class);
    tvChengxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qidian, "field 'tvQidian' and method 'onViewClicked'");
    target.tvQidian = Utils.castView(view, R.id.tv_qidian, "field 'tvQidian'", TextView.class);
    tvQidianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fujin_zhandian, "field 'llFujinZhandian' and method 'onViewClicked'");
    target.llFujinZhandian = Utils.castView(view, R.id.ll_fujin_zhandian, "field 'llFujinZhandian'", LinearLayout.class);
    llFujinZhandianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhongdian, "field 'tvZhongdian' and method 'onViewClicked'");
    target.tvZhongdian = Utils.castView(view, R.id.tv_zhongdian, "field 'tvZhongdian'", TextView.class);
    tvZhongdianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chaxun_banci, "field 'tvChaxunBanci' and method 'onViewClicked'");
    target.tvChaxunBanci = Utils.castView(view, R.id.tv_chaxun_banci, "field 'tvChaxunBanci'", XUIAlphaTextView.class);
    tvChaxunBanciView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_zhandian, "field 'tvMoreZhandian' and method 'onViewClicked'");
    target.tvMoreZhandian = Utils.castView(view, R.id.tv_more_zhandian, "field 'tvMoreZhandian'", XUIAlphaTextView.class);
    tvMoreZhandianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_baoche, "field 'tvBaoche' and method 'onViewClicked'");
    target.tvBaoche = Utils.castView(view, R.id.tv_baoche, "field 'tvBaoche'", XUIAlphaTextView.class);
    tvBaocheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These six views are looked up and type-checked but get no listener, so unbind only has to
    // null them.
    target.recycleViewTuijian = Utils.findRequiredViewAsType(source, R.id.recycle_view_tuijian, "field 'recycleViewTuijian'", RecyclerView.class);
    target.recycleViewLishi = Utils.findRequiredViewAsType(source, R.id.recycle_view_lishi, "field 'recycleViewLishi'", RecyclerView.class);
    target.llTuijan = Utils.findRequiredViewAsType(source, R.id.ll_tuijan, "field 'llTuijan'", LinearLayout.class);
    target.flowTagLayout = Utils.findRequiredViewAsType(source, R.id.flowTagLayout, "field 'flowTagLayout'", FlowTagLayout.class);
    target.llLishi = Utils.findRequiredViewAsType(source, R.id.ll_lishi, "field 'llLishi'", LinearLayout.class);
    target.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the fragment's fields still be cleared after this.target is set to null.
    ChengjichengxiangFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChengji = null;
    target.tvChengxiang = null;
    target.tvQidian = null;
    target.llFujinZhandian = null;
    target.tvZhongdian = null;
    target.tvChaxunBanci = null;
    target.tvMoreZhandian = null;
    target.tvBaoche = null;
    target.recycleViewTuijian = null;
    target.recycleViewLishi = null;
    target.llTuijan = null;
    target.flowTagLayout = null;
    target.llLishi = null;
    target.swipeRefreshWidget = null;

    // Each anonymous listener captures the final target parameter, so detaching it keeps a view
    // that outlives the binding from holding the fragment reachable.
    tvChengjiView.setOnClickListener(null);
    tvChengjiView = null;
    tvChengxiangView.setOnClickListener(null);
    tvChengxiangView = null;
    tvQidianView.setOnClickListener(null);
    tvQidianView = null;
    llFujinZhandianView.setOnClickListener(null);
    llFujinZhandianView = null;
    tvZhongdianView.setOnClickListener(null);
    tvZhongdianView = null;
    tvChaxunBanciView.setOnClickListener(null);
    tvChaxunBanciView = null;
    tvMoreZhandianView.setOnClickListener(null);
    tvMoreZhandianView = null;
    tvBaocheView.setOnClickListener(null);
    tvBaocheView = null;
  }
}
