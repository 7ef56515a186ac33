/*
 * Binds the wallet screen's views into the activity after the base binding has bound its own.
 * Clicks on the recharge and tixian buttons go to the activity's onViewClicked(View). Both buttons
 * share one handler that receives the clicked view, so the activity tells them apart by that view.
 * unbind clears this class's fields and listeners first and then calls the base unbind, reversing
 * the constructor's order.
 */
package com.selralia.kd.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selralia.kd.R;
import com.selralia.kd.base.MyRecycleViewActivity_ViewBinding;
import com.robinhood.ticker.TickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

/**
 * 我的钱包
 */
public class MyWalletActivity_ViewBinding extends MyRecycleViewActivity_ViewBinding {
  /**
   * Set to null by unbind, so a second call throws before anything is cleared twice.
   */
  private MyWalletActivity target;

  /**
   * Held so unbind can detach the recharge listener after the activity's field is cleared.
   */
  private View tvRechargeClickedView;

  private View tvTixianClickedView;

  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    // The base constructor runs first with the same target and source, so its bindings exist
    // before this class adds its own.
    super(target, source);

    this.target = target;

    target.tvYue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tvYue'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", XUIAlphaTextView.class);
    tvRechargeClickedView = view;
    // The debouncing listener ignores rapid repeat taps. The clicked view is passed through, which
    // lets the one handler tell recharge from tixian.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tixian, "field 'tvTixian' and method 'onViewClicked'");
    target.tvTixian = Utils.castView(view, R.id.tv_tixian, "field 'tvTixian'", XUIAlphaTextView.class);
    tvTixianClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.goldTv = Utils.findRequiredViewAsType(source, R.id.gold_tv, "field 'goldTv'", TickerView.class);
    target.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYue = null;
    target.tvRecharge = null;
    target.tvTixian = null;
    target.recycleView = null;
    target.goldTv = null;
    target.swipeRefreshWidget = null;

    tvRechargeClickedView.setOnClickListener(null);
    tvRechargeClickedView = null;
    tvTixianClickedView.setOnClickListener(null);
    tvTixianClickedView = null;

    // Called last, mirroring the constructor, where the base binding ran first.
    super.unbind();
  }
}
