/*
 * A hitch-ride header view that inflates view_hitch_ride_passenger_header and is filled by
 * changePassengerInfo from a HitchUserInfo. That call shows the person's name with a sex icon,
 * trip count, departure time, seat count, addresses, distance and price, and it stores the phone
 * number. Clicks either call the stored number through Utils.callPhone or slide the ll_driver bar
 * by the height of ll_driver_info.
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
import android.widget.TextView;

import com.selralia.kd.R;
import com.selralia.kd.bean.HitchUserInfo;
import com.selralia.kd.util.AnimationUtil;
import com.selralia.kd.util.ImgTools;
import com.selralia.kd.util.TimeUtils;
import com.selralia.kd.util.Utils;

import java.text.ParseException;
import java.util.Locale;

/**
 * 司机端 顺风车 个人信息view
 */
public class HitchRidePassengerHeadeInfo extends LinearLayout implements View.OnClickListener {

    private ImageView iv_shrinkage;
    private LinearLayout ll_driver_info;
    private LinearLayout ll_driver;
    /**
     * Starts true, so the first tap on iv_shrinkage takes the hide branch; each tap flips it.
     */
    private boolean isDriverInfoShow = true;

    private RoundedImageView headportrait;
    private TextView tv_name;
    private TextView tv_count;
    private TextView set_out_time;
    private TextView tv_people_count;
    private TextView tv_start_location;
    private TextView tv_end_location;
    private TextView tv_distance;
    private TextView tv_price;
    private ImageButton ib_call;

    /**
     * Null until changePassengerInfo runs, so the call button does nothing before then.
     */
    private String phone;

    /**
     * The other constructors chain here, so init runs once per construction.
     */
    public HitchRidePassengerHeadeInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public HitchRidePassengerHeadeInfo(Context context) {
        this(context, null);
    }

    public HitchRidePassengerHeadeInfo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_hitch_ride_passenger_header, this, true);
        iv_shrinkage = (ImageView) rootView.findViewById(R.id.iv_shrinkage);
        ll_driver_info = (LinearLayout) rootView.findViewById(R.id.ll_driver_info);
        ll_driver = (LinearLayout) rootView.findViewById(R.id.ll_driver);
        headportrait = (RoundedImageView) rootView.findViewById(R.id.headportrait);
        ib_call = (ImageButton) rootView.findViewById(R.id.ib_call);
        tv_name = (TextView) rootView.findViewById(R.id.tv_name);
        tv_count = (TextView) rootView.findViewById(R.id.tv_count);
        set_out_time = (TextView) rootView.findViewById(R.id.set_out_time);
        tv_people_count = (TextView) rootView.findViewById(R.id.tv_people_count);
        tv_start_location = (TextView) rootView.findViewById(R.id.tv_start_location);
        tv_end_location = (TextView) rootView.findViewById(R.id.tv_end_location);
        tv_distance = (TextView) rootView.findViewById(R.id.tv_distance);
        tv_price = (TextView) rootView.findViewById(R.id.tv_price);
        // Only the shrink icon and the call button listen for clicks.
        iv_shrinkage.setOnClickListener(this);
        ib_call.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_call:
                // The call is skipped for a null or "" number.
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
     * 更改为乘客信息Ui
     */
    public void changePassengerInfo(HitchUserInfo userInfo) {
        phone = userInfo.getPhone();
        ImgTools.getInstance().getImgFromNetByUrl(userInfo.getHeadUrl(), headportrait, R.mipmap.icon_default);
        tv_name.setText(userInfo.getName());
        // A trip count of 3 gives "顺风车出行3次".
        tv_count.setText(String.format(Locale.CHINA, "顺风车出行%d次", userInfo.getOrdernum()));
        // The day text is computed outside the try block because only getTimeHM can throw
        // ParseException.
        String day = TimeUtils.getTimeDDMMAfterToday(userInfo.getStartTime(), userInfo.getCurminlli());
        // On ParseException the trace is printed, set_out_time keeps its old text, and the fields
        // below are still set.
        try {
            String time = String.format(Locale.CHINA, "%s %s", day, TimeUtils.getTimeHM(userInfo.getStartTime()));
            set_out_time.setText(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A start number of 2 gives "2人".
        tv_people_count.setText(String.format(Locale.CHINA, "%d人", userInfo.getStartNum()));
        tv_start_location.setText(userInfo.getStartaddress());
        tv_end_location.setText(userInfo.getEndaddress());
        // The distance is shown with three decimals; 1.2 gives "距我1.200公里".
        tv_distance.setText(String.format(Locale.CHINA, "距我%.3f公里", userInfo.getDistance()));
        // The price is shown with two decimals; 30 gives "30.00元".
        tv_price.setText(String.format(Locale.CHINA, "%.2f元", userInfo.getPaymoney()));
        // Sex 1 puts icon_man at the right of the name, and any other value puts icon_woman there,
        // sized to the drawable's own bounds.
        tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, userInfo.getSex() == 1 ? getResources().getDrawable(R.mipmap.icon_man) :
                getResources().getDrawable(R.mipmap.icon_woman),
                null);
    }
}
