/*
 * Draws each PingjiaBean as a tag showing its title, styled by the checked flag. Checked tags get
 * a yellow background with bg_quding text, and unchecked tags get a gray background with
 * theme_black text. The flag is read only in convert, so a changed flag appears once the row is
 * bound again.
 */
package com.selralia.kd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.PingjiaBean;

public class PingjiaAdapter extends BaseQuickAdapter<PingjiaBean, BaseViewHolder> {
    public PingjiaAdapter() {
        super(R.layout.ui_activity_pingjia_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, PingjiaBean item) {
        helper.setText(R.id.tv_title, item.title);
        // Both branches set the background and the text color, so a recycled row never keeps the
        // previous item's style.
        if (item.checked) {
            helper.setBackgroundRes(R.id.tv_title, R.drawable.yellow_no_radius10_bg);
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.bg_quding));
        } else {
            helper.setBackgroundRes(R.id.tv_title, R.drawable.gray_no_radius5);
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.theme_black));
        }
    }
}
