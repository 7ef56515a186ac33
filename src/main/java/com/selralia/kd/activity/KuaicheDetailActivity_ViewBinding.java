/*
 * Binds the views of a KuaicheDetailActivity layout to that activity's fields, attaches click
 * handling, and can later undo both. The constructor looks up each id under a source view, casts
 * the view to the declared field type and stores it on the target activity. Sixteen of those views
 * also get a debouncing click listener that forwards to target.onViewClicked, and each of them is
 * kept in a private field here so the listener can be removed later. unbind() may run only once:
 * it drops the target reference, nulls every field it bound on the activity, then detaches each
 * stored listener. A missing id or a view of the wrong type fails during construction, not at
 * first use.
 */
package com.selralia.kd.activity;

import android.view.View;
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
 * Holds one activity's bindings between construction and unbind(). It is a fresh object per
 * binding, so binding the same activity twice gives two independent instances, and each must be
 * unbound on its own.
 */
public class KuaicheDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, or null after unbind(); unbind() uses the null value to reject a second
   * call.
   */
  private KuaicheDetailActivity target;

  /**
   * Each private View field holds one view that was given a click listener, so unbind() can detach
   * it. It pairs with the view assigned just after its findRequiredView call in the constructor,
   * here the ll_yuyue_kuaida view.
   */
  private View view7f090385;

  private View view7f090386;

  private View view7f09022d;

  private View view7f090493;

  private View view7f09046b;

  private View view7f090774;

  private View view7f090341;

  private View view7f09037d;

  private View view7f09035c;

  private View view7f09035a;

  private View view7f09035d;

  private View view7f09021a;

  private View view7f09075b;

  private View view7f09023e;

  private View view7f0907c3;

  private View view7f090713;

  /**
   * Binds against the activity's own window, so the layout must already be set with
   * setContentView. Otherwise the decor view has none of the required ids and the first lookup
   * throws IllegalStateException.
   */
  public KuaicheDetailActivity_ViewBinding(KuaicheDetailActivity target) {
    // getDecorView() returns the top of the window's view tree, so every id in the content layout
    // can be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes any source view that contains all the required ids, not only a decor view. target is
   * final because each anonymous click listener below captures it and calls back into the
   * activity.
   */
  public KuaicheDetailActivity_ViewBinding(final KuaicheDetailActivity target, View source) {
    // The target is stored before any lookup, so an exception thrown partway through leaves this
    // instance referencing the activity while some of its fields stay unset.
    this.target = target;

    // One scratch local is reused for every view that needs both a field and a listener; only the
    // private field keeps each one afterwards.
    View view;
    // findRequiredViewAsType looks the id up under source and casts it in one step. If the id is
    // absent or the view is another class, it throws IllegalStateException, and the quoted text
    // names the field in that message.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", TextureMapView.class);
    target.tvKuaidaPrice = Utils.findRequiredViewAsType(source, R.id.tv_kuaida_price, "field 'tvKuaidaPrice'", TextView.class);
    target.tvKuaidaDesc = Utils.findRequiredViewAsType(source, R.id.tv_kuaida_desc, "field 'tvKuaidaDesc'", TextView.class);
    // vKuaida and vKuaidaXuan are fetched as plain View with no cast, so any view type with those
    // ids is accepted.
    target.vKuaida = Utils.findRequiredView(source, R.id.v_kuaida, "field 'vKuaida'");
    target.vKuaidaXuan = Utils.findRequiredView(source, R.id.v_kuaida_xuan, "field 'vKuaidaXuan'");
    // Views that also take clicks are found first as a plain View, with a description naming both
    // the field and onViewClicked. The error for a missing id then points at both uses.
    view = Utils.findRequiredView(source, R.id.ll_yuyue_kuaida, "field 'llYuyueKuaida' and method 'onViewClicked'");
    // castView performs the type check on the view already found. A view of the wrong class throws
    // IllegalStateException here, before any listener is attached.
    target.llYuyueKuaida = Utils.castView(view, R.id.ll_yuyue_kuaida, "field 'llYuyueKuaida'", LinearLayout.class);
    view7f090385 = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one call to doClick, so a double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The tapped view is passed through unchanged. All sixteen listeners call the same method,
        // so onViewClicked must tell the views apart by their ids.
        target.onViewClicked(clickedView);
      }
    });
    // The tv_shushi_* and v_shushi* views are bound the same way as the Kuaida group above, each
    // to its own field, so updating one group does not change the other.
    target.tvShushiPrice = Utils.findRequiredViewAsType(source, R.id.tv_shushi_price, "field 'tvShushiPrice'", TextView.class);
    target.tvShushiDesc = Utils.findRequiredViewAsType(source, R.id.tv_shushi_desc, "field 'tvShushiDesc'", TextView.class);
    target.vShushi = Utils.findRequiredView(source, R.id.v_shushi, "field 'vShushi'");
    target.vShushiXuan = Utils.findRequiredView(source, R.id.v_shushi_xuan, "field 'vShushiXuan'");
    view = Utils.findRequiredView(source, R.id.ll_yuyue_shushi, "field 'llYuyueShushi' and method 'onViewClicked'");
    target.llYuyueShushi = Utils.castView(view, R.id.ll_yuyue_shushi, "field 'llYuyueShushi'", LinearLayout.class);
    view7f090386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // ivPingcheXuanze is an ImageView that takes clicks and gets the same forwarding listener.
    view = Utils.findRequiredView(source, R.id.iv_pingche_xuanze, "field 'ivPingcheXuanze' and method 'onViewClicked'");
    target.ivPingcheXuanze = Utils.castView(view, R.id.iv_pingche_xuanze, "field 'ivPingcheXuanze'", ImageView.class);
    view7f09022d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvYuyueTime = Utils.findRequiredViewAsType(source, R.id.tv_yuyue_time, "field 'tvYuyueTime'", TextView.class);
    target.ivEnterTime = Utils.findRequiredViewAsType(source, R.id.iv_enter_time, "field 'ivEnterTime'", ImageView.class);
    // rlYuyueTime must be an XUIAlphaRelativeLayout. A plain RelativeLayout with this id would
    // fail the cast in castView.
    view = Utils.findRequiredView(source, R.id.rl_yuyue_time, "field 'rlYuyueTime' and method 'onViewClicked'");
    target.rlYuyueTime = Utils.castView(view, R.id.rl_yuyue_time, "field 'rlYuyueTime'", XUIAlphaRelativeLayout.class);
    view7f090493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The passenger-count row repeats the pattern used for the time row: a text view, an arrow
    // image, and a clickable container.
    target.tvChengcheNum = Utils.findRequiredViewAsType(source, R.id.tv_chengche_num, "field 'tvChengcheNum'", TextView.class);
    target.ivEnterRenshu = Utils.findRequiredViewAsType(source, R.id.iv_enter_renshu, "field 'ivEnterRenshu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_chengche_num, "field 'rlChengcheNum' and method 'onViewClicked'");
    target.rlChengcheNum = Utils.castView(view, R.id.rl_chengche_num, "field 'rlChengcheNum'", XUIAlphaRelativeLayout.class);
    view7f09046b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The views in this stretch are read-only text and containers, so only fields are set and none
    // of them is stored in this class.
    target.llJiaoche = Utils.findRequiredViewAsType(source, R.id.ll_jiaoche, "field 'llJiaoche'", LinearLayout.class);
    target.tvDaojishi = Utils.findRequiredViewAsType(source, R.id.tv_daojishi, "field 'tvDaojishi'", TextView.class);
    target.tvDengdaiYuyueTime = Utils.findRequiredViewAsType(source, R.id.tv_dengdai_yuyue_time, "field 'tvDengdaiYuyueTime'", TextView.class);
    target.tvQidian = Utils.findRequiredViewAsType(source, R.id.tv_qidian, "field 'tvQidian'", TextView.class);
    target.tvZhongdian = Utils.findRequiredViewAsType(source, R.id.tv_zhongdian, "field 'tvZhongdian'", TextView.class);
    // tvQuxiao is bound here, and several other containers below also carry quxiao in their ids.
    // Each has its own id, field and listener, and all of them reach the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_quxiao, "field 'tvQuxiao' and method 'onViewClicked'");
    target.tvQuxiao = Utils.castView(view, R.id.tv_quxiao, "field 'tvQuxiao'", XUIAlphaTextView.class);
    view7f090774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llDengdaiJiedan = Utils.findRequiredViewAsType(source, R.id.ll_dengdai_jiedan, "field 'llDengdaiJiedan'", LinearLayout.class);
    target.tvYuyueAddrss = Utils.findRequiredViewAsType(source, R.id.tv_yuyue_addrss, "field 'tvYuyueAddrss'", TextView.class);
    // These driver and car detail views belong to the group above the llSijiYijiedan container.
    // The tv_jieshu_* and tv_tiqian_* groups further down are separate ids with separate fields,
    // so each group has to be filled on its own.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvChepai = Utils.findRequiredViewAsType(source, R.id.tv_chepai, "field 'tvChepai'", TextView.class);
    target.tvPinpai = Utils.findRequiredViewAsType(source, R.id.tv_pinpai, "field 'tvPinpai'", TextView.class);
    target.tvConpany = Utils.findRequiredViewAsType(source, R.id.tv_conpany, "field 'tvConpany'", TextView.class);
    target.tvSijiName = Utils.findRequiredViewAsType(source, R.id.tv_siji_name, "field 'tvSijiName'", TextView.class);
    target.tvSijiFen = Utils.findRequiredViewAsType(source, R.id.tv_siji_fen, "field 'tvSijiFen'", TextView.class);
    target.tvSijiJiedanTotle = Utils.findRequiredViewAsType(source, R.id.tv_siji_jiedan_totle, "field 'tvSijiJiedanTotle'", TextView.class);
    target.ivCarImg = Utils.findRequiredViewAsType(source, R.id.iv_car_img, "field 'ivCarImg'", ImageView.class);
    // This view and the three containers that follow must be XUIAlphaLinearLayout, which is
    // checked by the cast.
    view = Utils.findRequiredView(source, R.id.ll_lianxi_siji, "field 'llLianxiSiji' and method 'onViewClicked'");
    target.llLianxiSiji = Utils.castView(view, R.id.ll_lianxi_siji, "field 'llLianxiSiji'", XUIAlphaLinearLayout.class);
    view7f090341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xiugai_address, "field 'llXiugaiAddress' and method 'onViewClicked'");
    target.llXiugaiAddress = Utils.castView(view, R.id.ll_xiugai_address, "field 'llXiugaiAddress'", XUIAlphaLinearLayout.class);
    view7f09037d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quxiao_dingdan, "field 'llQuxiaoDingdan' and method 'onViewClicked'");
    target.llQuxiaoDingdan = Utils.castView(view, R.id.ll_quxiao_dingdan, "field 'llQuxiaoDingdan'", XUIAlphaLinearLayout.class);
    view7f09035c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_queren_shangche, "field 'llQuerenShangche' and method 'onViewClicked'");
    target.llQuerenShangche = Utils.castView(view, R.id.ll_queren_shangche, "field 'llQuerenShangche'", XUIAlphaLinearLayout.class);
    view7f09035a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // llSijiYijiedan, llDaijiedan, llQuxiaoYuyue, llJieshu and llJiaoche are bound only as
    // containers, with no listener. The activity can show or hide them, but a tap on them is not
    // forwarded.
    target.llSijiYijiedan = Utils.findRequiredViewAsType(source, R.id.ll_siji_yijiedan, "field 'llSijiYijiedan'", LinearLayout.class);
    target.tvQuxiaoYuyueTime = Utils.findRequiredViewAsType(source, R.id.tv_quxiao_yuyue_time, "field 'tvQuxiaoYuyueTime'", TextView.class);
    target.tvQuxiaoQidian = Utils.findRequiredViewAsType(source, R.id.tv_quxiao_qidian, "field 'tvQuxiaoQidian'", TextView.class);
    target.tvQuxiaoZhongdian = Utils.findRequiredViewAsType(source, R.id.tv_quxiao_zhongdian, "field 'tvQuxiaoZhongdian'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // llQuxiaoGuize follows the same clickable pattern and is the last of the XUIAlphaLinearLayout
    // targets.
    view = Utils.findRequiredView(source, R.id.ll_quxiao_guize, "field 'llQuxiaoGuize' and method 'onViewClicked'");
    target.llQuxiaoGuize = Utils.castView(view, R.id.ll_quxiao_guize, "field 'llQuxiaoGuize'", XUIAlphaLinearLayout.class);
    view7f09035d = view;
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
    // ivJieshuCall is a plain ImageView, yet it still receives a listener, so tapping an image
    // reaches onViewClicked the same way a tap on a layout does.
    view = Utils.findRequiredView(source, R.id.iv_jieshu_call, "field 'ivJieshuCall' and method 'onViewClicked'");
    target.ivJieshuCall = Utils.castView(view, R.id.iv_jieshu_call, "field 'ivJieshuCall'", ImageView.class);
    view7f09021a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The start and end times, route text and amounts in this stretch are display-only fields.
    target.tvJieshuStartTime = Utils.findRequiredViewAsType(source, R.id.tv_jieshu_start_time, "field 'tvJieshuStartTime'", TextView.class);
    target.tvJieshuEndTime = Utils.findRequiredViewAsType(source, R.id.tv_jieshu_end_time, "field 'tvJieshuEndTime'", TextView.class);
    target.tvJieshuQidian = Utils.findRequiredViewAsType(source, R.id.tv_jieshu_qidian, "field 'tvJieshuQidian'", TextView.class);
    target.tvJieshuZhongdian = Utils.findRequiredViewAsType(source, R.id.tv_jieshu_zhongdian, "field 'tvJieshuZhongdian'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvYuyuejichuMoney = Utils.findRequiredViewAsType(source, R.id.tv_yuyuejichu_money, "field 'tvYuyuejichuMoney'", TextView.class);
    // rlJichu and rlXingcheng are cast to plain RelativeLayout, unlike the XUIAlpha containers
    // above, so a plain layout with these ids passes the cast.
    target.rlJichu = Utils.findRequiredViewAsType(source, R.id.rl_jichu, "field 'rlJichu'", RelativeLayout.class);
    target.tvShichangMoney = Utils.findRequiredViewAsType(source, R.id.tv_shichang_money, "field 'tvShichangMoney'", TextView.class);
    target.rlXingcheng = Utils.findRequiredViewAsType(source, R.id.rl_xingcheng, "field 'rlXingcheng'", RelativeLayout.class);
    // tvPayNow must be an XUIAlphaTextView, and its tap goes through the shared onViewClicked like
    // every other listener.
    view = Utils.findRequiredView(source, R.id.tv_pay_now, "field 'tvPayNow' and method 'onViewClicked'");
    target.tvPayNow = Utils.castView(view, R.id.tv_pay_now, "field 'tvPayNow'", XUIAlphaTextView.class);
    view7f09075b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llJieshu = Utils.findRequiredViewAsType(source, R.id.ll_jieshu, "field 'llJieshu'", LinearLayout.class);
    // The ids here mix tixian and tiqian prefixes. Each field matches its own id exactly, so
    // renaming one side without the other breaks the lookup.
    target.ivTixianSijiHead = Utils.findRequiredViewAsType(source, R.id.iv_tixian_siji_head, "field 'ivTixianSijiHead'", ImageView.class);
    target.tvTiqianChepai = Utils.findRequiredViewAsType(source, R.id.tv_tiqian_chepai, "field 'tvTiqianChepai'", TextView.class);
    target.tvTixianPinpai = Utils.findRequiredViewAsType(source, R.id.tv_tixian_pinpai, "field 'tvTixianPinpai'", TextView.class);
    target.tvTixianConpany = Utils.findRequiredViewAsType(source, R.id.tv_tixian_conpany, "field 'tvTixianConpany'", TextView.class);
    target.tvTiqianSijiName = Utils.findRequiredViewAsType(source, R.id.tv_tiqian_siji_name, "field 'tvTiqianSijiName'", TextView.class);
    target.tvTiqianSijiFen = Utils.findRequiredViewAsType(source, R.id.tv_tiqian_siji_fen, "field 'tvTiqianSijiFen'", TextView.class);
    target.tvTiqianSijiJiedanTotle = Utils.findRequiredViewAsType(source, R.id.tv_tiqian_siji_jiedan_totle, "field 'tvTiqianSijiJiedanTotle'", TextView.class);
    // ivTiqianCall is the second call image and is bound independently of ivJieshuCall.
    view = Utils.findRequiredView(source, R.id.iv_tiqian_call, "field 'ivTiqianCall' and method 'onViewClicked'");
    target.ivTiqianCall = Utils.castView(view, R.id.iv_tiqian_call, "field 'ivTiqianCall'", ImageView.class);
    view7f09023e = view;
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
    // tvTiqianXiache and tvJiaoche are the last two clickable views, and both must be
    // XUIAlphaTextView.
    view = Utils.findRequiredView(source, R.id.tv_tiqian_xiache, "field 'tvTiqianXiache' and method 'onViewClicked'");
    target.tvTiqianXiache = Utils.castView(view, R.id.tv_tiqian_xiache, "field 'tvTiqianXiache'", XUIAlphaTextView.class);
    view7f0907c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jiaoche, "field 'tvJiaoche' and method 'onViewClicked'");
    target.tvJiaoche = Utils.castView(view, R.id.tv_jiaoche, "field 'tvJiaoche'", XUIAlphaTextView.class);
    view7f090713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvYikoujia is bound last and has no listener.
    target.tvYikoujia = Utils.findRequiredViewAsType(source, R.id.tv_yikoujia, "field 'tvYikoujia'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local because the field is cleared right after, and the local is
    // still needed to null the activity's fields.
    KuaicheDetailActivity target = this.target;
    // A second unbind(), or one after a failed clear, throws instead of doing nothing. Callers
    // must therefore call it exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes the guard above reject any later call, even if an
    // exception occurs further down.
    this.target = null;

    // Every field set in the constructor is nulled here in the same order, so the activity stops
    // referencing its views once the screen is torn down.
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

    // Each listener captured target, so a view kept alive elsewhere would still reach the activity
    // through it. Passing null detaches the listener, and nulling the field then releases the view
    // from this object.
    view7f090385.setOnClickListener(null);
    view7f090385 = null;
    view7f090386.setOnClickListener(null);
    view7f090386 = null;
    view7f09022d.setOnClickListener(null);
    view7f09022d = null;
    view7f090493.setOnClickListener(null);
    view7f090493 = null;
    view7f09046b.setOnClickListener(null);
    view7f09046b = null;
    view7f090774.setOnClickListener(null);
    view7f090774 = null;
    view7f090341.setOnClickListener(null);
    view7f090341 = null;
    view7f09037d.setOnClickListener(null);
    view7f09037d = null;
    view7f09035c.setOnClickListener(null);
    view7f09035c = null;
    view7f09035a.setOnClickListener(null);
    view7f09035a = null;
    view7f09035d.setOnClickListener(null);
    view7f09035d = null;
    view7f09021a.setOnClickListener(null);
    view7f09021a = null;
    view7f09075b.setOnClickListener(null);
    view7f09075b = null;
    view7f09023e.setOnClickListener(null);
    view7f09023e = null;
    view7f0907c3.setOnClickListener(null);
    view7f0907c3 = null;
    view7f090713.setOnClickListener(null);
    // After this line the instance holds no views and no target. It cannot be rebound, and a new
    // binding object is needed to bind again.
    view7f090713 = null;
  }
}
