/*
 * A searchable list of ChengXiangFuJinZhanDianBean items loaded through
 * FujinMoreZhandianPresenter. initAllMembersView attaches the adapter and requests the list with
 * an empty keyword. It then requests again with the current text after every edit of the search
 * field. Each result comes back through model, which hides the loading indicator and replaces the
 * adapter's data.
 */
package com.selralia.kd.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selralia.kd.R;
import com.selralia.kd.adapter.ChengXiangFuJinZhanDianAdapter;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.ChengXiangFuJinZhanDianBean;
import com.selralia.kd.presenter.FujinMoreZhandianPresenter;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.EntityView;

import java.util.ArrayList;

public class FujinMoreZhandianActivity extends ToolBarActivity<FujinMoreZhandianPresenter> implements EntityView<ArrayList<ChengXiangFuJinZhanDianBean>> {

    @BindView(R.id.my_back)
    ImageView myBack;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.my_et_search)
    EditText myEtSearch;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    ChengXiangFuJinZhanDianAdapter  chengXiangFuJinZhanDianAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);

        chengXiangFuJinZhanDianAdapter = new ChengXiangFuJinZhanDianAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(chengXiangFuJinZhanDianAdapter);

        // The first load sends an empty keyword, before the user has typed anything.
        ToolsUtils.showLoading(getContext(),"");
        presenter.getMoreZhandian("");


        myEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Fires on every edit, including the clearing done by tv_cancel, so each keystroke
            // shows the loading indicator and sends a new request.
            @Override
            public void afterTextChanged(Editable s) {
                ToolsUtils.showLoading(getContext(),"");
                presenter.getMoreZhandian(s.toString());
            }
        });

    }

    @Override
    public void model(ArrayList<ChengXiangFuJinZhanDianBean> data) {
        ToolsUtils.hideLoading();
        chengXiangFuJinZhanDianAdapter.setNewData(data);
        chengXiangFuJinZhanDianAdapter.notifyDataSetChanged();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.toolbar_recyclerview_more;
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
    public FujinMoreZhandianPresenter createPresenter() {
        return new FujinMoreZhandianPresenter();
    }

    @OnClick({R.id.my_back, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_back:
                finishActivity();
                break;
            // Clearing the text triggers afterTextChanged, which reloads the list with an empty
            // keyword.
            case R.id.tv_cancel:
                myEtSearch.setText("");
                break;
        }
    }
}
