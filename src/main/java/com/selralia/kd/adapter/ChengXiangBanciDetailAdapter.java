/*
 * Draws a route's stops as a vertical timeline. The connector above the first row and below the
 * last row are hidden. Each dot is coloured by whether its stop name equals the order's start
 * address, the end address, or neither. A car icon marks the stops whose isOnSite flag is set.
 * setData must be called before rows are bound, because convert reads data.order.
 */
package com.selralia.kd.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.ChengXiangBanciDetailBean;

public class ChengXiangBanciDetailAdapter extends BaseQuickAdapter<ChengXiangBanciDetailBean.DetailSite, BaseViewHolder> {
    ChengXiangBanciDetailBean data;

    public void setData(ChengXiangBanciDetailBean data) {
        this.data = data;
    }

    public ChengXiangBanciDetailAdapter() {
        super(R.layout.ui_activity_chengxiang_banci_heng_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChengXiangBanciDetailBean.DetailSite item) {
        helper.setText(R.id.tv_zhan_name, item.name);
        // Layout position 0 is the first row, which has no stop above it, so its top line is
        // hidden.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.tvTopLine).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tvTopLine).setVisibility(View.VISIBLE);
        }
        // The last row is size minus one; for 5 stops that is row 4, whose line below is hidden.
        if (helper.getLayoutPosition() == this.getData().size() - 1) {
            helper.getView(R.id.tv_one_line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_one_line).setVisibility(View.VISIBLE);
        }
        // The start address is checked before the end address, so if both equal this name the
        // start dot wins.
        if (data.order.start_address.equals(item.name)) {
            helper.setBackgroundRes(R.id.tv_zhan_dot, R.drawable.circle_bg_chengxiang_dot1);
        } else if (data.order.end_address.equals(item.name)) {
            helper.setBackgroundRes(R.id.tv_zhan_dot, R.drawable.circle_bg_chengxiang_dot3);
        } else {
            helper.setBackgroundRes(R.id.tv_zhan_dot, R.drawable.circle_bg_chengxiang_dot0);
        }
        if (item.isOnSite) {
            helper.getView(R.id.iv_car).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so rows stay aligned.
            helper.getView(R.id.iv_car).setVisibility(View.INVISIBLE);
        }
    }
}
