package com.selralia.kd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selralia.kd.R;
import com.selralia.kd.adapter.MyWalletXiaofeiAdapter;
import com.selralia.kd.base.MySwipeRefreshActivity;
import com.selralia.kd.beans.UserBean;
import com.selralia.kd.beans.XiaofeiBean;
import com.selralia.kd.presenter.MyWalletPresenter;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

/**
 * 我的钱包: the balance (goldTv) and its history, with recharge and withdraw. Opened from the
 * drawers of both versions. The balance is read again each time the screen shows, so it follows a
 * withdrawal made on the screen it opened.
 */
public class MyWalletActivity extends MySwipeRefreshActivity<MyWalletPresenter, MyWalletXiaofeiAdapter, XiaofeiBean> {
    TextView tvYue;
    XUIAlphaTextView tvRecharge;
    XUIAlphaTextView tvTixian;
    RecyclerView recycleView;
    TickerView goldTv;
    SmartRefreshLayout swipeRefreshWidget;
    /**
     * The balance last read, handed to the recharge screen.
     */
    double money;

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected MyWalletXiaofeiAdapter provideAdapter() {
        return new MyWalletXiaofeiAdapter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_person_wallet;
    }

    @Override
    protected String provideTitle() {
        return "我的钱包";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public MyWalletPresenter createPresenter() {
        return new MyWalletPresenter();
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        // The ticker rolls through digits to the new balance.
        goldTv.setCharacterLists(TickerUtils.provideNumberList());
    }

    @Override
    protected void onResume() {
        super.onResume();
        getUserInfo(new CallBack() {
            @Override
            public void callBack(UserBean userBean) {
                money = userBean.money;
                goldTv.setText(String.format("%.2f", userBean.money));
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from recharge or withdraw: the history may have new lines.
        requestDataRefresh();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge:
                startActivity(new Intent(getContext(), MyWalletRechargeActivity.class).putExtra("money", money));
                break;
            case R.id.tv_tixian:
                startActivity(MyWalletWithdrawActivity.class);
                break;
        }
    }
}
