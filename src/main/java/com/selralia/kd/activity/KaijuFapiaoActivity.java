/*
 * Builds on MySwipeRefreshActivity, which supplies the list, its adapter and the refresh; this
 * class adds only row selection and navigation. Selection lives in each OrderdetailBean's
 * isChecked flag, so the confirm button reads it straight back from adapter.getData() rather than
 * keeping a separate set of ids.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selralia.kd.R;
import com.selralia.kd.adapter.KaifapiaoOrderListAdapter;
import com.selralia.kd.base.MySwipeRefreshActivity;
import com.selralia.kd.beans.OrderdetailBean;
import com.selralia.kd.presenter.KaifapiaoOrderListPresenter;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.ToolsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 开具发票: the orders that can be invoiced. Tapping a row ticks it; next goes to choosing the
 * title with the ticked order ids ("orderId", comma-separated). The toolbar button opens the
 * invoice history. An issued invoice comes back as result 200 and the list is read again.
 */
public class KaijuFapiaoActivity extends MySwipeRefreshActivity<KaifapiaoOrderListPresenter, KaifapiaoOrderListAdapter, OrderdetailBean> {

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected KaifapiaoOrderListAdapter provideAdapter() {
        return new KaifapiaoOrderListAdapter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_kaiju_fapiao;
    }

    @Override
    protected String provideTitle() {
        return "开具发票";
    }

    @Override
    protected String provideButton() {
        return "开票历史";
    }

    @Override
    public KaifapiaoOrderListPresenter createPresenter() {
        return new KaifapiaoOrderListPresenter();
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap flips the row's flag, and a second tap on the same row unticks it. The
                // whole list is redrawn so the row's check mark follows the flag.
                OrderdetailBean bean = (OrderdetailBean) adapter.getData().get(position);
                bean.isChecked = !bean.isChecked;
                adapter.notifyDataSetChanged();
            }
        });
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(KaipiaoHistoryActivity.class);
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids are collected in list order: with orders 11 and 14 ticked and 12 not, ids is
                // [11, 14].
                List<String> ids = new ArrayList<>();
                for (OrderdetailBean bean : adapter.getData()) {
                    if (bean.isChecked) {
                        // Adding an empty string turns the id into text, whatever the field's
                        // type.
                        ids.add(bean.orderId + "");
                    }
                }
                // With nothing ticked there is a toast and no navigation.
                if (ids.isEmpty()) {
                    ToolsUtils.showToastFailure(getContext(), "请选择要开票的订单");
                    return;
                }
                // Request code 102 is the one onActivityResult checks for.
                startActivityForResult(new Intent(getContext(), XuanzeTaitouActivity.class)
                        .putExtra("orderId", StringUtil.ListToString(ids)), 102);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of the title screen, leaves the list and its ticks
        // as they are.
        if (requestCode == 102 && resultCode == 200) {
            requestDataRefresh();
        }
    }
}
