/*
 * Binds each HuoyunCarBean to a row that shows its name, coloured yellow when isSelected is set
 * and gray_font_1 otherwise, so a change to isSelected appears only once the row is bound again.
 */
package com.selralia.kd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.HuoyunCarBean;

public class HuoyunCarAdapter extends BaseQuickAdapter<HuoyunCarBean, BaseViewHolder> {

    public HuoyunCarAdapter() {
        super(R.layout.ui_fragment_huoyun_car_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HuoyunCarBean item) {
        helper.setText(R.id.tv_name, item.name);
        // Both branches set a colour, so a reused row never keeps the previous item's highlight.
        if (item.isSelected) {
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.yellow));
        } else {
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.gray_font_1));
        }
    }
}
