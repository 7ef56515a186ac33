/*
 * Shows a price breakdown for a freight quote passed in through the launching intent: the total
 * price, the starting price, the price for distance beyond the base, and the total distance in
 * kilometres. It has no presenter and no toolbar button, and its views are bound with ButterKnife
 * in onCreate.
 */
package com.selralia.kd.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selralia.kd.R;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.HuoyunPriceYuguBean;

public class HuoyunPriceMingxiActivity extends ToolBarActivity {
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_licheng)
    TextView tvLicheng;
    @BindView(R.id.tv_qibu_money)
    TextView tvQibuMoney;
    @BindView(R.id.tv_licheng_money)
    TextView tvLichengMoney;
    @BindView(R.id.tv_youhui_money)
    TextView tvYouhuiMoney;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        // The caller must put a HuoyunPriceYuguBean under "priceBean". Without it the cast yields
        // null and the first setText below throws.
        HuoyunPriceYuguBean huoyunPriceYuguBean = (HuoyunPriceYuguBean) getIntent().getSerializableExtra("priceBean");
        // Concatenating with an empty string turns the value into text whatever its field type, so
        // setText receives a CharSequence.
        tvMoney.setText(huoyunPriceYuguBean.price + "");
        tvQibuMoney.setText(huoyunPriceYuguBean.start_price+"");
        tvLichengMoney.setText(huoyunPriceYuguBean.exceed_price+"");
        // Wraps the distance as a label, for example juli 12.5 gives "(总里程12.5公里)".
        tvLicheng.setText("(总里程"+huoyunPriceYuguBean.juli+"公里)");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields against this activity's window once super.onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // Returning null means the screen runs without a presenter.
        return null;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        // The layout must contain every id bound above, or binding throws.
        return R.layout.ui_activity_huoyun_jiagemingxi;
    }

    @Override
    protected String provideTitle() {
        // Toolbar title, meaning "price details".
        return "价格明细";
    }
}
