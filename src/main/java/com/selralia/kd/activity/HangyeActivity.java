/*
 * Shows a fixed list of industry labels in a RecyclerView and, when one is tapped, hands that
 * label back to the calling activity and closes. The overridden hooks supply the layout, the title
 * and the list setup to ToolBarActivity, and no presenter is created.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.base.ToolBarActivity;

import java.util.ArrayList;
import java.util.List;

public class HangyeActivity extends ToolBarActivity {
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    BaseQuickAdapter baseQuickAdapter;
    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_hangye;
    }

    @Override
    protected String provideTitle() {
        return "行业";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        // Fourteen labels in display order; the caller receives the tapped label text itself, not
        // an index or code.
        List<String> list=new ArrayList<>();
        list.add("互联网-软件");
        list.add("通信-硬件");
        list.add("房地产-建筑");
        list.add("文化传媒");
        list.add("金融类");
        list.add("消费品");
        list.add("汽车-机械");
        list.add("教育-翻译");
        list.add("贸易-物流");
        list.add("生物-医疗");
        list.add("能源-化工");
        list.add("政府机构");
        list.add("服务业");
        list.add("其他行业");
        // Each row writes one label string into the tv_name view of the item layout.
        baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.ui_activity_hangye_item, list) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_name,item);
            }
        };
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's data holds only the Strings added above, so position indexes
                // straight into it and the cast holds.
                String s= (String) adapter.getData().get(position);
                // The result code is 200 rather than RESULT_OK, so the caller must test for 200;
                // the label travels under the extra key name.
                setResult(200,new Intent().putExtra("name",s));
                finishActivity();
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

}
