/*
 * Fills each BaocheBean row with the reformatted add time, start place, end place, and a status
 * text derived from state and pay_state.
 */
package com.selralia.kd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.BaocheBean;
import com.selralia.kd.utils.DateUtil;

public class BaocheShenheListAdapter extends BaseQuickAdapter<BaocheBean, BaseViewHolder> {
    public BaocheShenheListAdapter() {
        super(R.layout.ui_activity_person_order_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaocheBean item) {
        // addtime is reformatted into year, month, day, hour and minute with Chinese unit
        // characters.
        helper.setText(R.id.tv_time, DateUtil.StringToString(item.addtime, "yyyy年MM月dd日 HH:mm"));
        helper.setText(R.id.tv_qidian, item.start_place);
        helper.setText(R.id.tv_zhongdian, item.end_place);
        // The status mapping is: state 0 means pending review; state 1 with pay_state 0 means
        // awaiting payment; state 1 with pay_state 1 means paid; state 2 means rejected. Any other
        // combination leaves the status text untouched, so a recycled row keeps its previous
        // label.
        if (item.state == 0) {
            helper.setText(R.id.tv_order_status, "待审核");
        } else if (item.state == 1 && item.pay_state == 0) {
            helper.setText(R.id.tv_order_status, "待支付");
        } else if (item.state == 1 && item.pay_state == 1) {
            helper.setText(R.id.tv_order_status, "已支付");
        } else if (item.state == 2) {
            helper.setText(R.id.tv_order_status, "审核不通过");
        }
    }

}
