/*
 * Binds an order row: addtime reformatted by DateUtil.StringToString into year, month, day, hour
 * and minute; the start and end addresses; and a status label chosen by state.
 */
package com.selralia.kd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.ChengxiangOrderListBean;
import com.selralia.kd.utils.DateUtil;

public class ChengxiangOrderListAdapter extends BaseQuickAdapter<ChengxiangOrderListBean, BaseViewHolder> {

    public ChengxiangOrderListAdapter() {
        super(R.layout.ui_activity_person_order_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ChengxiangOrderListBean chengxiangOrderListBean) {
        baseViewHolder.setText(R.id.tv_time, DateUtil.StringToString(chengxiangOrderListBean.addtime,"yyyy年MM月dd日 HH:mm"));
        baseViewHolder.setText(R.id.tv_qidian,chengxiangOrderListBean.start_address);
        baseViewHolder.setText(R.id.tv_zhongdian,chengxiangOrderListBean.end_address);
        // Each state from 0 to 5 selects one fixed label. Any other value sets no status text, so
        // a recycled row keeps the label it showed before.
        if(chengxiangOrderListBean.state ==0){
            baseViewHolder.setText(R.id.tv_order_status,"待支付");
        }else if(chengxiangOrderListBean.state ==1){
            baseViewHolder.setText(R.id.tv_order_status,"待上车");
        }else if(chengxiangOrderListBean.state ==2){
            baseViewHolder.setText(R.id.tv_order_status,"已上车");
        }else if(chengxiangOrderListBean.state ==3){
            baseViewHolder.setText(R.id.tv_order_status,"待评价");
        }else if(chengxiangOrderListBean.state ==4){
            baseViewHolder.setText(R.id.tv_order_status,"已完成");
        }else if(chengxiangOrderListBean.state ==5){
            baseViewHolder.setText(R.id.tv_order_status,"已取消");
        }

    }
}
