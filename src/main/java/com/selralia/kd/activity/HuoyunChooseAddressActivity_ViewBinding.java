/*
 * Connects the activity's layout views to its bound fields by id and routes clicks on five views
 * to onViewClicked. The activity creates it through ButterKnife.bind(this) in onCreate. Each
 * lookup is required, so a layout missing any of these ids fails at bind time rather than later
 * with a null field. unbind reverses the work: it clears the fields and detaches every click
 * listener.
 */
package com.selralia.kd.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.selralia.kd.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaFrameLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public class HuoyunChooseAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null marks the binding as already cleared.
   */
  private HuoyunChooseAddressActivity target;

  /**
   * Click-source views are kept only so unbind can remove their listeners.
   */
  private View llCityView;

  private View tvTongxunluView;

  private View tvConfirmView;

  private View flBackView;

  private View ivLocationView;

  public HuoyunChooseAddressActivity_ViewBinding(HuoyunChooseAddressActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public HuoyunChooseAddressActivity_ViewBinding(final HuoyunChooseAddressActivity target,
      View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", TextureMapView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClicked'");
    target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    llCityView = view;
    // A debouncing listener ignores further clicks until the first one has been handled, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etPersonName = Utils.findRequiredViewAsType(source, R.id.et_person_name, "field 'etPersonName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_tongxunlu, "field 'tvTongxunlu' and method 'onViewClicked'");
    target.tvTongxunlu = Utils.castView(view, R.id.tv_tongxunlu, "field 'tvTongxunlu'", XUIAlphaTextView.class);
    tvTongxunluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", XUIAlphaTextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onViewClicked'");
    target.flBack = Utils.castView(view, R.id.fl_back, "field 'flBack'", XUIAlphaFrameLayout.class);
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fmCenter = Utils.findRequiredViewAsType(source, R.id.fm_center, "field 'fmCenter'", FrameLayout.class);
    // iv_location has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onViewClicked'");
    ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HuoyunChooseAddressActivity target = this.target;
    // A second unbind call throws instead of clearing a target it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.tvAddress = null;
    target.tvCity = null;
    target.llCity = null;
    target.etDetailAddress = null;
    target.etMobile = null;
    target.etPersonName = null;
    target.tvTongxunlu = null;
    target.tvConfirm = null;
    target.flBack = null;
    target.fmCenter = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    llCityView.setOnClickListener(null);
    llCityView = null;
    tvTongxunluView.setOnClickListener(null);
    tvTongxunluView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
  }
}
