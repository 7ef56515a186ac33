/*
 * Binds a hot product card: the image through TextUtil.getImagePath, the name, a fixed spec text,
 * the exchange count and the points price.
 */
package com.selralia.kd.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.GoodBean;
import com.selralia.kd.utils.TextUtil;

public class GoodHotAdapter extends BaseQuickAdapter<GoodBean, BaseViewHolder> {

    public GoodHotAdapter() {
        super(R.layout.ui_activity_person_jifen_mall_product_hot_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoodBean  f) {
        ImageView iv_img = baseViewHolder.getView(R.id.iv_img);
        TextUtil.getImagePath(mContext, f.list_img,iv_img,2);
        baseViewHolder.setText(R.id.tv_name,f.product_name);
        baseViewHolder.setText(R.id.tv_guige,"黑色");
        baseViewHolder.setText(R.id.tv_duihuan_person_num,f.sell_count+"人兑换");
        baseViewHolder.setText(R.id.tv_duihuan_jifen,f.sell_price+"积分");

        // Registers the exchange button as a child click, so taps go to the adapter's item child
        // click listener rather than the row click.
        baseViewHolder.addOnClickListener(R.id.ll_duihuan_now);

    }
}
