/*
 * Shows one points-mall product and lets the user redeem it. The product id comes from the
 * "goodId" intent extra, and the presenter is asked for its details. The result arrives in
 * model(), which fills the banner, title, price, sold count and the HTML introduction. The +/-
 * buttons change the quantity shown in tvNum. The redeem button first loads the member's
 * addresses, then shows a picker, then places the order with the chosen address id and the current
 * quantity. success() shows a toast and reloads the same product. The loaded bean is kept in
 * `data` and read by the redeem handler.
 */
package com.selralia.kd.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.selralia.kd.R;
import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.GoodDetailBean;
import com.selralia.kd.beans.MyAddressBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.presenter.GoodDetailPrenter;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.utils.TextUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.MyEntityView;
import com.selralia.kd.widget.ShouhuoAddressPopup;
import com.lxj.xpopup.XPopup;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GoodDetailActivity extends ToolBarActivity<GoodDetailPrenter> implements MyEntityView<GoodDetailBean> {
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
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_duihuan_jifen)
    TextView tvDuihuanJifen;
    @BindView(R.id.tv_yiduihuan_num)
    TextView tvYiduihuanNum;
    @BindView(R.id.tv_jian)
    XUIAlphaTextView tvJian;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_jia)
    XUIAlphaTextView tvJia;
    @BindView(R.id.ll_duihuan_now)
    XUIAlphaTextView llDuihuanNow;
    @BindView(R.id.good_webview)
    WebView goodWebview;
    /**
     * Product id from the intent, kept so success() can reload the same product after an order.
     */
    String goodId;
    /**
     * Last bean received in model(). It is null until the first details response arrives, and the
     * redeem handler checks for that.
     */
    GoodDetailBean data;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        // A missing extra leaves goodId null, and null is then passed to the presenter unchanged.
        goodId = getIntent().getStringExtra("goodId");
        presenter.product_details(goodId);

    }

    @Override
    public GoodDetailPrenter createPresenter() {
        return new GoodDetailPrenter();
    }


    @Override
    public void success() {
        ToolsUtils.showToastSuccess(getContext(), "兑换成功");
        // Requests the same product again so the shown figures are refreshed after redeeming.
        presenter.product_details(goodId);
    }

    @Override
    public void model(GoodDetailBean o) {
        this.data = o;
        // Ties the banner to this activity's lifecycle before its images are set.
        banner.addBannerLifecycleObserver(this);
        TextUtil.initBanner(getContext(), banner, o.img);
        tvTitle.setText(o.title);
        tvDuihuanJifen.setText(o.sell_price + "积分");
        // Appending "" makes this call the CharSequence overload of setText.
        tvYiduihuanNum.setText(o.sell_count + "");
        WebSettings webSettings = goodWebview.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        // 设置支持Js
        webSettings.setJavaScriptEnabled(true);
        // Renders the product_intro HTML string directly as UTF-8 text with no base URL, so
        // relative links in it have nothing to resolve against.
        goodWebview.loadDataWithBaseURL(null, o.product_intro, "text/html", "utf-8", null);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_person_jifen_mall_detail;
    }

    @Override
    protected String provideTitle() {
        return "商品详情";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    /**
     * One handler serves the redeem, plus and minus buttons and picks the branch by view id.
     */
    @OnClick({R.id.ll_duihuan_now, R.id.tv_jia, R.id.tv_jian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_duihuan_now:
                // With no product loaded yet, there is nothing to order, so the click is ignored.
                if (data == null) {
                    break;
                }
                Map<String, Object> map = new HashMap<>();
                // The request map holds only the current user's id and is passed through
                // JiamiUtil.jiami before being sent.
                map.put("memberId", BaseApp.getModel().getUser_id());
                HttpUtils.me_address(new SubscriberRes<ArrayList<MyAddressBean>>() {
                    @Override
                    public void onSuccess(ArrayList<MyAddressBean> myAddressBeans) {
                        // The address popup is built and shown through runOnUiThread, so it runs
                        // on the UI thread whichever thread delivers onSuccess.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ShouhuoAddressPopup shouhuoAddressPopup = new ShouhuoAddressPopup(GoodDetailActivity.this,myAddressBeans);
                                new XPopup.Builder(getContext())
                                        .asCustom(shouhuoAddressPopup)
                                        .show();
                                shouhuoAddressPopup.setMyOnClickListener(new ShouhuoAddressPopup.MyOnClickListener() {
                                    @Override
                                    public void onClick(Integer id) {
                                        // The quantity is read when an address is picked, not when
                                        // redeem was pressed, so +/- changes made while the popup
                                        // is open are used. Integer.valueOf throws if tvNum does
                                        // not hold digits.
                                        Integer num=Integer.valueOf(tvNum.getText().toString());
                                        presenter.ti_order(data.productId,id,num);
                                        shouhuoAddressPopup.dismiss();
                                    }
                                });
                            }
                        });
                    }
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                }, JiamiUtil.jiami(map));

                break;
            case R.id.tv_jia:
                // Increments the displayed quantity with no upper bound, e.g. "3" becomes "4".
                Integer num=Integer.valueOf(tvNum.getText().toString());
                tvNum.setText(""+(num+1));
                break;
                case R.id.tv_jian:
                Integer num2=Integer.valueOf(tvNum.getText().toString());
                // Keeps the quantity at least 1: "2" becomes "1", and "1" stays "1".
                if(num2>1)
                tvNum.setText(""+(num2-1));
                break;
        }
    }
}
