/*
 * Supplies flow layout tags for routes. Each TuiBean becomes one tv_tag TextView, inflated from
 * adapter_item_mytag, that shows its start and end places.
 */
package com.selralia.kd.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selralia.kd.R;
import com.selralia.kd.beans.TuijianlishiBean;
import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter;

public class MyFlowTagAdapter extends BaseTagAdapter<TuijianlishiBean.TuiBean, TextView> {
    public MyFlowTagAdapter(Context context) {
        super(context);
    }

    @Override
    protected TextView newViewHolder(View view) {
        TextView tvTag = view.findViewById(R.id.tv_tag);
        return tvTag;
    }

    @Override
    protected void convert(TextView holder, TuijianlishiBean.TuiBean data, int position) {
        // The start and end are joined by an arrow; for example start_place A and end_place B show
        // A → B.
        holder.setText(data.start_place+" → "+data.end_place);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_item_mytag;
    }
}
