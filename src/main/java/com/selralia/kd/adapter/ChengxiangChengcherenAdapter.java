/*
 * Binds a rider entry into one text line: the name followed by an identifier in parentheses.
 */
package com.selralia.kd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.ChengjiOrderDetailBean;
import com.selralia.kd.utils.StringUtil;

public class ChengxiangChengcherenAdapter extends BaseQuickAdapter<ChengjiOrderDetailBean.ChengBean, BaseViewHolder> {

    public ChengxiangChengcherenAdapter() {
        super(R.layout.ui_activity_chengji_daishangche_chengcheren_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ChengjiOrderDetailBean.ChengBean s) {
        // When number is exactly 11 characters long, the row shows the mobile field passed through
        // StringUtil.getHidenTel. Otherwise number is shown unchanged; a null number throws here.
        if(s.number.length()==11){
            baseViewHolder.setText(R.id.tv_desc,s.name+"（"+ StringUtil.getHidenTel(s.mobile)+"）");
        }else {
            baseViewHolder.setText(R.id.tv_desc,s.name+"（"+ s.number+"）");
        }



    }
}
