/*
 * Binds each departure group to a row holding a nested vertical RecyclerView whose
 * ChengjiBanciSubAdapter shows that group's legs, passing the group's type so the child picks
 * direct or transfer presentation.
 */
package com.selralia.kd.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.ChengjiBanciBean;

/**
 * 班次列表
 */
public class ChengjiBanciAdapter extends BaseQuickAdapter<ChengjiBanciBean, BaseViewHolder> {

    public ChengjiBanciAdapter() {
        super(R.layout.ui_activity_chengji_banci_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChengjiBanciBean item) {

        RecyclerView recycler_view = (RecyclerView) helper.getView(R.id.recycle_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(mContext));

        // A new child adapter is built on every bind, so a recycled row drops the previous group's
        // data and type.
        ChengjiBanciSubAdapter adapter = new ChengjiBanciSubAdapter();
        adapter.setType(item.type);
        adapter.setNewData(item.list);
        recycler_view.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
