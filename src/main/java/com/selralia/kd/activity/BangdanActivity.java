/*
 * Shows a ranking screen built from one PaihangUserBean: the first five entries of its list, the
 * current user's own entry and a block of HTML. The ranking type (1 or 2) is chosen by the two tab
 * views and sent to presenter.user_pai on setup, on every pull-to-refresh and on every tab tap.
 * The result arrives in model, which blanks all rows and then refills whatever the bean provides.
 */
package com.selralia.kd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.gyf.immersionbar.ImmersionBar;
import com.selralia.kd.R;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.PaihangUserBean;
import com.selralia.kd.presenter.BangdanPresenter;
import com.selralia.kd.utils.TextUtil;
import com.selralia.kd.view.EntityView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

/**
 * 排名
 */

public class BangdanActivity extends ToolBarActivity<BangdanPresenter> implements EntityView<PaihangUserBean> {


    @BindView(R.id.iv_fanhui)
    ImageView ivFanhui;
    @BindView(R.id.tv_jidu)
    XUIAlphaTextView tvJidu;
    @BindView(R.id.tv_niandu)
    XUIAlphaTextView tvNiandu;
    @BindView(R.id.tv_two_name)
    TextView tvTwoName;
    @BindView(R.id.tv_two_money)
    TextView tvTwoMoney;
    @BindView(R.id.iv_two_head)
    ImageView ivTwoHead;
    @BindView(R.id.tv_one_name)
    TextView tvOneName;
    @BindView(R.id.tv_one_money)
    TextView tvOneMoney;
    @BindView(R.id.iv_one_head)
    ImageView ivOneHead;
    @BindView(R.id.tv_three_name)
    TextView tvThreeName;
    @BindView(R.id.tv_three_money)
    TextView tvThreeMoney;
    @BindView(R.id.iv_three_head)
    ImageView ivThreeHead;
    @BindView(R.id.iv_four_head)
    ImageView ivFourHead;
    @BindView(R.id.tv_four_name)
    TextView tvFourName;
    @BindView(R.id.tv_four_money)
    TextView tvFourMoney;
    @BindView(R.id.iv_five_head)
    ImageView ivFiveHead;
    @BindView(R.id.tv_five_name)
    TextView tvFiveName;
    @BindView(R.id.tv_five_money)
    TextView tvFiveMoney;
    @BindView(R.id.iv_me_head)
    ImageView ivMeHead;
    @BindView(R.id.tv_me_name)
    TextView tvMeName;
    @BindView(R.id.tv_me_desc)
    TextView tvMeDesc;
    @BindView(R.id.tv_me_money)
    TextView tvMeMoney;
    @BindView(R.id.swipe_refresh_widget)
    SmartRefreshLayout swipeRefreshWidget;

    /**
     * Ranking type sent to user_pai: 1 after a tap on tv_jidu, 2 after tv_niandu; it starts at 1,
     * matching the initial request, and is reused on pull-to-refresh.
     */
    private int type = 1;

    @Override
    protected String provideTitle() {
        return "榜单排名";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    ImmersionBar immersionBar;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_paiming;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);

