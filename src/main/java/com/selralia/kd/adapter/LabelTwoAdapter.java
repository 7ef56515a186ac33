/*
 * Supplies tags for a flow layout from FangDianmianBean.ZhanListBean entries. getLayoutId names
 * the shared tag layout, newViewHolder takes its tv_name TextView as the holder, and convert
 * writes the entry's name there.
 */
package com.selralia.kd.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selralia.kd.R;
import com.selralia.kd.beans.FangDianmianBean;
import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter;

public class LabelTwoAdapter extends BaseTagAdapter<FangDianmianBean.ZhanListBean, TextView> {
    public LabelTwoAdapter(Context context) {
        super(context);
    }
    @Override
    protected TextView newViewHolder(View view) {
        // Returning the TextView directly lets convert set the text without looking up any view
        // again.
        TextView tvTag = view.findViewById(R.id.tv_name);
        return tvTag;
    }

    @Override
    protected void convert(TextView holder, FangDianmianBean.ZhanListBean data, int position) {
        holder.setText(data.name);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.adapter_item_tag;
    }
}
