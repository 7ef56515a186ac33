/*
 * Binds the views of ChuzucheFragment's layout to its fields and routes clicks on six of them to
 * its onViewClicked method, the usual ButterKnife pattern. The constructor looks up each view by
 * id in the source view, casts it to the field's type and assigns it on the target. For the
 * clickable views it also keeps its own reference and installs a debouncing listener. unbind
 * reverses both steps once, clearing every target field and detaching every listener.
 */
package com.selralia.kd.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.selralia.kd.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;

public class ChuzucheFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that to detect a
   * second call.
   */
  private ChuzucheFragment target;

  /**
   * These six click views hold the same views as the matching target fields, but they are kept
   * here so unbind can still reach them after the target's fields are cleared.
   */
  private View ivLocationClickView;

  private View tvNowClickView;

  private View tvYuyueClickView;

  private View llYuyueClickView;

  private View tvQidianClickView;

  private View tvZhongdianClickView;

  public ChuzucheFragment_ViewBinding(final ChuzucheFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view between lookup, cast and listener setup.
    View view;
    // Each findRequiredView call throws if the id is absent from source or the view has the wrong
    // type, so the layout must contain all thirteen ids. The quoted text is used only in that
    // error message.
    target.textMapView = Utils.findRequiredViewAsType(source, R.id.text_map_view, "field 'textMapView'", TextureMapView.class);
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onViewClicked'");
    target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", XUIAlphaImageView.class);
    ivLocationClickView = view;
    // DebouncingOnClickListener drops rapid repeat taps. All six listeners call the same
    // onViewClicked, so the fragment must tell the views apart by the id of the view it receives.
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
    // The remaining views are bound as fields only and get no click handling.
    target.tvShangcheTip = Utils.findRequiredViewAsType(source, R.id.tv_shangche_tip, "field 'tvShangcheTip'", TextView.class);
    target.ivSanjiaoDown = Utils.findRequiredViewAsType(source, R.id.iv_sanjiao_down, "field 'ivSanjiaoDown'", ImageView.class);
    target.ivQian = Utils.findRequiredViewAsType(source, R.id.iv_qian, "field 'ivQian'", ImageView.class);
    target.fmCenter = Utils.findRequiredViewAsType(source, R.id.fm_center, "field 'fmCenter'", FrameLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so its fields can still be cleared after this.target is set
    // to null.
    ChuzucheFragment target = this.target;
    // A binding can be unbound only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.recycleView = null;

    // The listeners are anonymous classes that capture target, so they are detached here to stop
    // the views from keeping the fragment reachable.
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
