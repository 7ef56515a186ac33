/*
 * Lists the member's invoice titles in a swipe-refresh list, lets one be ticked, and on confirm
 * asks the presenter to issue an invoice for the stored order ids with that title's id. The order
 * ids are read once in initAllMembersView and kept for the confirm step. The tick lives in each
 * bean's isChecked flag, which the item listener sets and the confirm step reads. Coming back from
 * the management screen (request 101) reloads the list, and the presenter's success callback ends
 * the flow.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selralia.kd.R;
import com.selralia.kd.adapter.XuanzeTaitouAdapter;
import com.selralia.kd.base.MySwipeRefreshActivity;
import com.selralia.kd.beans.FapiaoTaitouListBean;
import com.selralia.kd.presenter.PersonFapiaoTaitouListPresenter;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.MyArrayView;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

/**
 * 选择发票抬头: one title is picked for the orders handed over as "orderId" (comma-separated), and
 * confirm issues the invoice. The toolbar button manages the titles; the list is read again when
 * that screen closes. A successful issue closes this screen with result 200.
 */
public class XuanzeTaitouActivity extends MySwipeRefreshActivity<PersonFapiaoTaitouListPresenter, XuanzeTaitouAdapter, FapiaoTaitouListBean> implements MyArrayView<FapiaoTaitouListBean> {
    TextView tvEdit;
    Toolbar toolbar;
    AppBarLayout appBarLayout;
    SmartRefreshLayout swipeRefreshWidget;
    XUIAlphaTextView tvConfirm;
    /**
     * Comma-separated order ids from the "orderId" extra, passed to kaifapiao as they are; null if
     * the caller gave none.
     */
    String orderId;

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected XuanzeTaitouAdapter provideAdapter() {
        return new XuanzeTaitouAdapter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_xuanze_fapiao_taitou;
    }

    @Override
    protected String provideTitle() {
        return "选择发票抬头";
    }

    @Override
    protected String provideButton() {
        return "管理";
    }

    @Override
    public PersonFapiaoTaitouListPresenter createPresenter() {
        return new PersonFapiaoTaitouListPresenter();
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        orderId = getIntent().getStringExtra("orderId");
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tapped title stays ticked.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    ((FapiaoTaitouListBean) adapter.getData().get(i)).isChecked = i == position;
                }
                // Every row is redrawn, not just the tapped one, because the row ticked before
                // also changed; tapping position 1 of three titles leaves the flags false, true,
                // false.
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                // Request code 101 is what onActivityResult matches to reload the titles.
                startActivityForResult(PersonFapiaoActivity.class, 101);
                break;
            case R.id.tv_confirm:
                FapiaoTaitouListBean checked = null;
                // If more than one bean is ticked, the last one in list order wins; with none
                // ticked, a toast asks for a choice and nothing is sent.
                for (FapiaoTaitouListBean bean : adapter.getData()) {
                    if (bean.isChecked) {
                        checked = bean;
                    }
                }
                if (checked == null) {
                    ToolsUtils.showToastFailure(getContext(), "请选择发票抬头");
                } else {
                    // Appending "" turns the id into the string that kaifapiao takes.
                    presenter.kaifapiao(orderId, checked.id + "");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is reloaded whatever resultCode came back, including when the management screen
        // was left with back.
        if (requestCode == 101) {
            requestDataRefresh();
        }
    }

    @Override
    public void success() {
        ToolsUtils.showToastSuccess(getContext(), "提交成功");
        // The result is set before finishActivity so the calling screen receives 200 in its
        // onActivityResult.
        setResult(200);
        finishActivity();
    }
}
