/*
 * Binds DaijiaFragment's view fields by id from the root view, failing if a required view is
 * missing or of the wrong type. Six of those views get click listeners that all forward to
 * onViewClicked, which branches on the view id. The clickable views are also held here so unbind
 * can detach their listeners and clear every bound field; a second unbind throws.
 */
package com.selralia.kd.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.selralia.kd.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;

public class DaijiaFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks this binding as spent.
   */
  private DaijiaFragment target;

  /**
   * Each field keeps a clickable view so unbind can remove its listener; the bound fragment fields
   * alone would be cleared first.
   */
  private View ivLocationClickView;
  private View tvNowClickView;
  private View tvYuyueClickView;
  private View llYuyueClickView;
  private View tvQidianClickView;
  private View tvZhongdianClickView;

  /**
   * findRequiredView and castView throw when the id is absent or the view has another type, so the
   * layout must contain every id used here.
   */
  public DaijiaFragment_ViewBinding(final DaijiaFragment target, View source) {
    this.target = target;

    View view;
    target.textMapView = Utils.findRequiredViewAsType(source, R.id.text_map_view, "field 'textMapView'", TextureMapView.class);
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onViewClicked'");
    target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", XUIAlphaImageView.class);
    ivLocationClickView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick; the same
    // listener shape is used for all six clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.tvYuyueTime = Utils.findRequiredViewAsType(source, R.id.tv_yuyue_time, "field 'tvYuyueTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_yuyue, "field 'llYuyue' and method 'onViewClicked'");
    target.llYuyue = Utils.castView(view, R.id.ll_yuyue, "field 'llYuyue'", LinearLayout.class);
    llYuyueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.tvShangcheTip = Utils.findRequiredViewAsType(source, R.id.tv_shangche_tip, "field 'tvShangcheTip'", TextView.class);
    target.ivSanjiaoDown = Utils.findRequiredViewAsType(source, R.id.iv_sanjiao_down, "field 'ivSanjiaoDown'", ImageView.class);
    target.ivQian = Utils.findRequiredViewAsType(source, R.id.iv_qian, "field 'ivQian'", ImageView.class);
    target.fmCenter = Utils.findRequiredViewAsType(source, R.id.fm_center, "field 'fmCenter'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DaijiaFragment target = this.target;
    // Calling unbind twice throws IllegalStateException instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment stops holding views from a destroyed layout.
    target.textMapView = null;
    target.ivLocation = null;
    target.tvNow = null;
    target.tvYuyue = null;
    target.tvYuyueTime = null;
    target.llYuyue = null;
    target.tvQidian = null;
    target.tvZhongdian = null;
    target.tvShangcheTip = null;
    target.ivSanjiaoDown = null;
    target.ivQian = null;
    target.fmCenter = null;

    // Listeners are removed before the references are dropped, so a late click cannot reach the
    // fragment after unbinding.
    ivLocationClickView.setOnClickListener(null);
    ivLocationClickView = null;
    tvNowClickView.setOnClickListener(null);
    tvNowClickView = null;
    tvYuyueClickView.setOnClickListener(null);
    tvYuyueClickView = null;
    llYuyueClickView.setOnClickListener(null);
    llYuyueClickView = null;
    tvQidianClickView.setOnClickListener(null);
    tvQidianClickView = null;
    tvZhongdianClickView.setOnClickListener(null);
    tvZhongdianClickView = null;
  }
}
