/*
 * Supplies tags for a flow layout from ZhanListBean entries. getLayoutId names the tag layout,
 * newViewHolder picks its tv_name TextView as the holder, and convert writes the entry's name into
 * it.
 */
package com.selralia.kd.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selralia.kd.R;
import com.selralia.kd.beans.SousuoZhandianBean;
import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter;

public class LabelAdapter extends BaseTagAdapter<SousuoZhandianBean.ZhanListBean, TextView> {
    public LabelAdapter(Context context) {
        super(context);
    }
    @Override
    protected TextView newViewHolder(View view) {
        // The TextView itself serves as the holder, so convert needs no further view lookup.
        TextView tvTag = view.findViewById(R.id.tv_name);
        return tvTag;
    }

    @Override
    protected void convert(TextView holder, SousuoZhandianBean.ZhanListBean data, int position) {
        holder.setText(data.name);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.adapter_item_tag;
    }
}
