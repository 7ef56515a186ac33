/*
 * Binds each MyAddressBean to a selectable address row. isChecked switches both the row's
 * background drawable and its selection icon.
 */
package com.selralia.kd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.MyAddressBean;

public class MyAddressTwoAdapter extends BaseQuickAdapter<MyAddressBean, BaseViewHolder> {

    public MyAddressTwoAdapter() {
        super(R.layout.ui_item_address1);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAddressBean item) {
        helper.setText(R.id.tv_name, item.trueName);
        helper.setText(R.id.dz_tel, item.tel);
        // area and address are joined directly, with no separator.
        helper.setText(R.id.dz_dizhi, item.area+item.address);
        // Both branches set the background and the icon, so a reused row shows only the current
        // item's isChecked.
        if(item.isChecked){
            helper.setBackgroundRes(R.id.ll_bg,R.drawable.yellow_no_radius10_bg);
            helper.setImageResource(R.id.iv_select,R.mipmap.yuan_1);
        }else{
            helper.setBackgroundRes(R.id.ll_bg,R.drawable.gray_no_radius5);
            helper.setImageResource(R.id.iv_select,R.mipmap.yuan_0);
        }
    }
}
