/*
 * Lists invoice headers, laying out each row by type_k. Type 1 shows the name, an enterprise tag
 * and a tax-number line. Type 2 shows the name and a personal tag, with the tax-number line
 * hidden. Tapping a row's edit area reports the row's adapter position to the listener given
 * through setMyOnClickListener, which has to be set before an edit tap can be handled.
 */
package com.selralia.kd.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.FapiaoTaitouListBean;

/**
 * 发票抬头
 */
public class PersonFapiaoTaitouListAdapter extends BaseQuickAdapter<FapiaoTaitouListBean, BaseViewHolder> {
    /**
     * Assigned only through setMyOnClickListener and invoked when a row's edit area is tapped.
     */
    MyOnClickListener myOnClickListener;

    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    public PersonFapiaoTaitouListAdapter() {
        super(R.layout.ui_activity_person_fapiao_taitou_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, FapiaoTaitouListBean item) {
        // For a type_k other than 1 or 2, neither branch runs, and the row keeps the texts and
        // visibility its recycled view last had.
        if (item.type_k == 1) {
            helper.setText(R.id.tv_taitou_name, item.name);
            helper.setText(R.id.tv_taitou_type, "*企业");
            helper.getView(R.id.tv_shuihao_or_dizhi).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_shuihao_or_dizhi, "税号:" + item.number);
        } else if (item.type_k == 2) {
            helper.setText(R.id.tv_taitou_name, item.name);
            helper.setText(R.id.tv_taitou_type, "*个人");
            helper.getView(R.id.tv_shuihao_or_dizhi).setVisibility(View.GONE);
        }
        // A fresh listener is attached on every bind, and getAdapterPosition is read at tap time,
        // so it gives the row's current position rather than its position at bind.
        helper.getView(R.id.ll_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myOnClickListener.edit(helper.getAdapterPosition());
            }
        });

    }

    /**
     * Callback for the edit action, receiving the tapped row's adapter position.
     */
    public interface MyOnClickListener {
        void edit(int pos);
    }
}
