/*
 * Binds each Didian search result to a row, showing the values from getAdname and getAddress in
 * their two text views.
 */
package com.selralia.kd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.Didian;

public class SousuoDizhiAdapter extends BaseQuickAdapter<Didian, BaseViewHolder> {
    public SousuoDizhiAdapter() {
        super(R.layout.item_dizhi);
    }

    @Override
    protected void convert(BaseViewHolder helper, Didian item) {
        helper.setText(R.id.adname, item.getAdname());
        helper.setText(R.id.address, item.getAddress());
    }
}
