/*
 * Shows system messages in a vertical list whose adapter is defined inline; each SystemNewsBean
 * fills the title, content and time views of one item layout. The presenter's answer arrives in
 * model and replaces the whole list.
 */
package com.selralia.kd.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.SystemNewsBean;
import com.selralia.kd.presenter.TongzhiPresenter;
import com.selralia.kd.view.EntityView;

import java.util.ArrayList;

/**
 * The system messages, newest as the server orders them.
 */
public class TongzhiActivity extends ToolBarActivity<TongzhiPresenter> implements EntityView<ArrayList<SystemNewsBean>> {
    RecyclerView recycleView;
    BaseQuickAdapter<SystemNewsBean, BaseViewHolder> adapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_tongzhi;
    }

    @Override
    protected String provideTitle() {
        return "系统消息";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        recycleView = findViewById(R.id.recycle_view);
        // Rows use ui_activity_tongzhi_item. convert runs for each row as it is shown and writes
        // the three fields straight from the bean.
        adapter = new BaseQuickAdapter<SystemNewsBean, BaseViewHolder>(R.layout.ui_activity_tongzhi_item) {
            @Override
            protected void convert(BaseViewHolder helper, SystemNewsBean item) {
                helper.setText(R.id.tv_title, item.title);
                helper.setText(R.id.tv_content, item.content);
                // addtime is shown as the server sent it, with no date formatting.
                helper.setText(R.id.tv_time, item.addtime);
            }
        };
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(adapter);
        // Sent after the adapter is attached, so model has somewhere to put the list.
        presenter.getSystemNewList();
    }

    @Override
    public TongzhiPresenter createPresenter() {
        return new TongzhiPresenter();
    }

    @Override
    public void model(ArrayList<SystemNewsBean> list) {
        adapter.setNewData(list);
        adapter.notifyDataSetChanged();
    }
}
