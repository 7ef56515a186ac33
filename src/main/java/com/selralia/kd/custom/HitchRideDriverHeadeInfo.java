/*
 * A hitch-ride header view that inflates view_hitch_ride_header and is filled by
 * changeDriverInfoUI from a HitchDriverInfo. That call shows the driver, car type, score, order
 * count, departure time, addresses and price, and it stores the phone number. Clicks either call
 * the stored number through Utils.callPhone or slide the ll_driver bar up or down by the height of
 * ll_driver_info.
 */
package com.selralia.kd.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.selralia.kd.R;
import com.selralia.kd.bean.HitchDriverInfo;
import com.selralia.kd.util.AnimationUtil;
import com.selralia.kd.util.ImgTools;
import com.selralia.kd.util.TimeUtils;
import com.selralia.kd.util.Utils;

import java.text.ParseException;
import java.util.Locale;

/**
 * 乘客 司机信息view  顺风车 页面显示
 */
public class HitchRideDriverHeadeInfo extends LinearLayout implements View.OnClickListener {

    private ImageView iv_shrinkage;
    private LinearLayout ll_driver_info;
    private LinearLayout ll_driver;
    /**
     * Starts true, so the first tap on iv_shrinkage hides the bar; each tap flips it.
     */
    private boolean isDriverInfoShow = true;//缩起的司机信息bar

    private RoundedImageView headportrait;//头像
    private TextView tv_driver_name;//司机名字
    private TextView tv_car_style;//车型
    private TextView tv_score;//评分
    private TextView tv_order_num;//接单数量
    private RatingBar ratingbar;
    private TextView set_out_time;//出发时间
    private TextView tv_start_location;//出发地
    private TextView tv_end_location;//目的地
    private TextView tv_price;//价格
    private ImageButton ib_call;
    /**
     * Null until changeDriverInfoUI runs, so taps on the call button do nothing before then.
     */
    private String phone;

    /**
     * The shorter constructors chain here, so init runs once per construction.
     */
    public HitchRideDriverHeadeInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public HitchRideDriverHeadeInfo(Context context) {
        this(context, null);
    }

    public HitchRideDriverHeadeInfo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_hitch_ride_header, this, true);
        iv_shrinkage = (ImageView) rootView.findViewById(R.id.iv_shrinkage);
        ll_driver_info = (LinearLayout) rootView.findViewById(R.id.ll_driver_info);
        ll_driver = (LinearLayout) rootView.findViewById(R.id.ll_driver);
        headportrait = (RoundedImageView) rootView.findViewById(R.id.headportrait);
        tv_driver_name = (TextView) rootView.findViewById(R.id.tv_driver_name);
        tv_car_style = (TextView) rootView.findViewById(R.id.tv_car_style);
        tv_score = (TextView) rootView.findViewById(R.id.tv_score);
        tv_order_num = (TextView) rootView.findViewById(R.id.tv_order_num);
        set_out_time = (TextView) rootView.findViewById(R.id.set_out_time);
        tv_start_location = (TextView) rootView.findViewById(R.id.tv_start_location);
        tv_end_location = (TextView) rootView.findViewById(R.id.tv_end_location);
        tv_price = (TextView) rootView.findViewById(R.id.tv_price);

        ratingbar = (RatingBar) rootView.findViewById(R.id.ratingbar);
        ib_call = (ImageButton) rootView.findViewById(R.id.ib_call);
        // Only the shrink icon and the call button get this listener; other views here do not
        // react to clicks.
        iv_shrinkage.setOnClickListener(this);
        ib_call.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_call:
                // TextUtils.isEmpty is true for null and for "", so no call is made until a
                // non-empty number is stored.
                if (!TextUtils.isEmpty(phone)) {
                    Utils.callPhone(getContext(), phone);
                }
                break;
            case R.id.iv_shrinkage:
                //隐藏或展开
                int h = ll_driver_info.getMeasuredHeight();
                if (isDriverInfoShow) {
                    AnimationUtil.hiddenOrShowDriverInfo(ll_driver, 0, -h);
                    isDriverInfoShow = false;
                } else {
                    AnimationUtil.hiddenOrShowDriverInfo(ll_driver, -h, 0);
                    isDriverInfoShow = true;
                }
                break;
        }
    }


    /**
     * 更改为司机信息Ui
     */
    public void changeDriverInfoUI(HitchDriverInfo driverInfo) {
        phone = driverInfo.getPhone();
        ImgTools.getInstance().getImgFromNetByUrl(driverInfo.getHeadUrl(), headportrait, R.mipmap.icon_default);
        tv_driver_name.setText(driverInfo.getName());
        tv_car_style.setText(driverInfo.getCartypename());
        ratingbar.setRating(driverInfo.getScore());
        // The score is shown with one decimal; 4.5 gives "4.5". The rating bar gets the raw value.
        tv_score.setText(String.format(Locale.CHINA, "%.1f", driverInfo.getScore()));
        // An order number of 12 shows as "12单".
        tv_order_num.setText(String.format(Locale.CHINA, "%d单", driverInfo.getOrdernum()));
        // The day part is built from the start time and getCurminlli(); only getTimeHM below can
        // throw ParseException.
        String day = TimeUtils.getTimeDDMMAfterToday(driverInfo.getStartTime(), driverInfo.getCurminlli());
        // If getTimeHM throws, the trace is printed and set_out_time keeps its previous text,
        // while the remaining fields are still filled.
        try {
            String time = String.format(Locale.CHINA, "%s %s", day, TimeUtils.getTimeHM(driverInfo.getStartTime()));
            set_out_time.setText(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tv_start_location.setText(driverInfo.getStartaddress());
        tv_end_location.setText(driverInfo.getEndaddress());
        // The price is shown with two decimals plus "元"; 12.5 gives "12.50元".
        tv_price.setText(String.format(Locale.CHINA, "%.2f元", driverInfo.getPaymoney()));
    }
}
