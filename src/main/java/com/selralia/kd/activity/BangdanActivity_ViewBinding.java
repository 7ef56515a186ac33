/*
 * Fills BangdanActivity's view fields from a layout and removes that wiring again on unbind. The
 * constructor fetches the three clickable views first and gives each a debouncing listener that
 * forwards to the activity's onViewClicked. It then looks up the ranking rows, the refresh layout
 * and the web view by id. unbind clears every field it set, detaches the three listeners and may
 * be called only once.
 */
package com.selralia.kd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.selralia.kd.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public class BangdanActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind sets it to null so a later call is rejected.
   */
  private BangdanActivity target;

  /**
   * References to the clickable views, held only so unbind can clear their listeners.
   */
  private View ivFanhuiClickView;
  private View tvJiduClickView;
  private View tvNianduClickView;

  /**
   * Looks up views under the window's decor view, so the activity's content view has to be in
   * place when this runs.
   */
  public BangdanActivity_ViewBinding(BangdanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BangdanActivity_ViewBinding(final BangdanActivity target, View source) {
    this.target = target;

    View view;
    // The back view, tv_jidu and tv_niandu are fetched untyped, cast into their fields and given
    // listeners; onViewClicked separates them by id to finish the activity or switch the ranking
    // type.
    view = Utils.findRequiredView(source, R.id.iv_fanhui, "field 'ivFanhui' and method 'onViewClicked'");
    target.ivFanhui = Utils.castView(view, R.id.iv_fanhui, "field 'ivFanhui'", ImageView.class);
    ivFanhuiClickView = view;
    // DebouncingOnClickListener ignores a click that arrives before the re-enable posted after the
    // previous click has run, so a quick double tap on a tab sends one user_pai request rather
    // than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jidu, "field 'tvJidu' and method 'onViewClicked'");
    target.tvJidu = Utils.castView(view, R.id.tv_jidu, "field 'tvJidu'", XUIAlphaTextView.class);
    tvJiduClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_niandu, "field 'tvNiandu' and method 'onViewClicked'");
    target.tvNiandu = Utils.castView(view, R.id.tv_niandu, "field 'tvNiandu'", XUIAlphaTextView.class);
    tvNianduClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each typed lookup throws with the quoted field description if the id is absent or the view
    // has a different class, for example if my_webview were not a BridgeWebView.
    target.tvTwoName = Utils.findRequiredViewAsType(source, R.id.tv_two_name, "field 'tvTwoName'", TextView.class);
    target.tvTwoMoney = Utils.findRequiredViewAsType(source, R.id.tv_two_money, "field 'tvTwoMoney'", TextView.class);
    target.ivTwoHead = Utils.findRequiredViewAsType(source, R.id.iv_two_head, "field 'ivTwoHead'", ImageView.class);
    target.tvOneName = Utils.findRequiredViewAsType(source, R.id.tv_one_name, "field 'tvOneName'", TextView.class);
    target.tvOneMoney = Utils.findRequiredViewAsType(source, R.id.tv_one_money, "field 'tvOneMoney'", TextView.class);
    target.ivOneHead = Utils.findRequiredViewAsType(source, R.id.iv_one_head, "field 'ivOneHead'", ImageView.class);
    target.tvThreeName = Utils.findRequiredViewAsType(source, R.id.tv_three_name, "field 'tvThreeName'", TextView.class);
    target.tvThreeMoney = Utils.findRequiredViewAsType(source, R.id.tv_three_money, "field 'tvThreeMoney'", TextView.class);
    target.ivThreeHead = Utils.findRequiredViewAsType(source, R.id.iv_three_head, "field 'ivThreeHead'", ImageView.class);
    target.ivFourHead = Utils.findRequiredViewAsType(source, R.id.iv_four_head, "field 'ivFourHead'", ImageView.class);
    target.tvFourName = Utils.findRequiredViewAsType(source, R.id.tv_four_name, "field 'tvFourName'", TextView.class);
    target.tvFourMoney = Utils.findRequiredViewAsType(source, R.id.tv_four_money, "field 'tvFourMoney'", TextView.class);
    target.ivFiveHead = Utils.findRequiredViewAsType(source, R.id.iv_five_head, "field 'ivFiveHead'", ImageView.class);
    target.tvFiveName = Utils.findRequiredViewAsType(source, R.id.tv_five_name, "field 'tvFiveName'", TextView.class);
    target.tvFiveMoney = Utils.findRequiredViewAsType(source, R.id.tv_five_money, "field 'tvFiveMoney'", TextView.class);
    target.ivMeHead = Utils.findRequiredViewAsType(source, R.id.iv_me_head, "field 'ivMeHead'", ImageView.class);
    target.tvMeName = Utils.findRequiredViewAsType(source, R.id.tv_me_name, "field 'tvMeName'", TextView.class);
    target.tvMeDesc = Utils.findRequiredViewAsType(source, R.id.tv_me_desc, "field 'tvMeDesc'", TextView.class);
    target.tvMeMoney = Utils.findRequiredViewAsType(source, R.id.tv_me_money, "field 'tvMeMoney'", TextView.class);
    target.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SmartRefreshLayout.class);
    // The web view bound here is the one that model configures and loads the bean's HTML into.
    target.myWebview = Utils.findRequiredViewAsType(source, R.id.my_webview, "field 'myWebview'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    BangdanActivity target = this.target;
    // A second unbind throws here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding on to the view tree after unbind.
    target.ivFanhui = null;
    target.tvJidu = null;
    target.tvNiandu = null;
    target.tvTwoName = null;
    target.tvTwoMoney = null;
    target.ivTwoHead = null;
    target.tvOneName = null;
    target.tvOneMoney = null;
    target.ivOneHead = null;
    target.tvThreeName = null;
    target.tvThreeMoney = null;
    target.ivThreeHead = null;
    target.ivFourHead = null;
    target.tvFourName = null;
    target.tvFourMoney = null;
    target.ivFiveHead = null;
    target.tvFiveName = null;
    target.tvFiveMoney = null;
    target.ivMeHead = null;
    target.tvMeName = null;
    target.tvMeDesc = null;
    target.tvMeMoney = null;
    target.swipeRefreshWidget = null;
    target.myWebview = null;

    // Each listener captured the activity, so it is removed from its view before the stored
    // reference is dropped.
    ivFanhuiClickView.setOnClickListener(null);
    ivFanhuiClickView = null;
    tvJiduClickView.setOnClickListener(null);
    tvJiduClickView = null;
    tvNianduClickView.setOnClickListener(null);
    tvNianduClickView = null;
  }
}
