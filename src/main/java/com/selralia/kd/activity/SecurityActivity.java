/*
 * Shows a screen with three fixed dial shortcuts, an add entry and a list of saved contacts whose
 * rows dial their own phone numbers. The presenter loads the contact list in onResume and hands it
 * back through model, which swaps it into the SecurityAdapter. Row taps and shortcut taps both end
 * in PhoneUtils.dial. The view fields are filled by ButterKnife in onCreate.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.PhoneUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.selralia.kd.R;
import com.selralia.kd.adapter.SecurityAdapter;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.LianxirenBean;
import com.selralia.kd.presenter.SecurityPresenter;
import com.selralia.kd.view.EntityView;
import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;

import java.util.ArrayList;

public class SecurityActivity extends ToolBarActivity<SecurityPresenter> implements EntityView<ArrayList<LianxirenBean>> {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_col)
    ImageView ivCol;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.ll_baojing)
    XUIAlphaLinearLayout llBaojing;
    @BindView(R.id.ll_jijiu)
    XUIAlphaLinearLayout llJijiu;
    @BindView(R.id.ll_shigu)
    XUIAlphaLinearLayout llShigu;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;



    /**
     * Holds the contact rows that model writes into, so it must exist before the presenter
     * delivers a list.
     */
    SecurityAdapter securityAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_person_security_center;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);

        securityAdapter=new SecurityAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(securityAdapter);
        // Each row tap reports that row's phone string, which goes to the dialer unchanged.
        securityAdapter.setMyOnClicKListener(new SecurityAdapter.MyOnClicKListener() {
            @Override
            public void click(String phone) {
                PhoneUtils.dial(phone);
            }
        });

    }

    @Override
    public SecurityPresenter createPresenter() {
        return new SecurityPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // The list is requested on every resume, not once. A contact added on the screen opened by
        // ll_add therefore shows up when the user comes back here.
        presenter.getLianxirenList();
    }

    @Override
    public void model(ArrayList<LianxirenBean> bean) {
        // Replaces all of the adapter's rows with the new list, then asks the RecyclerView to
        // redraw every row.
        securityAdapter.setNewData(bean);
        securityAdapter.notifyDataSetChanged();
    }

    @Override
    protected String provideTitle() {
        return "安全中心";
    }

    @Override
    protected String provideButton() {
        // Returns null where a label string could be given.
        return null;
    }

    @OnClick({R.id.ll_baojing, R.id.ll_jijiu, R.id.ll_shigu, R.id.ll_add})
    public void onViewClicked(View view) {
        // The three shortcuts each dial one fixed number. The add entry opens the screen for
        // adding a contact instead of dialing.
        switch (view.getId()) {
            case R.id.ll_baojing:
                PhoneUtils.dial("110");

                break;
            case R.id.ll_jijiu:
                PhoneUtils.dial("120");

                break;
            case R.id.ll_shigu:
                PhoneUtils.dial("122");
                break;
            case R.id.ll_add:
                startActivity(new Intent(getContext(),AddJinjilianxirenActivity.class));

                break;
        }
    }
}
