/*
 * Fills each freight order row with its creation time, start and end addresses, and a status
 * label. The label's text and colour are chosen from state, and for state 0 also from fu. The time
 * string is reformatted through DateUtil before it is shown.
 */
package com.selralia.kd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.OrderdetailBean;
import com.selralia.kd.utils.DateUtil;

public class HuoyunOrderListAdapter extends BaseQuickAdapter<OrderdetailBean, BaseViewHolder> {


    public HuoyunOrderListAdapter() {
        super(R.layout.ui_activity_person_order_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderdetailBean item) {
        // DateUtil.StringToString rewrites addtime into the pattern year年month月day日 hour:minute.
        helper.setText(R.id.tv_time, DateUtil.StringToString(item.addtime, "yyyy年MM月dd日 HH:mm"));
        helper.setText(R.id.tv_qidian, item.start_address);
        helper.setText(R.id.tv_zhongdian, item.end_address);
        // State 0 splits on fu: fu 1 shows 待支付 in theme_font and fu 2 shows 待接单 in theme_green.
        // State 0 with any other fu matches no branch.
        if (item.state==0&&item.fu==1) {
            helper.setText(R.id.tv_order_status, "待支付");
            helper.setTextColor(R.id.tv_order_status, mContext.getResources().getColor(R.color.theme_font));
        } else if(item.state==0&&item.fu==2){
            helper.setText(R.id.tv_order_status, "待接单");
            helper.setTextColor(R.id.tv_order_status, mContext.getResources().getColor(R.color.theme_green));
        }else if(item.state==1){
            helper.setText(R.id.tv_order_status, "待取货");
            helper.setTextColor(R.id.tv_order_status, mContext.getResources().getColor(R.color.theme_font));
        }else if(item.state==3){
            helper.setText(R.id.tv_order_status, "运送中");
            helper.setTextColor(R.id.tv_order_status, mContext.getResources().getColor(R.color.theme_font));
        }else if(item.state==5||item.state==6){
            helper.setText(R.id.tv_order_status, "待支付");
            helper.setTextColor(R.id.tv_order_status, mContext.getResources().getColor(R.color.theme_font));
        }else if (item.state == 7) {
            helper.setText(R.id.tv_order_status, "待评价");
            helper.setTextColor(R.id.tv_order_status, mContext.getResources().getColor(R.color.theme_color));
        } else if (item.state == 8) {
            helper.setText(R.id.tv_order_status, "已完成");
            helper.setTextColor(R.id.tv_order_status, mContext.getResources().getColor(R.color.theme_font));
        } else if (item.state == 9) {
            helper.setText(R.id.tv_order_status, "已取消");
            helper.setTextColor(R.id.tv_order_status, mContext.getResources().getColor(R.color.theme_font));
        }
    }

}
