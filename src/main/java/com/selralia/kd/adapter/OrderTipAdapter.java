/*
 * Renders one tip line per OrderdetailBean, with text chosen by the order's state code. The line
 * is built with SpanUtils so the leading sentence is drawn in theme_black and the trailing action
 * phrase in theme_color. States 5 and 6 get the unpaid-order prompt, and states 1 and 3 get the
 * in-progress prompt.
 */
package com.selralia.kd.adapter;

import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.OrderdetailBean;

public class OrderTipAdapter extends BaseQuickAdapter<OrderdetailBean, BaseViewHolder> {
    public OrderTipAdapter() {
        super(R.layout.ui_order_tip);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderdetailBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        // For any other state neither branch runs, so tv_name keeps whatever text the recycled
        // view showed before.
        if (item.state == 6 || item.state == 5) {
            // Each setForegroundColor applies to the segment appended just before it, and create()
            // writes the styled text into tv_name.
            SpanUtils.with(tv_name)
                    .append("您有一笔订单未支付,")
                    .setForegroundColor(mContext.getResources().getColor(com.selralia.kd.R.color.theme_black))
                    .append("立即支付")
                    .setForegroundColor(mContext.getResources().getColor(com.selralia.kd.R.color.theme_color))
                    .create();
        } else if (item.state == 3 || item.state == 1) {
            SpanUtils.with(tv_name)
                    .append("您有一笔订单正在进行中,")
                    .setForegroundColor(mContext.getResources().getColor(com.selralia.kd.R.color.theme_black))
                    .append("点击查看")
                    .setForegroundColor(mContext.getResources().getColor(com.selralia.kd.R.color.theme_color))
                    .create();
        }

    }
}
