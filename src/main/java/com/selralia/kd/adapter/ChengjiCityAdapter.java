/*
 * Binds city entries to a selectable list, highlighting the row whose isChecked flag is set.
 */
package com.selralia.kd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.CityBean;

/**
 * 城市Adapter
 */
public class ChengjiCityAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {


    public ChengjiCityAdapter() {
        super(R.layout.ui_activity_chengji_didian_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityBean item) {
        helper.setText(R.id.tv_city, item.district);
        // Both text and background colours are set in each branch, so a recycled row never carries
        // a previous highlight: checked rows use white text on theme_color, others theme_black on
        // white.
        if(item.isChecked){
            helper.setTextColor(R.id.tv_city, mContext.getResources().getColor(R.color.white));
            helper.setBackgroundColor(R.id.ll_bg, mContext.getResources().getColor(R.color.theme_color));
        }else{
            helper.setTextColor(R.id.tv_city, mContext.getResources().getColor(R.color.theme_black));
            helper.setBackgroundColor(R.id.ll_bg, mContext.getResources().getColor(R.color.white));
        }
    }
}
