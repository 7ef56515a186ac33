/*
 * Shows a recharge/withdrawal record screen with two text tabs that swap a fragment in one
 * container. init opens the recharge tab, and each tab click recolors the tabs through setNavBg
 * and then replaces the container's content. Each navigate method reuses a fragment already
 * registered under its tag with the FragmentManager and otherwise creates a new one, so the tag
 * passed to replaceFragment is what later lookups find.
 */
package com.selralia.kd.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.selralia.kd.R;
import com.selralia.kd.base.BaseActivity;
import com.selralia.kd.fragment.RechargeRecordFragment;
import com.selralia.kd.fragment.WithdrawalRecordFragment;
import com.selralia.kd.util.ViewID;

public class RechargeOrWithdrawalRecordActivity extends BaseActivity {

    /**
     * Layout id of the container that both record fragments are placed in; every replace targets
     * it, so only one of the two is shown at a time.
     */
    private static final int CONTAINER = R.id.navigate_record;
    private static final String TAG_RECHARGE = "recharge";
    private static final String TAG_WITHDRAWAL = "withdrawal";

    @ViewID(id = R.id.tv_recharge)
    private TextView tv_recharge;

    @ViewID(id = R.id.tv_withdrawal)
    private TextView tv_withdrawal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_or_withdrawal_record);
        // initViews runs before init and initEvents, which read the @ViewID tab fields.
        initViews();
        init();
        initEvents();
    }

    @Override
    protected void init() {
        super.init();
        setDefaultTitle("充值/提现记录", R.mipmap.back_btn, null);
        navigateToRecharge();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        tv_recharge.setOnClickListener(this);
        tv_withdrawal.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_recharge:
                navigateToRecharge();
                break;
            case R.id.tv_withdrawal:
                navigateToWithdrawal();
                break;
        }
    }

    private void navigateToRecharge() {
        setNavBg(0);
        String tag = TAG_RECHARGE;
        FragmentManager fm = getSupportFragmentManager();
        // Looking up by tag first lets a fragment still held by the manager be reused instead of
        // building a second instance.
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = new RechargeRecordFragment();
        }
        replaceFragment(fm, fragment, tag);
    }

    private void navigateToWithdrawal() {
        setNavBg(1);
        String tag = TAG_WITHDRAWAL;
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = new WithdrawalRecordFragment();
        }
        replaceFragment(fm, fragment, tag);
    }

    private void replaceFragment(FragmentManager fm, Fragment fragment, String tag) {
        FragmentTransaction ft = fm.beginTransaction();
        // replace removes whatever fragment sits in the container and adds this one under the
        // given tag; commit schedules the transaction rather than running it at once.
        ft.replace(CONTAINER, fragment, tag);
        ft.commit();
    }

    private void setNavBg(int position){
        // Both tabs are first reset to the inactive color; position 0 then highlights recharge and
        // 1 highlights withdrawal, and any other value leaves both inactive.
        tv_recharge.setTextColor(getResources().getColor(R.color.color_txt_9));
        tv_withdrawal.setTextColor(getResources().getColor(R.color.color_txt_9));
        switch (position) {
            case 0:
                tv_recharge.setTextColor(getResources().getColor(R.color.color_button_default));
                tv_withdrawal.setTextColor(getResources().getColor(R.color.color_txt_9));
                break;
            case 1:
                tv_recharge.setTextColor(getResources().getColor(R.color.color_txt_9));
                tv_withdrawal.setTextColor(getResources().getColor(R.color.color_button_default));
                break;
        }
    }
}
