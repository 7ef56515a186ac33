/*
 * Binds each JifenDuihuanBean to a row showing the product image, product name, spec name and
 * total_price.
 */
package com.selralia.kd.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.JifenDuihuanBean;
import com.selralia.kd.utils.TextUtil;

public class JifenDuihuanAdapter extends BaseQuickAdapter<JifenDuihuanBean, BaseViewHolder> {

    public JifenDuihuanAdapter() {
        super(R.layout.ui_activity_jifen_duihuan_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, JifenDuihuanBean item) {
        // The image is loaded by TextUtil.getImagePath into iv_img, using the item's img value and
        // the adapter's mContext.
        ImageView imageView = helper.getView(R.id.iv_img);
        TextUtil.getImagePath(mContext, item.img, imageView, 2);
        helper.setText(R.id.tv_name, item.product_name);
        helper.setText(R.id.tv_guige, item.specsId_name);
        // total_price goes straight to setText, so it is displayed exactly as the bean holds it.
        helper.setText(R.id.tv_duihuan_jifen, item.total_price);
    }
}
