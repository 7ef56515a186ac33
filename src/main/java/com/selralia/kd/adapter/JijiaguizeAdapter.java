/*
 * Binds each JijiaguizeBean to a rule row, copying title, content and addtime into their text
 * views unchanged. Unlike the order adapters, addtime here is shown as the raw string and is not
 * reformatted.
 */
package com.selralia.kd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.JijiaguizeBean;

public class JijiaguizeAdapter extends BaseQuickAdapter<JijiaguizeBean, BaseViewHolder> {

    public JijiaguizeAdapter() {
        super(R.layout.ui_actitivity_person_jijia_guize_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, JijiaguizeBean item) {
        helper.setText(R.id.tv_guize_name,item.title);
        helper.setText(R.id.tv_content,item.content);
        helper.setText(R.id.tv_time,item.addtime);
    }
}
