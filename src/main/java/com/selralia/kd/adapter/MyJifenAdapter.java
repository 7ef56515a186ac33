/*
 * Binds each JifenBean to a record row: remark as the title, add_time as the time, and type_p
 * combined with price as the amount text.
 */
package com.selralia.kd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.JifenBean;

public class MyJifenAdapter extends BaseQuickAdapter<JifenBean, BaseViewHolder> {

    public MyJifenAdapter() {
        super(R.layout.ui_activity_my_jifen_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, JifenBean item) {
        helper.setText(R.id.tv_title,item.remark);
        helper.setText(R.id.tv_time,item.add_time);
        helper.setText(R.id.tv_jifen,item.type_p+item.price);
    }
}
