/*
 * Wires a ride-detail activity to its layout: each annotated field of ChuzucheDetailActivity is
 * looked up by resource ID under a source view and stored on the activity, and eleven clickable
 * views get listeners that all forward to the activity's single onViewClicked method. Binding
 * happens once, in the constructor, and unbind undoes it by nulling every field it set and then
 * removing each listener it attached. The activity's fields are valid only between those two
 * calls, and unbind may run only once per binding.
 */
package com.selralia.kd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Implements ButterKnife's Unbinder, so the activity can keep this object and release its views
 * with one unbind call, typically when it is destroyed.
 */
public class ChuzucheDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released, which unbind uses to reject a second call.
   */
  private ChuzucheDetailActivity target;

  /**
   * Each of these View fields keeps a clickable view that had a listener attached. They are
   * separate from the activity's fields because unbind nulls those first and still needs these
   * references to detach the listeners afterwards.
   */
  private View rlYuyueTimeView;

  private View rlChengcheNumView;

  private View tvQuxiaoView;

  private View llLianxiSijiView;

  private View llQuxiaoDingdanView;

  private View llQuerenShangcheView;

  private View llQuxiaoGuizeView;

  private View tvTiqianXiacheView;

  private View tvPayNowView;

  private View llJieshuView;

  private View tvJiaocheView;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity has set its
   * content view; otherwise the required lookups below find nothing and throw.
   */
  public ChuzucheDetailActivity_ViewBinding(ChuzucheDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up every view in a fixed order, and a missing ID or a wrong view type throws at once
   * instead of leaving a field null. A failure partway through leaves the earlier fields set and
   * the later ones unset.
   */
  public ChuzucheDetailActivity_ViewBinding(final ChuzucheDetailActivity target, View source) {
    this.target = target;

    // Reused scratch slot for views that need both a field and a listener: it is filled by
    // findRequiredView, cast into the field, copied into a listener field, and then given its
    // listener.
    View view;
    // The quoted description is used only in the exception message if the ID is absent or the view
    // has another type, so it names the activity field to point the failure at the right
    // declaration.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", TextureMapView.class);
    // Plain findRequiredView without a type argument, so the field only needs to be declared as
    // View.
    target.vKuaida = Utils.findRequiredView(source, R.id.v_kuaida, "field 'vKuaida'");
    target.vKuaidaXuan = Utils.findRequiredView(source, R.id.v_kuaida_xuan, "field 'vKuaidaXuan'");
    target.tvYuyueTime = Utils.findRequiredViewAsType(source, R.id.tv_yuyue_time, "field 'tvYuyueTime'", TextView.class);
    target.ivEnterTime = Utils.findRequiredViewAsType(source, R.id.iv_enter_time, "field 'ivEnterTime'", ImageView.class);
    // The description names both the field and onViewClicked because this view serves both; if the
    // ID is missing, the error shows that the click handler would have been left unwired as well.
    view = Utils.findRequiredView(source, R.id.rl_yuyue_time, "field 'rlYuyueTime' and method 'onViewClicked'");
    // castView checks the already-found view against XUIAlphaRelativeLayout and throws with the
    // given description if the layout declares a different class under this ID.
    target.rlYuyueTime = Utils.castView(view, R.id.rl_yuyue_time, "field 'rlYuyueTime'", XUIAlphaRelativeLayout.class);
    // Kept here so unbind can still reach the view after target.rlYuyueTime has been set to null.
    rlYuyueTimeView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, so a fast double tap cannot run the handler twice. Each bound view forwards
    // the clicked View itself, which lets onViewClicked tell the views apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvChengcheNum = Utils.findRequiredViewAsType(source, R.id.tv_chengche_num, "field 'tvChengcheNum'", TextView.class);
    target.ivEnterRenshu = Utils.findRequiredViewAsType(source, R.id.iv_enter_renshu, "field 'ivEnterRenshu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_chengche_num, "field 'rlChengcheNum' and method 'onViewClicked'");
    target.rlChengcheNum = Utils.castView(view, R.id.rl_chengche_num, "field 'rlChengcheNum'", XUIAlphaRelativeLayout.class);
    rlChengcheNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without an entry in onViewClicked are bound by lookup and cast in one call and get no
    // listener, so unbind only has to null their fields.
    target.llJiaoche = Utils.findRequiredViewAsType(source, R.id.ll_jiaoche, "field 'llJiaoche'", LinearLayout.class);
    target.tvDaojishi = Utils.findRequiredViewAsType(source, R.id.tv_daojishi, "field 'tvDaojishi'", TextView.class);
    target.tvQidian = Utils.findRequiredViewAsType(source, R.id.tv_qidian, "field 'tvQidian'", TextView.class);
    target.tvZhongdian = Utils.findRequiredViewAsType(source, R.id.tv_zhongdian, "field 'tvZhongdian'", TextView.class);
    // Third clickable view; like the others it shares the same onViewClicked entry point, so
    // adding a new case there needs only a new branch keyed on R.id.tv_quxiao.
    view = Utils.findRequiredView(source, R.id.tv_quxiao, "field 'tvQuxiao' and method 'onViewClicked'");
    target.tvQuxiao = Utils.castView(view, R.id.tv_quxiao, "field 'tvQuxiao'", XUIAlphaTextView.class);
    tvQuxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    // The next three clickable views are consecutive layouts of type XUIAlphaLinearLayout; their
    // order here matches the order in which unbind later clears their listeners.
    view = Utils.findRequiredView(source, R.id.ll_lianxi_siji, "field 'llLianxiSiji' and method 'onViewClicked'");
    target.llLianxiSiji = Utils.castView(view, R.id.ll_lianxi_siji, "field 'llLianxiSiji'", XUIAlphaLinearLayout.class);
    llLianxiSijiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quxiao_dingdan, "field 'llQuxiaoDingdan' and method 'onViewClicked'");
    target.llQuxiaoDingdan = Utils.castView(view, R.id.ll_quxiao_dingdan, "field 'llQuxiaoDingdan'", XUIAlphaLinearLayout.class);
    llQuxiaoDingdanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_queren_shangche, "field 'llQuerenShangche' and method 'onViewClicked'");
    target.llQuerenShangche = Utils.castView(view, R.id.ll_queren_shangche, "field 'llQuerenShangche'", XUIAlphaLinearLayout.class);
    llQuerenShangcheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining lookups up to the next listener fill display-only fields that the activity
    // writes text or images into.
    target.llSijiYijiedan = Utils.findRequiredViewAsType(source, R.id.ll_siji_yijiedan, "field 'llSijiYijiedan'", LinearLayout.class);
    target.tvQuxiaoYuyueTime = Utils.findRequiredViewAsType(source, R.id.tv_quxiao_yuyue_time, "field 'tvQuxiaoYuyueTime'", TextView.class);
    target.tvQuxiaoQidian = Utils.findRequiredViewAsType(source, R.id.tv_quxiao_qidian, "field 'tvQuxiaoQidian'", TextView.class);
    target.tvQuxiaoZhongdian = Utils.findRequiredViewAsType(source, R.id.tv_quxiao_zhongdian, "field 'tvQuxiaoZhongdian'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_quxiao_guize, "field 'llQuxiaoGuize' and method 'onViewClicked'");
    target.llQuxiaoGuize = Utils.castView(view, R.id.ll_quxiao_guize, "field 'llQuxiaoGuize'", XUIAlphaLinearLayout.class);
    llQuxiaoGuizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two containers are looked up as LinearLayout only, so the activity can show or hide
    // them but gets no alpha-press behaviour from this binding.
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
    // Clickable view cast to XUIAlphaTextView; a layout that declares it as a plain TextView would
    // make castView throw here.
    view = Utils.findRequiredView(source, R.id.tv_tiqian_xiache, "field 'tvTiqianXiache' and method 'onViewClicked'");
    target.tvTiqianXiache = Utils.castView(view, R.id.tv_tiqian_xiache, "field 'tvTiqianXiache'", XUIAlphaTextView.class);
    tvTiqianXiacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The group of views starting here is bound for display only; among them ivJieshuCall is an
    // ImageView with no listener attached by this class.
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
    // Clickable view whose clicks reach onViewClicked like the rest; the field and the kept
    // listener reference both point to the same view object.
    view = Utils.findRequiredView(source, R.id.tv_pay_now, "field 'tvPayNow' and method 'onViewClicked'");
    target.tvPayNow = Utils.castView(view, R.id.tv_pay_now, "field 'tvPayNow'", XUIAlphaTextView.class);
    tvPayNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Unlike the other clickable layouts, this one is cast to a plain LinearLayout, so the
    // activity's field for it must be declared as LinearLayout or a supertype.
    view = Utils.findRequiredView(source, R.id.ll_jieshu, "field 'llJieshu' and method 'onViewClicked'");
    target.llJieshu = Utils.castView(view, R.id.ll_jieshu, "field 'llJieshu'", LinearLayout.class);
    llJieshuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound for the click method only: the activity has no field for this view, so only the
    // listener reference keeps it, and unbind has no activity field to clear for it.
    view = Utils.findRequiredView(source, R.id.tv_jiaoche, "method 'onViewClicked'");
    tvJiaocheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the binding in two passes: first every activity field set in the constructor, then
   * every listener attached there. It must be called at most once per binding.
   */
  @Override
  public void unbind() {
    // Copied into a local because the field is cleared before the activity's fields are nulled
    // below.
    ChuzucheDetailActivity target = this.target;
    // A second unbind finds target already null and fails here instead of dereferencing null
    // listener fields further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a call that fails partway still counts as released and
    // cannot be retried.
    this.target = null;

    // Nulls each field in the same order it was bound; any field added to the constructor must
    // also be added here, or the activity keeps a reference to it after unbind.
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

    // Detaches each of the eleven listeners so none can call into the released activity, then
    // drops the kept view reference; each needs the matching View field set in the constructor,
    // which also holds for tvJiaocheView at the end.
    rlYuyueTimeView.setOnClickListener(null);
    rlYuyueTimeView = null;
    rlChengcheNumView.setOnClickListener(null);
    rlChengcheNumView = null;
    tvQuxiaoView.setOnClickListener(null);
    tvQuxiaoView = null;
    llLianxiSijiView.setOnClickListener(null);
    llLianxiSijiView = null;
    llQuxiaoDingdanView.setOnClickListener(null);
    llQuxiaoDingdanView = null;
    llQuerenShangcheView.setOnClickListener(null);
    llQuerenShangcheView = null;
    llQuxiaoGuizeView.setOnClickListener(null);
    llQuxiaoGuizeView = null;
    tvTiqianXiacheView.setOnClickListener(null);
    tvTiqianXiacheView = null;
    tvPayNowView.setOnClickListener(null);
    tvPayNowView = null;
    llJieshuView.setOnClickListener(null);
    llJieshuView = null;
    tvJiaocheView.setOnClickListener(null);
    tvJiaocheView = null;
  }
}
