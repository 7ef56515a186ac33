/*
 * Supplies tag views for a flow layout. Each tag is the tv_tag TextView from adapter_item_mytag,
 * labelled with a start city and an end city joined by an arrow.
 */
package com.selralia.kd.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selralia.kd.R;
import com.selralia.kd.beans.ChengjiTuijianlishiBean;
import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter;

public class FlowTagAdapter extends BaseTagAdapter<ChengjiTuijianlishiBean.TuiBean, TextView> {

    public FlowTagAdapter(Context context) {
            super(context);
    }

    @Override
    protected TextView newViewHolder(View view) {
            // The holder is the TextView itself, so convert sets its text directly with no further
            // lookups.
            return (TextView) view.findViewById(R.id.tv_tag);
    }

    @Override
    protected void convert(TextView holder, ChengjiTuijianlishiBean.TuiBean data, int position) {
        holder.setText(data.start_city+" → "+data.end_city);
    }

    @Override
    protected int getLayoutId() {
            return R.layout.adapter_item_mytag;
    }
}
