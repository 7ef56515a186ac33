/*
 * Lists the user's addresses and lets the user add, edit or delete one. The presenter is asked for
 * the list on every onResume and on pull-to-refresh. The list arrives in model, which rebuilds the
 * adapter and wires the edit and delete buttons of each row. Adding and editing both open
 * AddressAddActivity, told apart by the flag extra: 1 with no bean, 2 with the chosen bean. A
 * delete goes through the presenter, and delSuccess reloads the list.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selralia.kd.R;
import com.selralia.kd.adapter.MyAddressAdapter;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.MyAddressBean;
import com.selralia.kd.presenter.MyAddressPresenter;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.MyAddressView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

import java.util.ArrayList;

public class MyAddressActivity extends ToolBarActivity<MyAddressPresenter> implements MyAddressView<ArrayList<MyAddressBean>> {


    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.swipe_refresh_widget)
    SmartRefreshLayout swipeRefreshWidget;
    @BindView(R.id.tv_add)
    XUIAlphaTextView tvAdd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding searches the activity's window, so the layout must already be set when it runs.
        ButterKnife.bind(this);
    }
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        // Only pull-to-refresh is enabled; the list is never paged.
        swipeRefreshWidget.setEnableLoadMore(false);

        swipeRefreshWidget.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getAddressList();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here also covers the return from AddressAddActivity after an add or edit, so
        // the list shows the change.
        presenter.getAddressList();

    }

    @Override
    protected String provideTitle() {
        return "收货地址";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_user_activity_address;
    }

    @Override
    public MyAddressPresenter createPresenter() {
        return new MyAddressPresenter();
    }

    @Override
    public void model(ArrayList<MyAddressBean> lists) {
        // finishRefresh runs only while a pull is in progress, so loads started from onResume or
        // delSuccess leave the refresh header alone.
        if (swipeRefreshWidget.getState().isOpening) {
            swipeRefreshWidget.finishRefresh();
        }
        // Each call builds a new adapter and layout manager and replaces the previous ones, so the
        // click listener is attached afresh on every load.
        MyAddressAdapter adapter = new MyAddressAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(adapter);
        adapter.setNewData(lists);
        adapter.notifyDataSetChanged();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.ll_bianji:
                        // The item comes from the adapter that fired the click, which holds the
                        // list from the latest model call.
                        MyAddressBean bean=(MyAddressBean) adapter.getData().get(position);

                        startActivity(new Intent(getContext(),AddressAddActivity.class).putExtra("flag",2).putExtra("addressBean",bean));

                        break;
                    case R.id.ll_shanchu:

                        MyAddressBean del=(MyAddressBean) adapter.getData().get(position);
                        // The row stays on screen until delSuccess reloads the list.
                        presenter.deleteAddress(del.addressId);
                        break;
                    default:
                        break;
                }
            }
        });
    }



    @Override
    public void delSuccess() {
        ToolsUtils.showToastSuccess(getContext(),"删除成功");
        presenter.getAddressList();
    }


    @OnClick(R.id.tv_add)
    public void onViewClicked() {
        startActivity(new Intent(getContext(),AddressAddActivity.class).putExtra("flag",1));
    }

}
