/*
 * Shows nearby stops with name, route label and distance. The tv_zuijin_flag view is shown only on
 * the row at adapter position 0.
 */
package com.selralia.kd.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.ChengXiangFuJinZhanDianBean;

public class ChengXiangFuJinZhanDianAdapter extends BaseQuickAdapter<ChengXiangFuJinZhanDianBean, BaseViewHolder> {
    public ChengXiangFuJinZhanDianAdapter() {
        super(R.layout.ui_activity_chengxiang_fujin_zhandian_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChengXiangFuJinZhanDianBean item) {
        helper.setText(R.id.tv_zhan_name, item.name);
        // Joins name1 and name2 with a hyphen; "A" and "B" give "A-B".
        helper.setText(R.id.tv_banci_name, item.name1 + "-" + item.name2);
        helper.setText(R.id.tv_juli, item.distance);
        // Every other row hides the flag explicitly, which also resets recycled rows.
        if (helper.getAdapterPosition() == 0) {
            helper.getView(R.id.tv_zuijin_flag).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_zuijin_flag).setVisibility(View.GONE);
        }
    }
}
