/*
 * Keeps the pickup point fixed and lets only the destination change. The start coordinates come
 * from the extras and are reused for every price request. A pick fills the zhongdian fields and at
 * once asks for a new estimate, but the order itself changes only when the confirm button sends
 * update_zhongdian. The presenter answers through model for prices and success for the save.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selralia.kd.R;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.KuaicheNewPriceBean;
import com.selralia.kd.presenter.UpdateZhongdianPresenter;
import com.selralia.kd.utils.ClickUtil;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.UpdateZhongdianView;

/**
 * Changes the destination of a running express order, opened by the order detail's
 * ll_xiugai_address with the extras qidian_lat/qidian_lng/qidian_address,
 * zhongdian_lat/zhongdian_lng/zhongdian_address, city and orderId. The new destination is picked
 * in DidianActivity and priced; once the server has saved it the screen closes with result code
 * 200, and the order detail reloads.
 */
public class UpdateZhongdianActivity extends ToolBarActivity<UpdateZhongdianPresenter> implements UpdateZhongdianView<KuaicheNewPriceBean> {
    TextView tvQidian;
    TextView tvZhongdian;
    TextView tvPrice;

    String orderId;
    String city;
    double qidian_lat;
    double qidian_lng;
    /**
     * Null until a new destination is picked; only then can it be saved.
     */
    String zhongdian_address;
    double zhongdian_lat;
    double zhongdian_lng;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_update_zhongdian;
    }

    @Override
    protected String provideTitle() {
        return "修改终点";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public UpdateZhongdianPresenter createPresenter() {
        return new UpdateZhongdianPresenter();
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        tvQidian = findViewById(R.id.tv_qidian);
        tvZhongdian = findViewById(R.id.tv_zhongdian);
        tvPrice = findViewById(R.id.tv_price);

        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        city = intent.getStringExtra("city");
        // A missing coordinate extra reads as 0, and that 0 is then used for pricing.
        qidian_lat = intent.getDoubleExtra("qidian_lat", 0);
        qidian_lng = intent.getDoubleExtra("qidian_lng", 0);
        tvQidian.setText(intent.getStringExtra("qidian_address"));
        // the present destination stays as the hint until a new one is picked
        tvZhongdian.setHint("当前终点：" + intent.getStringExtra("zhongdian_address"));

        tvZhongdian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.canClick()) {
                    // DidianActivity receives city and type 0 inside a Bundle under "info", not as
                    // separate extras. Request code 101 ties its answer to onActivityResult.
                    Bundle bundle = new Bundle();
                    bundle.putString("city", city);
                    bundle.putInt("type", 0);
                    Intent didian = new Intent(getContext(), DidianActivity.class);
                    didian.putExtra("info", bundle);
                    startActivityForResult(didian, 101);
                    // The picker slides in from the bottom.
                    overridePendingTransition(R.anim.bottom_in, R.anim.bottom_slient);
                }
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // zhongdian_address is set only by a returned pick, so confirming before any pick
                // shows a toast and sends nothing.
                if (StringUtil.isEmpty(zhongdian_address)) {
                    ToolsUtils.showToastFailure(getContext(), "请选择新的终点");
                } else {
                    presenter.update_zhongdian(orderId, zhongdian_address, zhongdian_lat, zhongdian_lng);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == 200) {
            // DidianActivity returns lat and lng as strings, and they must parse as numbers for
            // Double.valueOf.
            zhongdian_address = data.getStringExtra("address");
            zhongdian_lat = Double.valueOf(data.getStringExtra("lat"));
            zhongdian_lng = Double.valueOf(data.getStringExtra("lng"));
            tvZhongdian.setText(zhongdian_address);
            // Each new pick replaces the previous one and asks for a fresh estimate from the fixed
            // start. The price shows when model is called.
            presenter.getKuaichePrice(qidian_lat, qidian_lng, zhongdian_lat, zhongdian_lng, 1);
        }
    }

    /**
     * The estimate to the new destination, for both fare options.
     */
    @Override
    public void model(KuaicheNewPriceBean price) {
        // The values are joined as text as they are, so 18 and 25 give 新的预估价：快达18元，舒适25元.
        tvPrice.setText("新的预估价：快达" + price.no_pin_price1 + "元，舒适" + price.no_pin_price2 + "元");
    }

    @Override
    public void success() {
        ToolsUtils.showToastSuccess(getContext(), "终点已修改");
        // No data intent is attached; the caller learns only that the change was saved.
        setResult(200);
        finishActivity();
    }
}
