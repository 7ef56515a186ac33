/*
 * Binds a product grid cell: the image through TextUtil.getImagePath with the same last argument,
 * 2, as the hot list; the product name; and the price with a points suffix.
 */
package com.selralia.kd.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.GoodBean;
import com.selralia.kd.utils.TextUtil;

public class GoodIndexAdapter extends BaseQuickAdapter<GoodBean, BaseViewHolder> {

    public GoodIndexAdapter() {
        super(R.layout.ui_activity_person_jifen_mall_product_all_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoodBean  f) {
        ImageView iv_img = baseViewHolder.getView(R.id.iv_img);
        TextUtil.getImagePath(mContext, f.list_img,iv_img,2);
        baseViewHolder.setText(R.id.tv_name,f.product_name);
        baseViewHolder.setText(R.id.tv_duihuan_jifen,f.sell_price+"积分");
    }
}
