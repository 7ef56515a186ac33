/*
 * Looks up the views of the order-detail screen from a root view and stores each one into a field
 * of KuaicheFenliuOrderDetailActivity. Eighteen of those views also get a click listener, and
 * every listener calls the activity's single onViewClicked method. The constructor does every
 * lookup at once, so a missing id or a view of the wrong class fails straight away with an
 * IllegalStateException that names the field. The clickable views are also kept in this object's
 * own fields, because unbind nulls the activity's fields first and still needs those views to
 * detach the listeners afterwards; unbind may run only once.
 */
package com.selralia.kd.activity;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.selralia.kd.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaRelativeLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

/**
 * Implements ButterKnife's Unbinder; a null target field is how an instance records that it has
 * already been unbound.
 */
public class KuaicheFenliuOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; unbind checks it for null to reject
   * a repeat call.
   */
  private KuaicheFenliuOrderDetailActivity target;

  /**
   * These eighteen fields keep the views that received a click listener, named after the matching
   * activity field plus ClickView. They are typed as plain View because unbind only calls
   * setOnClickListener on them, and they remain set after the activity's fields are nulled.
   */
  private View llYuyueKuaidaClickView;
  private View llYuyueShushiClickView;
  private View ivPingcheXuanzeClickView;
  private View rlYuyueTimeClickView;
  private View rlChengcheNumClickView;
  private View tvQuxiaoClickView;
  private View llLianxiSijiClickView;
  private View llXiugaiAddressClickView;
  private View llQuxiaoDingdanClickView;
  private View llQuerenShangcheClickView;
  private View llQuxiaoGuizeClickView;
  private View ivJieshuCallClickView;
  private View tvPayNowClickView;
  private View ivTiqianCallClickView;
  private View tvTiqianXiacheClickView;
  private View tvJiaocheClickView;
  private View tvShareClickView;
  private View rlCouponClickView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set
   * before this runs; otherwise the first required lookup, map_view, throws.
   */
  public KuaicheFenliuOrderDetailActivity_ViewBinding(KuaicheFenliuOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does every lookup and every listener registration in one pass. target is final so the
   * anonymous listeners below can capture it, and source is the root searched for each id, which
   * lets a caller bind against a view other than the decor view.
   */
  public KuaicheFenliuOrderDetailActivity_ViewBinding(final KuaicheFenliuOrderDetailActivity target,
      View source) {
    // Stored before any lookup so unbind can reach the activity later; if a lookup throws, the
    // constructor never returns and no Unbinder exists to call.
    this.target = target;

    // Scratch variable reused for each clickable view: fetched as a plain View, cast into the
    // activity field, stored in its ClickView field, then given a listener.
    View view;
    // findRequiredViewAsType finds the id under source and casts it to the given class; the quoted
    // text only appears in the exception message when the view is absent or of another class.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", TextureMapView.class);
    target.tvKuaidaPrice = Utils.findRequiredViewAsType(source, R.id.tv_kuaida_price, "field 'tvKuaidaPrice'", TextView.class);
    target.tvKuaidaDesc = Utils.findRequiredViewAsType(source, R.id.tv_kuaida_desc, "field 'tvKuaidaDesc'", TextView.class);
    // vKuaida and vKuaidaXuan are kept as plain View, so any widget class in the layout is
    // accepted under these two ids.
    target.vKuaida = Utils.findRequiredView(source, R.id.v_kuaida, "field 'vKuaida'");
    target.vKuaidaXuan = Utils.findRequiredView(source, R.id.v_kuaida_xuan, "field 'vKuaidaXuan'");
    // The description names both the field and the method because this view serves both; the
    // wording affects only the error message.
    view = Utils.findRequiredView(source, R.id.ll_yuyue_kuaida, "field 'llYuyueKuaida' and method 'onViewClicked'");
    // castView checks the view already found against LinearLayout and throws on a mismatch instead
    // of storing a wrongly typed view.
    target.llYuyueKuaida = Utils.castView(view, R.id.ll_yuyue_kuaida, "field 'llYuyueKuaida'", LinearLayout.class);
    llYuyueKuaidaClickView = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs its re-enable
    // step, so a fast double tap calls onViewClicked once. The enabled flag is shared by all such
    // listeners, so a tap on another bound view in that same short window is dropped as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view to this same method, so onViewClicked has only
        // the passed view to tell the eighteen sources apart. Passing p0 rather than the activity
        // field keeps that working even after unbind has nulled the field.
        target.onViewClicked(p0);
      }
    });
    // The shushi block repeats the kuaida block above: two TextViews, two plain Views, then a
    // clickable LinearLayout with its own listener instance.
    target.tvShushiPrice = Utils.findRequiredViewAsType(source, R.id.tv_shushi_price, "field 'tvShushiPrice'", TextView.class);
    target.tvShushiDesc = Utils.findRequiredViewAsType(source, R.id.tv_shushi_desc, "field 'tvShushiDesc'", TextView.class);
    target.vShushi = Utils.findRequiredView(source, R.id.v_shushi, "field 'vShushi'");
    target.vShushiXuan = Utils.findRequiredView(source, R.id.v_shushi_xuan, "field 'vShushiXuan'");
    view = Utils.findRequiredView(source, R.id.ll_yuyue_shushi, "field 'llYuyueShushi' and method 'onViewClicked'");
    target.llYuyueShushi = Utils.castView(view, R.id.ll_yuyue_shushi, "field 'llYuyueShushi'", LinearLayout.class);
    llYuyueShushiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the two layouts above, but the view is cast to ImageView.
    view = Utils.findRequiredView(source, R.id.iv_pingche_xuanze, "field 'ivPingcheXuanze' and method 'onViewClicked'");
    target.ivPingcheXuanze = Utils.castView(view, R.id.iv_pingche_xuanze, "field 'ivPingcheXuanze'", ImageView.class);
    ivPingcheXuanzeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYuyueTime = Utils.findRequiredViewAsType(source, R.id.tv_yuyue_time, "field 'tvYuyueTime'", TextView.class);
    target.ivEnterTime = Utils.findRequiredViewAsType(source, R.id.iv_enter_time, "field 'ivEnterTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_yuyue_time, "field 'rlYuyueTime' and method 'onViewClicked'");
    // Cast to the XUI alpha relative layout class, so a plain RelativeLayout under rl_yuyue_time
    // would fail the cast and abort binding.
    target.rlYuyueTime = Utils.castView(view, R.id.rl_yuyue_time, "field 'rlYuyueTime'", XUIAlphaRelativeLayout.class);
    rlYuyueTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChengcheNum = Utils.findRequiredViewAsType(source, R.id.tv_chengche_num, "field 'tvChengcheNum'", TextView.class);
    target.ivEnterRenshu = Utils.findRequiredViewAsType(source, R.id.iv_enter_renshu, "field 'ivEnterRenshu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_chengche_num, "field 'rlChengcheNum' and method 'onViewClicked'");
    target.rlChengcheNum = Utils.castView(view, R.id.rl_chengche_num, "field 'rlChengcheNum'", XUIAlphaRelativeLayout.class);
    rlChengcheNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llJiaoche = Utils.findRequiredViewAsType(source, R.id.ll_jiaoche, "field 'llJiaoche'", LinearLayout.class);
    // tvDaojishi is bound as a Chronometer despite its tv prefix, so the layout must hold a
    // Chronometer (or a subclass) under tv_daojishi.
    target.tvDaojishi = Utils.findRequiredViewAsType(source, R.id.tv_daojishi, "field 'tvDaojishi'", Chronometer.class);
    target.tvDengdaiYuyueTime = Utils.findRequiredViewAsType(source, R.id.tv_dengdai_yuyue_time, "field 'tvDengdaiYuyueTime'", TextView.class);
    target.tvQidian = Utils.findRequiredViewAsType(source, R.id.tv_qidian, "field 'tvQidian'", TextView.class);
    target.tvZhongdian = Utils.findRequiredViewAsType(source, R.id.tv_zhongdian, "field 'tvZhongdian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_quxiao, "field 'tvQuxiao' and method 'onViewClicked'");
    target.tvQuxiao = Utils.castView(view, R.id.tv_quxiao, "field 'tvQuxiao'", XUIAlphaTextView.class);
    tvQuxiaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDengdaiJiedan = Utils.findRequiredViewAsType(source, R.id.ll_dengdai_jiedan, "field 'llDengdaiJiedan'", LinearLayout.class);
    target.tvYuyueAddrss = Utils.findRequiredViewAsType(source, R.id.tv_yuyue_addrss, "field 'tvYuyueAddrss'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvChepai = Utils.findRequiredViewAsType(source, R.id.tv_chepai, "field 'tvChepai'", TextView.class);
    target.tvPinpai = Utils.findRequiredViewAsType(source, R.id.tv_pinpai, "field 'tvPinpai'", TextView.class);
    target.tvConpany = Utils.findRequiredViewAsType(source, R.id.tv_conpany, "field 'tvConpany'", TextView.class);
    target.tvSijiName = Utils.findRequiredViewAsType(source, R.id.tv_siji_name, "field 'tvSijiName'", TextView.class);
    target.tvSijiFen = Utils.findRequiredViewAsType(source, R.id.tv_siji_fen, "field 'tvSijiFen'", TextView.class);
    target.tvSijiJiedanTotle = Utils.findRequiredViewAsType(source, R.id.tv_siji_jiedan_totle, "field 'tvSijiJiedanTotle'", TextView.class);
    target.ivCarImg = Utils.findRequiredViewAsType(source, R.id.iv_car_img, "field 'ivCarImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_lianxi_siji, "field 'llLianxiSiji' and method 'onViewClicked'");
    target.llLianxiSiji = Utils.castView(view, R.id.ll_lianxi_siji, "field 'llLianxiSiji'", XUIAlphaLinearLayout.class);
    llLianxiSijiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The XUI alpha linear layouts from here through llQuerenShangche each get a separate listener
    // instance, but all of them call the same handler.
    view = Utils.findRequiredView(source, R.id.ll_xiugai_address, "field 'llXiugaiAddress' and method 'onViewClicked'");
    target.llXiugaiAddress = Utils.castView(view, R.id.ll_xiugai_address, "field 'llXiugaiAddress'", XUIAlphaLinearLayout.class);
    llXiugaiAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quxiao_dingdan, "field 'llQuxiaoDingdan' and method 'onViewClicked'");
    target.llQuxiaoDingdan = Utils.castView(view, R.id.ll_quxiao_dingdan, "field 'llQuxiaoDingdan'", XUIAlphaLinearLayout.class);
    llQuxiaoDingdanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_queren_shangche, "field 'llQuerenShangche' and method 'onViewClicked'");
    target.llQuerenShangche = Utils.castView(view, R.id.ll_queren_shangche, "field 'llQuerenShangche'", XUIAlphaLinearLayout.class);
    llQuerenShangcheClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSijiYijiedan = Utils.findRequiredViewAsType(source, R.id.ll_siji_yijiedan, "field 'llSijiYijiedan'", LinearLayout.class);
    target.tvQuxiaoYuyueTime = Utils.findRequiredViewAsType(source, R.id.tv_quxiao_yuyue_time, "field 'tvQuxiaoYuyueTime'", TextView.class);
    target.tvQuxiaoQidian = Utils.findRequiredViewAsType(source, R.id.tv_quxiao_qidian, "field 'tvQuxiaoQidian'", TextView.class);
    target.tvQuxiaoZhongdian = Utils.findRequiredViewAsType(source, R.id.tv_quxiao_zhongdian, "field 'tvQuxiaoZhongdian'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_quxiao_guize, "field 'llQuxiaoGuize' and method 'onViewClicked'");
    target.llQuxiaoGuize = Utils.castView(view, R.id.ll_quxiao_guize, "field 'llQuxiaoGuize'", XUIAlphaLinearLayout.class);
    llQuxiaoGuizeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDaijiedan = Utils.findRequiredViewAsType(source, R.id.ll_daijiedan, "field 'llDaijiedan'", LinearLayout.class);
    target.llQuxiaoYuyue = Utils.findRequiredViewAsType(source, R.id.ll_quxiao_yuyue, "field 'llQuxiaoYuyue'", LinearLayout.class);
    target.tvJieshuChepai = Utils.findRequiredViewAsType(source, R.id.tv_jieshu_chepai, "field 'tvJieshuChepai'", TextView.class);
    target.tvJieshuPinpai = Utils.findRequiredViewAsType(source, R.id.tv_jieshu_pinpai, "field 'tvJieshuPinpai'", TextView.class);
    target.tvJieshuConpany = Utils.findRequiredViewAsType(source, R.id.tv_jieshu_conpany, "field 'tvJieshuConpany'", TextView.class);
    target.tvJieshuSijiName = Utils.findRequiredViewAsType(source, R.id.tv_jieshu_siji_name, "field 'tvJieshuSijiName'", TextView.class);
    target.tvJieshuSijiFen = Utils.findRequiredViewAsType(source, R.id.tv_jieshu_siji_fen, "field 'tvJieshuSijiFen'", TextView.class);
    target.tvJieshuSijiJiedanTotle = Utils.findRequiredViewAsType(source, R.id.tv_jieshu_siji_jiedan_totle, "field 'tvJieshuSijiJiedanTotle'", TextView.class);
    // ivJieshuCall receives a listener, while ivWanCall further down is bound only as a field.
    view = Utils.findRequiredView(source, R.id.iv_jieshu_call, "field 'ivJieshuCall' and method 'onViewClicked'");
    target.ivJieshuCall = Utils.castView(view, R.id.iv_jieshu_call, "field 'ivJieshuCall'", ImageView.class);
    ivJieshuCallClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJieshuStartTime = Utils.findRequiredViewAsType(source, R.id.tv_jieshu_start_time, "field 'tvJieshuStartTime'", TextView.class);
    target.tvJieshuEndTime = Utils.findRequiredViewAsType(source, R.id.tv_jieshu_end_time, "field 'tvJieshuEndTime'", TextView.class);
    target.tvJieshuQidian = Utils.findRequiredViewAsType(source, R.id.tv_jieshu_qidian, "field 'tvJieshuQidian'", TextView.class);
    target.tvJieshuZhongdian = Utils.findRequiredViewAsType(source, R.id.tv_jieshu_zhongdian, "field 'tvJieshuZhongdian'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvYuyuejichuMoney = Utils.findRequiredViewAsType(source, R.id.tv_yuyuejichu_money, "field 'tvYuyuejichuMoney'", TextView.class);
    target.rlJichu = Utils.findRequiredViewAsType(source, R.id.rl_jichu, "field 'rlJichu'", RelativeLayout.class);
    target.tvShichangMoney = Utils.findRequiredViewAsType(source, R.id.tv_shichang_money, "field 'tvShichangMoney'", TextView.class);
    target.rlXingcheng = Utils.findRequiredViewAsType(source, R.id.rl_xingcheng, "field 'rlXingcheng'", RelativeLayout.class);
    // tvPayNow reaches the same onViewClicked as every other control; nothing in this class tells
    // a tap here apart from any other click.
    view = Utils.findRequiredView(source, R.id.tv_pay_now, "field 'tvPayNow' and method 'onViewClicked'");
    target.tvPayNow = Utils.castView(view, R.id.tv_pay_now, "field 'tvPayNow'", XUIAlphaTextView.class);
    tvPayNowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llJieshu = Utils.findRequiredViewAsType(source, R.id.ll_jieshu, "field 'llJieshu'", LinearLayout.class);
    // Field names and ids are paired one to one by text, so renaming either the layout id or the
    // activity field means changing this line to match both.
    target.ivTixianSijiHead = Utils.findRequiredViewAsType(source, R.id.iv_tixian_siji_head, "field 'ivTixianSijiHead'", ImageView.class);
    target.tvTiqianChepai = Utils.findRequiredViewAsType(source, R.id.tv_tiqian_chepai, "field 'tvTiqianChepai'", TextView.class);
    target.tvTixianPinpai = Utils.findRequiredViewAsType(source, R.id.tv_tixian_pinpai, "field 'tvTixianPinpai'", TextView.class);
    target.tvTixianConpany = Utils.findRequiredViewAsType(source, R.id.tv_tixian_conpany, "field 'tvTixianConpany'", TextView.class);
    target.tvTiqianSijiName = Utils.findRequiredViewAsType(source, R.id.tv_tiqian_siji_name, "field 'tvTiqianSijiName'", TextView.class);
    target.tvTiqianSijiFen = Utils.findRequiredViewAsType(source, R.id.tv_tiqian_siji_fen, "field 'tvTiqianSijiFen'", TextView.class);
    target.tvTiqianSijiJiedanTotle = Utils.findRequiredViewAsType(source, R.id.tv_tiqian_siji_jiedan_totle, "field 'tvTiqianSijiJiedanTotle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_tiqian_call, "field 'ivTiqianCall' and method 'onViewClicked'");
    target.ivTiqianCall = Utils.castView(view, R.id.iv_tiqian_call, "field 'ivTiqianCall'", ImageView.class);
    ivTiqianCallClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTiqianYuyueTime = Utils.findRequiredViewAsType(source, R.id.tv_tiqian_yuyue_time, "field 'tvTiqianYuyueTime'", TextView.class);
    target.tvTiqianQidian = Utils.findRequiredViewAsType(source, R.id.tv_tiqian_qidian, "field 'tvTiqianQidian'", TextView.class);
    target.tvTiqianZhongdian = Utils.findRequiredViewAsType(source, R.id.tv_tiqian_zhongdian, "field 'tvTiqianZhongdian'", TextView.class);
    target.tvTiqianMoney = Utils.findRequiredViewAsType(source, R.id.tv_tiqian_money, "field 'tvTiqianMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tiqian_xiache, "field 'tvTiqianXiache' and method 'onViewClicked'");
    target.tvTiqianXiache = Utils.castView(view, R.id.tv_tiqian_xiache, "field 'tvTiqianXiache'", XUIAlphaTextView.class);
    tvTiqianXiacheClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvJiaoche is clickable, whereas llJiaoche, bound earlier, only gets a field and no listener.
    view = Utils.findRequiredView(source, R.id.tv_jiaoche, "field 'tvJiaoche' and method 'onViewClicked'");
    target.tvJiaoche = Utils.castView(view, R.id.tv_jiaoche, "field 'tvJiaoche'", XUIAlphaTextView.class);
    tvJiaocheClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYikoujia = Utils.findRequiredViewAsType(source, R.id.tv_yikoujia, "field 'tvYikoujia'", TextView.class);
    target.llXingchengzhong = Utils.findRequiredViewAsType(source, R.id.ll_xingchengzhong, "field 'llXingchengzhong'", LinearLayout.class);
    target.ivJieshuHead = Utils.findRequiredViewAsType(source, R.id.iv_jieshu_head, "field 'ivJieshuHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", XUIAlphaTextView.class);
    tvShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivWanHead = Utils.findRequiredViewAsType(source, R.id.iv_wan_head, "field 'ivWanHead'", ImageView.class);
    target.tvWanChepai = Utils.findRequiredViewAsType(source, R.id.tv_wan_chepai, "field 'tvWanChepai'", TextView.class);
    target.tvWanPinpai = Utils.findRequiredViewAsType(source, R.id.tv_wan_pinpai, "field 'tvWanPinpai'", TextView.class);
    target.tvWanConpany = Utils.findRequiredViewAsType(source, R.id.tv_wan_conpany, "field 'tvWanConpany'", TextView.class);
    target.tvWanSijiName = Utils.findRequiredViewAsType(source, R.id.tv_wan_siji_name, "field 'tvWanSijiName'", TextView.class);
    target.tvWanSijiFen = Utils.findRequiredViewAsType(source, R.id.tv_wan_siji_fen, "field 'tvWanSijiFen'", TextView.class);
    target.tvWanSijiJiedanTotle = Utils.findRequiredViewAsType(source, R.id.tv_wan_siji_jiedan_totle, "field 'tvWanSijiJiedanTotle'", TextView.class);
    // ivWanCall is stored only as a field; since no listener is attached here, taps on it do not
    // reach onViewClicked through this class.
    target.ivWanCall = Utils.findRequiredViewAsType(source, R.id.iv_wan_call, "field 'ivWanCall'", ImageView.class);
    target.tvWanTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_wan_total_money, "field 'tvWanTotalMoney'", TextView.class);
    target.llYiwancheng = Utils.findRequiredViewAsType(source, R.id.ll_yiwancheng, "field 'llYiwancheng'", LinearLayout.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.tvJishi = Utils.findRequiredViewAsType(source, R.id.tv_jishi, "field 'tvJishi'", TextView.class);
    target.tvLichengMoney = Utils.findRequiredViewAsType(source, R.id.tv_licheng_money, "field 'tvLichengMoney'", TextView.class);
    target.rlShichang = Utils.findRequiredViewAsType(source, R.id.rl_shichang, "field 'rlShichang'", RelativeLayout.class);
    target.tvLuqiaoMoney = Utils.findRequiredViewAsType(source, R.id.tv_luqiao_money, "field 'tvLuqiaoMoney'", TextView.class);
    target.rlLuqiao = Utils.findRequiredViewAsType(source, R.id.rl_luqiao, "field 'rlLuqiao'", RelativeLayout.class);
    target.tvTingcheMoney = Utils.findRequiredViewAsType(source, R.id.tv_tingche_money, "field 'tvTingcheMoney'", TextView.class);
    target.rlTingche = Utils.findRequiredViewAsType(source, R.id.rl_tingche, "field 'rlTingche'", RelativeLayout.class);
    target.tvOtherMoney = Utils.findRequiredViewAsType(source, R.id.tv_other_money, "field 'tvOtherMoney'", TextView.class);
    target.rlOther = Utils.findRequiredViewAsType(source, R.id.rl_other, "field 'rlOther'", RelativeLayout.class);
    target.tvWanYuyuejichuMoney = Utils.findRequiredViewAsType(source, R.id.tv_wan_yuyuejichu_money, "field 'tvWanYuyuejichuMoney'", TextView.class);
    target.rlWanJichu = Utils.findRequiredViewAsType(source, R.id.rl_wan_jichu, "field 'rlWanJichu'", RelativeLayout.class);
    target.tvWanLichengMoney = Utils.findRequiredViewAsType(source, R.id.tv_wan_licheng_money, "field 'tvWanLichengMoney'", TextView.class);
    target.rlWanXingcheng = Utils.findRequiredViewAsType(source, R.id.rl_wan_xingcheng, "field 'rlWanXingcheng'", RelativeLayout.class);
    target.tvWanShichangMoney = Utils.findRequiredViewAsType(source, R.id.tv_wan_shichang_money, "field 'tvWanShichangMoney'", TextView.class);
    target.rlWanShichang = Utils.findRequiredViewAsType(source, R.id.rl_wan_shichang, "field 'rlWanShichang'", RelativeLayout.class);
    target.tvWanLuqiaoMoney = Utils.findRequiredViewAsType(source, R.id.tv_wan_luqiao_money, "field 'tvWanLuqiaoMoney'", TextView.class);
    target.rlWanLuqiao = Utils.findRequiredViewAsType(source, R.id.rl_wan_luqiao, "field 'rlWanLuqiao'", RelativeLayout.class);
    target.tvWanTingcheMoney = Utils.findRequiredViewAsType(source, R.id.tv_wan_tingche_money, "field 'tvWanTingcheMoney'", TextView.class);
    target.rlWanTingche = Utils.findRequiredViewAsType(source, R.id.rl_wan_tingche, "field 'rlWanTingche'", RelativeLayout.class);
    target.tvWanOtherMoney = Utils.findRequiredViewAsType(source, R.id.tv_wan_other_money, "field 'tvWanOtherMoney'", TextView.class);
    target.rlWanOther = Utils.findRequiredViewAsType(source, R.id.rl_wan_other, "field 'rlWanOther'", RelativeLayout.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    // Unlike rlYuyueTime and rlChengcheNum, which are cast to the XUI alpha layout class, rlCoupon
    // is cast to a plain RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon' and method 'onViewClicked'");
    target.rlCoupon = Utils.castView(view, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    rlCouponClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWanYouhuiMoney = Utils.findRequiredViewAsType(source, R.id.tv_wan_youhui_money, "field 'tvWanYouhuiMoney'", TextView.class);
    target.rlWanYouhui = Utils.findRequiredViewAsType(source, R.id.rl_wan_youhui, "field 'rlWanYouhui'", RelativeLayout.class);
    // tvCarColor and its three variants follow the same prefixes as the other card groups: none,
    // Jieshu, Tiqian and Wan.
    target.tvCarColor = Utils.findRequiredViewAsType(source, R.id.tv_car_color, "field 'tvCarColor'", TextView.class);
    target.tvJieshuCarColor = Utils.findRequiredViewAsType(source, R.id.tv_jieshu_car_color, "field 'tvJieshuCarColor'", TextView.class);
    target.tvTiqianCarColor = Utils.findRequiredViewAsType(source, R.id.tv_tiqian_car_color, "field 'tvTiqianCarColor'", TextView.class);
    target.tvWanCarColor = Utils.findRequiredViewAsType(source, R.id.tv_wan_car_color, "field 'tvWanCarColor'", TextView.class);
  }

  /**
   * Undoes what the constructor set, in a fixed order: mark this object unbound, null the
   * activity's view fields, then detach and drop the listeners.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared at once while the activity is still reachable
    // for the steps below.
    KuaicheFenliuOrderDetailActivity target = this.target;
    // Any call after the first ends here, because the first call has already set this.target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so if a later step throws, calling unbind again still
    // fails with this message instead of running a second time.
    this.target = null;

    // Nulling the activity's fields drops its references into the view tree; activity code that
    // runs after unbind will find null in every bound field.
    target.mapView = null;
    target.tvKuaidaPrice = null;
    target.tvKuaidaDesc = null;
    target.vKuaida = null;
    target.vKuaidaXuan = null;
    target.llYuyueKuaida = null;
    target.tvShushiPrice = null;
    target.tvShushiDesc = null;
    target.vShushi = null;
    target.vShushiXuan = null;
    target.llYuyueShushi = null;
    target.ivPingcheXuanze = null;
    target.tvYuyueTime = null;
    target.ivEnterTime = null;
    target.rlYuyueTime = null;
    target.tvChengcheNum = null;
    target.ivEnterRenshu = null;
    target.rlChengcheNum = null;
    target.llJiaoche = null;
    target.tvDaojishi = null;
    target.tvDengdaiYuyueTime = null;
    target.tvQidian = null;
    target.tvZhongdian = null;
    target.tvQuxiao = null;
    target.llDengdaiJiedan = null;
    target.tvYuyueAddrss = null;
    target.ivHead = null;
    target.tvChepai = null;
    target.tvPinpai = null;
    target.tvConpany = null;
    target.tvSijiName = null;
    target.tvSijiFen = null;
    target.tvSijiJiedanTotle = null;
    target.ivCarImg = null;
    target.llLianxiSiji = null;
    target.llXiugaiAddress = null;
    target.llQuxiaoDingdan = null;
    target.llQuerenShangche = null;
    target.llSijiYijiedan = null;
    target.tvQuxiaoYuyueTime = null;
    target.tvQuxiaoQidian = null;
    target.tvQuxiaoZhongdian = null;
    target.tvTip = null;
    target.llQuxiaoGuize = null;
    target.llDaijiedan = null;
    target.llQuxiaoYuyue = null;
    target.tvJieshuChepai = null;
    target.tvJieshuPinpai = null;
    target.tvJieshuConpany = null;
    target.tvJieshuSijiName = null;
    target.tvJieshuSijiFen = null;
    target.tvJieshuSijiJiedanTotle = null;
    target.ivJieshuCall = null;
    target.tvJieshuStartTime = null;
    target.tvJieshuEndTime = null;
    target.tvJieshuQidian = null;
    target.tvJieshuZhongdian = null;
    target.tvMoney = null;
    target.tvYuyuejichuMoney = null;
    target.rlJichu = null;
    target.tvShichangMoney = null;
    target.rlXingcheng = null;
    target.tvPayNow = null;
    target.llJieshu = null;
    target.ivTixianSijiHead = null;
    target.tvTiqianChepai = null;
    target.tvTixianPinpai = null;
    target.tvTixianConpany = null;
    target.tvTiqianSijiName = null;
    target.tvTiqianSijiFen = null;
    target.tvTiqianSijiJiedanTotle = null;
    target.ivTiqianCall = null;
    target.tvTiqianYuyueTime = null;
    target.tvTiqianQidian = null;
    target.tvTiqianZhongdian = null;
    target.tvTiqianMoney = null;
    target.tvTiqianXiache = null;
    target.tvJiaoche = null;
    target.tvYikoujia = null;
    target.llXingchengzhong = null;
    target.ivJieshuHead = null;
    target.tvShare = null;
    target.ivWanHead = null;
    target.tvWanChepai = null;
    target.tvWanPinpai = null;
    target.tvWanConpany = null;
    target.tvWanSijiName = null;
    target.tvWanSijiFen = null;
    target.tvWanSijiJiedanTotle = null;
    target.ivWanCall = null;
    target.tvWanTotalMoney = null;
    target.llYiwancheng = null;
    target.tvHead = null;
    target.tvJishi = null;
    target.tvLichengMoney = null;
    target.rlShichang = null;
    target.tvLuqiaoMoney = null;
    target.rlLuqiao = null;
    target.tvTingcheMoney = null;
    target.rlTingche = null;
    target.tvOtherMoney = null;
    target.rlOther = null;
    target.tvWanYuyuejichuMoney = null;
    target.rlWanJichu = null;
    target.tvWanLichengMoney = null;
    target.rlWanXingcheng = null;
    target.tvWanShichangMoney = null;
    target.rlWanShichang = null;
    target.tvWanLuqiaoMoney = null;
    target.rlWanLuqiao = null;
    target.tvWanTingcheMoney = null;
    target.rlWanTingche = null;
    target.tvWanOtherMoney = null;
    target.rlWanOther = null;
    target.tvCoupon = null;
    target.rlCoupon = null;
    target.tvWanYouhuiMoney = null;
    target.rlWanYouhui = null;
    target.tvCarColor = null;
    target.tvJieshuCarColor = null;
    target.tvTiqianCarColor = null;
    target.tvWanCarColor = null;

    // Listeners are removed through this object's own copies because the activity fields are
    // already null by now. Each anonymous listener captured target, so leaving it in place would
    // keep the activity reachable from any view that outlives it.
    llYuyueKuaidaClickView.setOnClickListener(null);
    // Dropping the view reference as well leaves this object holding nothing from the layout once
    // unbind finishes.
    llYuyueKuaidaClickView = null;
    llYuyueShushiClickView.setOnClickListener(null);
    llYuyueShushiClickView = null;
    ivPingcheXuanzeClickView.setOnClickListener(null);
    ivPingcheXuanzeClickView = null;
    rlYuyueTimeClickView.setOnClickListener(null);
    rlYuyueTimeClickView = null;
    rlChengcheNumClickView.setOnClickListener(null);
    rlChengcheNumClickView = null;
    tvQuxiaoClickView.setOnClickListener(null);
    tvQuxiaoClickView = null;
    llLianxiSijiClickView.setOnClickListener(null);
    llLianxiSijiClickView = null;
    llXiugaiAddressClickView.setOnClickListener(null);
    llXiugaiAddressClickView = null;
    llQuxiaoDingdanClickView.setOnClickListener(null);
    llQuxiaoDingdanClickView = null;
    llQuerenShangcheClickView.setOnClickListener(null);
    llQuerenShangcheClickView = null;
    llQuxiaoGuizeClickView.setOnClickListener(null);
    llQuxiaoGuizeClickView = null;
    ivJieshuCallClickView.setOnClickListener(null);
    ivJieshuCallClickView = null;
    tvPayNowClickView.setOnClickListener(null);
    tvPayNowClickView = null;
    ivTiqianCallClickView.setOnClickListener(null);
    ivTiqianCallClickView = null;
    tvTiqianXiacheClickView.setOnClickListener(null);
    tvTiqianXiacheClickView = null;
    tvJiaocheClickView.setOnClickListener(null);
    tvJiaocheClickView = null;
    tvShareClickView.setOnClickListener(null);
    tvShareClickView = null;
    // The last of eighteen pairs, one for each ClickView field; a new clickable binding needs its
    // own pair here, or its listener and the activity it captured stay attached after unbind.
    rlCouponClickView.setOnClickListener(null);
    rlCouponClickView = null;
  }
}
