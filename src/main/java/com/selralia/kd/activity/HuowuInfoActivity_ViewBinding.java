/*
 * Connects HuowuInfoActivity's view fields and click handler to the inflated layout, and undoes
 * that link on unbind. The constructor looks up each id under the source view, casts it to the
 * field's type and assigns it. For the price-details and pay views it also installs a click
 * listener that forwards to onViewClicked. unbind clears every field and both listeners, and it
 * may run only once.
 */
package com.selralia.kd.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selralia.kd.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public class HuowuInfoActivity_ViewBinding implements Unbinder {
  private HuowuInfoActivity target;

  private View viewJiagemingxi;

  private View viewPayNow;

  public HuowuInfoActivity_ViewBinding(HuowuInfoActivity target) {
    // For an activity, the search covers the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HuowuInfoActivity_ViewBinding(final HuowuInfoActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails, naming the quoted field in its message, if the id is missing or has
    // another type, so the layout must contain every one of these views.
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.etZhongliang = Utils.findRequiredViewAsType(source, R.id.et_zhongliang, "field 'etZhongliang'", EditText.class);
    target.tvShijian = Utils.findRequiredViewAsType(source, R.id.tv_shijian, "field 'tvShijian'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.etDingdanDesc = Utils.findRequiredViewAsType(source, R.id.et_dingdan_desc, "field 'etDingdanDesc'", EditText.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jiagemingxi, "field 'tvJiagemingxi' and method 'onViewClicked'");
    target.tvJiagemingxi = Utils.castView(view, R.id.tv_jiagemingxi, "field 'tvJiagemingxi'", XUIAlphaTextView.class);
    // The raw view is kept so unbind can remove its listener after the field has been cleared.
    viewJiagemingxi = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_now, "field 'tvPayNow' and method 'onViewClicked'");
    target.tvPayNow = Utils.castView(view, R.id.tv_pay_now, "field 'tvPayNow'", XUIAlphaTextView.class);
    viewPayNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HuowuInfoActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views after unbinding.
    target.etDesc = null;
    target.etZhongliang = null;
    target.tvShijian = null;
    target.tvMobile = null;
    target.etDingdanDesc = null;
    target.tvMoney = null;
    target.tvJiagemingxi = null;
    target.tvPayNow = null;

    viewJiagemingxi.setOnClickListener(null);
    viewJiagemingxi = null;
    viewPayNow.setOnClickListener(null);
    viewPayNow = null;
  }
}
