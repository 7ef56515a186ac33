/*
 * Renders the stops of one shift as a vertical timeline: the top connector is hidden on the first
 * row, the bottom connector on the last, and the stop whose name equals the current site is
 * highlighted. That current site comes from the bean given to setData, which convert reads on
 * every row, so setData must run before rows bind.
 */
package com.selralia.kd.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.ChengxiangBanciActualBean;

public class ChengxiangBanciZhandianAdapter extends BaseQuickAdapter<ChengxiangBanciActualBean.SiteBean, BaseViewHolder> {

    public ChengxiangBanciZhandianAdapter() {
        super(R.layout.ui_activity_chengxiang_banci_detail_item);
    }

    ChengxiangBanciActualBean data;
    /**
     * Only stores the bean and does not refresh rows, so call it before the list is set or
     * notified.
     */
    public void setData(ChengxiangBanciActualBean data){
        this.data = data;

    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, ChengxiangBanciActualBean.SiteBean s) {
        baseViewHolder.setText(R.id.tvAcceptStation,s.name);
        if(baseViewHolder.getAdapterPosition() == 0){
            baseViewHolder.getView(R.id.tvTopLine).setVisibility(View.GONE);
        }else {
            baseViewHolder.getView(R.id.tvTopLine).setVisibility(View.VISIBLE);
        }

        if(baseViewHolder.getAdapterPosition() == getData().size()-1){
            baseViewHolder.getView(R.id.tv_one_line).setVisibility(View.GONE);
        }else {
            baseViewHolder.getView(R.id.tv_one_line).setVisibility(View.VISIBLE);
        }
        // Matching uses equals on the name, so every stop with the current site's name is
        // highlighted. Both branches reset the color and both icons so recycled holders do not
        // keep an old highlight.
        if(data.now_site.equals(s.name)){
            baseViewHolder.setTextColor(R.id.tvAcceptStation, mContext.getResources().getColor(R.color.theme_blue));
            baseViewHolder.getView(R.id.iv_ding).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.iv_car_ding).setVisibility(View.VISIBLE);
        }else {
            baseViewHolder.setTextColor(R.id.tvAcceptStation, mContext.getResources().getColor(R.color.theme_black));
            baseViewHolder.getView(R.id.iv_ding).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.iv_car_ding).setVisibility(View.GONE);
        }


    }
}
