/*
 * Connects HuoyunFragment's fields to views in the inflated layout and routes taps to its
 * onViewClicked. The constructor looks up each id in source, casts the view to the field's type
 * and assigns it. The ten clickable views are also kept in private fields, so unbind can later
 * remove their listeners. unbind clears every view field on the fragment and every listener, and
 * it may run only once per binding.
 */
package com.selralia.kd.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selralia.kd.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public class HuoyunFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private HuoyunFragment target;

  /**
   * Clickable views, held so that unbind can remove the listeners installed on them.
   */
  private View ivPreClicked;
  private View ivCarClicked;
  private View ivNextClicked;
  private View tvNowClicked;
  private View tvYuyueClicked;
  private View llYuyueClicked;
  private View tvQidianClicked;
  private View tvZhongdianClicked;
  private View tvJiageMingxiClicked;
  private View tvNextClicked;

  /**
   * source must contain every bound id. findRequiredView throws with the field named when an id is
   * missing, and castView throws when a view has a different type.
   */
  public HuoyunFragment_ViewBinding(final HuoyunFragment target, View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    // The description names both the field and the handler, so a lookup failure points to both
    // uses.
    view = Utils.findRequiredView(source, R.id.iv_pre, "field 'ivPre' and method 'onViewClicked'");
    target.ivPre = Utils.castView(view, R.id.iv_pre, "field 'ivPre'", ImageView.class);
    ivPreClicked = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onViewClicked, which tells the views apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_car, "field 'ivCar' and method 'onViewClicked'");
    target.ivCar = Utils.castView(view, R.id.iv_car, "field 'ivCar'", ImageView.class);
    ivCarClicked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextClicked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_now, "field 'tvNow' and method 'onViewClicked'");
    target.tvNow = Utils.castView(view, R.id.tv_now, "field 'tvNow'", TextView.class);
    tvNowClicked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yuyue, "field 'tvYuyue' and method 'onViewClicked'");
    target.tvYuyue = Utils.castView(view, R.id.tv_yuyue, "field 'tvYuyue'", TextView.class);
    tvYuyueClicked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call and are not kept for
    // unbind.
    target.tvYuyueTime = Utils.findRequiredViewAsType(source, R.id.tv_yuyue_time, "field 'tvYuyueTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_yuyue, "field 'llYuyue' and method 'onViewClicked'");
    target.llYuyue = Utils.castView(view, R.id.ll_yuyue, "field 'llYuyue'", LinearLayout.class);
    llYuyueClicked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qidian, "field 'tvQidian' and method 'onViewClicked'");
    target.tvQidian = Utils.castView(view, R.id.tv_qidian, "field 'tvQidian'", TextView.class);
    tvQidianClicked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBigQidian = Utils.findRequiredViewAsType(source, R.id.tv_big_qidian, "field 'tvBigQidian'", TextView.class);
    target.tvFahuoren = Utils.findRequiredViewAsType(source, R.id.tv_fahuoren, "field 'tvFahuoren'", TextView.class);
    target.tvFahuorenMobile = Utils.findRequiredViewAsType(source, R.id.tv_fahuoren_mobile, "field 'tvFahuorenMobile'", TextView.class);
    target.llQidianDetail = Utils.findRequiredViewAsType(source, R.id.ll_qidian_detail, "field 'llQidianDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_zhongdian, "field 'tvZhongdian' and method 'onViewClicked'");
    target.tvZhongdian = Utils.castView(view, R.id.tv_zhongdian, "field 'tvZhongdian'", TextView.class);
    tvZhongdianClicked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBigZhongdian = Utils.findRequiredViewAsType(source, R.id.tv_big_zhongdian, "field 'tvBigZhongdian'", TextView.class);
    target.tvShouhuoren = Utils.findRequiredViewAsType(source, R.id.tv_shouhuoren, "field 'tvShouhuoren'", TextView.class);
    target.tvShouhuorenMobile = Utils.findRequiredViewAsType(source, R.id.tv_shouhuoren_mobile, "field 'tvShouhuorenMobile'", TextView.class);
    target.llZhongdianDetail = Utils.findRequiredViewAsType(source, R.id.ll_zhongdian_detail, "field 'llZhongdianDetail'", LinearLayout.class);
    // tvMoney is bound with no click listener.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jiage_mingxi, "field 'tvJiageMingxi' and method 'onViewClicked'");
    target.tvJiageMingxi = Utils.castView(view, R.id.tv_jiage_mingxi, "field 'tvJiageMingxi'", XUIAlphaTextView.class);
    tvJiageMingxiClicked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", XUIAlphaTextView.class);
    tvNextClicked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target has already been cleared.
   */
  @Override
  public void unbind() {
    HuoyunFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown, so the check above catches repeat calls.
    this.target = null;

    // Nulling the fragment's fields drops its references to the views once the view is gone.
    target.recycleView = null;
    target.ivPre = null;
    target.ivCar = null;
    target.ivNext = null;
    target.tvNow = null;
    target.tvYuyue = null;
    target.tvYuyueTime = null;
    target.llYuyue = null;
    target.tvQidian = null;
    target.tvBigQidian = null;
    target.tvFahuoren = null;
    target.tvFahuorenMobile = null;
    target.llQidianDetail = null;
    target.tvZhongdian = null;
    target.tvBigZhongdian = null;
    target.tvShouhuoren = null;
    target.tvShouhuorenMobile = null;
    target.llZhongdianDetail = null;
    target.tvMoney = null;
    target.tvJiageMingxi = null;
    target.tvNext = null;

    // Listeners are removed from the stored views so the views stop referencing the binding and,
    // through it, the fragment.
    ivPreClicked.setOnClickListener(null);
    ivPreClicked = null;
    ivCarClicked.setOnClickListener(null);
    ivCarClicked = null;
    ivNextClicked.setOnClickListener(null);
    ivNextClicked = null;
    tvNowClicked.setOnClickListener(null);
    tvNowClicked = null;
    tvYuyueClicked.setOnClickListener(null);
    tvYuyueClicked = null;
    llYuyueClicked.setOnClickListener(null);
    llYuyueClicked = null;
    tvQidianClicked.setOnClickListener(null);
    tvQidianClicked = null;
    tvZhongdianClicked.setOnClickListener(null);
    tvZhongdianClicked = null;
    tvJiageMingxiClicked.setOnClickListener(null);
    tvJiageMingxiClicked = null;
    tvNextClicked.setOnClickListener(null);
    tvNextClicked = null;
  }
}
