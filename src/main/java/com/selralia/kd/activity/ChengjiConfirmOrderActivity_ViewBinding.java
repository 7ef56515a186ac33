/*
 * Looks up the confirm-order screen's views under a root view and stores them in the activity's
 * fields through ButterKnife's Utils helpers. Seven of those views also get a click listener that
 * forwards to the activity's single onViewClicked method. Each clickable view is kept in a private
 * field of this binder as well as in the activity, so unbind can still detach its listener after
 * the activity's fields are cleared. The constructor must run before the activity touches any
 * bound field, and unbind may run only once.
 */
package com.selralia.kd.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selralia.kd.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public class ChengjiConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null and uses that null to detect a second call.
   */
  private ChengjiConfirmOrderActivity target;

  /**
   * These click-view fields hold the same instances as the matching activity fields, so unbind can
   * detach their listeners after the activity's fields are nulled.
   */
  private View shangcheAddressAddClickView;

  private View xiacheAddressAddClickView;

  private View xuanzePersonAddClickView;

  private View xuanzeLianxiPersonAddClickView;

  private View dikouquanClickView;

  private View feiyongMingxiClickView;

  private View xiayibuClickView;

  /**
   * Uses the window's decor view as the search root, so every id below must exist in the layout
   * already set on the activity's window.
   */
  public ChengjiConfirmOrderActivity_ViewBinding(ChengjiConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception when the id is missing or the view has another type; the
   * quoted description string only goes into that error message.
   */
  public ChengjiConfirmOrderActivity_ViewBinding(final ChengjiConfirmOrderActivity target,
      View source) {
    this.target = target;

    // Scratch reference reused for each clickable view: it is found untyped, cast into the
    // activity's field, saved in this binder, and then given its listener.
    View view;
    target.tvBanciOne = Utils.findRequiredViewAsType(source, R.id.tv_banci_one, "field 'tvBanciOne'", TextView.class);
    target.tvBanciTwo = Utils.findRequiredViewAsType(source, R.id.tv_banci_two, "field 'tvBanciTwo'", TextView.class);
    target.rlZhida = Utils.findRequiredViewAsType(source, R.id.rl_zhida, "field 'rlZhida'", RelativeLayout.class);
    target.tvXuanzeShangcheAddress = Utils.findRequiredViewAsType(source, R.id.tv_xuanze_shangche_address, "field 'tvXuanzeShangcheAddress'", TextView.class);
    // Found and cast in two steps so that the exact instance assigned to the field is the one that
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.ll_shangche_address_add, "field 'llShangcheAddressAdd' and method 'onViewClicked'");
    target.llShangcheAddressAdd = Utils.castView(view, R.id.ll_shangche_address_add, "field 'llShangcheAddressAdd'", XUIAlphaLinearLayout.class);
    shangcheAddressAddClickView = view;
    // ButterKnife's debouncing listener drops a click that comes before the previous click's
    // handling has been re-enabled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call this same method with the clicked view, so the activity has to
        // tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvQidian = Utils.findRequiredViewAsType(source, R.id.tv_qidian, "field 'tvQidian'", TextView.class);
    target.tvQidianDesc = Utils.findRequiredViewAsType(source, R.id.tv_qidian_desc, "field 'tvQidianDesc'", TextView.class);
    target.llQidian = Utils.findRequiredViewAsType(source, R.id.ll_qidian, "field 'llQidian'", LinearLayout.class);
    target.tvXuanzeXiacheAddress = Utils.findRequiredViewAsType(source, R.id.tv_xuanze_xiache_address, "field 'tvXuanzeXiacheAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_xiache_address_add, "field 'llXiacheAddressAdd' and method 'onViewClicked'");
    target.llXiacheAddressAdd = Utils.castView(view, R.id.ll_xiache_address_add, "field 'llXiacheAddressAdd'", XUIAlphaLinearLayout.class);
    xiacheAddressAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvZhongdian = Utils.findRequiredViewAsType(source, R.id.tv_zhongdian, "field 'tvZhongdian'", TextView.class);
    target.tvZhogndianDesc = Utils.findRequiredViewAsType(source, R.id.tv_zhogndian_desc, "field 'tvZhogndianDesc'", TextView.class);
    target.llZhongdian = Utils.findRequiredViewAsType(source, R.id.ll_zhongdian, "field 'llZhongdian'", LinearLayout.class);
    target.tvXuanzePerson = Utils.findRequiredViewAsType(source, R.id.tv_xuanze_person, "field 'tvXuanzePerson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_xuanze_person_add, "field 'llXuanzePersonAdd' and method 'onViewClicked'");
    target.llXuanzePersonAdd = Utils.castView(view, R.id.ll_xuanze_person_add, "field 'llXuanzePersonAdd'", XUIAlphaLinearLayout.class);
    xuanzePersonAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvXuanzeLianxiPerson = Utils.findRequiredViewAsType(source, R.id.tv_xuanze_lianxi_person, "field 'tvXuanzeLianxiPerson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_xuanze_lianxi_person_add, "field 'llXuanzeLianxiPersonAdd' and method 'onViewClicked'");
    target.llXuanzeLianxiPersonAdd = Utils.castView(view, R.id.ll_xuanze_lianxi_person_add, "field 'llXuanzeLianxiPersonAdd'", XUIAlphaLinearLayout.class);
    xuanzeLianxiPersonAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLianxiren = Utils.findRequiredViewAsType(source, R.id.ll_lianxiren, "field 'llLianxiren'", LinearLayout.class);
    target.tvDikouquan = Utils.findRequiredViewAsType(source, R.id.tv_dikouquan, "field 'tvDikouquan'", TextView.class);
    // This clickable view is a RelativeLayout, unlike the alpha linear layouts used for the
    // address and person rows.
    view = Utils.findRequiredView(source, R.id.rl_dikouquan, "field 'rlDikouquan' and method 'onViewClicked'");
    target.rlDikouquan = Utils.castView(view, R.id.rl_dikouquan, "field 'rlDikouquan'", RelativeLayout.class);
    dikouquanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_feiyong_mingxi, "field 'tvFeiyongMingxi' and method 'onViewClicked'");
    target.tvFeiyongMingxi = Utils.castView(view, R.id.tv_feiyong_mingxi, "field 'tvFeiyongMingxi'", TextView.class);
    feiyongMingxiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiayibu, "field 'tvXiayibu' and method 'onViewClicked'");
    // The layout's view must be an XUIAlphaTextView or a subclass; any other class makes the cast
    // fail while binding.
    target.tvXiayibu = Utils.castView(view, R.id.tv_xiayibu, "field 'tvXiayibu'", XUIAlphaTextView.class);
    xiayibuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here to the end only have fields bound and get no listeners.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.tvZhongzhuanOneXuanzhong = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuan_one_xuanzhong, "field 'tvZhongzhuanOneXuanzhong'", TextView.class);
    target.recycleViewOne = Utils.findRequiredViewAsType(source, R.id.recycle_view_one, "field 'recycleViewOne'", RecyclerView.class);
    target.tvZhongzhuanTwoXuanzhong = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuan_two_xuanzhong, "field 'tvZhongzhuanTwoXuanzhong'", TextView.class);
    target.recycleViewTwo = Utils.findRequiredViewAsType(source, R.id.recycle_view_two, "field 'recycleViewTwo'", RecyclerView.class);
    target.llZhongzhuanXuanzhong = Utils.findRequiredViewAsType(source, R.id.ll_zhongzhuan_xuanzhong, "field 'llZhongzhuanXuanzhong'", LinearLayout.class);
    target.recycleViewChengcheren = Utils.findRequiredViewAsType(source, R.id.recycle_view_chengcheren, "field 'recycleViewChengcheren'", RecyclerView.class);
    target.tvLianxiName = Utils.findRequiredViewAsType(source, R.id.tv_lianxi_name, "field 'tvLianxiName'", TextView.class);
    target.tvLianxiCardNo = Utils.findRequiredViewAsType(source, R.id.tv_lianxi_card_no, "field 'tvLianxiCardNo'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
  }

  @Override
  public void unbind() {
    ChengjiConfirmOrderActivity target = this.target;
    // A second unbind throws here instead of running again on views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from holding references to its views after unbind.
    target.tvBanciOne = null;
    target.tvBanciTwo = null;
    target.rlZhida = null;
    target.tvXuanzeShangcheAddress = null;
    target.llShangcheAddressAdd = null;
    target.tvQidian = null;
    target.tvQidianDesc = null;
    target.llQidian = null;
    target.tvXuanzeXiacheAddress = null;
    target.llXiacheAddressAdd = null;
    target.tvZhongdian = null;
    target.tvZhogndianDesc = null;
    target.llZhongdian = null;
    target.tvXuanzePerson = null;
    target.llXuanzePersonAdd = null;
    target.tvXuanzeLianxiPerson = null;
    target.llXuanzeLianxiPersonAdd = null;
    target.llLianxiren = null;
    target.tvDikouquan = null;
    target.rlDikouquan = null;
    target.tvTotal = null;
    target.tvFeiyongMingxi = null;
    target.tvXiayibu = null;
    target.recycleView = null;
    target.tvZhongzhuanOneXuanzhong = null;
    target.recycleViewOne = null;
    target.tvZhongzhuanTwoXuanzhong = null;
    target.recycleViewTwo = null;
    target.llZhongzhuanXuanzhong = null;
    target.recycleViewChengcheren = null;
    target.tvLianxiName = null;
    target.tvLianxiCardNo = null;
    target.etRemark = null;

    // Each listener captures the activity, so removing it also cuts the link from the view back to
    // the activity; it has to come before the field is nulled.
    shangcheAddressAddClickView.setOnClickListener(null);
    shangcheAddressAddClickView = null;
    xiacheAddressAddClickView.setOnClickListener(null);
    xiacheAddressAddClickView = null;
    xuanzePersonAddClickView.setOnClickListener(null);
    xuanzePersonAddClickView = null;
    xuanzeLianxiPersonAddClickView.setOnClickListener(null);
    xuanzeLianxiPersonAddClickView = null;
    dikouquanClickView.setOnClickListener(null);
    dikouquanClickView = null;
    feiyongMingxiClickView.setOnClickListener(null);
    feiyongMingxiClickView = null;
    xiayibuClickView.setOnClickListener(null);
    xiayibuClickView = null;
  }
}
