/*
 * Shows a hitch order's details from the passenger side. init reads orderId and type from the
 * Intent and, when both are present, getHitchOrderInfo fetches the detail, parses it with Gson
 * into orderDetail and hands it to initUI, which fills in the driver card, order state, fare and
 * the stored rating. orderDetail and the driver phone are kept as fields so the phone and
 * complaint buttons can use them later. Both the title back button and the hardware back key close
 * the screens held in AtyContainer before this one leaves.
 */
package com.selralia.kd.ridemodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selralia.kd.R;
import com.selralia.kd.base.BaseActivity;
import com.selralia.kd.bean.HitchOrderDetail;
import com.selralia.kd.custom.RoundedImageView;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.request.RequestManager;
import com.selralia.kd.request.result.ResultData;
import com.selralia.kd.util.AtyContainer;
import com.selralia.kd.util.ImgTools;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.util.Utils;
import com.selralia.kd.util.ViewID;

import java.util.Locale;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 功    能：用户端------订单详情
 */

public class HitchDriverOrderInfoActivity extends BaseActivity {

    @ViewID(id = R.id.back_btn)
    private ImageButton back_btn;

    @ViewID(id = R.id.right_btn)
    private TextView right_btn;

    @ViewID(id = R.id.headportrait)
    private RoundedImageView headportrait;//司机头像
    @ViewID(id = R.id.tv_car_style)
    private TextView tv_car_style;//司机车型
    @ViewID(id = R.id.ib_phone)
    private ImageButton ib_phone;
    @ViewID(id = R.id.tv_name)
    private TextView tv_name;
    @ViewID(id = R.id.tv_score)
    private TextView tv_score;
    @ViewID(id = R.id.tv_order_state)
    private TextView tv_order_state;
    @ViewID(id = R.id.rb_evaluation)
    private RatingBar rb_evaluation;
    @ViewID(id = R.id.tv_amount)
    private TextView tv_amount;
    @ViewID(id = R.id.tip_evaluation)
    private TextView tip_evaluation;
    @ViewID(id = R.id.et_content)
    private EditText et_content;

    private HitchOrderDetail orderDetail;

    /**
     * Stays null until the detail has loaded, so tapping the phone button before then does
     * nothing.
     */
    private String dphone;//司机电话
    private int orderId = -1;
    private int type = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hitch_driver_order_info);
        initViews();
        init();
        initEvents();
    }

    @Override
    protected void init() {
        super.init();
        setDefaultTitleTxt("订单详情", R.mipmap.back_btn, "投诉");
        orderId = getIntent().getIntExtra("orderId", -1);
        type = getIntent().getIntExtra("type", -1);
        getHitchOrderInfo();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        right_btn.setOnClickListener(this);
        back_btn.setOnClickListener(this);
        ib_phone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ib_phone:
                if (!TextUtils.isEmpty(dphone)) {
                    Utils.callPhone(mContext, dphone);
                }
                break;
            case R.id.back_btn:
                // Closes the screens registered in AtyContainer first, then this one with its exit
                // animation.
                AtyContainer.getInstance().finishAllActivity();
                finishWithAnim();
                break;
            case R.id.right_btn:  //我要投诉
                // Needs the loaded detail: before the response arrives, or after a failed load,
                // the tap is ignored.
                if (orderId != -1 && orderDetail != null) {
                    int coverId = orderDetail.getUserId();
                    // Opens the complaint screen with orderType 1 and no isIdentity extra, so it
                    // shows the passenger reason list. The complaint target is the userId field of
                    // the loaded order detail.
                    startActivity(new Intent(mContext, ComplaintsActivity.class).putExtra("coverId", coverId).putExtra("orderType", 1).putExtra("orderId", orderId));
                    startSlideRightInAnim();
                }
                break;
        }
    }

    private void getHitchOrderInfo() {
        // A missing extra leaves -1; then no request is made and the views keep their layout
        // defaults.
        if (orderId == -1 || type == -1) {
            return;
        }
        startProgressDialog("加载中...");
        RequestManager.getHitchOrderInfo(orderId, type, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData response) {
                JSONObject jsonObject = response.getJsonObject();
                // The parsed object is stored in the field as well as passed on, because the
                // complaint button reads it later.
                orderDetail = new Gson().fromJson(jsonObject.toString(), new TypeToken<HitchOrderDetail>() {
                }.getType());
                initUI(orderDetail);
            }

            @Override
            public void onResult() {
                super.onResult();
                stopProgressDialog();
            }

            @Override
            public void onError(Call call, String e) {
                super.onError(call, e);
                Utils.showToast(mContext, e);
            }
        });
    }

    private void initUI(HitchOrderDetail orderDetail) {
        dphone = orderDetail.getDphone();
        ImgTools.getInstance().getImgFromNetByUrl(orderDetail.getHeadUrl(), headportrait, R.mipmap.icon_default);
        tv_name.setText(orderDetail.getDname());
        tv_car_style.setText(orderDetail.getCartypename());
        tv_score.setText(String.format(Locale.CHINA, "顺风车出行%s次", orderDetail.getGordernum()));
        String state = String.format(Locale.CHINA, "订单状态：%s", orderDetail.getOrderStateStr());
        String evaState = String.format(Locale.CHINA, "客户评价：%s", orderDetail.getEvaluateStateStr());
        // The prefixes "订单状态：" and "客户评价：" are both five characters long, so colouring from index
        // 5 to the end highlights only the value. If either prefix changes, the start index must
        // change with it.
        tv_order_state.setText(StringUtil.getSpannableString(mContext, state, 5, state.length(), R.color.color_txt_orange));
        tip_evaluation.setText(StringUtil.getSpannableString(mContext, evaState, 5, evaState.length(), R.color.color_txt_orange));
        // The fee goes through Double.valueOf and is shown with two decimals; for example 12.5
        // becomes "12.50".
        tv_amount.setText(String.format(Locale.CHINA, "%.2f", Double.valueOf(orderDetail.getTotalFee())));

        float score = orderDetail.getScore();
        String evaluate = orderDetail.getEvaluate();
        rb_evaluation.setRating(score);
        et_content.setText(evaluate);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The key is not consumed: after the AtyContainer screens are closed, control
                // falls through to super.onKeyDown, so normal back handling still applies.
                AtyContainer.getInstance().finishAllActivity();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

}
