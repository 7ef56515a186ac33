/*
 * Shows the fare breakdown of a trip, taken from a NoticeUserToPay passed as the serializable
 * extra "noticeUserToPay". init reads the extra, and only when it is present does initUI write
 * each fee and distance into its TextView; otherwise the views keep their layout text. Distances
 * read from getStartmileage and getMileage are divided by 1000 and labelled as kilometres. Money
 * values are shown with a 元 suffix, except the total amount.
 */
package com.selralia.kd.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.selralia.kd.R;
import com.selralia.kd.base.BaseActivity;
import com.selralia.kd.netty.nettybean.NoticeUserToPay;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.util.ViewID;

import java.util.Locale;

/**
 * 费用明细
 */
public class CostDetailActivity extends BaseActivity {
    @ViewID(id = R.id.tv_start_money)
    private TextView tv_start_money;
    @ViewID(id = R.id.tv_mileage_money)
    private TextView tv_mileage_money;
    @ViewID(id = R.id.tv_amount)
    private TextView tv_amount;

    @ViewID(id = R.id.tv_starting_fare)
    private TextView tv_starting_fare;
    @ViewID(id = R.id.tv_waiting_fee)
    private TextView tv_waiting_fee;
    @ViewID(id = R.id.tv_mileage_fee)
    private TextView tv_mileage_fee;
    @ViewID(id = R.id.tv_time_money)
    private TextView tv_time_money;
    @ViewID(id = R.id.tv_time_fee)
    private TextView tv_time_fee;
    @ViewID(id = R.id.tv_night_money)
    private TextView tv_night_money;
    @ViewID(id = R.id.tv_night_fee)
    private TextView tv_night_fee;
    @ViewID(id = R.id.tv_long_money)
    private TextView tv_long_money;
    @ViewID(id = R.id.tv_long_fee)
    private TextView tv_long_fee;
    @ViewID(id = R.id.tv_vouchers)
    private TextView tv_vouchers;
    @ViewID(id = R.id.tv_other)
    private TextView tv_other;
    @ViewID(id = R.id.tv_note)
    private TextView tv_note;

    /**
     * Null when the extra is missing; initUI runs only when it is non-null.
     */
    private NoticeUserToPay noticeUserToPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cost_detail);
        initViews();
        init();
        initEvents();
    }

    @Override
    protected void init() {
        super.init();
        setDefaultTitle("收费明细", R.mipmap.back_btn, null);
        noticeUserToPay = (NoticeUserToPay) getIntent().getSerializableExtra("noticeUserToPay");
        if (noticeUserToPay != null) {
            initUI();
        }
    }

    private void initUI() {
        // The 1000. literal forces floating-point division, so 2500 becomes 2.5 instead of 2.
        tv_start_money.setText("起步费（含" + StringUtil.getValueWithLengthSuffix(noticeUserToPay.getCon().getStartmileage() / 1000., 2) + "公里）");
        tv_mileage_money.setText("里程费（" + StringUtil.getValueWithLengthSuffix(noticeUserToPay.getCon().getMileage() / 1000., 2) + "公里）");
        // The total is turned into a String by concatenation and has no 元 suffix, unlike the fee
        // rows below.
        tv_amount.setText("" + StringUtil.getValueWithLengthSuffix(noticeUserToPay.getCon().getPaymoney(), 2));
        tv_starting_fare.setText(StringUtil.getValueWithLengthSuffix(noticeUserToPay.getCon().getStartmoney(), 2) + "元");
        tv_waiting_fee.setText(StringUtil.getValueWithLengthSuffix(noticeUserToPay.getCon().getWaitmoney(), 2) + "元");
        tv_mileage_fee.setText(StringUtil.getValueWithLengthSuffix(noticeUserToPay.getCon().getMileagemoney(), 2) + "元");
        tv_vouchers.setText(StringUtil.getValueWithLengthSuffix(noticeUserToPay.getCon().getDeducmoney(), 2) + "元");
        tv_other.setText(StringUtil.getValueWithLengthSuffix(noticeUserToPay.getCon().getOthermoney(), 2) + "元");
        // %s accepts the travel time whatever its type, while the %.2f and %.1f rows below need
        // floating-point values or a format exception is thrown.
        tv_time_money.setText(String.format(Locale.CHINA, "时长费(%s分钟)", noticeUserToPay.getCon().getTraveltime()));
        tv_time_fee.setText(String.format(Locale.CHINA, "%.2f元", noticeUserToPay.getCon().getScf()));
        // The night row's distance is built from getMileage, the same value shown in the mileage
        // row, with one decimal.
        tv_night_money.setText(String.format(Locale.CHINA, "夜间费(%.1f公里)", noticeUserToPay.getCon().getMileage() / 1000.));
        tv_night_fee.setText(String.format(Locale.CHINA, "%.2f元", noticeUserToPay.getCon().getYjf()));
        // The long-distance figure is formatted as it is, with no division by 1000.
        tv_long_money.setText(String.format(Locale.CHINA, "远途费(%.1f公里)", noticeUserToPay.getCon().getYtkl()));
        tv_long_fee.setText(String.format(Locale.CHINA, "%.2f元", noticeUserToPay.getCon().getYtf()));
        // The remark is shown as received.
        tv_note.setText(noticeUserToPay.getCon().getRemark());
    }
}
