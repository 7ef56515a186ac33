/*
 * Binds each XiaofeiBean to a record row. It shows the remark as the title, add_time reformatted
 * by DateUtil.StringToString to yyyy/MM/dd HH:mm:ss, and an amount made by joining type_p and
 * price as text.
 */
package com.selralia.kd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.XiaofeiBean;
import com.selralia.kd.utils.DateUtil;

public class MyWalletXiaofeiAdapter extends BaseQuickAdapter<XiaofeiBean, BaseViewHolder> {
    public MyWalletXiaofeiAdapter() {
        super(R.layout.ui_xiaofei_mingxi_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, XiaofeiBean item) {
        helper.setText(R.id.tv_title, item.remark);
        helper.setText(R.id.tv_time, DateUtil.StringToString(item.add_time, "yyyy/MM/dd HH:mm:ss"));
        // type_p is prepended as plain text, so a type_p of "-" with a price of 10 displays "-10".
        helper.setText(R.id.tv_money, item.type_p + item.price);
    }
}
