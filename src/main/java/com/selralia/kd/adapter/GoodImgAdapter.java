/*
 * Shows a list of image paths loaded with Glide and rounded by Rq.getAllRound. Each image has a
 * close icon that removes that image from the adapter's data.
 */
package com.selralia.kd.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.utils.Rq;

import java.util.List;

public class GoodImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GoodImgAdapter(List<String> data) {
        super(R.layout.ui_activity_addnewcommondity_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {

        final ImageView img = helper.getView(R.id.iv_img);
        Glide.with(mContext).load(item).apply(Rq.getAllRound()).into((ImageView) helper.getView(R.id.iv_img));

        final ImageView iv_close = helper.getView(R.id.iv_close);
        // The listener reads the holder's position at click time instead of a captured index, so
        // it still points at the right item after earlier removals. notifyDataSetChanged then
        // rebinds every row.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getData().remove(helper.getAdapterPosition());
                notifyDataSetChanged();

            }
        });
    }
}
