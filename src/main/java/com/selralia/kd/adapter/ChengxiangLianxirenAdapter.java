/*
 * Binds a contact entry into one text line: the name followed by the phone in parentheses.
 */
package com.selralia.kd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.ChengjiOrderDetailBean;
import com.selralia.kd.utils.StringUtil;

public class ChengxiangLianxirenAdapter extends BaseQuickAdapter<ChengjiOrderDetailBean.LianBean, BaseViewHolder> {

    public ChengxiangLianxirenAdapter() {
        super(R.layout.ui_activity_chengji_daishangche_chengcheren_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ChengjiOrderDetailBean.LianBean s) {
        // Only an 11-character mobile goes through StringUtil.getHidenTel. Any other length, for
        // example 10 characters, appears unchanged, and a null mobile throws.
        if(s.mobile.length()==11){
            baseViewHolder.setText(R.id.tv_desc,s.name+"（"+ StringUtil.getHidenTel(s.mobile)+"）");
        }else {
            baseViewHolder.setText(R.id.tv_desc,s.name+"（"+ s.mobile+"）");
        }



    }
}
