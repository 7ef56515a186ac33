/*
 * Shows two tabbed pages on one screen, each a fragment built from the same four values read from
 * the launching intent. initAllMembersView reads the two ids and both addresses and passes them to
 * each fragment's newInstance factory. It then registers the fragments on MyViewPagerAdapter with
 * their tab titles, attaches the adapter to the ViewPager and links the TabLayout to the pager.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selralia.kd.R;
import com.selralia.kd.adapter.MyViewPagerAdapter;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.fragment.ChengjiBanciZhiDa02Fragment;
import com.selralia.kd.fragment.ChengjiBanciZhongZhuan03Fragment;

public class ChengjiBanci02Activity extends ToolBarActivity {

    private ViewPager mViewPager;
    private MyViewPagerAdapter viewPagerAdapter;
    private TabLayout mTabLayout;

    int start_kua_id;
    int end_kua_id;
    String qidian_address;
    String zhongdian_address;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_chengji_banci_zhida_zhongzhuan02;
    }

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);

        Intent intent = getIntent();
        // Missing int extras default to 0 and missing string extras come back null; both fragments
        // receive these values unchanged.
        start_kua_id = intent.getIntExtra("start_kua_id",0);
        end_kua_id = intent.getIntExtra("end_kua_id",0);
        qidian_address = intent.getStringExtra("qidian_address");
        zhongdian_address = intent.getStringExtra("zhongdian_address");

        mViewPager = findViewById(R.id.viewpager);
        viewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager());

        mTabLayout = findViewById(R.id.tabLayout);

        // Adapter page order sets tab order: the first fragment added becomes the first tab, with
        // the title given beside it.
        viewPagerAdapter.addFragment(ChengjiBanciZhiDa02Fragment.newInstance(start_kua_id,end_kua_id,qidian_address,zhongdian_address), "直达班次");
        viewPagerAdapter.addFragment(ChengjiBanciZhongZhuan03Fragment.newInstance(start_kua_id,end_kua_id,qidian_address,zhongdian_address), "中转班次");


        mTabLayout.addTab(mTabLayout.newTab());

        // A limit of 2 with only two pages keeps both fragments alive, so switching tabs does not
        // rebuild either one.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(viewPagerAdapter);
        // setupWithViewPager fills the TabLayout from the adapter's page titles, which is why the
        // labels shown are the strings passed to addFragment.
        mTabLayout.setupWithViewPager(mViewPager);

    }

    /**
     * No presenter is created, because this screen only hosts the fragments and makes no requests
     * itself.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
