/*
 * Binds each OrderdetailBean to an invoice history row with its reformatted time, the order total
 * and a status taken from open_state.
 */
package com.selralia.kd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.OrderdetailBean;
import com.selralia.kd.utils.DateUtil;

public class KaipiaoHistoryAdapter extends BaseQuickAdapter<OrderdetailBean, BaseViewHolder> {

    public KaipiaoHistoryAdapter() {
        super(R.layout.ui_activity_person_fapiao_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderdetailBean item) {
        helper.setText(R.id.tv_time, DateUtil.StringToString(item.addtime, "yyyy年MM月dd日 HH:mm"));
        // Concatenating with an empty string makes setText receive text rather than a number.
        helper.setText(R.id.tv_money,item.orders_total+"");
        // open_state 0 shows 未开票 and 1 shows 已开票. Any other value leaves tv_status unchanged.
        if (item.open_state==0) {
            helper.setText(R.id.tv_status, "未开票");
        } else if (item.open_state == 1) {
            helper.setText(R.id.tv_status, "已开票");
        }
    }
}
