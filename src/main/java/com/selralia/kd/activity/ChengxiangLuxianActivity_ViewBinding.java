/*
 * Connects the views of ChengxiangLuxianActivity's layout to the activity's fields and sends
 * clicks on three of them to its onViewClicked method, and unbind later undoes all of this. The
 * constructor looks up each view by resource id under a root view and fails if a view is missing
 * or has the wrong type. It also keeps the three clickable views in its own fields so unbind can
 * detach their listeners. unbind may run only once after construction, and a second call throws.
 */
package com.selralia.kd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.selralia.kd.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public class ChengxiangLuxianActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings were already cleared, which unbind
   * checks before doing anything.
   */
  private ChengxiangLuxianActivity target;

  /**
   * Kept apart from the activity's field so that unbind can still reach the view to remove its
   * listener.
   */
  private View ivBack2View;

  private View ivQiehuanView;

  private View tvPayNowView;

  /**
   * Searches under the window's decor view, so the activity's content must already be set;
   * otherwise the first required lookup fails.
   */
  public ChengxiangLuxianActivity_ViewBinding(ChengxiangLuxianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChengxiangLuxianActivity_ViewBinding(final ChengxiangLuxianActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception message, which names the field and
    // method that needed this id.
    view = Utils.findRequiredView(source, R.id.iv_back2, "field 'ivBack2' and method 'onViewClicked'");
    target.ivBack2 = Utils.castView(view, R.id.iv_back2, "field 'ivBack2'", ImageView.class);
    ivBack2View = view;
    // The debouncing listener filters out rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable views share this one handler, so onViewClicked must tell them apart
        // by the id of v.
        target.onViewClicked(v);
      }
    });
    // Does the lookup and the type check in one call, throwing if the id is absent or the view is
    // not a TextView.
    target.tvQidian = Utils.findRequiredViewAsType(source, R.id.tv_qidian, "field 'tvQidian'", TextView.class);
    target.tvZhongdian = Utils.findRequiredViewAsType(source, R.id.tv_zhongdian, "field 'tvZhongdian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_qiehuan, "field 'ivQiehuan' and method 'onViewClicked'");
    target.ivQiehuan = Utils.castView(view, R.id.iv_qiehuan, "field 'ivQiehuan'", ImageView.class);
    ivQiehuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", TextureMapView.class);
    target.tvBanciQidian = Utils.findRequiredViewAsType(source, R.id.tv_banci_qidian, "field 'tvBanciQidian'", TextView.class);
    target.tvBanciZhongdian = Utils.findRequiredViewAsType(source, R.id.tv_banci_zhongdian, "field 'tvBanciZhongdian'", TextView.class);
    target.tvBanciDesc = Utils.findRequiredViewAsType(source, R.id.tv_banci_desc, "field 'tvBanciDesc'", TextView.class);
    target.tvWodeWeizhi = Utils.findRequiredViewAsType(source, R.id.tv_wode_weizhi, "field 'tvWodeWeizhi'", TextView.class);
    target.tvToQidianJuli = Utils.findRequiredViewAsType(source, R.id.tv_to_qidian_juli, "field 'tvToQidianJuli'", TextView.class);
    target.tvBanciQidianTwo = Utils.findRequiredViewAsType(source, R.id.tv_banci_qidian_two, "field 'tvBanciQidianTwo'", TextView.class);
    target.tvBanciLijingShijian = Utils.findRequiredViewAsType(source, R.id.tv_banci_lijing_shijian, "field 'tvBanciLijingShijian'", TextView.class);
    target.tvBanciZhongdianTwo = Utils.findRequiredViewAsType(source, R.id.tv_banci_zhongdian_two, "field 'tvBanciZhongdianTwo'", TextView.class);
    target.tvToZhongdianJuli = Utils.findRequiredViewAsType(source, R.id.tv_to_zhongdian_juli, "field 'tvToZhongdianJuli'", TextView.class);
    target.tvWodeZhongdian = Utils.findRequiredViewAsType(source, R.id.tv_wode_zhongdian, "field 'tvWodeZhongdian'", TextView.class);
    target.tvWodeDot = Utils.findRequiredViewAsType(source, R.id.tv_wode_dot, "field 'tvWodeDot'", TextView.class);
    // Despite the tv prefix, this field and tvThreeLine are cast to ImageView, so the layout must
    // declare ImageViews under these ids or binding throws.
    target.tvOneLine = Utils.findRequiredViewAsType(source, R.id.tv_one_line, "field 'tvOneLine'", ImageView.class);
    target.tvBanciQidianDot = Utils.findRequiredViewAsType(source, R.id.tv_banci_qidian_dot, "field 'tvBanciQidianDot'", TextView.class);
    target.tvTwoLine = Utils.findRequiredViewAsType(source, R.id.tv_two_line, "field 'tvTwoLine'", TextView.class);
    target.tvBanciZhongdianDot = Utils.findRequiredViewAsType(source, R.id.tv_banci_zhongdian_dot, "field 'tvBanciZhongdianDot'", TextView.class);
    target.tvThreeLine = Utils.findRequiredViewAsType(source, R.id.tv_three_line, "field 'tvThreeLine'", ImageView.class);
    target.tvWodeZhongdianDot = Utils.findRequiredViewAsType(source, R.id.tv_wode_zhongdian_dot, "field 'tvWodeZhongdianDot'", TextView.class);
    // The timeline container is a RelativeLayout, and the cast fails if the layout uses another
    // view group here.
    target.rlTimeline = Utils.findRequiredViewAsType(source, R.id.rlTimeline, "field 'rlTimeline'", RelativeLayout.class);
    target.tvChengcheMoney = Utils.findRequiredViewAsType(source, R.id.tv_chengche_money, "field 'tvChengcheMoney'", TextView.class);
    target.tvOtherMoney = Utils.findRequiredViewAsType(source, R.id.tv_other_money, "field 'tvOtherMoney'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_now, "field 'tvPayNow' and method 'onViewClicked'");
    // Cast to the XUI alpha text view type, so the activity's tvPayNow field must accept that
    // type.
    target.tvPayNow = Utils.castView(view, R.id.tv_pay_now, "field 'tvPayNow'", XUIAlphaTextView.class);
    tvPayNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChengxiangLuxianActivity target = this.target;
    // Guards against a double unbind, for example when the activity is destroyed twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call hits the guard above, even if a later step
    // throws.
    this.target = null;

    // Dropping every view reference lets the destroyed activity's view tree be garbage collected.
    target.ivBack2 = null;
    target.tvQidian = null;
    target.tvZhongdian = null;
    target.ivQiehuan = null;
    target.mapView = null;
    target.tvBanciQidian = null;
    target.tvBanciZhongdian = null;
    target.tvBanciDesc = null;
    target.tvWodeWeizhi = null;
    target.tvToQidianJuli = null;
    target.tvBanciQidianTwo = null;
    target.tvBanciLijingShijian = null;
    target.tvBanciZhongdianTwo = null;
    target.tvToZhongdianJuli = null;
    target.tvWodeZhongdian = null;
    target.tvWodeDot = null;
    target.tvOneLine = null;
    target.tvBanciQidianDot = null;
    target.tvTwoLine = null;
    target.tvBanciZhongdianDot = null;
    target.tvThreeLine = null;
    target.tvWodeZhongdianDot = null;
    target.rlTimeline = null;
    target.tvChengcheMoney = null;
    target.tvOtherMoney = null;
    target.tvTotalMoney = null;
    target.tvPayNow = null;

    // Removing the listeners stops the anonymous classes, which capture target, from calling into
    // the activity after unbind.
    ivBack2View.setOnClickListener(null);
    ivBack2View = null;
    ivQiehuanView.setOnClickListener(null);
    ivQiehuanView = null;
    tvPayNowView.setOnClickListener(null);
    tvPayNowView = null;
  }
}
