/*
 * Binds the views of one activity's layout to that activity's fields, and later releases them,
 * following ButterKnife's Unbinder contract. The constructor looks up each view id under a root
 * view, casts the view to the field's declared type and stores it on the activity. For ten of
 * those views it also installs a debounced click listener that forwards to the activity's
 * onViewClicked. Those ten views are kept in this object's own fields as well, so unbind can
 * detach their listeners after the activity's fields are cleared. The expected order is to
 * construct once after the layout exists, then call unbind once; a second unbind throws.
 */
package com.selralia.kd.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.google.android.material.appbar.AppBarLayout;
import com.selralia.kd.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

/**
 * Holds a reference to the bound activity and to each clickable view until unbind runs. Without
 * that, detaching the listeners would require going back through the activity.
 */
public class DaijiaOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. Its being null is what marks the bindings
   * as already cleared.
   */
  private DaijiaOrderDetailActivity target;

  /**
   * Uncast handle to the view whose listener is set below. It survives the nulling of
   * target.tvQuxiao in unbind, so that listener can still be detached afterwards. The other nine
   * View fields follow the same pattern for their own ids.
   */
  private View tvQuxiaoView;

  private View llLianxiSijiView;

  private View llQuxiaoDingdanView;

  private View ivJieshuCallView;

  private View tvPayNowView;

  private View ivWanCallView;

  private View ivTiqianCallView;

  private View llQuxiaoGuizeView;

  private View rlCouponView;

  /**
   * Last of the ten listener handles. Each is written exactly once in the constructor and read
   * only in unbind.
   */
  private View tvShareView;

  /**
   * Convenience entry point that searches the activity's whole window by using its decor view as
   * the root. It only succeeds once the activity's content layout is in place. Otherwise the first
   * required lookup fails.
   */
  public DaijiaOrderDetailActivity_ViewBinding(DaijiaOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view. Fields are assigned one after another, so a missing id or
   * wrong type throws part-way through. That leaves the earlier fields set and the later ones
   * untouched. The target parameter is final because every anonymous listener below captures it.
   */
  public DaijiaOrderDetailActivity_ViewBinding(final DaijiaOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType searches source for the id and casts the result. If either step fails
    // it throws, and the quoted description names the field in the message. So a layout that lacks
    // R.id.map_view, or holds another type there, fails here rather than later at first use.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", TextureMapView.class);
    target.tvYuguMoney = Utils.findRequiredViewAsType(source, R.id.tv_yugu_money, "field 'tvYuguMoney'", TextView.class);
    target.tvQidian = Utils.findRequiredViewAsType(source, R.id.tv_qidian, "field 'tvQidian'", TextView.class);
    target.tvZhongdian = Utils.findRequiredViewAsType(source, R.id.tv_zhongdian, "field 'tvZhongdian'", TextView.class);
    target.tvHujiao = Utils.findRequiredViewAsType(source, R.id.tv_hujiao, "field 'tvHujiao'", XUIAlphaTextView.class);
    target.callDaijia = Utils.findRequiredViewAsType(source, R.id.call_daijia, "field 'callDaijia'", CardView.class);
    target.tvDengdaiYuyueTime = Utils.findRequiredViewAsType(source, R.id.tv_dengdai_yuyue_time, "field 'tvDengdaiYuyueTime'", TextView.class);
    target.tvDengdaiQidian = Utils.findRequiredViewAsType(source, R.id.tv_dengdai_qidian, "field 'tvDengdaiQidian'", TextView.class);
    target.tvDengdaiZhongdian = Utils.findRequiredViewAsType(source, R.id.tv_dengdai_zhongdian, "field 'tvDengdaiZhongdian'", TextView.class);
    // Clickable views are looked up in two steps instead of one. The uncast View is needed for
    // setOnClickListener and for the saved handle, while castView produces the typed field for the
    // activity. The description mentions both the field and the method, so a failure message
    // points at either binding.
    view = Utils.findRequiredView(source, R.id.tv_quxiao, "field 'tvQuxiao' and method 'onViewClicked'");
    target.tvQuxiao = Utils.castView(view, R.id.tv_quxiao, "field 'tvQuxiao'", XUIAlphaTextView.class);
    tvQuxiaoView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the click being handled
    // has been released on the main thread. A fast double tap therefore reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same method with the clicked view. The activity can only tell
        // them apart by that view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.llDengdaiJiedan = Utils.findRequiredViewAsType(source, R.id.ll_dengdai_jiedan, "field 'llDengdaiJiedan'", LinearLayout.class);
    target.tvYuyueAddrss = Utils.findRequiredViewAsType(source, R.id.tv_yuyue_addrss, "field 'tvYuyueAddrss'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvSijiName = Utils.findRequiredViewAsType(source, R.id.tv_siji_name, "field 'tvSijiName'", TextView.class);
    target.tvSijiJiedanTotle = Utils.findRequiredViewAsType(source, R.id.tv_siji_jiedan_totle, "field 'tvSijiJiedanTotle'", TextView.class);
    target.tvSijiFen = Utils.findRequiredViewAsType(source, R.id.tv_siji_fen, "field 'tvSijiFen'", TextView.class);
    target.ivXing1 = Utils.findRequiredViewAsType(source, R.id.iv_xing1, "field 'ivXing1'", ImageView.class);
    target.ivXing2 = Utils.findRequiredViewAsType(source, R.id.iv_xing2, "field 'ivXing2'", ImageView.class);
    target.ivXing3 = Utils.findRequiredViewAsType(source, R.id.iv_xing3, "field 'ivXing3'", ImageView.class);
    target.ivXing4 = Utils.findRequiredViewAsType(source, R.id.iv_xing4, "field 'ivXing4'", ImageView.class);
    target.ivXing5 = Utils.findRequiredViewAsType(source, R.id.iv_xing5, "field 'ivXing5'", ImageView.class);
    // Same two-step pattern as above, here with XUIAlphaLinearLayout as the required type for
    // ll_lianxi_siji.
    view = Utils.findRequiredView(source, R.id.ll_lianxi_siji, "field 'llLianxiSiji' and method 'onViewClicked'");
    target.llLianxiSiji = Utils.castView(view, R.id.ll_lianxi_siji, "field 'llLianxiSiji'", XUIAlphaLinearLayout.class);
    llLianxiSijiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_quxiao_dingdan is bound the same way and shares onViewClicked with the other clickable
    // views.
    view = Utils.findRequiredView(source, R.id.ll_quxiao_dingdan, "field 'llQuxiaoDingdan' and method 'onViewClicked'");
    target.llQuxiaoDingdan = Utils.castView(view, R.id.ll_quxiao_dingdan, "field 'llQuxiaoDingdan'", XUIAlphaLinearLayout.class);
    llQuxiaoDingdanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSijiYijiedan = Utils.findRequiredViewAsType(source, R.id.ll_siji_yijiedan, "field 'llSijiYijiedan'", LinearLayout.class);
    target.tvJieshuSijiName = Utils.findRequiredViewAsType(source, R.id.tv_jieshu_siji_name, "field 'tvJieshuSijiName'", TextView.class);
    target.tvJieshuSijiJiedanTotle = Utils.findRequiredViewAsType(source, R.id.tv_jieshu_siji_jiedan_totle, "field 'tvJieshuSijiJiedanTotle'", TextView.class);
    target.ivJieshuXing1 = Utils.findRequiredViewAsType(source, R.id.iv_jieshu_xing1, "field 'ivJieshuXing1'", ImageView.class);
    target.ivJieshuXing2 = Utils.findRequiredViewAsType(source, R.id.iv_jieshu_xing2, "field 'ivJieshuXing2'", ImageView.class);
    target.ivJieshuXing3 = Utils.findRequiredViewAsType(source, R.id.iv_jieshu_xing3, "field 'ivJieshuXing3'", ImageView.class);
    target.ivJieshuXing4 = Utils.findRequiredViewAsType(source, R.id.iv_jieshu_xing4, "field 'ivJieshuXing4'", ImageView.class);
    target.ivJieshuXing5 = Utils.findRequiredViewAsType(source, R.id.iv_jieshu_xing5, "field 'ivJieshuXing5'", ImageView.class);
    target.tvJieshuSijiFen = Utils.findRequiredViewAsType(source, R.id.tv_jieshu_siji_fen, "field 'tvJieshuSijiFen'", TextView.class);
    // An ImageView is made clickable here. castView only checks the type, so any View subclass can
    // carry the listener.
    view = Utils.findRequiredView(source, R.id.iv_jieshu_call, "field 'ivJieshuCall' and method 'onViewClicked'");
    target.ivJieshuCall = Utils.castView(view, R.id.iv_jieshu_call, "field 'ivJieshuCall'", ImageView.class);
    ivJieshuCallView = view;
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
    // tv_pay_now must be an XUIAlphaTextView. The listener is attached after the field is stored,
    // so the field is already set if a click arrives.
    view = Utils.findRequiredView(source, R.id.tv_pay_now, "field 'tvPayNow' and method 'onViewClicked'");
    target.tvPayNow = Utils.castView(view, R.id.tv_pay_now, "field 'tvPayNow'", XUIAlphaTextView.class);
    tvPayNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llJieshu = Utils.findRequiredViewAsType(source, R.id.ll_jieshu, "field 'llJieshu'", LinearLayout.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.llYiwancheng = Utils.findRequiredViewAsType(source, R.id.ll_yiwancheng, "field 'llYiwancheng'", LinearLayout.class);
    target.llXingchengzhong = Utils.findRequiredViewAsType(source, R.id.ll_xingchengzhong, "field 'llXingchengzhong'", LinearLayout.class);
    target.llDaijiedan = Utils.findRequiredViewAsType(source, R.id.ll_daijiedan, "field 'llDaijiedan'", LinearLayout.class);
    target.llQuxiaoYuyue = Utils.findRequiredViewAsType(source, R.id.ll_quxiao_yuyue, "field 'llQuxiaoYuyue'", LinearLayout.class);
    // ivBack, like the other plain fields, gets no listener in this class. Only the ten views with
    // a saved handle are wired to onViewClicked.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.ivCol = Utils.findRequiredViewAsType(source, R.id.iv_col, "field 'ivCol'", ImageView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.ivWanHead = Utils.findRequiredViewAsType(source, R.id.iv_wan_head, "field 'ivWanHead'", ImageView.class);
    target.tvWanChepai = Utils.findRequiredViewAsType(source, R.id.tv_wan_chepai, "field 'tvWanChepai'", TextView.class);
    target.tvWanPinpai = Utils.findRequiredViewAsType(source, R.id.tv_wan_pinpai, "field 'tvWanPinpai'", TextView.class);
    target.tvWanCarColor = Utils.findRequiredViewAsType(source, R.id.tv_wan_car_color, "field 'tvWanCarColor'", TextView.class);
    target.tvWanConpany = Utils.findRequiredViewAsType(source, R.id.tv_wan_conpany, "field 'tvWanConpany'", TextView.class);
    target.tvWanSijiName = Utils.findRequiredViewAsType(source, R.id.tv_wan_siji_name, "field 'tvWanSijiName'", TextView.class);
    target.tvWanSijiFen = Utils.findRequiredViewAsType(source, R.id.tv_wan_siji_fen, "field 'tvWanSijiFen'", TextView.class);
    target.tvWanSijiJiedanTotle = Utils.findRequiredViewAsType(source, R.id.tv_wan_siji_jiedan_totle, "field 'tvWanSijiJiedanTotle'", TextView.class);
    // iv_wan_call is bound with the same find, cast, save and listen sequence.
    view = Utils.findRequiredView(source, R.id.iv_wan_call, "field 'ivWanCall' and method 'onViewClicked'");
    target.ivWanCall = Utils.castView(view, R.id.iv_wan_call, "field 'ivWanCall'", ImageView.class);
    ivWanCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWanTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_wan_total_money, "field 'tvWanTotalMoney'", TextView.class);
    target.ivTixianSijiHead = Utils.findRequiredViewAsType(source, R.id.iv_tixian_siji_head, "field 'ivTixianSijiHead'", ImageView.class);
    target.tvTiqianChepai = Utils.findRequiredViewAsType(source, R.id.tv_tiqian_chepai, "field 'tvTiqianChepai'", TextView.class);
    target.tvTixianPinpai = Utils.findRequiredViewAsType(source, R.id.tv_tixian_pinpai, "field 'tvTixianPinpai'", TextView.class);
    target.tvTiqianCarColor = Utils.findRequiredViewAsType(source, R.id.tv_tiqian_car_color, "field 'tvTiqianCarColor'", TextView.class);
    target.tvTixianConpany = Utils.findRequiredViewAsType(source, R.id.tv_tixian_conpany, "field 'tvTixianConpany'", TextView.class);
    target.tvTiqianSijiName = Utils.findRequiredViewAsType(source, R.id.tv_tiqian_siji_name, "field 'tvTiqianSijiName'", TextView.class);
    target.tvTiqianSijiFen = Utils.findRequiredViewAsType(source, R.id.tv_tiqian_siji_fen, "field 'tvTiqianSijiFen'", TextView.class);
    target.tvTiqianSijiJiedanTotle = Utils.findRequiredViewAsType(source, R.id.tv_tiqian_siji_jiedan_totle, "field 'tvTiqianSijiJiedanTotle'", TextView.class);
    // iv_tiqian_call follows the same sequence. Its handle is cleared in unbind alongside the
    // others.
    view = Utils.findRequiredView(source, R.id.iv_tiqian_call, "field 'ivTiqianCall' and method 'onViewClicked'");
    target.ivTiqianCall = Utils.castView(view, R.id.iv_tiqian_call, "field 'ivTiqianCall'", ImageView.class);
    ivTiqianCallView = view;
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
    // Declared as XUIAlphaTextView but bound as a plain field. No click listener is attached to it
    // here.
    target.tvTiqianXiache = Utils.findRequiredViewAsType(source, R.id.tv_tiqian_xiache, "field 'tvTiqianXiache'", XUIAlphaTextView.class);
    target.tvQuxiaoYuyueTime = Utils.findRequiredViewAsType(source, R.id.tv_quxiao_yuyue_time, "field 'tvQuxiaoYuyueTime'", TextView.class);
    target.tvQuxiaoQidian = Utils.findRequiredViewAsType(source, R.id.tv_quxiao_qidian, "field 'tvQuxiaoQidian'", TextView.class);
    target.tvQuxiaoZhongdian = Utils.findRequiredViewAsType(source, R.id.tv_quxiao_zhongdian, "field 'tvQuxiaoZhongdian'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // ll_quxiao_guize is one of the ten clickable views and is typed as XUIAlphaLinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_quxiao_guize, "field 'llQuxiaoGuize' and method 'onViewClicked'");
    target.llQuxiaoGuize = Utils.castView(view, R.id.ll_quxiao_guize, "field 'llQuxiaoGuize'", XUIAlphaLinearLayout.class);
    llQuxiaoGuizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    // rl_coupon is cast to RelativeLayout, so the layout must provide a RelativeLayout or subclass
    // under that id.
    view = Utils.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon' and method 'onViewClicked'");
    target.rlCoupon = Utils.castView(view, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    rlCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last clickable view. After this the constructor only performs plain typed lookups.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", XUIAlphaTextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJishi = Utils.findRequiredViewAsType(source, R.id.tv_jishi, "field 'tvJishi'", TextView.class);
    // Final lookup. Reaching this line means every required id was found with the right type.
    target.ivPayDriverHead = Utils.findRequiredViewAsType(source, R.id.iv_pay_driver_head, "field 'ivPayDriverHead'", ImageView.class);
  }

  /**
   * Clears everything the constructor set, in the same order. Clearing the target guard comes
   * first, then the activity's fields, then the listeners.
   */
  @Override
  public void unbind() {
    DaijiaOrderDetailActivity target = this.target;
    // Makes unbind single-use. A second call throws instead of running setOnClickListener on
    // handles that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any other step, so if a later line throws, the guard still reports the
    // bindings as cleared.
    this.target = null;

    // Each field assigned in the constructor is reset here in the same order. Once unbind returns,
    // code in the activity that reads these fields gets null.
    target.mapView = null;
    target.tvYuguMoney = null;
    target.tvQidian = null;
    target.tvZhongdian = null;
    target.tvHujiao = null;
    target.callDaijia = null;
    target.tvDengdaiYuyueTime = null;
    target.tvDengdaiQidian = null;
    target.tvDengdaiZhongdian = null;
    target.tvQuxiao = null;
    target.llDengdaiJiedan = null;
    target.tvYuyueAddrss = null;
    target.ivHead = null;
    target.tvSijiName = null;
    target.tvSijiJiedanTotle = null;
    target.tvSijiFen = null;
    target.ivXing1 = null;
    target.ivXing2 = null;
    target.ivXing3 = null;
    target.ivXing4 = null;
    target.ivXing5 = null;
    target.llLianxiSiji = null;
    target.llQuxiaoDingdan = null;
    target.llSijiYijiedan = null;
    target.tvJieshuSijiName = null;
    target.tvJieshuSijiJiedanTotle = null;
    target.ivJieshuXing1 = null;
    target.ivJieshuXing2 = null;
    target.ivJieshuXing3 = null;
    target.ivJieshuXing4 = null;
    target.ivJieshuXing5 = null;
    target.tvJieshuSijiFen = null;
    target.ivJieshuCall = null;
    target.tvJieshuStartTime = null;
    target.tvJieshuEndTime = null;
    target.tvJieshuQidian = null;
    target.tvJieshuZhongdian = null;
    target.tvMoney = null;
    target.tvPayNow = null;
    target.llJieshu = null;
    target.tvHead = null;
    target.llYiwancheng = null;
    target.llXingchengzhong = null;
    target.llDaijiedan = null;
    target.llQuxiaoYuyue = null;
    target.ivBack = null;
    target.etSearch = null;
    target.llSearch = null;
    target.ivCol = null;
    target.tvEdit = null;
    target.rlToolbar = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.ivWanHead = null;
    target.tvWanChepai = null;
    target.tvWanPinpai = null;
    target.tvWanCarColor = null;
    target.tvWanConpany = null;
    target.tvWanSijiName = null;
    target.tvWanSijiFen = null;
    target.tvWanSijiJiedanTotle = null;
    target.ivWanCall = null;
    target.tvWanTotalMoney = null;
    target.ivTixianSijiHead = null;
    target.tvTiqianChepai = null;
    target.tvTixianPinpai = null;
    target.tvTiqianCarColor = null;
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
    target.tvQuxiaoYuyueTime = null;
    target.tvQuxiaoQidian = null;
    target.tvQuxiaoZhongdian = null;
    target.tvTip = null;
    target.llQuxiaoGuize = null;
    target.tvCoupon = null;
    target.rlCoupon = null;
    target.tvShare = null;
    target.tvJishi = null;
    target.ivPayDriverHead = null;

    // Each listener captured the activity through the final target parameter. Removing it from the
    // view lets a view that outlives this binding stop referring to the activity, and stops clicks
    // from reaching onViewClicked.
    tvQuxiaoView.setOnClickListener(null);
    // The handle is dropped right after its listener is removed. Each view is handled once, in the
    // order its listener was installed.
    tvQuxiaoView = null;
    llLianxiSijiView.setOnClickListener(null);
    llLianxiSijiView = null;
    llQuxiaoDingdanView.setOnClickListener(null);
    llQuxiaoDingdanView = null;
    ivJieshuCallView.setOnClickListener(null);
    ivJieshuCallView = null;
    tvPayNowView.setOnClickListener(null);
    tvPayNowView = null;
    ivWanCallView.setOnClickListener(null);
    ivWanCallView = null;
    ivTiqianCallView.setOnClickListener(null);
    ivTiqianCallView = null;
    llQuxiaoGuizeView.setOnClickListener(null);
    llQuxiaoGuizeView = null;
    rlCouponView.setOnClickListener(null);
    rlCouponView = null;
    tvShareView.setOnClickListener(null);
    // After this line no field of this object refers to a view or to the activity.
    tvShareView = null;
  }
}
