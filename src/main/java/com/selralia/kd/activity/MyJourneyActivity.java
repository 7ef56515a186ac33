/*
 * Trip list with two tabs, all trips and pending payment, that share one fragment container. It
 * uses the same tab pattern as the message centre: setNavBg recolours the labels, and the tab's
 * fragment is looked up by tag or built anew before replacing the container. init sets the title
 * with an apply-for-invoice button on the right and opens the all-trips tab. Tapping that button
 * starts InvoiceActivity with a slide-in animation.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.selralia.kd.R;
import com.selralia.kd.base.BaseActivity;
import com.selralia.kd.fragment.AllOrderFragment;
import com.selralia.kd.fragment.PendingFragment;
import com.selralia.kd.util.ViewID;

/**
 * 我的行程
 */


public class MyJourneyActivity extends BaseActivity {
    @ViewID(id = R.id.tv_all_order)
    private TextView tv_all_order;// 全部行程
    @ViewID(id = R.id.tv_pending)
    private TextView tv_pending;// 待付款
    /**
     * Looked up by id like the other views. init recolours it after the title is set up.
     */
    @ViewID(id = R.id.right_btn)
    private TextView right_btn;//按行程开票


    /**
     * Layout id of the frame where the two tab fragments replace each other.
     */
    private static final int CONTAINER = R.id.navigate_order;
    /**
     * 全部行程
     */
    private static final String TAG_ALL_ORDER = "all_order";
    /**
     * 待付款
     */
    private static final String TAG_PENDING_ORDER = "pending_order";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_journey);
        initViews();
        init();
        initEvents();
    }

    @Override
    protected void init() {
        super.init();
        // The right-hand text makes right_btn a text button. Its colour is adjusted on the next
        // line.
        setDefaultTitleTxt("我的行程", R.mipmap.back_btn, "申请发票");
        right_btn.setTextColor(getResources().getColor(R.color.color_txt_6));
        // The all-trips tab is the default view.
        navigateToAllOrder();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        right_btn.setOnClickListener(this);
        tv_all_order.setOnClickListener(this);
        tv_pending.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_all_order:// 全部行程
                navigateToAllOrder();
                break;
            case R.id.tv_pending:// 待付款
                navigateToPendingOrder();
                break;
            case R.id.right_btn:// 按行程开票
                startActivity(new Intent(this,InvoiceActivity.class));
                // Runs after startActivity, so the slide animation applies to the transition into
                // the invoice screen.
                startSlideRightInAnim();
                break;
            default:
                break;
        }
    }

    // 全部行程
    private void navigateToAllOrder() {
        setNavBg(0);
        String tag = TAG_ALL_ORDER;
        FragmentManager fm = getSupportFragmentManager();
        // Since replace removes the other tab's fragment, a lookup by tag succeeds only when this
        // tab is already showing. Otherwise a new AllOrderFragment is created.
        Fragment frg = fm.findFragmentByTag(tag);
        if (frg == null) {
            frg = new AllOrderFragment();
        }
        replaceFragment(fm, frg, tag);
    }

    // 待付款
    private void navigateToPendingOrder() {
        setNavBg(1);
        String tag = TAG_PENDING_ORDER;
        FragmentManager fm = getSupportFragmentManager();
        Fragment frg = fm.findFragmentByTag(tag);
        // Same rule as above: a fresh PendingFragment is created unless this tab is the one on
        // screen.
        if (frg == null) {
            frg = new PendingFragment();
        }
        replaceFragment(fm, frg, tag);
    }


    private void replaceFragment(FragmentManager fm, Fragment fragment, String tag) {
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(CONTAINER, fragment, tag);
        // The commit skips the back stack, so tab switches are not undone by Back.
        ft.commit();
    }

    // 设置导航选中项的文字颜色
    private void setNavBg(int position) {
        tv_all_order.setTextColor(getResources().getColor(R.color.color_txt_9));
        tv_pending.setTextColor(getResources().getColor(R.color.color_txt_9));
        switch (position) {
            case 0:
                tv_all_order.setTextColor(getResources().getColor(R.color.color_button_default));
                tv_pending.setTextColor(getResources().getColor(R.color.color_txt_9));
                break;
            case 1:
                tv_all_order.setTextColor(getResources().getColor(R.color.color_txt_9));
                tv_pending.setTextColor(getResources().getColor(R.color.color_button_default));
                break;
            default:
                break;
        }
    }

}
