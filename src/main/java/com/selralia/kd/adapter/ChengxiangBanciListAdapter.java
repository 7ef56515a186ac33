/*
 * Binds each shift entry into a list row, showing its two name parts joined by a hyphen, the
 * station name and the distance text, and shows the marker view only on the first row.
 */
package com.selralia.kd.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.base.ChengxiangBanciBean;

public class ChengxiangBanciListAdapter extends BaseQuickAdapter<ChengxiangBanciBean, BaseViewHolder> {


    public ChengxiangBanciListAdapter() {
        super(R.layout.ui_activity_chengxiang_banci_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ChengxiangBanciBean s) {
        baseViewHolder.setText(R.id.tv_banci_name,s.name1+"-"+s.name2);
        baseViewHolder.setText(R.id.tv_zhan_name,s.name);
        baseViewHolder.setText(R.id.tv_juli,s.distance);
        // Both branches set visibility because holders are recycled; only position 0 gets the
        // marker, so the list order decides which row is flagged.
        if(baseViewHolder.getAdapterPosition() == 0){
            baseViewHolder.getView(R.id.tv_zuijin_flag).setVisibility(View.VISIBLE);
        }else {
            baseViewHolder.getView(R.id.tv_zuijin_flag).setVisibility(View.GONE);
        }
    }
}
