/*
 * Renders saved passengers in a list with name, mobile number and an optional guardian section,
 * and forwards taps on the edit and delete controls to one MyOnClickListener as click and delete
 * calls carrying the row position. The listener must be set through setMyOnClickListener before
 * either control is tapped.
 */
package com.selralia.kd.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.ChooseSeatBean;

/**
 * 乘车人列表
 */
public class ChengcherenListAdapter extends BaseQuickAdapter<ChooseSeatBean.ChengBean, BaseViewHolder> {

    MyOnClickListener myOnClickListener;

    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    public ChengcherenListAdapter() {
        super(R.layout.ui_activity_chengji_chengcheren_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseSeatBean.ChengBean item) {
        helper.setText(R.id.tv_name, item.name);
        // Type 1 hides the guardian section and labels the number as the passenger's own ID; every
        // other value shows the guardian name and the guardian ID label.
        if(item.type==1){//0学生1成年
            helper.getView(R.id.ll_jianhuren).setVisibility(View.GONE);
            helper.setText(R.id.tv_type,"身份证号：");
        }else{
            helper.getView(R.id.ll_jianhuren).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_jianhu_name, item.qin_name);
            helper.setText(R.id.tv_type,"监护人身份证号：");
        }
        helper.setText(R.id.tv_mobile, item.mobile);

        // Positions are read when the tap happens, not at bind time, so they follow later inserts
        // or removals; during a pending layout RecyclerView can report NO_POSITION (-1).
        helper.getView(R.id.ll_bianji).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myOnClickListener.click(helper.getAdapterPosition());
            }
        });

        helper.getView(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myOnClickListener.delete(helper.getAdapterPosition());
            }
        });
    }


    public interface MyOnClickListener{
        void click(int position);
        void delete(int position);
    }
}
