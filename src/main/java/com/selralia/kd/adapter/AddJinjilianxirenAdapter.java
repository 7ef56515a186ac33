/*
 * Lists LianxirenBean rows, showing each entry's phone and remark. A tap on a row's delete icon is
 * forwarded to a caller-supplied listener together with that entry's id.
 */
package com.selralia.kd.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.LianxirenBean;

public class AddJinjilianxirenAdapter extends BaseQuickAdapter<LianxirenBean, BaseViewHolder> {
    /**
     * Must be set before any delete icon is tapped, because the click handler calls it without a
     * null check.
     */
    MyOnClickListener myOnClickListener;

    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    public AddJinjilianxirenAdapter() {
        super(R.layout.ui_activity_lianxiren_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, LianxirenBean item) {
        helper.setText(R.id.tv_tel, item.phone);
        helper.setText(R.id.tv_remark, item.remark);
        // The listener is replaced on every bind, so a recycled row reports the id of the item it
        // now shows.
        helper.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myOnClickListener.click(item.id);
            }
        });
    }

    /**
     * Receives the id of the entry whose delete icon was tapped.
     */
    public interface MyOnClickListener {
        void click(int id);
    }

}
