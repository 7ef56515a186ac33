/*
 * Shows the passenger entries fetched through the presenter and lets the user pick one to return
 * to the caller, edit it, delete it, or add a new one. initAllMembersView wires the adapter
 * listeners and asks the presenter for the list, and the presenter hands the result back through
 * model(), which ends any running refresh and replaces the adapter data. Both adding and editing
 * open ChengjiChengcherenUpdateActivity with request code 100. When that screen returns result
 * code 200, onActivityResult reloads the list. Picking an entry returns the bean under the extra
 * "cheng" or "lian", also with result code 200.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.selralia.kd.R;
import com.selralia.kd.adapter.ChengcherenListAdapter;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.ChooseSeatBean;
import com.selralia.kd.presenter.ChengjiChengcherenListPresenter;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.EntityView;
import com.selralia.kd.widget.MyConfirmPopup;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

import java.util.ArrayList;

public class ChengjiChengcherenListActivity extends ToolBarActivity<ChengjiChengcherenListPresenter> implements EntityView<ArrayList<ChooseSeatBean.ChengBean>> {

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
    @BindView(R.id.swipe_refresh_widget)
    SmartRefreshLayout swipeRefreshWidget;
    @BindView(R.id.tv_add)
    XUIAlphaTextView tvAdd;

    /**
     * The adapter's data is replaced only in model(), so it holds whatever the last presenter load
     * delivered.
     */
    ChengcherenListAdapter chengcherenListAdapter;

    // 1: pick a passenger, 2: pick a contact (adults only)
    int flag;

    @Override
    protected String provideTitle() {
        return "乘车人";
    }



    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_chengji_chengcheren;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        // If the caller sends no "flag" extra, the value defaults to 1 and the screen acts as a
        // passenger picker; any value other than 1 or 2 makes item taps do nothing.
        flag = getIntent().getIntExtra("flag", 1);

        chengcherenListAdapter = new ChengcherenListAdapter();

        chengcherenListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The generic adapter listener exposes the data as a raw list, so the row is cast
                // back to ChengBean.
                ChooseSeatBean.ChengBean bean = (ChooseSeatBean.ChengBean) adapter.getData().get(position);
                if (flag == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("cheng", bean);
                    // 200 is the success code used across these screens; callers read the bean
                    // from the "cheng" extra.
                    setResult(200, intent);
                    finishActivity();
                } else if (flag == 2) {
                    // Type 1 is the adult type, matching the type the update screen stores when
                    // the adult option is chosen.
                    if(bean.type == 1){
                        Intent intent = new Intent();
                        intent.putExtra("lian", bean);
                        setResult(200, intent);
                        finishActivity();
                    }else{
                        ToolsUtils.showToastFailure(getContext(), "联系人只能选择成年人哦！");
                    }
                }

            }
        });

        chengcherenListAdapter.setMyOnClickListener(new ChengcherenListAdapter.MyOnClickListener() {
            @Override
            public void click(int position) {
                ChooseSeatBean.ChengBean bean = chengcherenListAdapter.getData().get(position);
                // Passing the bean under "cheng" is what puts the update screen into edit mode
                // with prefilled fields.
                Intent intent = new Intent(getContext(), ChengjiChengcherenUpdateActivity.class);
                intent.putExtra("cheng", bean);
                startActivityForResult(intent, 100);
            }

            @Override
            public void delete(int position) {
                // The row's id is read when delete is tapped, but presenter.delete runs only after
                // the user confirms in the popup.
                ChooseSeatBean.ChengBean data = chengcherenListAdapter.getData().get(position);
                MyConfirmPopup popup = new MyConfirmPopup(getContext(), "确定要删除吗？");
                new XPopup.Builder(getContext())
                        .asCustom(popup)
                        .show();
                popup.setMyOnClickListener(new MyConfirmPopup.MyOnClickListener() {
                    @Override
                    public void confirm() {
                        // Only the delete request is sent here; this class does not reload the
                        // list itself after confirming.
                        presenter.delete(data.id);
                    }
                });
            }
        });

        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(chengcherenListAdapter);

        // This is the first load, and its result arrives asynchronously in model().
        presenter.getChengjiChengcherenList();
        //下拉刷新
        swipeRefreshWidget.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                swipeRefreshWidget.setEnableRefresh(true);
                presenter.getChengjiChengcherenList();
            }
        });
        // Only pull-down refresh is used, since the list request takes no paging argument.
        swipeRefreshWidget.setEnableLoadMore(false);
    }

    @OnClick({R.id.tv_add})
    public void onViewClicked() {
        // No "cheng" extra is sent, so the update screen opens in add mode; the shared request
        // code 100 lets one reload path cover both add and edit.
        startActivityForResult(ChengjiChengcherenUpdateActivity.class, 100);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A back press or cancel returns a code other than 200, so the list is left as it was.
        if (resultCode == 200) {
            if (requestCode == 100) {
                presenter.getChengjiChengcherenList();
            }
        }
    }

    @Override
    public ChengjiChengcherenListPresenter createPresenter() {
        return new ChengjiChengcherenListPresenter();
    }

    @Override
    public void model(ArrayList<ChooseSeatBean.ChengBean> chengcherenListModel) {
        // finishRefresh is called only while a pull refresh is open, so the first load and reloads
        // after edits leave the header alone.
        if (swipeRefreshWidget.getState().isOpening) {
            swipeRefreshWidget.finishRefresh();
        }
        chengcherenListAdapter.setNewData(chengcherenListModel);
        chengcherenListAdapter.notifyDataSetChanged();
    }
}
