/*
 * Renders each Voucher in mDatas as an item_vouchers_list row, reusing row views through a
 * ViewHolder stored in the view tag. setValues formats the amount and the expiry time, maps the
 * voucher type code to a label, and shows or hides iv_used based on the voucher state.
 */
package com.selralia.kd.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selralia.kd.R;
import com.selralia.kd.base.BaseApplication;
import com.selralia.kd.base.BaseObjectAdapter;
import com.selralia.kd.bean.Voucher;
import com.selralia.kd.util.TimeUtils;

import java.util.List;
import java.util.Locale;

public class VouchersAdapter extends BaseObjectAdapter {

  public VouchersAdapter(BaseApplication application, Context context, List<? extends Object> datas) {
    super(application, context, datas);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    // Views are looked up only when a row is first inflated; recycled rows reuse the holder from
    // the tag.
    if (convertView == null) {
      convertView = View.inflate(parent.getContext(), R.layout.item_vouchers_list, null);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    Voucher voucher = (Voucher) mDatas.get(position);
    holder.setValues(voucher);
    return convertView;
  }

  private class ViewHolder {
    private TextView tv_voucher_style;
    private TextView tv_validity;
    private TextView tv_amount;
    private ImageView iv_used;

    public ViewHolder(View view) {
      tv_voucher_style = (TextView) view.findViewById(R.id.tv_voucher_style);
      tv_validity = (TextView) view.findViewById(R.id.tv_validity);
      tv_amount = (TextView) view.findViewById(R.id.tv_amount);
      iv_used = (ImageView) view.findViewById(R.id.iv_used);
    }

    public void setValues(Voucher voucher) {
      // Formats with %s, so the money value appears as its string form after the "￥" sign; for
      // example, 10 gives "￥10".
      tv_amount.setText(String.format(Locale.CHINA,"￥%s",voucher.getMoney()));
      tv_validity.setText(String.format(Locale.CHINA,"有效期至：%s",TimeUtils.getCurrentTimeMillisecond(voucher.getExpireTime())));
      // Type codes 0 to 4 and 6 each map to a label; for example, code 2 shows "顺风车券".
      switch (voucher.getVouchertype()) {
        case 0:
          tv_voucher_style.setText("快车券");
          break;
        case 1:
          tv_voucher_style.setText("专车券");
          break;
        case 2:
          tv_voucher_style.setText("顺风车券");
          break;
        case 3:
          tv_voucher_style.setText("代驾券");
          break;
        case 4:
          tv_voucher_style.setText("洗车券");
          break;
        case 6:
          tv_voucher_style.setText("出租车券");
          break;
      }
      int state = voucher.getState();
      // State 0 makes iv_used visible and state 1 hides it; any other state leaves its visibility
      // as it was.
      switch(state){
        case 0:
          iv_used.setVisibility(View.VISIBLE);
          break;
        case 1:
          iv_used.setVisibility(View.GONE);
          break;
          default:
            break;
      }
    }
  }
}
