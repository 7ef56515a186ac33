/*
 * Fills the order-detail activity's view fields from its layout and wires four clickable views
 * (both phone icons, the cancel-order row and the pay row) to the activity's single onViewClicked
 * handler. The constructor looks up each id under a root view, which by default is the window's
 * decor view, and casts it to the field's type. Each click target is also kept in a private field
 * of this binder. unbind later nulls every activity field, detaches those four listeners and
 * refuses a second call.
 */
package com.selralia.kd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.google.android.material.appbar.AppBarLayout;
import com.selralia.kd.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;

public class ChengjiOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null in unbind, and that null is how a repeated unbind is
   * detected.
   */
  private ChengjiOrderDetailActivity target;

  /**
   * Holds the first phone icon only so unbind can remove its listener after the activity's own
   * field has been nulled; the next three fields serve the same purpose for their views.
   */
  private View ivTelOneClickView;

  private View ivTelTwoClickView;

  private View llQuxiaoDingdanClickView;

  private View llPayClickView;

  /**
   * Searches from the decor view, so the activity's content view must already be set, otherwise
   * every required lookup below fails.
   */
  public ChengjiOrderDetailActivity_ViewBinding(ChengjiOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public ChengjiOrderDetailActivity_ViewBinding(final ChengjiOrderDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the activity field, remembered
    // for unbind and given a listener, so all four steps act on the same View object.
    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or has another type; the
    // quoted text only names the field in that error.
    target.banci = Utils.findRequiredViewAsType(source, R.id.banci, "field 'banci'", TextView.class);
    target.tvJierenShijian = Utils.findRequiredViewAsType(source, R.id.tv_jieren_shijian, "field 'tvJierenShijian'", TextView.class);
    target.tvFacheShijian = Utils.findRequiredViewAsType(source, R.id.tv_fache_shijian, "field 'tvFacheShijian'", TextView.class);
    target.tvYixuanZuoweiZhida = Utils.findRequiredViewAsType(source, R.id.tv_yixuan_zuowei_zhida, "field 'tvYixuanZuoweiZhida'", TextView.class);
    target.tvYixuanZuoweiOne = Utils.findRequiredViewAsType(source, R.id.tv_yixuan_zuowei_one, "field 'tvYixuanZuoweiOne'", TextView.class);
    target.tvYixuanZuoweiTwo = Utils.findRequiredViewAsType(source, R.id.tv_yixuan_zuowei_two, "field 'tvYixuanZuoweiTwo'", TextView.class);
    target.llZhongzhuanZuowei = Utils.findRequiredViewAsType(source, R.id.ll_zhongzhuan_zuowei, "field 'llZhongzhuanZuowei'", LinearLayout.class);
    target.tvQidian = Utils.findRequiredViewAsType(source, R.id.tv_qidian, "field 'tvQidian'", TextView.class);
    target.tvQidianDesc = Utils.findRequiredViewAsType(source, R.id.tv_qidian_desc, "field 'tvQidianDesc'", TextView.class);
    target.tvZhongzhaunAddress = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhaun_address, "field 'tvZhongzhaunAddress'", TextView.class);
    target.tvZhongdian = Utils.findRequiredViewAsType(source, R.id.tv_zhongdian, "field 'tvZhongdian'", TextView.class);
    target.tvZhongdianDesc = Utils.findRequiredViewAsType(source, R.id.tv_zhongdian_desc, "field 'tvZhongdianDesc'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.tvZuoweiFei = Utils.findRequiredViewAsType(source, R.id.tv_zuowei_fei, "field 'tvZuoweiFei'", TextView.class);
    target.tvJiesongFei = Utils.findRequiredViewAsType(source, R.id.tv_jiesong_fei, "field 'tvJiesongFei'", TextView.class);
    target.tvDikouFei = Utils.findRequiredViewAsType(source, R.id.tv_dikou_fei, "field 'tvDikouFei'", TextView.class);
    target.tvHejiFei = Utils.findRequiredViewAsType(source, R.id.tv_heji_fei, "field 'tvHejiFei'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.ivHeadOne = Utils.findRequiredViewAsType(source, R.id.iv_head_one, "field 'ivHeadOne'", ImageView.class);
    target.tvChepaiOne = Utils.findRequiredViewAsType(source, R.id.tv_chepai_one, "field 'tvChepaiOne'", TextView.class);
    target.tvPinpaiOne = Utils.findRequiredViewAsType(source, R.id.tv_pinpai_one, "field 'tvPinpaiOne'", TextView.class);
    target.tvCompanyOne = Utils.findRequiredViewAsType(source, R.id.tv_company_one, "field 'tvCompanyOne'", TextView.class);
    target.tvSijiNameOne = Utils.findRequiredViewAsType(source, R.id.tv_siji_name_one, "field 'tvSijiNameOne'", TextView.class);
    target.tvSijiFenOne = Utils.findRequiredViewAsType(source, R.id.tv_siji_fen_one, "field 'tvSijiFenOne'", TextView.class);
    target.tvSijiJiedanTotleOne = Utils.findRequiredViewAsType(source, R.id.tv_siji_jiedan_totle_one, "field 'tvSijiJiedanTotleOne'", TextView.class);
    // Clickable views are fetched untyped first so the one View can be both cast into the field
    // and registered for clicks; the message names both the field and the handler.
    view = Utils.findRequiredView(source, R.id.iv_tel_one, "field 'ivTelOne' and method 'onViewClicked'");
    target.ivTelOne = Utils.castView(view, R.id.iv_tel_one, "field 'ivTelOne'", ImageView.class);
    ivTelOneClickView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on the call icon triggers
    // one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the one onViewClicked can tell all four targets
        // apart.
        target.onViewClicked(p0);
      }
    });
    target.ivHeadTwo = Utils.findRequiredViewAsType(source, R.id.iv_head_two, "field 'ivHeadTwo'", ImageView.class);
    target.tvChepaiTwo = Utils.findRequiredViewAsType(source, R.id.tv_chepai_two, "field 'tvChepaiTwo'", TextView.class);
    target.tvPinpaiTwo = Utils.findRequiredViewAsType(source, R.id.tv_pinpai_two, "field 'tvPinpaiTwo'", TextView.class);
    target.tvCompanyTwo = Utils.findRequiredViewAsType(source, R.id.tv_company_two, "field 'tvCompanyTwo'", TextView.class);
    target.tvSijiNameTwo = Utils.findRequiredViewAsType(source, R.id.tv_siji_name_two, "field 'tvSijiNameTwo'", TextView.class);
    target.tvSijiFenTwo = Utils.findRequiredViewAsType(source, R.id.tv_siji_fen_two, "field 'tvSijiFenTwo'", TextView.class);
    target.tvSijiJiedanTotleTwo = Utils.findRequiredViewAsType(source, R.id.tv_siji_jiedan_totle_two, "field 'tvSijiJiedanTotleTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_tel_two, "field 'ivTelTwo' and method 'onViewClicked'");
    target.ivTelTwo = Utils.castView(view, R.id.iv_tel_two, "field 'ivTelTwo'", ImageView.class);
    ivTelTwoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDriverTwo = Utils.findRequiredViewAsType(source, R.id.ll_driver_two, "field 'llDriverTwo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_quxiao_dingdan, "field 'llQuxiaoDingdan' and method 'onViewClicked'");
    // The layout must declare this id as an XUIAlphaLinearLayout, or castView throws.
    target.llQuxiaoDingdan = Utils.castView(view, R.id.ll_quxiao_dingdan, "field 'llQuxiaoDingdan'", XUIAlphaLinearLayout.class);
    llQuxiaoDingdanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llZhongchuanAddress = Utils.findRequiredViewAsType(source, R.id.ll_zhongchuan_address, "field 'llZhongchuanAddress'", LinearLayout.class);
    target.recycleViewLian = Utils.findRequiredViewAsType(source, R.id.recycle_view_lian, "field 'recycleViewLian'", RecyclerView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay, "field 'llPay' and method 'onViewClicked'");
    // Same rule as the cancel row: ll_pay must be an XUIAlphaLinearLayout in the layout.
    target.llPay = Utils.castView(view, R.id.ll_pay, "field 'llPay'", XUIAlphaLinearLayout.class);
    llPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOrderStatus = Utils.findRequiredViewAsType(source, R.id.ll_order_status, "field 'llOrderStatus'", LinearLayout.class);
    // Only the reference is bound here; nothing in this binder drives the map view's lifecycle.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", TextureMapView.class);
    target.llXingchenzhong = Utils.findRequiredViewAsType(source, R.id.ll_xingchenzhong, "field 'llXingchenzhong'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local and the field cleared first, so a second unbind hits the null check and
    // throws instead of clearing twice.
    ChengjiOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every bound field on the activity is null, so code running after unbind
    // must not touch them.
    target.banci = null;
    target.tvJierenShijian = null;
    target.tvFacheShijian = null;
    target.tvYixuanZuoweiZhida = null;
    target.tvYixuanZuoweiOne = null;
    target.tvYixuanZuoweiTwo = null;
    target.llZhongzhuanZuowei = null;
    target.tvQidian = null;
    target.tvQidianDesc = null;
    target.tvZhongzhaunAddress = null;
    target.tvZhongdian = null;
    target.tvZhongdianDesc = null;
    target.recycleView = null;
    target.tvZuoweiFei = null;
    target.tvJiesongFei = null;
    target.tvDikouFei = null;
    target.tvHejiFei = null;
    target.tvRemark = null;
    target.ivHeadOne = null;
    target.tvChepaiOne = null;
    target.tvPinpaiOne = null;
    target.tvCompanyOne = null;
    target.tvSijiNameOne = null;
    target.tvSijiFenOne = null;
    target.tvSijiJiedanTotleOne = null;
    target.ivTelOne = null;
    target.ivHeadTwo = null;
    target.tvChepaiTwo = null;
    target.tvPinpaiTwo = null;
    target.tvCompanyTwo = null;
    target.tvSijiNameTwo = null;
    target.tvSijiFenTwo = null;
    target.tvSijiJiedanTotleTwo = null;
    target.ivTelTwo = null;
    target.llDriverTwo = null;
    target.llQuxiaoDingdan = null;
    target.llZhongchuanAddress = null;
    target.recycleViewLian = null;
    target.tvHead = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.tvPay = null;
    target.llPay = null;
    target.llOrderStatus = null;
    target.mapView = null;
    target.llXingchenzhong = null;

    // Listeners are removed because their anonymous classes capture the activity; the private view
    // copies are used since the activity fields are already null.
    ivTelOneClickView.setOnClickListener(null);
    ivTelOneClickView = null;
    ivTelTwoClickView.setOnClickListener(null);
    ivTelTwoClickView = null;
    llQuxiaoDingdanClickView.setOnClickListener(null);
    llQuxiaoDingdanClickView = null;
    llPayClickView.setOnClickListener(null);
    llPayClickView = null;
  }
}
