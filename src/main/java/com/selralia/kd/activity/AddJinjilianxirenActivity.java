/*
 * Lets the user view, add and remove emergency contacts. On setup it asks the presenter for the
 * current list and shows it in a RecyclerView whose adapter reports delete taps back as contact
 * ids. It also requests contact and phone-state permissions and closes the screen if either is
 * refused. A number and a note can be typed in or filled from the contacts picker, which is
 * started with request code 100. The presenter answers through model, addSuccess and
 * deleteSuccess: a successful delete reloads the list, while a successful add closes the screen.
 */
package com.selralia.kd.activity;

import android.Manifest;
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

import com.google.android.material.appbar.AppBarLayout;
import com.selralia.kd.R;
import com.selralia.kd.adapter.AddJinjilianxirenAdapter;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.LianxirenBean;
import com.selralia.kd.presenter.AddJinjilianxirenPresenter;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.AddJinjilianxirenView;
import com.xiaosu.lib.permission.OnRequestPermissionsCallBack;
import com.xiaosu.lib.permission.PermissionCompat;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

import java.util.ArrayList;

/**
 * 紧急联系人界面
 */
public class AddJinjilianxirenActivity extends ToolBarActivity<AddJinjilianxirenPresenter> implements AddJinjilianxirenView<ArrayList<LianxirenBean>> {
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
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.tv_tongxunlu)
    TextView tvTongxunlu;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_add)
    XUIAlphaTextView tvAdd;

    /**
     * Created in initAllMembersView and refilled by model each time the presenter delivers a list.
     */
    AddJinjilianxirenAdapter addJinjilianxirenAdapter;

    /**
     * Holds the last number and note, read from the inputs on add or copied from the picker
     * result; each read overwrites the previous value.
     */
    String tel;
    String remark;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        presenter.getLianxirenList();
        addJinjilianxirenAdapter = new AddJinjilianxirenAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(addJinjilianxirenAdapter);
        // The adapter passes back only an id, so deletion goes through the presenter and the
        // refreshed list arrives later via deleteSuccess.
        addJinjilianxirenAdapter.setMyOnClickListener(new AddJinjilianxirenAdapter.MyOnClickListener() {
            @Override
            public void click(int id) {
                presenter.deleteLianxiren(id);
            }
        });


        PermissionCompat.create(this)
                .permissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE)
                .retry(true)
                .callBack(new OnRequestPermissionsCallBack() {
                    @Override
                    public void onGrant() {
                    }

                    @Override
                    public void onDenied(String permission, boolean never) {
                        finish();
                    }
                })
                .build()
                .request();

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_add_lianren;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected String provideTitle() {
        return "紧急联系人";
    }

    @Override
    public AddJinjilianxirenPresenter createPresenter() {
        return new AddJinjilianxirenPresenter();
    }


    @Override
    public void model(ArrayList<LianxirenBean> bean) {

        addJinjilianxirenAdapter.setNewData(bean);
        addJinjilianxirenAdapter.notifyDataSetChanged();
    }

    @Override
    public void addSuccess() {
        ToolsUtils.showToastSuccess(getContext(),"添加成功");
        // After a successful add the screen closes instead of reloading the list, unlike
        // deleteSuccess.
        finishActivity();
    }
    @Override
    public void deleteSuccess() {
        ToolsUtils.showToastSuccess(getContext(),"操作成功");
        // Re-requests the list so the deleted contact disappears; model then receives the new
        // data.
        presenter.getLianxirenList();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.tv_tongxunlu, R.id.tv_add})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_tongxunlu) {
            // Request code 100 must match the check in onActivityResult, which copies the chosen
            // contact back into the inputs.
            startActivityForResult(FriendsContactsActivity.class, 100);
        } else if (id == R.id.tv_add) {
            tel = etTel.getText().toString();
            remark = etRemark.getText().toString();
            // Only emptiness is checked, number first and then note, so with both empty only the
            // number message appears. The number's format is not validated here.
            if (StringUtil.isEmpty(tel)) {
                ToolsUtils.showToastFailure(getContext(),"请输入紧急联系人手机号");
            } else if (StringUtil.isEmpty(remark)) {
                ToolsUtils.showToastFailure(getContext(),"请添加备注");
            } else {
                presenter.addLianxiren(tel,remark);

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 for request 100 is used. Any other result, such as the picker being
        // backed out of, leaves the inputs unchanged.
        if (resultCode == 200) {
            if (requestCode == 100) {
                // The picker returns the number under mobile and the contact's name under name,
                // and the name becomes the note.
                tel = data.getStringExtra("mobile");
                remark = data.getStringExtra("name");
                etTel.setText(tel);
                etRemark.setText(remark);
            }
        }
    }

}
