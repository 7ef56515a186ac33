/*
 * Keeps the fragment and its eight clickable views in fields from the constructor until unbind.
 * This lets unbind null every view field it set and take off each listener it added. The
 * constructor needs an inflated tree that contains all the ids. unbind may run only once, and
 * after it every view field of the fragment is null.
 */
package com.selralia.kd.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.google.android.material.appbar.AppBarLayout;
import com.selralia.kd.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;

/**
 * Binds KuaicheFragment's @BindView fields and sends clicks on its eight @OnClick views to
 * onViewClicked, as ButterKnife's generated bindings do.
 */
public class KuaicheFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which also uses it as the already-cleared marker.
   */
  private KuaicheFragment target;

  /**
   * Each ClickView field holds the view its listener was put on, so unbind can still reach those
   * views after the fragment's own fields are nulled.
   */
  private View ivLocationClickView;

  private View tvQidianClickView;

  private View tvZhongdianClickView;

  private View tvChengcherenClickView;

  private View tvNowClickView;

  private View tvYuyueClickView;

  private View tvDaijiaoClickView;

  private View tvYuyueTimeClickView;

  /**
   * target is final so the anonymous listeners can capture it; they call the fragment directly,
   * not through the binding's field that unbind nulls. Each of the 25 field lookups throws instead
   * of returning null, so all 25 fields are non-null once the constructor returns.
   */
  public KuaicheFragment_ViewBinding(final KuaicheFragment target, View source) {
    this.target = target;

    // Reused for each clickable id: the view is found, cast into the fragment field, kept for
    // unbind, then given its listener.
    View view;
    // A required lookup throws when the id is absent or the view has another type, and the text
    // argument names the field in that error.
    target.textMapView = Utils.findRequiredViewAsType(source, R.id.text_map_view, "field 'textMapView'", TextureMapView.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.fmCenter = Utils.findRequiredViewAsType(source, R.id.fm_center, "field 'fmCenter'", FrameLayout.class);
    // findRequiredView followed by castView looks the view up once and uses it for both the field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onViewClicked'");
    target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", XUIAlphaImageView.class);
    ivLocationClickView = view;
    // DebouncingOnClickListener swallows repeat clicks that arrive in quick succession before
    // calling doClick, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same method and pass the tapped view as its argument.
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivCol = Utils.findRequiredViewAsType(source, R.id.iv_col, "field 'ivCol'", ImageView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_qidian, "field 'tvQidian' and method 'onViewClicked'");
    target.tvQidian = Utils.castView(view, R.id.tv_qidian, "field 'tvQidian'", TextView.class);
    tvQidianClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhongdian, "field 'tvZhongdian' and method 'onViewClicked'");
    target.tvZhongdian = Utils.castView(view, R.id.tv_zhongdian, "field 'tvZhongdian'", TextView.class);
    tvZhongdianClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chengcheren, "field 'tvChengcheren' and method 'onViewClicked'");
    target.tvChengcheren = Utils.castView(view, R.id.tv_chengcheren, "field 'tvChengcheren'", TextView.class);
    tvChengcherenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without an @OnClick entry are only bound by type and get no listener, so unbind has
    // nothing to detach for them.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivSanjiaoDown = Utils.findRequiredViewAsType(source, R.id.iv_sanjiao_down, "field 'ivSanjiaoDown'", ImageView.class);
    target.tvShangcheTip = Utils.findRequiredViewAsType(source, R.id.tv_shangche_tip, "field 'tvShangcheTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_now, "field 'tvNow' and method 'onViewClicked'");
    target.tvNow = Utils.castView(view, R.id.tv_now, "field 'tvNow'", TextView.class);
    tvNowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yuyue, "field 'tvYuyue' and method 'onViewClicked'");
    target.tvYuyue = Utils.castView(view, R.id.tv_yuyue, "field 'tvYuyue'", TextView.class);
    tvYuyueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_daijiao, "field 'tvDaijiao' and method 'onViewClicked'");
    target.tvDaijiao = Utils.castView(view, R.id.tv_daijiao, "field 'tvDaijiao'", TextView.class);
    tvDaijiaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_yuyue_time, "field 'tvYuyueTime' and method 'onViewClicked'");
    target.tvYuyueTime = Utils.castView(view, R.id.tv_yuyue_time, "field 'tvYuyueTime'", TextView.class);
    tvYuyueTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivQian = Utils.findRequiredViewAsType(source, R.id.iv_qian, "field 'ivQian'", ImageView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llYuyue = Utils.findRequiredViewAsType(source, R.id.ll_yuyue, "field 'llYuyue'", LinearLayout.class);
    target.llDaijiao = Utils.findRequiredViewAsType(source, R.id.ll_daijiao, "field 'llDaijiao'", LinearLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is copied and the field cleared first, so a second call finds null and throws
    // instead of touching a fragment that was already released.
    KuaicheFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the view tree, so the views can be
    // collected while the fragment instance lives on.
    target.textMapView = null;
    target.rlToolbar = null;
    target.fmCenter = null;
    target.ivLocation = null;
    target.etSearch = null;
    target.ivCol = null;
    target.llSearch = null;
    target.tvQidian = null;
    target.tvZhongdian = null;
    target.tvChengcheren = null;
    target.ivBack = null;
    target.ivSanjiaoDown = null;
    target.tvShangcheTip = null;
    target.tvNow = null;
    target.tvYuyue = null;
    target.tvDaijiao = null;
    target.tvHead = null;
    target.tvEdit = null;
    target.tvYuyueTime = null;
    target.ivQian = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.llYuyue = null;
    target.llDaijiao = null;
    target.recycleView = null;

    // Listeners are taken off the kept views because the fragment fields are already null.
    // Otherwise these views would keep listeners that still hold the fragment.
    ivLocationClickView.setOnClickListener(null);
    ivLocationClickView = null;
    tvQidianClickView.setOnClickListener(null);
    tvQidianClickView = null;
    tvZhongdianClickView.setOnClickListener(null);
    tvZhongdianClickView = null;
    tvChengcherenClickView.setOnClickListener(null);
    tvChengcherenClickView = null;
    tvNowClickView.setOnClickListener(null);
    tvNowClickView = null;
    tvYuyueClickView.setOnClickListener(null);
    tvYuyueClickView = null;
    tvDaijiaoClickView.setOnClickListener(null);
    tvDaijiaoClickView = null;
    tvYuyueTimeClickView.setOnClickListener(null);
    tvYuyueTimeClickView = null;
  }
}
