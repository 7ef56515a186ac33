/*
 * Binds the order-detail activity's views to its fields and wires five of them to a shared click
 * handler, then releases both on unbind. The constructor looks up every view by id under a root
 * view and assigns it to the activity's field. A missing view or a wrong type makes the required
 * lookup throw, so the layout must contain every listed id. Each of the five clickable views is
 * kept in a field here so that unbind can detach its listener later. unbind must be called at most
 * once: a second call throws.
 */
package com.selralia.kd.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.selralia.kd.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public class HuoyunOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set in the constructor and nulled in unbind, and null here is what
   * marks the bindings as already cleared.
   */
  private HuoyunOrderDetailActivity target;

  /**
   * The tv_quxiao view, kept only so unbind can remove the click listener attached to it.
   */
  private View view7f090774;

  /**
   * The tv_quxiao_dingdan view, kept so unbind can remove its click listener.
   */
  private View view7f090775;

  /**
   * The tv_yiquhuo view, kept so unbind can remove its click listener.
   */
  private View view7f0907fe;

  /**
   * The tv_go_pingjia view, kept so unbind can remove its click listener.
   */
  private View view7f0906fa;

  /**
   * The tv_go_pay view, kept so unbind can remove its click listener.
   */
  private View view7f0906f9;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * before this runs, or the required lookups find nothing and throw.
   */
  public HuoyunOrderDetailActivity_ViewBinding(HuoyunOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches under source. A view that is only displayed is found and cast in one
   * call. A clickable view is found first, then cast, stored and given a listener.
   */
  public HuoyunOrderDetailActivity_ViewBinding(final HuoyunOrderDetailActivity target,
                                               View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, so the same object can be cast into the
    // activity field and also remembered for unbind.
    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", TextureMapView.class);
    target.tvDaojishi = Utils.findRequiredViewAsType(source, R.id.tv_daojishi, "field 'tvDaojishi'", TextView.class);
    target.tvDengdaiYuyueTime = Utils.findRequiredViewAsType(source, R.id.tv_dengdai_yuyue_time, "field 'tvDengdaiYuyueTime'", TextView.class);
    target.tvFahuodi0 = Utils.findRequiredViewAsType(source, R.id.tv_fahuodi0, "field 'tvFahuodi0'", TextView.class);
    target.tvBigQidian0 = Utils.findRequiredViewAsType(source, R.id.tv_big_qidian0, "field 'tvBigQidian0'", TextView.class);
    target.tvFahuoren0 = Utils.findRequiredViewAsType(source, R.id.tv_fahuoren0, "field 'tvFahuoren0'", TextView.class);
    target.tvFahuorenMobile0 = Utils.findRequiredViewAsType(source, R.id.tv_fahuoren_mobile0, "field 'tvFahuorenMobile0'", TextView.class);
    target.tvShouhuodi0 = Utils.findRequiredViewAsType(source, R.id.tv_shouhuodi0, "field 'tvShouhuodi0'", TextView.class);
    target.tvBigShouhuodi0 = Utils.findRequiredViewAsType(source, R.id.tv_big_shouhuodi0, "field 'tvBigShouhuodi0'", TextView.class);
    target.tvShouhuoren0 = Utils.findRequiredViewAsType(source, R.id.tv_shouhuoren0, "field 'tvShouhuoren0'", TextView.class);
    target.tvShouhuorenMobile0 = Utils.findRequiredViewAsType(source, R.id.tv_shouhuoren_mobile0, "field 'tvShouhuorenMobile0'", TextView.class);
    // Found and cast in two steps because this view is both a field and a click source. The
    // description string names both, so a failed lookup reports which binding needed it.
    view = Utils.findRequiredView(source, R.id.tv_quxiao, "field 'tvQuxiao' and method 'onViewClicked'");
    target.tvQuxiao = Utils.castView(view, R.id.tv_quxiao, "field 'tvQuxiao'", XUIAlphaTextView.class);
    view7f090774 = view;
    // Every click on this view goes to target.onViewClicked with the clicked view. The debouncing
    // base class filters rapid repeat clicks before doClick runs. The other four clickable views
    // share the same handler, so it must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDengdaiJiedan = Utils.findRequiredViewAsType(source, R.id.ll_dengdai_jiedan, "field 'llDengdaiJiedan'", LinearLayout.class);
    target.flDaijiedan = Utils.findRequiredViewAsType(source, R.id.fl_daijiedan, "field 'flDaijiedan'", FrameLayout.class);
    target.tvSijiName = Utils.findRequiredViewAsType(source, R.id.tv_siji_name, "field 'tvSijiName'", TextView.class);
    target.tvSijiJifen = Utils.findRequiredViewAsType(source, R.id.tv_siji_jifen, "field 'tvSijiJifen'", TextView.class);
    target.tvSijiJiedanNo = Utils.findRequiredViewAsType(source, R.id.tv_siji_jiedan_no, "field 'tvSijiJiedanNo'", TextView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
    target.tvShijian = Utils.findRequiredViewAsType(source, R.id.tv_shijian, "field 'tvShijian'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvFahuodi = Utils.findRequiredViewAsType(source, R.id.tv_fahuodi, "field 'tvFahuodi'", TextView.class);
    target.tvBigQidian = Utils.findRequiredViewAsType(source, R.id.tv_big_qidian, "field 'tvBigQidian'", TextView.class);
    target.tvFahuoren = Utils.findRequiredViewAsType(source, R.id.tv_fahuoren, "field 'tvFahuoren'", TextView.class);
    target.tvFahuorenMobile = Utils.findRequiredViewAsType(source, R.id.tv_fahuoren_mobile, "field 'tvFahuorenMobile'", TextView.class);
    target.tvShouhuodi = Utils.findRequiredViewAsType(source, R.id.tv_shouhuodi, "field 'tvShouhuodi'", TextView.class);
    target.tvBigShouhuodi = Utils.findRequiredViewAsType(source, R.id.tv_big_shouhuodi, "field 'tvBigShouhuodi'", TextView.class);
    target.tvShouhuoren = Utils.findRequiredViewAsType(source, R.id.tv_shouhuoren, "field 'tvShouhuoren'", TextView.class);
    target.tvShouhuorenMobile = Utils.findRequiredViewAsType(source, R.id.tv_shouhuoren_mobile, "field 'tvShouhuorenMobile'", TextView.class);
    // et_desc is bound as a plain TextView, so only TextView methods are available on this field.
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", TextView.class);
    target.tvZhongliang = Utils.findRequiredViewAsType(source, R.id.tv_zhongliang, "field 'tvZhongliang'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rlPay = Utils.findRequiredViewAsType(source, R.id.rl_pay, "field 'rlPay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_quxiao_dingdan, "field 'tvQuxiaoDingdan' and method 'onViewClicked'");
    target.tvQuxiaoDingdan = Utils.castView(view, R.id.tv_quxiao_dingdan, "field 'tvQuxiaoDingdan'", XUIAlphaTextView.class);
    view7f090775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yiquhuo, "field 'tvYiquhuo' and method 'onViewClicked'");
    // Unlike the other clickable views, tv_yiquhuo is cast to a plain TextView rather than
    // XUIAlphaTextView, so the layout may declare either type for it.
    target.tvYiquhuo = Utils.castView(view, R.id.tv_yiquhuo, "field 'tvYiquhuo'", TextView.class);
    view7f0907fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These remaining lookups follow the same required rule: every id up to tv_go_pay must be
    // present in the layout.
    target.llDaiquhuo = Utils.findRequiredViewAsType(source, R.id.ll_daiquhuo, "field 'llDaiquhuo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_go_pingjia, "field 'tvGoPingjia' and method 'onViewClicked'");
    target.tvGoPingjia = Utils.castView(view, R.id.tv_go_pingjia, "field 'tvGoPingjia'", XUIAlphaTextView.class);
    view7f0906fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scNext = Utils.findRequiredViewAsType(source, R.id.sc_next, "field 'scNext'", NestedScrollView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvChepai = Utils.findRequiredViewAsType(source, R.id.tv_chepai, "field 'tvChepai'", TextView.class);
    target.llDriverInfo = Utils.findRequiredViewAsType(source, R.id.ll_driver_info, "field 'llDriverInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_go_pay, "field 'tvGoPay' and method 'onViewClicked'");
    target.tvGoPay = Utils.castView(view, R.id.tv_go_pay, "field 'tvGoPay'", XUIAlphaTextView.class);
    view7f0906f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HuoyunOrderDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise null the fields again and call
    // setOnClickListener on views already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so the guard above fires on any later call.
    this.target = null;

    // Nulling every bound field leaves the activity with no references to views from this layout
    // once it is unbound.
    target.mapView = null;
    target.tvDaojishi = null;
    target.tvDengdaiYuyueTime = null;
    target.tvFahuodi0 = null;
    target.tvBigQidian0 = null;
    target.tvFahuoren0 = null;
    target.tvFahuorenMobile0 = null;
    target.tvShouhuodi0 = null;
    target.tvBigShouhuodi0 = null;
    target.tvShouhuoren0 = null;
    target.tvShouhuorenMobile0 = null;
    target.tvQuxiao = null;
    target.llDengdaiJiedan = null;
    target.flDaijiedan = null;
    target.tvSijiName = null;
    target.tvSijiJifen = null;
    target.tvSijiJiedanNo = null;
    target.ivCall = null;
    target.tvShijian = null;
    target.tvMobile = null;
    target.tvFahuodi = null;
    target.tvBigQidian = null;
    target.tvFahuoren = null;
    target.tvFahuorenMobile = null;
    target.tvShouhuodi = null;
    target.tvBigShouhuodi = null;
    target.tvShouhuoren = null;
    target.tvShouhuorenMobile = null;
    target.etDesc = null;
    target.tvZhongliang = null;
    target.tvMoney = null;
    target.rlPay = null;
    target.tvQuxiaoDingdan = null;
    target.tvYiquhuo = null;
    target.llDaiquhuo = null;
    target.tvGoPingjia = null;
    target.scNext = null;
    target.ivHead = null;
    target.tvChepai = null;
    target.llDriverInfo = null;
    target.tvGoPay = null;

    // Replacing each listener with null drops the anonymous listener, which holds the activity
    // captured as target, from the view. The stored view reference is then cleared too.
    view7f090774.setOnClickListener(null);
    view7f090774 = null;
    view7f090775.setOnClickListener(null);
    view7f090775 = null;
    view7f0907fe.setOnClickListener(null);
    view7f0907fe = null;
    view7f0906fa.setOnClickListener(null);
    view7f0906fa = null;
    view7f0906f9.setOnClickListener(null);
    view7f0906f9 = null;
  }
}
