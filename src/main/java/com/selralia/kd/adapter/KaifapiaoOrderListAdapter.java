/*
 * Fills each selectable row of the invoice order list with time, addresses, a vehicle type label,
 * the total with a 元 suffix and a check icon. The icon depends on isChecked in the bean, so
 * selection lives in the data list and shows whenever a row is bound.
 */
package com.selralia.kd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.OrderdetailBean;
import com.selralia.kd.utils.DateUtil;

public class KaifapiaoOrderListAdapter extends BaseQuickAdapter<OrderdetailBean, BaseViewHolder> {
    public KaifapiaoOrderListAdapter() {
        super(R.layout.ui_activity_kaifapiao_order_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderdetailBean item) {
        helper.setText(R.id.tv_time, DateUtil.StringToString(item.addtime, "yyyy年MM月dd日 HH:mm"));
        helper.setText(R.id.tv_qidian, item.start_address);
        helper.setText(R.id.tv_zhongdian, item.end_address);
        // Types 1 to 7 each map to one fixed label. Any other type leaves tv_type untouched.
        if (item.type == 1) {
            helper.setText(R.id.tv_type, "出租车");
        } else if (item.type == 2) {
            helper.setText(R.id.tv_type, "快车");
        } else if (item.type == 3) {
            helper.setText(R.id.tv_type, "城际车");
        } else if (item.type == 4) {
            helper.setText(R.id.tv_type, "城乡车");
        }else if (item.type == 5) {
            helper.setText(R.id.tv_type, "货运车");
        }else if (item.type == 6) {
            helper.setText(R.id.tv_type, "代驾车");
        }else if (item.type == 7) {
            helper.setText(R.id.tv_type, "分流车");
        }
        // orders_total is followed by 元; for example 25 becomes 25元.
        helper.setText(R.id.tv_money, item.orders_total+"元");
        // Both branches set an icon, so a reused row reflects only this item's isChecked.
        if (item.isChecked) {
            helper.setImageResource(R.id.iv_xuan, R.mipmap.xuanze);
        }else {
            helper.setImageResource(R.id.iv_xuan,R.mipmap.buxuan);
        }
    }
}
