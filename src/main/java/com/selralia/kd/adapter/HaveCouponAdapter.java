/*
 * Binds each CouponBean to a row of the coupon list popup, showing its amount, a description
 * chosen by coupon type and a checked or unchecked icon taken from isChecked.
 */
package com.selralia.kd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.CouponBean;

public class HaveCouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {

    public HaveCouponAdapter() {
        super(R.layout.ui_coupon_item_popup);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        // Concatenating with an empty string hands setText text rather than a number it could take
        // as a string resource id.
        helper.setText(R.id.tv_money,item.price+"");
        // Type 1 shows a threshold; for example min_price 100 and price 10 give 满100元可抵扣10元. Type
        // 2 shows 无门槛. Any other type leaves tv_desc as it was.
        if(item.type==1){
            helper.setText(R.id.tv_desc,"满"+item.min_price+"元可抵扣"+item.price+"元");
        }else if(item.type==2){
            helper.setText(R.id.tv_desc,"无门槛");
        }
        if(item.isChecked){
            helper.setImageResource(R.id.iv_xuan,R.mipmap.date_xuanze1);
        }else {
            helper.setImageResource(R.id.iv_xuan,R.mipmap.date_xuanze0);
        }
    }
}
