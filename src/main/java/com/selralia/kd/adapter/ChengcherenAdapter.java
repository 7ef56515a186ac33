/*
 * Renders each chosen passenger as a row showing name and card number, with a guardian section for
 * non-adult entries, and routes taps on the row's remove control to a MyOnClickListener supplied
 * by the caller. setMyOnClickListener must be called before any remove tap, because the click
 * handler invokes the listener directly.
 */
package com.selralia.kd.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.ChooseSeatBean;

/**
 * 乘车人
 */
public class ChengcherenAdapter extends BaseQuickAdapter<ChooseSeatBean.ChengBean, BaseViewHolder> {

    MyOnClickListener myOnClickListener;

    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    public ChengcherenAdapter() {
        super(R.layout.ui_activity_chengcheren_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseSeatBean.ChengBean item) {
        helper.setText(R.id.tv_name, item.name);
        // Both branches set the label text, so a recycled row never keeps the other type's label;
        // any type other than 1 shows the guardian name.
        if(item.type==1){//0学生1成年
            helper.getView(R.id.ll_jianhuren).setVisibility(View.GONE);
            helper.setText(R.id.tv_card_type,"身份证号：");
        }else{
            helper.getView(R.id.ll_jianhuren).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_jianhu_name, item.qin_name);
            helper.setText(R.id.tv_card_type,"监护人身份证号：");
        }
        helper.setText(R.id.tv_card_no, item.number);
        helper.getView(R.id.ll_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myOnClickListener.remove(helper.getAdapterPosition());
            }
        });

    }

    public interface MyOnClickListener{
        void remove(int position);
    }
}
