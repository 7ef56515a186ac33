/*
 * Looks up the views of the activity's layout, stores each one in a field of the activity, and
 * sets 18 of them so that a tap calls the activity's onViewClicked with the tapped view. The
 * one-argument constructor takes the window's decor view as the root and passes it to the
 * two-argument constructor. That constructor does every lookup in a fixed order and stops with an
 * exception at the first view that is absent or of the wrong class. Besides filling the activity,
 * the binding keeps its own reference to each clickable view so that unbind can later detach the
 * listeners. unbind may run once after construction: it nulls the activity's view fields, removes
 * the listeners, and throws if called again.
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
 * Implements the library's Unbinder interface, so the activity can hold this object as an Unbinder
 * and call unbind on it when its views are no longer needed.
 */
public class KuaicheOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how unbind
   * detects a second call.
   */
  private KuaicheOrderDetailActivity target;

  /**
   * These 18 fields hold the views that got click listeners, one field per listener. They live in
   * the binding rather than being read back from the activity, so unbind can still reach each view
   * after it has nulled the activity's fields, and even if the activity has put some other view
   * into a field with the matching name.
   */
  private View llYuyueKuaidaClickable;
  private View llYuyueShushiClickable;
  private View ivPingcheXuanzeClickable;
  private View rlYuyueTimeClickable;
  private View rlChengcheNumClickable;
  private View tvQuxiaoClickable;
  private View llLianxiSijiClickable;
  private View llXiugaiAddressClickable;
  private View llQuxiaoDingdanClickable;
  private View llQuerenShangcheClickable;
  private View llQuxiaoGuizeClickable;
  private View ivJieshuCallClickable;
  private View tvPayNowClickable;
  private View ivTiqianCallClickable;
  private View tvTiqianXiacheClickable;
  private View tvJiaocheClickable;
  private View tvShareClickable;
  private View rlCouponClickable;

  /**
   * Binds against the whole window. The decor view holds the content view, so the layout's views
   * are found only after the activity has set its content; if this runs earlier, the first
   * required lookup throws.
   */
  public KuaicheOrderDetailActivity_ViewBinding(KuaicheOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills the activity's fields from the given root in source order. A lookup that finds no view
   * with the id, or a view of another class, throws at once. The fields assigned before it stay
   * set, the rest stay untouched, and views further down get no listener.
   */
  public KuaicheOrderDetailActivity_ViewBinding(final KuaicheOrderDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view. It holds the raw view between the untyped lookup and the
    // cast, so the same object is stored both in the activity's typed field and in the binding's
    // own clickable reference.
    View view;
    // A required lookup fails with an exception that quotes this description string, so the
    // message names the field whose view is missing. The view must be a TextureMapView or a
    // subclass of it; any other view under this id throws.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", TextureMapView.class);
    target.tvKuaidaPrice = Utils.findRequiredViewAsType(source, R.id.tv_kuaida_price, "field 'tvKuaidaPrice'", TextView.class);
    target.tvKuaidaDesc = Utils.findRequiredViewAsType(source, R.id.tv_kuaida_desc, "field 'tvKuaidaDesc'", TextView.class);
    // Looked up without a type, so the field receives the view as a plain View and no class check
    // runs; any kind of view under this id is accepted.
    target.vKuaida = Utils.findRequiredView(source, R.id.v_kuaida, "field 'vKuaida'");
    target.vKuaidaXuan = Utils.findRequiredView(source, R.id.v_kuaida_xuan, "field 'vKuaidaXuan'");
    // Clickable views take a two-step path: an untyped lookup, then a cast. The description names
    // both the field and onViewClicked, so a missing view reports both what failed to bind and
    // which handler it would have fed.
    view = Utils.findRequiredView(source, R.id.ll_yuyue_kuaida, "field 'llYuyueKuaida' and method 'onViewClicked'");
    // castView throws with the field description when the view is not a LinearLayout. This happens
    // before the listener is attached, so a view of the wrong type is never left with a listener.
    target.llYuyueKuaida = Utils.castView(view, R.id.ll_yuyue_kuaida, "field 'llYuyueKuaida'", LinearLayout.class);
    llYuyueKuaidaClickable = view;
    // The library's debouncing listener uses a flag shared by all such listeners. After one
    // accepted tap it ignores taps on this or any other debounced view until a posted runnable
    // turns the flag back on, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The anonymous class captures target, the final constructor parameter, so this view keeps
        // the activity reachable until unbind removes the listener. Every wired view calls this
        // same method, and the view passed in is the only thing that tells the handler which one
        // was tapped.
        target.onViewClicked(clickedView);
      }
    });
    // Plain lookups between the clickable blocks only give the activity a handle it can read or
    // change; they get no listener and need no clean-up in unbind beyond nulling the field.
    target.tvShushiPrice = Utils.findRequiredViewAsType(source, R.id.tv_shushi_price, "field 'tvShushiPrice'", TextView.class);
    target.tvShushiDesc = Utils.findRequiredViewAsType(source, R.id.tv_shushi_desc, "field 'tvShushiDesc'", TextView.class);
    target.vShushi = Utils.findRequiredView(source, R.id.v_shushi, "field 'vShushi'");
    target.vShushiXuan = Utils.findRequiredView(source, R.id.v_shushi_xuan, "field 'vShushiXuan'");
    view = Utils.findRequiredView(source, R.id.ll_yuyue_shushi, "field 'llYuyueShushi' and method 'onViewClicked'");
    target.llYuyueShushi = Utils.castView(view, R.id.ll_yuyue_shushi, "field 'llYuyueShushi'", LinearLayout.class);
    llYuyueShushiClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The ImageView itself receives the tap here, not a surrounding container, so its bounds are
    // the area that responds.
    view = Utils.findRequiredView(source, R.id.iv_pingche_xuanze, "field 'ivPingcheXuanze' and method 'onViewClicked'");
    target.ivPingcheXuanze = Utils.castView(view, R.id.iv_pingche_xuanze, "field 'ivPingcheXuanze'", ImageView.class);
    ivPingcheXuanzeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Order matters for error reporting: the first absent id in this sequence is the one named in
    // the exception, and nothing after it is bound.
    target.tvYuyueTime = Utils.findRequiredViewAsType(source, R.id.tv_yuyue_time, "field 'tvYuyueTime'", TextView.class);
    target.ivEnterTime = Utils.findRequiredViewAsType(source, R.id.iv_enter_time, "field 'ivEnterTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_yuyue_time, "field 'rlYuyueTime' and method 'onViewClicked'");
    // The cast target is the XUI alpha layout class, so the activity's field must be declared as
    // that class or a supertype of it. A plain RelativeLayout under rl_yuyue_time fails this cast
    // at run time.
    target.rlYuyueTime = Utils.castView(view, R.id.rl_yuyue_time, "field 'rlYuyueTime'", XUIAlphaRelativeLayout.class);
    rlYuyueTimeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The text and icon inside the row are bound as separate fields with no listener; only the row
    // container is wired.
    target.tvChengcheNum = Utils.findRequiredViewAsType(source, R.id.tv_chengche_num, "field 'tvChengcheNum'", TextView.class);
    target.ivEnterRenshu = Utils.findRequiredViewAsType(source, R.id.iv_enter_renshu, "field 'ivEnterRenshu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_chengche_num, "field 'rlChengcheNum' and method 'onViewClicked'");
    target.rlChengcheNum = Utils.castView(view, R.id.rl_chengche_num, "field 'rlChengcheNum'", XUIAlphaRelativeLayout.class);
    rlChengcheNumClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llJiaoche = Utils.findRequiredViewAsType(source, R.id.ll_jiaoche, "field 'llJiaoche'", LinearLayout.class);
    // The activity field receives a Chronometer, so its declared type must be Chronometer or a
    // supertype for this assignment to compile. A view that is a TextView but not a Chronometer
    // under this id fails the class check at run time.
    target.tvDaojishi = Utils.findRequiredViewAsType(source, R.id.tv_daojishi, "field 'tvDaojishi'", Chronometer.class);
    target.tvDengdaiYuyueTime = Utils.findRequiredViewAsType(source, R.id.tv_dengdai_yuyue_time, "field 'tvDengdaiYuyueTime'", TextView.class);
    target.tvQidian = Utils.findRequiredViewAsType(source, R.id.tv_qidian, "field 'tvQidian'", TextView.class);
    target.tvZhongdian = Utils.findRequiredViewAsType(source, R.id.tv_zhongdian, "field 'tvZhongdian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_quxiao, "field 'tvQuxiao' and method 'onViewClicked'");
    // The layout must supply an XUIAlphaTextView or a subclass under tv_quxiao, or binding stops
    // here with the field named in the exception.
    target.tvQuxiao = Utils.castView(view, R.id.tv_quxiao, "field 'tvQuxiao'", XUIAlphaTextView.class);
    tvQuxiaoClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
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
    // This container and the next three are cast to XUIAlphaLinearLayout, so all four layout
    // entries must use that class or a subclass. Each gets its own listener object, but all share
    // one handler.
    view = Utils.findRequiredView(source, R.id.ll_lianxi_siji, "field 'llLianxiSiji' and method 'onViewClicked'");
    target.llLianxiSiji = Utils.castView(view, R.id.ll_lianxi_siji, "field 'llLianxiSiji'", XUIAlphaLinearLayout.class);
    llLianxiSijiClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xiugai_address, "field 'llXiugaiAddress' and method 'onViewClicked'");
    target.llXiugaiAddress = Utils.castView(view, R.id.ll_xiugai_address, "field 'llXiugaiAddress'", XUIAlphaLinearLayout.class);
    llXiugaiAddressClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quxiao_dingdan, "field 'llQuxiaoDingdan' and method 'onViewClicked'");
    target.llQuxiaoDingdan = Utils.castView(view, R.id.ll_quxiao_dingdan, "field 'llQuxiaoDingdan'", XUIAlphaLinearLayout.class);
    llQuxiaoDingdanClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_queren_shangche, "field 'llQuerenShangche' and method 'onViewClicked'");
    target.llQuerenShangche = Utils.castView(view, R.id.ll_queren_shangche, "field 'llQuerenShangche'", XUIAlphaLinearLayout.class);
    llQuerenShangcheClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These lookups are independent of one another; moving one of them changes only which missing
    // id would be reported first.
    target.llSijiYijiedan = Utils.findRequiredViewAsType(source, R.id.ll_siji_yijiedan, "field 'llSijiYijiedan'", LinearLayout.class);
    target.tvQuxiaoYuyueTime = Utils.findRequiredViewAsType(source, R.id.tv_quxiao_yuyue_time, "field 'tvQuxiaoYuyueTime'", TextView.class);
    target.tvQuxiaoQidian = Utils.findRequiredViewAsType(source, R.id.tv_quxiao_qidian, "field 'tvQuxiaoQidian'", TextView.class);
    target.tvQuxiaoZhongdian = Utils.findRequiredViewAsType(source, R.id.tv_quxiao_zhongdian, "field 'tvQuxiaoZhongdian'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_quxiao_guize, "field 'llQuxiaoGuize' and method 'onViewClicked'");
    target.llQuxiaoGuize = Utils.castView(view, R.id.ll_quxiao_guize, "field 'llQuxiaoGuize'", XUIAlphaLinearLayout.class);
    llQuxiaoGuizeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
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
    // The description again names onViewClicked, so the exception for a missing iv_jieshu_call
    // mentions the handler as well as the field.
    view = Utils.findRequiredView(source, R.id.iv_jieshu_call, "field 'ivJieshuCall' and method 'onViewClicked'");
    target.ivJieshuCall = Utils.castView(view, R.id.iv_jieshu_call, "field 'ivJieshuCall'", ImageView.class);
    ivJieshuCallClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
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
    // tvPayNow goes through the same debouncing listener, so a fast second tap on it does not call
    // onViewClicked a second time.
    view = Utils.findRequiredView(source, R.id.tv_pay_now, "field 'tvPayNow' and method 'onViewClicked'");
    target.tvPayNow = Utils.castView(view, R.id.tv_pay_now, "field 'tvPayNow'", XUIAlphaTextView.class);
    tvPayNowClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llJieshu = Utils.findRequiredViewAsType(source, R.id.ll_jieshu, "field 'llJieshu'", LinearLayout.class);
    target.ivTixianSijiHead = Utils.findRequiredViewAsType(source, R.id.iv_tixian_siji_head, "field 'ivTixianSijiHead'", ImageView.class);
    target.tvTiqianChepai = Utils.findRequiredViewAsType(source, R.id.tv_tiqian_chepai, "field 'tvTiqianChepai'", TextView.class);
    target.tvTixianPinpai = Utils.findRequiredViewAsType(source, R.id.tv_tixian_pinpai, "field 'tvTixianPinpai'", TextView.class);
    target.tvTixianConpany = Utils.findRequiredViewAsType(source, R.id.tv_tixian_conpany, "field 'tvTixianConpany'", TextView.class);
    target.tvTiqianSijiName = Utils.findRequiredViewAsType(source, R.id.tv_tiqian_siji_name, "field 'tvTiqianSijiName'", TextView.class);
    target.tvTiqianSijiFen = Utils.findRequiredViewAsType(source, R.id.tv_tiqian_siji_fen, "field 'tvTiqianSijiFen'", TextView.class);
    target.tvTiqianSijiJiedanTotle = Utils.findRequiredViewAsType(source, R.id.tv_tiqian_siji_jiedan_totle, "field 'tvTiqianSijiJiedanTotle'", TextView.class);
    // Same two-step lookup and cast as the other wired images; the raw view is kept in
    // ivTiqianCallClickable for unbind.
    view = Utils.findRequiredView(source, R.id.iv_tiqian_call, "field 'ivTiqianCall' and method 'onViewClicked'");
    target.ivTiqianCall = Utils.castView(view, R.id.iv_tiqian_call, "field 'ivTiqianCall'", ImageView.class);
    ivTiqianCallClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTiqianYuyueTime = Utils.findRequiredViewAsType(source, R.id.tv_tiqian_yuyue_time, "field 'tvTiqianYuyueTime'", TextView.class);
    target.tvTiqianQidian = Utils.findRequiredViewAsType(source, R.id.tv_tiqian_qidian, "field 'tvTiqianQidian'", TextView.class);
    target.tvTiqianZhongdian = Utils.findRequiredViewAsType(source, R.id.tv_tiqian_zhongdian, "field 'tvTiqianZhongdian'", TextView.class);
    target.tvTiqianMoney = Utils.findRequiredViewAsType(source, R.id.tv_tiqian_money, "field 'tvTiqianMoney'", TextView.class);
    // This and the next block wire two XUIAlphaTextView entries back to back; each keeps its own
    // clickable reference, so removing one leaves the other's listener intact.
    view = Utils.findRequiredView(source, R.id.tv_tiqian_xiache, "field 'tvTiqianXiache' and method 'onViewClicked'");
    target.tvTiqianXiache = Utils.castView(view, R.id.tv_tiqian_xiache, "field 'tvTiqianXiache'", XUIAlphaTextView.class);
    tvTiqianXiacheClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jiaoche, "field 'tvJiaoche' and method 'onViewClicked'");
    target.tvJiaoche = Utils.castView(view, R.id.tv_jiaoche, "field 'tvJiaoche'", XUIAlphaTextView.class);
    tvJiaocheClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvYikoujia = Utils.findRequiredViewAsType(source, R.id.tv_yikoujia, "field 'tvYikoujia'", TextView.class);
    target.llXingchengzhong = Utils.findRequiredViewAsType(source, R.id.ll_xingchengzhong, "field 'llXingchengzhong'", LinearLayout.class);
    target.ivJieshuHead = Utils.findRequiredViewAsType(source, R.id.iv_jieshu_head, "field 'ivJieshuHead'", ImageView.class);
    // tvShare follows the same path; its clickable reference must be released in unbind just as
    // the others are.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", XUIAlphaTextView.class);
    tvShareClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivWanHead = Utils.findRequiredViewAsType(source, R.id.iv_wan_head, "field 'ivWanHead'", ImageView.class);
    target.tvWanChepai = Utils.findRequiredViewAsType(source, R.id.tv_wan_chepai, "field 'tvWanChepai'", TextView.class);
    target.tvWanPinpai = Utils.findRequiredViewAsType(source, R.id.tv_wan_pinpai, "field 'tvWanPinpai'", TextView.class);
    target.tvWanConpany = Utils.findRequiredViewAsType(source, R.id.tv_wan_conpany, "field 'tvWanConpany'", TextView.class);
    target.tvWanSijiName = Utils.findRequiredViewAsType(source, R.id.tv_wan_siji_name, "field 'tvWanSijiName'", TextView.class);
    target.tvWanSijiFen = Utils.findRequiredViewAsType(source, R.id.tv_wan_siji_fen, "field 'tvWanSijiFen'", TextView.class);
    target.tvWanSijiJiedanTotle = Utils.findRequiredViewAsType(source, R.id.tv_wan_siji_jiedan_totle, "field 'tvWanSijiJiedanTotle'", TextView.class);
    // Bound with a typed lookup only, unlike the ImageViews above that are wired for clicks. It
    // gets no listener here, so unbind has nothing to detach for it; a tap reaches the activity
    // only through a listener the activity sets itself.
    target.ivWanCall = Utils.findRequiredViewAsType(source, R.id.iv_wan_call, "field 'ivWanCall'", ImageView.class);
    target.tvWanTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_wan_total_money, "field 'tvWanTotalMoney'", TextView.class);
    target.llYiwancheng = Utils.findRequiredViewAsType(source, R.id.ll_yiwancheng, "field 'llYiwancheng'", LinearLayout.class);
    // Every lookup from here to the end is required. A layout missing any of them makes the
    // constructor throw after all the listeners above have been set, and since the constructor
    // then returns no binding, nothing is left to call unbind on.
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
    // The fields are filled in pairs, a money text and the row that holds it; each half is looked
    // up on its own, so either id can be the one reported missing.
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
    // rlCoupon is cast to a plain RelativeLayout rather than the XUI alpha layout used by the
    // other wired containers, so the layout may use RelativeLayout or any subclass of it here.
    view = Utils.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon' and method 'onViewClicked'");
    target.rlCoupon = Utils.castView(view, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    rlCouponClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvWanYouhuiMoney = Utils.findRequiredViewAsType(source, R.id.tv_wan_youhui_money, "field 'tvWanYouhuiMoney'", TextView.class);
    target.rlWanYouhui = Utils.findRequiredViewAsType(source, R.id.rl_wan_youhui, "field 'rlWanYouhui'", RelativeLayout.class);
    // The four colour fields are bound last, so their ids are checked only after all other views,
    // including the coupon listener, are in place.
    target.tvCarColor = Utils.findRequiredViewAsType(source, R.id.tv_car_color, "field 'tvCarColor'", TextView.class);
    target.tvJieshuCarColor = Utils.findRequiredViewAsType(source, R.id.tv_jieshu_car_color, "field 'tvJieshuCarColor'", TextView.class);
    target.tvTiqianCarColor = Utils.findRequiredViewAsType(source, R.id.tv_tiqian_car_color, "field 'tvTiqianCarColor'", TextView.class);
    target.tvWanCarColor = Utils.findRequiredViewAsType(source, R.id.tv_wan_car_color, "field 'tvWanCarColor'", TextView.class);
  }

  /**
   * Reverses the constructor: it clears the binding's target, nulls each field the constructor set
   * on the activity, and removes the 18 listeners through the binding's own references.
   */
  @Override
  public void unbind() {
    // Read into a local so the activity's fields can still be reached after this.target is nulled
    // on the next lines.
    KuaicheOrderDetailActivity target = this.target;
    // A second call finds null here and throws, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so if anything below throws, a retry reports the bindings as
    // cleared instead of running the clean-up again.
    this.target = null;

    // Nulling these drops the activity's links into the view tree, so the views can be collected
    // while the activity object lives on. Activity code that touches these fields afterwards gets
    // a NullPointerException.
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
    // Wired views such as this one are nulled here as fields too; their listeners are removed
    // separately below.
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
    // Clearing tvPayNow here does not detach its listener; that happens further down through
    // tvPayNowClickable.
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

    // Listeners are removed through the binding's own references because the activity's fields
    // were nulled above. Each removed listener held the activity, so this cuts the path from the
    // views back to it.
    llYuyueKuaidaClickable.setOnClickListener(null);
    // Nulling the binding's reference as well leaves this object holding no views once unbind
    // returns.
    llYuyueKuaidaClickable = null;
    llYuyueShushiClickable.setOnClickListener(null);
    llYuyueShushiClickable = null;
    ivPingcheXuanzeClickable.setOnClickListener(null);
    ivPingcheXuanzeClickable = null;
    rlYuyueTimeClickable.setOnClickListener(null);
    rlYuyueTimeClickable = null;
    rlChengcheNumClickable.setOnClickListener(null);
    rlChengcheNumClickable = null;
    tvQuxiaoClickable.setOnClickListener(null);
    tvQuxiaoClickable = null;
    llLianxiSijiClickable.setOnClickListener(null);
    llLianxiSijiClickable = null;
    llXiugaiAddressClickable.setOnClickListener(null);
    llXiugaiAddressClickable = null;
    llQuxiaoDingdanClickable.setOnClickListener(null);
    llQuxiaoDingdanClickable = null;
    llQuerenShangcheClickable.setOnClickListener(null);
    llQuerenShangcheClickable = null;
    llQuxiaoGuizeClickable.setOnClickListener(null);
    llQuxiaoGuizeClickable = null;
    ivJieshuCallClickable.setOnClickListener(null);
    ivJieshuCallClickable = null;
    tvPayNowClickable.setOnClickListener(null);
    tvPayNowClickable = null;
    ivTiqianCallClickable.setOnClickListener(null);
    ivTiqianCallClickable = null;
    tvTiqianXiacheClickable.setOnClickListener(null);
    tvTiqianXiacheClickable = null;
    tvJiaocheClickable.setOnClickListener(null);
    tvJiaocheClickable = null;
    tvShareClickable.setOnClickListener(null);
    tvShareClickable = null;
    // rlCoupon comes last in both the lookup and the release order. A new clickable view needs
    // three things: a field, a listener in the constructor, and a matching pair of lines here.
    // Without that pair its listener would keep the activity reachable after unbind.
    rlCouponClickable.setOnClickListener(null);
    rlCouponClickable = null;
  }
}