        // The ImmersionBar instance is created once and reused if this method runs again.
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this);
        }
        immersionBar.fitsSystemWindows(true)//解决状态栏和布局重叠问题
                .reset().init();

        presenter.user_pai(type);

        MaterialHeader header = new MaterialHeader(getContext());
        header.setColorSchemeColors(getContext().getResources().getColor(R.color.theme_text_color));
        swipeRefreshWidget.setRefreshHeader(header);
        // Only pull-to-refresh is enabled and there is no paging, since each response replaces the
        // whole screen.
        swipeRefreshWidget.setEnableLoadMore(false);
        swipeRefreshWidget.setEnableRefresh(true);
        // A pull re-requests the type currently selected, so refreshing after choosing tv_niandu
        // fetches type 2 again.
        swipeRefreshWidget.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.user_pai(type);
            }
        });

    }

    @Override
    public void model(PaihangUserBean paihangUserBean) {
        // The refresh header is finished only while a pull is in progress; responses to the
        // initial request or to a tab tap leave the layout untouched.
        if (swipeRefreshWidget.getState().isOpening)
            swipeRefreshWidget.finishRefresh();
        // All rows are cleared first. The ranked rows, the web content and the user's own row are
        // filled in separate blocks, so a short or null list leaves its unfilled views empty and
        // the other blocks still run.
        clearRows();
        // Example: with a three-entry list, rows one to three are filled and get(3) throws before
        // any row-four view is touched, so rows four and five keep the blank state from clearRows.
        try {
            TextUtil.getImagePath(getContext(),paihangUserBean.list.get(0).image_head,ivOneHead,1);
            TextUtil.setText(tvOneName,paihangUserBean.list.get(0).nickName);
            TextUtil.setText(tvOneMoney,"消费："+paihangUserBean.list.get(0).money2);
            TextUtil.getImagePath(getContext(),paihangUserBean.list.get(1).image_head,ivTwoHead,1);
            TextUtil.setText(tvTwoName,paihangUserBean.list.get(1).nickName);
            TextUtil.setText(tvTwoMoney,"消费："+paihangUserBean.list.get(1).money2);
            TextUtil.getImagePath(getContext(),paihangUserBean.list.get(2).image_head,ivThreeHead,1);
            TextUtil.setText(tvThreeName,paihangUserBean.list.get(2).nickName);
            TextUtil.setText(tvThreeMoney,"消费："+paihangUserBean.list.get(2).money2);
            TextUtil.getImagePath(getContext(),paihangUserBean.list.get(3).image_head,ivFourHead,1);
            TextUtil.setText(tvFourName,paihangUserBean.list.get(3).nickName);
            TextUtil.setText(tvFourMoney,"消费："+paihangUserBean.list.get(3).money2);
            TextUtil.getImagePath(getContext(),paihangUserBean.list.get(4).image_head,ivFiveHead,1);
            TextUtil.setText(tvFiveName,paihangUserBean.list.get(4).nickName);
            TextUtil.setText(tvFiveMoney,"消费："+paihangUserBean.list.get(4).money2);
        }catch (Exception e){

        }
        // Text encoding and JavaScript are set on every call of model, before the bean's HTML
        // content is loaded.
        try {
            myWebview.getSettings().setDefaultTextEncodingName("utf-8");
            myWebview.getSettings().setJavaScriptEnabled(true);
            // A null base URL loads the HTML with about:blank as its base, so the content is shown
            // as given without a page address.
            myWebview.loadDataWithBaseURL(null,paihangUserBean.content,"text/html","utf-8",null);
        }catch (Exception e){

        }
        // The user's own entry comes from the first element of me_pai; its rownum is placed into
        // the description text.
        try {
            TextUtil.getImagePath(getContext(),paihangUserBean.me_pai.get(0).image_head,ivMeHead,1);
            TextUtil.setText(tvMeName,paihangUserBean.me_pai.get(0).nickName);
            TextUtil.setText(tvMeMoney,"消费："+paihangUserBean.me_pai.get(0).money2);
            TextUtil.setText(tvMeDesc,"您当前排名："+paihangUserBean.me_pai.get(0).rownum+",继续加油");
        }catch (Exception e){

        }
    }

    /**
     * Resets the six avatars and thirteen text views that model fills, so switching from a type
     * with five entries to one with two does not leave rows three to five showing the previous
     * type's entries.
     */
    private void clearRows() {
        ImageView[] heads = {ivOneHead, ivTwoHead, ivThreeHead, ivFourHead, ivFiveHead, ivMeHead};
        for (ImageView head : heads) head.setImageDrawable(null);
        TextView[] texts = {tvOneName, tvOneMoney, tvTwoName, tvTwoMoney, tvThreeName, tvThreeMoney,
                tvFourName, tvFourMoney, tvFiveName, tvFiveMoney, tvMeName, tvMeMoney, tvMeDesc};
        for (TextView text : texts) text.setText("");
    }

    @Override
    public BangdanPresenter createPresenter() {
        return new BangdanPresenter();
    }
    @BindView(R.id.my_webview)
    BridgeWebView myWebview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Handles the back view and the two type tabs; each tab tap sets type, swaps the two tabs'
     * text colours and backgrounds to show which is selected, and re-requests the ranking even if
     * that tab was already selected.
     */
    @OnClick({R.id.iv_fanhui, R.id.tv_jidu, R.id.tv_niandu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_fanhui:
                finishActivity();
                break;
            case R.id.tv_jidu:
                type = 1;
                tvJidu.setTextColor(getContext().getResources().getColor(R.color.white));
                tvNiandu.setTextColor(getContext().getResources().getColor(R.color.theme_text_color));
                tvJidu.setBackground(getContext().getResources().getDrawable(R.drawable.bangdanleft));
                tvNiandu.setBackground(getContext().getResources().getDrawable(R.drawable.bangdanright));
                presenter.user_pai(type);
                break;
            // The selected-state drawables differ per tab: type 1 uses bangdanleft and
            // bangdanright, type 2 uses bangdanright1 and bangdanleft1.
            case R.id.tv_niandu:
                type = 2;
                tvJidu.setTextColor(getContext().getResources().getColor(R.color.theme_text_color));
                tvNiandu.setTextColor(getContext().getResources().getColor(R.color.white));
                tvJidu.setBackground(getContext().getResources().getDrawable(R.drawable.bangdanright1));
                tvNiandu.setBackground(getContext().getResources().getDrawable(R.drawable.bangdanleft1));
                presenter.user_pai(type);
                break;
        }
    }


}
