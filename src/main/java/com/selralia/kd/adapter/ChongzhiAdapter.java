/*
 * Binds a top-up option showing its price and its bonus amount with a prefix, and styles the row
 * by the item's isCkecked flag.
 */
package com.selralia.kd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.ChongBean;

public class ChongzhiAdapter extends BaseQuickAdapter<ChongBean, BaseViewHolder> {

    public ChongzhiAdapter() {
        super(R.layout.ui_chongzhi_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ChongBean s) {
        baseViewHolder.setText(R.id.tv_money,s.price);
        baseViewHolder.setText(R.id.tv_zeng_money,"赠"+s.zeng_price);
        // Checked rows get white text on custom_chongzhi_nomal; unchecked rows get the theme text
        // color on custom_chongzhi_focus. Both branches set all three values so recycled rows lose
        // their old style. A change to isCkecked shows only after the row is rebound.
        if(s.isCkecked){
            baseViewHolder.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.white));
            baseViewHolder.setTextColor(R.id.tv_zeng_money, mContext.getResources().getColor(R.color.white));
            baseViewHolder.setBackgroundRes(R.id.ll_bg,R.drawable.custom_chongzhi_nomal);
        }else {
            baseViewHolder.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.theme_text_color));
            baseViewHolder.setTextColor(R.id.tv_zeng_money, mContext.getResources().getColor(R.color.theme_text_color));
            baseViewHolder.setBackgroundRes(R.id.ll_bg, R.drawable.custom_chongzhi_focus);
        }
    }
}
