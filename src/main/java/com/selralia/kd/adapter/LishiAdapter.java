/*
 * Binds each TuijianlishiBean.HistoryBean to a row showing only its start_place and end_place.
 * This adapter attaches no click targets and keeps no selection state of its own.
 */
package com.selralia.kd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.TuijianlishiBean;

public class LishiAdapter extends BaseQuickAdapter<TuijianlishiBean.HistoryBean, BaseViewHolder> {

    public LishiAdapter() {
        super(R.layout.ui_fragment_chengji_chengxiang_lishi_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, TuijianlishiBean.HistoryBean item) {
        helper.setText(R.id.tv_qidian, item.start_place);
        helper.setText(R.id.tv_zhongdian, item.end_place);
    }
}
