/*
 * Shows two tabs, each a MyNewTeamFragment, whose titles carry member counts fetched by the
 * presenter. initAllMembersView only asks the presenter for the counts. The tabs are built later,
 * when the presenter answers through model. model writes the counts into mTitles and then calls
 * initData, which creates the tab entries and fragments from those titles.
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
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.MyTeamCountBean;
import com.selralia.kd.beans.TabEntity;
import com.selralia.kd.fragment.MyNewTeamFragment;
import com.selralia.kd.presenter.MyTeamParentPresenter;
import com.selralia.kd.view.EntityView;

import java.util.ArrayList;

/**
 * 我的团队
 */
public class MyTeamActivity extends ToolBarActivity<MyTeamParentPresenter> implements EntityView<MyTeamCountBean> {
    @BindView(R.id.tablayout)
    CommonTabLayout tablayout;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Rewritten in place by model before initData reads them, so the tabs carry the counts.
     */
    private String[] mTitles = {"一级分销", "二级分销"};
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        // Only requests the counts; tab creation waits for the presenter's call to model.
        presenter.getTeamCount();
    }

    @Override
    public MyTeamParentPresenter createPresenter() {
        return new MyTeamParentPresenter();
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected String provideTitle() {
        return "我的团队";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_person_my_tuandui;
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
        // Tab index 0 gets getInstance(1) and index 1 gets getInstance(2), matching the order of
        // the two titles.
        mFragments.add(MyNewTeamFragment.getInstance(1));
        mFragments.add(MyNewTeamFragment.getInstance(2));
        tablayout.setTabData(tabEntities, this, R.id.fl_content, mFragments);
        tablayout.setCurrentTab(0);
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tablayout.setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void model(MyTeamCountBean myTeamCountBean) {
        // For example, count1 of 12 and count2 of 3 give the titles 一级分销（12） and 二级分销（3）. The
        // brackets are full-width characters inside the string literals.
        mTitles[0] = "一级分销（" + myTeamCountBean.count1 + "）";
        mTitles[1] = "二级分销（" + myTeamCountBean.count2 + "）";
        // Builds the tabs only now, so the titles already include the counts.
        initData();
    }
}
