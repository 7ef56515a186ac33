/*
 * Binds each TuiBean, the type nested in TuijianlishiBean, to a row showing start_place and
 * end_place in two text views. Nothing else on the row is set.
 */
package com.selralia.kd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.TuijianlishiBean;

public class TuijianAdapter extends BaseQuickAdapter<TuijianlishiBean.TuiBean, BaseViewHolder> {
    public TuijianAdapter() {
        super(R.layout.ui_fragment_chengji_chengxiang_tuijian_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, TuijianlishiBean.TuiBean item) {
        helper.setText(R.id.tv_qidian, item.start_place);
        helper.setText(R.id.tv_zhongdian, item.end_place);
    }
}
