/*
 * Looks up the views of the order-detail activity's layout by resource id, stores each one in a
 * field of the target activity, and wires ten of them to forward clicks to the activity's
 * onViewClicked method. The constructor does all the binding at once and throws as soon as a
 * required id is absent or holds an unexpected widget type, so a layout mismatch shows up at bind
 * time rather than on first use. unbind reverses the work: it nulls every view field on the
 * activity, detaches the ten click listeners and clears its own references. It may run only once
 * for each binding object.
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
 * Holds the activity only between construction and unbind, and the target field doubles as the
 * guard that detects a repeated unbind.
 */
public class ChuzucheOrderDetailActivity_ViewBinding implements Unbinder {
  private ChuzucheOrderDetailActivity target;

  /**
   * Each ClickTarget field keeps its own reference to a clickable view, apart from the activity's
   * field for it. unbind nulls the activity's fields first, so these references are what let it
   * still reach the views and remove their listeners afterwards.
   */
  private View tvQuxiaoClickTarget;

  private View llLianxiSijiClickTarget;

  private View llQuxiaoDingdanClickTarget;

  private View llQuerenShangcheClickTarget;

  private View llQuxiaoGuizeClickTarget;

  private View tvTiqianXiacheClickTarget;

  private View tvPayNowClickTarget;

  private View llJieshuClickTarget;

  private View tvShareClickTarget;

  private View rlCouponClickTarget;

