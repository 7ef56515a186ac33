/*
 * Binds each MyAddressBean to an address row with name, phone and full address. It exposes edit
 * and delete controls as child click targets and marks the default address by the background of
 * tv_moren.
 */
package com.selralia.kd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.MyAddressBean;

public class MyAddressAdapter extends BaseQuickAdapter<MyAddressBean, BaseViewHolder> {

    public MyAddressAdapter() {
        super(R.layout.ui_item_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAddressBean item) {
        helper.setText(R.id.tv_name, item.trueName);
        helper.setText(R.id.dz_tel, item.tel);
        // area and address are joined with nothing between them.
        helper.setText(R.id.dz_dizhi, item.area+item.address);
        // Registering these ids lets the adapter's child click listener receive taps on ll_bianji
        // and ll_shanchu.
        helper.addOnClickListener(R.id.ll_bianji);
        helper.addOnClickListener(R.id.ll_shanchu);
        // The text stays white either way. Only the background changes: yellow when is_default is
        // 1 and gray_bg_1 for any other value.
        if(item.is_default==1){
            helper.setTextColor(R.id.tv_moren,mContext.getResources().getColor(R.color.white));
            helper.setBackgroundColor(R.id.tv_moren,mContext.getResources().getColor(R.color.yellow));
        }else {
            helper.setTextColor(R.id.tv_moren,mContext.getResources().getColor(R.color.white));
            helper.setBackgroundColor(R.id.tv_moren,mContext.getResources().getColor(R.color.gray_bg_1));
        }
    }
}
