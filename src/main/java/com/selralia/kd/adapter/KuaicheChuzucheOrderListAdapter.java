/*
 * Fills each order row with time, start and end addresses, and a status label whose text and
 * colour come from state alone. It uses the same row layout as HuoyunOrderListAdapter but differs
 * in the labels. State 0 always reads 待接单, whatever fu holds, and states 1 and 3 read 待上车 and 行程中.
 */
package com.selralia.kd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.OrderdetailBean;
import com.selralia.kd.utils.DateUtil;

public class KuaicheChuzucheOrderListAdapter extends BaseQuickAdapter<OrderdetailBean, BaseViewHolder> {

    public KuaicheChuzucheOrderListAdapter() {
        super(R.layout.ui_activity_person_order_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderdetailBean item) {
        // DateUtil.StringToString rewrites addtime into the pattern year年month月day日 hour:minute.
        helper.setText(R.id.tv_time, DateUtil.StringToString(item.addtime, "yyyy年MM月dd日 HH:mm"));
        helper.setText(R.id.tv_qidian, item.start_address);
        helper.setText(R.id.tv_zhongdian, item.end_address);
        // State 0 is the only one coloured theme_green, and state 7 the only one coloured
        // theme_color. The rest use theme_font.
        if (item.state == 0) {
            helper.setText(R.id.tv_order_status, "待接单");
            helper.setTextColor(R.id.tv_order_status, mContext.getResources().getColor(R.color.theme_green));
        } else if(item.state == 1){
            helper.setText(R.id.tv_order_status, "待上车");
            helper.setTextColor(R.id.tv_order_status, mContext.getResources().getColor(R.color.theme_font));
        }else if(item.state == 3){
            helper.setText(R.id.tv_order_status, "行程中");
            helper.setTextColor(R.id.tv_order_status, mContext.getResources().getColor(R.color.theme_font));
        }else if(item.state==5||item.state==6){
            helper.setText(R.id.tv_order_status, "待支付");
            helper.setTextColor(R.id.tv_order_status, mContext.getResources().getColor(R.color.theme_font));
        } else if (item.state == 7) {
            helper.setText(R.id.tv_order_status, "待评价");
            helper.setTextColor(R.id.tv_order_status, mContext.getResources().getColor(R.color.theme_color));
        } else if (item.state == 8) {
            helper.setText(R.id.tv_order_status, "已完成");
            helper.setTextColor(R.id.tv_order_status, mContext.getResources().getColor(R.color.theme_font));
        }else if(item.state==9){
            helper.setText(R.id.tv_order_status, "已取消");
            helper.setTextColor(R.id.tv_order_status, mContext.getResources().getColor(R.color.theme_font));
        }
    }

}