  /**
   * Searches from the window's decor view, so every id looked up below must already be in the
   * window's hierarchy. If this runs before the activity's content view is in place, the first
   * required lookup finds nothing and throws.
   */
  public ChuzucheOrderDetailActivity_ViewBinding(ChuzucheOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup runs eagerly and in order. If one fails, the fields assigned before it stay set
   * on the activity, and no listener after that point gets attached. The source can be any view
   * whose subtree contains all the ids, not only the decor view.
   */
  public ChuzucheOrderDetailActivity_ViewBinding(final ChuzucheOrderDetailActivity target,
      View source) {
    this.target = target;

    // A reused scratch variable for the clickable views: it holds each found view long enough to
    // be cast into the activity's field, saved as a click target and given a listener.
    View view;
    // findRequiredViewAsType combines the lookup and the cast. The quoted description is used only
    // to build the exception message when the id is missing or the view's class does not match the
    // requested one.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", TextureMapView.class);
    // No class is requested for these two, so any widget type at these ids satisfies the binding.
    target.vKuaida = Utils.findRequiredView(source, R.id.v_kuaida, "field 'vKuaida'");
    target.vKuaidaXuan = Utils.findRequiredView(source, R.id.v_kuaida_xuan, "field 'vKuaidaXuan'");
    target.tvYuyueTime = Utils.findRequiredViewAsType(source, R.id.tv_yuyue_time, "field 'tvYuyueTime'", TextView.class);
    target.ivEnterTime = Utils.findRequiredViewAsType(source, R.id.iv_enter_time, "field 'ivEnterTime'", ImageView.class);
    target.rlYuyueTime = Utils.findRequiredViewAsType(source, R.id.rl_yuyue_time, "field 'rlYuyueTime'", XUIAlphaRelativeLayout.class);
    target.tvChengcheNum = Utils.findRequiredViewAsType(source, R.id.tv_chengche_num, "field 'tvChengcheNum'", TextView.class);
    target.ivEnterRenshu = Utils.findRequiredViewAsType(source, R.id.iv_enter_renshu, "field 'ivEnterRenshu'", ImageView.class);
    target.rlChengcheNum = Utils.findRequiredViewAsType(source, R.id.rl_chengche_num, "field 'rlChengcheNum'", XUIAlphaRelativeLayout.class);
    target.llJiaoche = Utils.findRequiredViewAsType(source, R.id.ll_jiaoche, "field 'llJiaoche'", LinearLayout.class);
    // The cast here requires a Chronometer or a subclass of it. A plain TextView at this id would
    // make the whole binding fail with a type error.
    target.tvDaojishi = Utils.findRequiredViewAsType(source, R.id.tv_daojishi, "field 'tvDaojishi'", Chronometer.class);
    target.tvQidian = Utils.findRequiredViewAsType(source, R.id.tv_qidian, "field 'tvQidian'", TextView.class);
    target.tvZhongdian = Utils.findRequiredViewAsType(source, R.id.tv_zhongdian, "field 'tvZhongdian'", TextView.class);
    // Clickable views are bound in two steps. findRequiredView fails fast on a missing id, with a
    // message naming both the field and the handler method; castView then checks the type
    // separately.
    view = Utils.findRequiredView(source, R.id.tv_quxiao, "field 'tvQuxiao' and method 'onViewClicked'");
    target.tvQuxiao = Utils.castView(view, R.id.tv_quxiao, "field 'tvQuxiao'", XUIAlphaTextView.class);
    tvQuxiaoClickTarget = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // through a post on the clicked view. So a second tap on any of the ten clickable views is
    // dropped if it arrives before that post runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten listeners call the same method and pass the clicked view, so the view argument
        // is the only thing that tells one click source from another.
        target.onViewClicked(v);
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
    // Uses the same find, cast, remember and listen sequence as the first clickable view. Any new
    // clickable view needs all four steps, plus the matching lines in unbind.
    view = Utils.findRequiredView(source, R.id.ll_lianxi_siji, "field 'llLianxiSiji' and method 'onViewClicked'");
    target.llLianxiSiji = Utils.castView(view, R.id.ll_lianxi_siji, "field 'llLianxiSiji'", XUIAlphaLinearLayout.class);
    llLianxiSijiClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quxiao_dingdan, "field 'llQuxiaoDingdan' and method 'onViewClicked'");
    target.llQuxiaoDingdan = Utils.castView(view, R.id.ll_quxiao_dingdan, "field 'llQuxiaoDingdan'", XUIAlphaLinearLayout.class);
    llQuxiaoDingdanClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_queren_shangche, "field 'llQuerenShangche' and method 'onViewClicked'");
    target.llQuerenShangche = Utils.castView(view, R.id.ll_queren_shangche, "field 'llQuerenShangche'", XUIAlphaLinearLayout.class);
    llQuerenShangcheClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view is only read, not clicked, so unlike the clickable views nothing beyond the
    // activity's field refers to it.
    target.llSijiYijiedan = Utils.findRequiredViewAsType(source, R.id.ll_siji_yijiedan, "field 'llSijiYijiedan'", LinearLayout.class);
    target.tvQuxiaoYuyueTime = Utils.findRequiredViewAsType(source, R.id.tv_quxiao_yuyue_time, "field 'tvQuxiaoYuyueTime'", TextView.class);
    target.tvQuxiaoQidian = Utils.findRequiredViewAsType(source, R.id.tv_quxiao_qidian, "field 'tvQuxiaoQidian'", TextView.class);
    target.tvQuxiaoZhongdian = Utils.findRequiredViewAsType(source, R.id.tv_quxiao_zhongdian, "field 'tvQuxiaoZhongdian'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_quxiao_guize, "field 'llQuxiaoGuize' and method 'onViewClicked'");
    target.llQuxiaoGuize = Utils.castView(view, R.id.ll_quxiao_guize, "field 'llQuxiaoGuize'", XUIAlphaLinearLayout.class);
    llQuxiaoGuizeClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llDaijiedan = Utils.findRequiredViewAsType(source, R.id.ll_daijiedan, "field 'llDaijiedan'", LinearLayout.class);
    target.llQuxiaoYuyue = Utils.findRequiredViewAsType(source, R.id.ll_quxiao_yuyue, "field 'llQuxiaoYuyue'", LinearLayout.class);
    target.ivTixianSijiHead = Utils.findRequiredViewAsType(source, R.id.iv_tixian_siji_head, "field 'ivTixianSijiHead'", ImageView.class);
    target.tvTiqianChepai = Utils.findRequiredViewAsType(source, R.id.tv_tiqian_chepai, "field 'tvTiqianChepai'", TextView.class);
    target.tvTixianPinpai = Utils.findRequiredViewAsType(source, R.id.tv_tixian_pinpai, "field 'tvTixianPinpai'", TextView.class);
    target.tvTixianConpany = Utils.findRequiredViewAsType(source, R.id.tv_tixian_conpany, "field 'tvTixianConpany'", TextView.class);
    target.tvTiqianSijiName = Utils.findRequiredViewAsType(source, R.id.tv_tiqian_siji_name, "field 'tvTiqianSijiName'", TextView.class);
    target.tvTiqianSijiFen = Utils.findRequiredViewAsType(source, R.id.tv_tiqian_siji_fen, "field 'tvTiqianSijiFen'", TextView.class);
    target.tvTiqianSijiJiedanTotle = Utils.findRequiredViewAsType(source, R.id.tv_tiqian_siji_jiedan_totle, "field 'tvTiqianSijiJiedanTotle'", TextView.class);
    target.ivCarImgTiqian = Utils.findRequiredViewAsType(source, R.id.iv_car_img_tiqian, "field 'ivCarImgTiqian'", ImageView.class);
    target.tvTiqianYuyueTime = Utils.findRequiredViewAsType(source, R.id.tv_tiqian_yuyue_time, "field 'tvTiqianYuyueTime'", TextView.class);
    target.tvTiqianQidian = Utils.findRequiredViewAsType(source, R.id.tv_tiqian_qidian, "field 'tvTiqianQidian'", TextView.class);
    target.tvTiqianZhongdian = Utils.findRequiredViewAsType(source, R.id.tv_tiqian_zhongdian, "field 'tvTiqianZhongdian'", TextView.class);
    target.tvTiqianMoney = Utils.findRequiredViewAsType(source, R.id.tv_tiqian_money, "field 'tvTiqianMoney'", TextView.class);
    // Once the listener is attached, the view holds an anonymous object that captures the
    // activity. That reference lasts until unbind removes the listener.
    view = Utils.findRequiredView(source, R.id.tv_tiqian_xiache, "field 'tvTiqianXiache' and method 'onViewClicked'");
    target.tvTiqianXiache = Utils.castView(view, R.id.tv_tiqian_xiache, "field 'tvTiqianXiache'", XUIAlphaTextView.class);
    tvTiqianXiacheClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvJieshuChepai = Utils.findRequiredViewAsType(source, R.id.tv_jieshu_chepai, "field 'tvJieshuChepai'", TextView.class);
    target.tvJieshuPinpai = Utils.findRequiredViewAsType(source, R.id.tv_jieshu_pinpai, "field 'tvJieshuPinpai'", TextView.class);
    target.tvJieshuConpany = Utils.findRequiredViewAsType(source, R.id.tv_jieshu_conpany, "field 'tvJieshuConpany'", TextView.class);
    target.tvJieshuSijiName = Utils.findRequiredViewAsType(source, R.id.tv_jieshu_siji_name, "field 'tvJieshuSijiName'", TextView.class);
    target.tvJieshuSijiFen = Utils.findRequiredViewAsType(source, R.id.tv_jieshu_siji_fen, "field 'tvJieshuSijiFen'", TextView.class);
    target.tvJieshuSijiJiedanTotle = Utils.findRequiredViewAsType(source, R.id.tv_jieshu_siji_jiedan_totle, "field 'tvJieshuSijiJiedanTotle'", TextView.class);
    target.ivJieshuCall = Utils.findRequiredViewAsType(source, R.id.iv_jieshu_call, "field 'ivJieshuCall'", ImageView.class);
    target.tvJieshuStartTime = Utils.findRequiredViewAsType(source, R.id.tv_jieshu_start_time, "field 'tvJieshuStartTime'", TextView.class);
    target.tvJieshuEndTime = Utils.findRequiredViewAsType(source, R.id.tv_jieshu_end_time, "field 'tvJieshuEndTime'", TextView.class);
    target.tvJieshuQidian = Utils.findRequiredViewAsType(source, R.id.tv_jieshu_qidian, "field 'tvJieshuQidian'", TextView.class);
    target.tvJieshuZhongdian = Utils.findRequiredViewAsType(source, R.id.tv_jieshu_zhongdian, "field 'tvJieshuZhongdian'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_now, "field 'tvPayNow' and method 'onViewClicked'");
    target.tvPayNow = Utils.castView(view, R.id.tv_pay_now, "field 'tvPayNow'", XUIAlphaTextView.class);
    tvPayNowClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jieshu, "field 'llJieshu' and method 'onViewClicked'");
    // This view is cast to a plain LinearLayout rather than the alpha layout type used by the
    // other clickable layouts. Any LinearLayout or subclass at this id passes the check.
    target.llJieshu = Utils.castView(view, R.id.ll_jieshu, "field 'llJieshu'", LinearLayout.class);
    llJieshuClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llXingchengzhong = Utils.findRequiredViewAsType(source, R.id.ll_xingchengzhong, "field 'llXingchengzhong'", LinearLayout.class);
    target.ivJieshuHead = Utils.findRequiredViewAsType(source, R.id.iv_jieshu_head, "field 'ivJieshuHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", XUIAlphaTextView.class);
    tvShareClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivWanHead = Utils.findRequiredViewAsType(source, R.id.iv_wan_head, "field 'ivWanHead'", ImageView.class);
    target.tvWanChepai = Utils.findRequiredViewAsType(source, R.id.tv_wan_chepai, "field 'tvWanChepai'", TextView.class);
    target.tvWanPinpai = Utils.findRequiredViewAsType(source, R.id.tv_wan_pinpai, "field 'tvWanPinpai'", TextView.class);
    target.tvWanConpany = Utils.findRequiredViewAsType(source, R.id.tv_wan_conpany, "field 'tvWanConpany'", TextView.class);
    target.tvWanSijiName = Utils.findRequiredViewAsType(source, R.id.tv_wan_siji_name, "field 'tvWanSijiName'", TextView.class);
    target.tvWanSijiFen = Utils.findRequiredViewAsType(source, R.id.tv_wan_siji_fen, "field 'tvWanSijiFen'", TextView.class);
    target.tvWanSijiJiedanTotle = Utils.findRequiredViewAsType(source, R.id.tv_wan_siji_jiedan_totle, "field 'tvWanSijiJiedanTotle'", TextView.class);
    target.ivWanCall = Utils.findRequiredViewAsType(source, R.id.iv_wan_call, "field 'ivWanCall'", ImageView.class);
    target.tvWanTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_wan_total_money, "field 'tvWanTotalMoney'", TextView.class);
    target.llYiwancheng = Utils.findRequiredViewAsType(source, R.id.ll_yiwancheng, "field 'llYiwancheng'", LinearLayout.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.tvJishi = Utils.findRequiredViewAsType(source, R.id.tv_jishi, "field 'tvJishi'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon' and method 'onViewClicked'");
    // Cast to a plain RelativeLayout, so any RelativeLayout or subclass at this id passes.
    target.rlCoupon = Utils.castView(view, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    rlCouponClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last four fields are bound after every click listener is attached. Because these lookups
    // are also required, a layout missing one of them still fails the whole binding, leaving the
    // earlier fields and listeners in place.
    target.tvCarColor = Utils.findRequiredViewAsType(source, R.id.tv_car_color, "field 'tvCarColor'", TextView.class);
    target.tvTiqianCarColor = Utils.findRequiredViewAsType(source, R.id.tv_tiqian_car_color, "field 'tvTiqianCarColor'", TextView.class);
    target.tvJieshuCarColor = Utils.findRequiredViewAsType(source, R.id.tv_jieshu_car_color, "field 'tvJieshuCarColor'", TextView.class);
    target.tvWanCarColor = Utils.findRequiredViewAsType(source, R.id.tv_wan_car_color, "field 'tvWanCarColor'", TextView.class);
  }

  /**
   * Call at most once. The order is: capture the target, clear the guard, null the activity's
   * fields, then detach the listeners.
   */
  @Override
  public void unbind() {
    ChuzucheOrderDetailActivity target = this.target;
    // A second call finds the field already null and throws, so a double unbind shows up as an
    // error rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so from this point the binding counts as unbound and no longer refers to the
    // activity.
    this.target = null;

    // After this block, code in the activity that reads these view fields gets null, so such code
    // must not run once unbind has been called.
    target.mapView = null;
    target.vKuaida = null;
    target.vKuaidaXuan = null;
    target.tvYuyueTime = null;
    target.ivEnterTime = null;
    target.rlYuyueTime = null;
    target.tvChengcheNum = null;
    target.ivEnterRenshu = null;
    target.rlChengcheNum = null;
    target.llJiaoche = null;
    target.tvDaojishi = null;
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
    target.ivTixianSijiHead = null;
    target.tvTiqianChepai = null;
    target.tvTixianPinpai = null;
    target.tvTixianConpany = null;
    target.tvTiqianSijiName = null;
    target.tvTiqianSijiFen = null;
    target.tvTiqianSijiJiedanTotle = null;
    target.ivCarImgTiqian = null;
    target.tvTiqianYuyueTime = null;
    target.tvTiqianQidian = null;
    target.tvTiqianZhongdian = null;
    target.tvTiqianMoney = null;
    target.tvTiqianXiache = null;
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
    target.tvPayNow = null;
    target.llJieshu = null;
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
    target.tvEdit = null;
    target.tvHead = null;
    target.tvJishi = null;
    target.tvCoupon = null;
    target.rlCoupon = null;
    target.tvCarColor = null;
    target.tvTiqianCarColor = null;
    target.tvJieshuCarColor = null;
    target.tvWanCarColor = null;

    // The listeners are removed through the saved click targets, which are always non-null once
    // the constructor has returned. Removing a listener also drops the activity reference captured
    // by its anonymous class, so the views no longer keep the activity reachable.
    tvQuxiaoClickTarget.setOnClickListener(null);
    tvQuxiaoClickTarget = null;
    llLianxiSijiClickTarget.setOnClickListener(null);
    llLianxiSijiClickTarget = null;
    llQuxiaoDingdanClickTarget.setOnClickListener(null);
    llQuxiaoDingdanClickTarget = null;
    llQuerenShangcheClickTarget.setOnClickListener(null);
    llQuerenShangcheClickTarget = null;
    llQuxiaoGuizeClickTarget.setOnClickListener(null);
    llQuxiaoGuizeClickTarget = null;
    tvTiqianXiacheClickTarget.setOnClickListener(null);
    tvTiqianXiacheClickTarget = null;
    tvPayNowClickTarget.setOnClickListener(null);
    tvPayNowClickTarget = null;
    llJieshuClickTarget.setOnClickListener(null);
    llJieshuClickTarget = null;
    tvShareClickTarget.setOnClickListener(null);
    tvShareClickTarget = null;
    // The last clickable view is cleared the same way: detach its listener first, then drop the
    // binding's own reference to it.
    rlCouponClickTarget.setOnClickListener(null);
    rlCouponClickTarget = null;
  }
}
