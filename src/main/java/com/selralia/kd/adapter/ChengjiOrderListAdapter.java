/*
 * Binds intercity orders to rows showing the order time, the start and end place taken from the
 * route name, and a status label derived from order_state.
 */
package com.selralia.kd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.ChengjiOrderListBean;
import com.selralia.kd.utils.DateUtil;

/**
 * 城际订单列表
 */
public class ChengjiOrderListAdapter extends BaseQuickAdapter<ChengjiOrderListBean, BaseViewHolder> {


    public ChengjiOrderListAdapter() {
        super(R.layout.ui_activity_person_order_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChengjiOrderListBean item) {

        helper.setText(R.id.tv_time, DateUtil.StringToString(item.addtime,"yyyy年MM月dd日 HH:mm"));

        // Start is the first '-' piece and end the last, e.g. A-B-C gives A and C; a name without
        // '-' yields one piece shown in both places.
        String[] split = item.ban_ci_name.split("-");

        helper.setText(R.id.tv_qidian, split[0]);
        helper.setText(R.id.tv_zhongdian, split[split.length-1]);
        //0未支付 1未上车 2 行程中 3已完成 4已取消
        if(item.order_state==0){
            helper.setText(R.id.tv_order_status, "待支付");
        }else if(item.order_state==1){
            helper.setText(R.id.tv_order_status, "待上车");
        }else  if(item.order_state==2){
            helper.setText(R.id.tv_order_status, "行程中");
        }else if(item.order_state==3){
            helper.setText(R.id.tv_order_status, "已完成");
        }else if(item.order_state==4){
            helper.setText(R.id.tv_order_status, "已取消");
        }
    }
}
