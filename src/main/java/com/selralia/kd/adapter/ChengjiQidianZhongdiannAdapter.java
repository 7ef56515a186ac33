/*
 * Lists start or end stations grouped by district, with each row's FlowTagLayout built by a
 * LabelTwoAdapter from item.zhan_list. A tag tap calls MyOnClickListener.checked with the row's
 * adapter position and the tag index, so setMyOnClickListener must run before any tag is tapped.
 */
package com.selralia.kd.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.FangDianmianBean;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

/**
 * 起点终点站点列表
 */
public class ChengjiQidianZhongdiannAdapter extends BaseQuickAdapter<FangDianmianBean, BaseViewHolder> {

    MyOnClickListener myOnClickListener;

    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    public ChengjiQidianZhongdiannAdapter() {
        super(R.layout.ui_activity_chengji_fang_dianyuechuxing_zhandian_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, FangDianmianBean item) {

        helper.setText(R.id.tv_shi_name,item.district);

        FlowTagLayout fl_layout = (FlowTagLayout) helper.getView(R.id.fl_layout);
        fl_layout.setAdapter(new LabelTwoAdapter(mContext));
        fl_layout.addTags(item.zhan_list);
        fl_layout.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
              // The outer position is read when the tap happens, so it matches the row's current
              // place in the list, not where it was first bound.
              myOnClickListener.checked(helper.getAdapterPosition(),position);
            }
        });

    }

    public interface MyOnClickListener{
        void checked(int parentPosition,int childPosition);
    }
}
