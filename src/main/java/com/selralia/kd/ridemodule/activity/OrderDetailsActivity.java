/*
 * Shows an order details screen with a fixed list of three payment methods and two actions: a
 * title-bar button that opens ComplaintsActivity and an icon that opens the phone dialer. onCreate
 * sets the layout and then calls initViews, init and initEvents in that order; init and initEvents
 * both use the @ViewID fields. init fills mDatas and hands it to a PayAdapter for the list, and
 * initEvents routes both clicks to onClick.
 */
package com.selralia.kd.ridemodule.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selralia.kd.R;
import com.selralia.kd.base.BaseActivity;
import com.selralia.kd.base.BaseApplication;
import com.selralia.kd.ridemodule.adapter.PayAdapter;
import com.selralia.kd.ridemodule.entity.PayClass;
import com.selralia.kd.util.ViewID;
import com.selralia.kd.view.ListForScoroller;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener {

    @ViewID(id = R.id.listview)
    private ListForScoroller listview;

    @ViewID(id = R.id.call_phone)
    private ImageView call_phone;

    @ViewID(id = R.id.right_btn)
    private TextView right_btn;

    /**
     * Backing list for mPayAdapter; init appends exactly three entries, one per payment option,
     * and nothing else in this class changes it.
     */
    private List<PayClass> mDatas = new ArrayList<>();
    private PayAdapter mPayAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);

        initViews();
        init();
        initEvents();
    }

    @Override
    protected void init() {
        super.init();
        setDefaultTitleTxt("订单详情", R.mipmap.back_btn, "投诉");

        // The entries are added first and filled by index afterwards, so indices 0, 1 and 2 must
        // stay in step with these three add calls.
        mDatas.add(new PayClass());
        mDatas.add(new PayClass());
        mDatas.add(new PayClass());
        mDatas.get(0).setTitle("余额支付");
        mDatas.get(0).setContent("使用余额快捷支付");
        mDatas.get(0).setImageView(R.mipmap.iv_my_wallet_pay);
        mDatas.get(1).setTitle("在线支付");
        mDatas.get(1).setContent("使用微信、支付宝在线支付");
        mDatas.get(1).setImageView(R.mipmap.iv_i_p_s_pay);
        mDatas.get(2).setTitle("现金支付");
        mDatas.get(2).setContent("使用现金支付");
        mDatas.get(2).setImageView(R.mipmap.iv_micro_letter_pay);
        mPayAdapter = new PayAdapter(BaseApplication.getInstance(), this,mDatas);
        listview.setAdapter(mPayAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        right_btn.setOnClickListener(this);
        call_phone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){

            case R.id.right_btn: //投诉
                startActivity(new Intent(this,ComplaintsActivity.class));
                break;
            case R.id.call_phone: //打电话
                // ACTION_DIAL only opens the dialer with the fixed number filled in; the user
                // still has to place the call, so no call permission is needed here.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "123456789"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }
}
