/*
 * Lists stations grouped by district: each row shows the district name and a FlowTagLayout of that
 * district's stations, and a tag tap is reported to MyOnClickListener with both the row position
 * and the tag index, so the caller can locate the station as zhan_list entry childPosition of item
 * parentPosition.
 */
package com.selralia.kd.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.SousuoZhandianBean;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

/**
 * 站点列表
 */
public class ChengjiFangdianmianZhandianAdapter extends BaseQuickAdapter<SousuoZhandianBean, BaseViewHolder> {

    MyOnClickListener myOnClickListener;

    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    public ChengjiFangdianmianZhandianAdapter() {
        super(R.layout.ui_activity_chengji_fang_dianyuechuxing_zhandian_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SousuoZhandianBean item) {
        helper.setText(R.id.tv_shi_name,item.district);

        FlowTagLayout fl_layout = (FlowTagLayout) helper.getView(R.id.fl_layout);
        // A fresh LabelAdapter per bind keeps tags from a previously bound district out of the
        // recycled row.
        fl_layout.setAdapter(new LabelAdapter(mContext));
        fl_layout.addTags(item.zhan_list);
        fl_layout.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                myOnClickListener.checked(helper.getAdapterPosition(),position);
            }
        });

    }

    public interface MyOnClickListener{
        void checked(int parentPosition,int childPosition);
    }

}
