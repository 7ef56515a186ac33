/*
 * Shows the stops of one line, fetched by a line id passed in the Intent. The presenter is asked
 * for the details once at start-up and hands back a single bean to model(). The stop list feeds
 * the RecyclerView, while the first and last stops and a summary line fill the header views.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selralia.kd.R;
import com.selralia.kd.adapter.ChengxiangBanciZhandianAdapter;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.ChengxiangBanciActualBean;
import com.selralia.kd.presenter.ChengxiangBanciZhandianPresenter;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.EntityView;

public class ChengxiangBanciZhandianActivity extends ToolBarActivity<ChengxiangBanciZhandianPresenter> implements EntityView<ChengxiangBanciActualBean> {

    @BindView(R.id.tv_qidian)
    TextView tvQidian;
    @BindView(R.id.tv_zhongdian)
    TextView tvZhongdian;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;


    String line_id;
    ChengxiangBanciZhandianAdapter chengxiangBanciZhandianAdapter;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        Intent intent=getIntent();
        // null when the extra is absent; it is passed to the presenter unchecked.
        line_id=intent.getStringExtra("line_id");
        presenter.getChengxiangBanciZhandianDetail(line_id);
        chengxiangBanciZhandianAdapter=new ChengxiangBanciZhandianAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(chengxiangBanciZhandianAdapter);
    }

    @Override
    public ChengxiangBanciZhandianPresenter createPresenter() {
        return new ChengxiangBanciZhandianPresenter();
    }

    @Override
    public void model(ChengxiangBanciActualBean model) {
        // An empty stop list only adds a toast; the code still goes on to clear the adapter and
        // write the summary.
        if(model.site.size()==0){
            ToolsUtils.showToastSuccess(getContext(),"暂时班次信息哦！");
        }
        // The adapter receives the whole bean as well as its stop list, both before the refresh is
        // triggered.
        chengxiangBanciZhandianAdapter.setData(model);
        chengxiangBanciZhandianAdapter.setNewData(model.site);
        chengxiangBanciZhandianAdapter.notifyDataSetChanged();
        // The first and last stops name the endpoints; with fewer than two stops the two labels
        // keep whatever text they had before.
        if(model.site.size()>=2){
            tvQidian.setText(model.site.get(0).name);
            tvZhongdian.setText(model.site.get(model.site.size()-1).name);
        }
        // The summary is made from the bean's time, its site_count and the 站 suffix, not from the
        // size of the list.
        tvDesc.setText(model.time+model.site_count+"站");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_chengxiang_banci_detail;
    }

    @Override
    protected String provideTitle() {
        return "详情";
    }
}
