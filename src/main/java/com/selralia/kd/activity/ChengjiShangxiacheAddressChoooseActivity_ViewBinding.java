/*
 * Finds each view of ChengjiShangxiacheAddressChoooseActivity in source and stores it in the
 * activity's field. It also routes clicks on four of those views through debouncing listeners to
 * onViewClicked. Those four views are kept in fields of their own so that unbind can detach the
 * listeners. unbind clears every field on both sides, and a second call throws.
 */
package com.selralia.kd.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.selralia.kd.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

/**
 * ButterKnife binding for ChengjiShangxiacheAddressChoooseActivity (the build runs no annotation
 * processor): its views, and city_adds (the view 2131296489 of its @OnClick), back, tv_confirm and
 * tv_feiyong_mingxi to onViewClicked.
 */
public class ChengjiShangxiacheAddressChoooseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind nulls it and checks it to catch a second call.
   */
  private ChengjiShangxiacheAddressChoooseActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View viewCityAdds;

  private View viewBack;

  private View viewTvConfirm;

  private View viewTvFeiyongMingxi;

  /**
   * Uses the window's decor view as the source, so the activity's layout must already be set when
   * this runs.
   */
  public ChengjiShangxiacheAddressChoooseActivity_ViewBinding(ChengjiShangxiacheAddressChoooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChengjiShangxiacheAddressChoooseActivity_ViewBinding(final ChengjiShangxiacheAddressChoooseActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type; the string names the field in that message.
    target.tvShangchedian = Utils.findRequiredViewAsType(source, R.id.tv_shangchedian, "field 'tvShangchedian'", TextView.class);
    target.ivZhizhen = Utils.findRequiredViewAsType(source, R.id.iv_zhizhen, "field 'ivZhizhen'", ImageView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", TextureMapView.class);
    // Clickable views are fetched once and then cast, because the same view is needed both as the
    // field and as the click source.
    view = Utils.findRequiredView(source, R.id.city_adds, "field 'cityAdds' and method 'onViewClicked'");
    target.cityAdds = Utils.castView(view, R.id.city_adds, "field 'cityAdds'", TextView.class);
    viewCityAdds = view;
    // The debouncing listener ignores further clicks until the main thread has run a posted reset,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views share onViewClicked, which has to tell them apart by the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.didian = Utils.findRequiredViewAsType(source, R.id.didian, "field 'didian'", EditText.class);
    target.dizhi = Utils.findRequiredViewAsType(source, R.id.dizhi, "field 'dizhi'", RecyclerView.class);
    target.tvShangcheAddress = Utils.findRequiredViewAsType(source, R.id.tv_shangche_address, "field 'tvShangcheAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    // The confirm view is bound as an XUIAlphaTextView, so the layout must declare that type.
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", XUIAlphaTextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShangchedianZuijin = Utils.findRequiredViewAsType(source, R.id.tv_shangchedian_zuijin, "field 'tvShangchedianZuijin'", TextView.class);
    target.llZuijinAddress = Utils.findRequiredViewAsType(source, R.id.ll_zuijin_address, "field 'llZuijinAddress'", LinearLayout.class);
    target.tvZuijinAddress = Utils.findRequiredViewAsType(source, R.id.tv_zuijin_address, "field 'tvZuijinAddress'", TextView.class);
    target.tvJiesongfei = Utils.findRequiredViewAsType(source, R.id.tv_jiesongfei, "field 'tvJiesongfei'", TextView.class);
    target.tvJiajiaDesc = Utils.findRequiredViewAsType(source, R.id.tv_jiajia_desc, "field 'tvJiajiaDesc'", TextView.class);
    target.llHaoshi = Utils.findRequiredViewAsType(source, R.id.ll_haoshi, "field 'llHaoshi'", LinearLayout.class);
    target.tvYuyueHaoshi = Utils.findRequiredViewAsType(source, R.id.tv_yuyue_haoshi, "field 'tvYuyueHaoshi'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvAddressDesc = Utils.findRequiredViewAsType(source, R.id.tv_address_desc, "field 'tvAddressDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_feiyong_mingxi, "field 'tvFeiyongMingxi' and method 'onViewClicked'");
    target.tvFeiyongMingxi = Utils.castView(view, R.id.tv_feiyong_mingxi, "field 'tvFeiyongMingxi'", TextView.class);
    viewTvFeiyongMingxi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChengjiShangxiacheAddressChoooseActivity target = this.target;
    // A second call throws instead of failing later on null listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.tvShangchedian = null;
    target.ivZhizhen = null;
    target.mapView = null;
    target.cityAdds = null;
    target.back = null;
    target.didian = null;
    target.dizhi = null;
    target.tvShangcheAddress = null;
    target.tvConfirm = null;
    target.tvShangchedianZuijin = null;
    target.llZuijinAddress = null;
    target.tvZuijinAddress = null;
    target.tvJiesongfei = null;
    target.tvJiajiaDesc = null;
    target.llHaoshi = null;
    target.tvYuyueHaoshi = null;
    target.llAddress = null;
    target.tvAddressDesc = null;
    target.tvFeiyongMingxi = null;

    // Each listener captures target, so it is removed before the view reference is dropped.
    viewCityAdds.setOnClickListener(null);
    viewCityAdds = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewTvFeiyongMingxi.setOnClickListener(null);
    viewTvFeiyongMingxi = null;
  }
}
