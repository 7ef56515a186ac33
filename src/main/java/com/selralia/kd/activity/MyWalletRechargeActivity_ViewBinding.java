/*
 * Connects the activity's annotated view fields and its onViewClicked handler to the inflated
 * layout. The constructor looks up each view by id, casts it to the field's type and stores it in
 * the target. Clicks on the WeChat row, the Alipay row and the confirm button are routed to
 * onViewClicked through debouncing listeners. Those three views are kept so that unbind can detach
 * their listeners after it nulls every bound field. unbind succeeds only once.
 */
package com.selralia.kd.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selralia.kd.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaRelativeLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public class MyWalletRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MyWalletRechargeActivity target;

  private View rlWeixinView;

  private View rlZhifubaoView;

  private View tvConfirmView;

  public MyWalletRechargeActivity_ViewBinding(MyWalletRechargeActivity target) {
    // The window's decor view serves as the lookup root, so ids anywhere in the activity's window
    // resolve.
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletRechargeActivity_ViewBinding(final MyWalletRechargeActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing or the view has the wrong type; the quoted text names
    // the field in that error.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvYouhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tvYouhui'", TextView.class);
    target.ivWeixinNothing = Utils.findRequiredViewAsType(source, R.id.iv_weixin_nothing, "field 'ivWeixinNothing'", ImageView.class);
    target.ivWexinXuan = Utils.findRequiredViewAsType(source, R.id.iv_wexin_xuan, "field 'ivWexinXuan'", ImageView.class);
    // The view is fetched once as a plain View and then cast, so the same instance is stored in
    // the field and given the listener.
    view = Utils.findRequiredView(source, R.id.rl_weixin, "field 'rlWeixin' and method 'onViewClicked'");
    target.rlWeixin = Utils.castView(view, R.id.rl_weixin, "field 'rlWeixin'", XUIAlphaRelativeLayout.class);
    rlWeixinView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled, which keeps a double tap from firing onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivAliNothing = Utils.findRequiredViewAsType(source, R.id.iv_ali_nothing, "field 'ivAliNothing'", ImageView.class);
    target.ivZhifubaoXuan = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao_xuan, "field 'ivZhifubaoXuan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_zhifubao, "field 'rlZhifubao' and method 'onViewClicked'");
    target.rlZhifubao = Utils.castView(view, R.id.rl_zhifubao, "field 'rlZhifubao'", XUIAlphaRelativeLayout.class);
    rlZhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", XUIAlphaTextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyWalletRechargeActivity target = this.target;
    // A second unbind call throws here instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.etMoney = null;
    target.tvYouhui = null;
    target.ivWeixinNothing = null;
    target.ivWexinXuan = null;
    target.rlWeixin = null;
    target.ivAliNothing = null;
    target.ivZhifubaoXuan = null;
    target.rlZhifubao = null;
    target.tvConfirm = null;
    target.recycleView = null;

    // Removing the listeners means the views no longer hold handlers that reference the unbound
    // activity.
    rlWeixinView.setOnClickListener(null);
    rlWeixinView = null;
    rlZhifubaoView.setOnClickListener(null);
    rlZhifubaoView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
