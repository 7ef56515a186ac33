/*
 * Hosts seven order-list tabs under the toolbar, and each tab switches which fragment shows in a
 * single container. initAllMembersView calls initData. initData builds tab entries from mTitles
 * and a parallel list of seven fragments, then hands both to CommonTabLayout, so tab position n
 * shows fragment n. No presenter is created. The tab layout field must be bound before initData
 * runs, because initData uses it directly.
 */
package com.selralia.kd.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.selralia.kd.R;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.TabEntity;
import com.selralia.kd.fragment.BaocheShenheListFragment;
import com.selralia.kd.fragment.ChengjiOrderListFragment;
import com.selralia.kd.fragment.ChengxiangOrderListFragment;
import com.selralia.kd.fragment.ChuzucheOrderListFragment;
import com.selralia.kd.fragment.HuoyunOrderListFragment;
import com.selralia.kd.fragment.KuaicheOrderListFragment;

import java.util.ArrayList;

public class MyOrderActivity extends ToolBarActivity {
    @BindView(R.id.tablayout)
    CommonTabLayout tablayout;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Order matters. Each title's index must match the index of its fragment in initData, and both
     * lists hold seven entries.
     */
    private String[] mTitles = {"市内快车", "城际", "城乡", "出租车","包车","代驾","货运"};
    /**
     * Filled by initData in the same order as mTitles.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        initData();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected String provideTitle() {
        return "我的订单";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_person_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void initData() {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            tabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        mFragments.add(KuaicheOrderListFragment.getInstance(2));
        mFragments.add(new ChengjiOrderListFragment());
        mFragments.add(new ChengxiangOrderListFragment());
        // ChuzucheOrderListFragment serves two tabs, index 3 with 1 and index 5 with 6. The
        // integer passed to getInstance is the only thing that tells these two instances apart.
        mFragments.add(ChuzucheOrderListFragment.getInstance(1));
        mFragments.add(new BaocheShenheListFragment());
        mFragments.add(ChuzucheOrderListFragment.getInstance(6));
        mFragments.add(HuoyunOrderListFragment.getInstance(5));
        // The tab layout attaches the fragments into the fl_content container itself. The first
        // tab, index 0, is then made current.
        tablayout.setTabData(tabEntities, this, R.id.fl_content, mFragments);
        tablayout.setCurrentTab(0);
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab shows the fragment at the same index. Reselecting the current
                // tab does nothing.
                tablayout.setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

}
