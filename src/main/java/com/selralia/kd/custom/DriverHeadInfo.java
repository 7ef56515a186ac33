/*
 * A header view for a ride order that inflates view_driver_head_info and fills it from either a
 * RobOrderSuccessRsp or a StartBillingRsp. Both fill methods store the phone number and driver id,
 * and the RobOrderSuccessRsp one also stores a Handler and order number. Later clicks read that
 * stored state to open DriverHomeActivity, open the dialer, slide the bar, or post message 1018 or
 * 1019 to the handler. Back and cancel taps do nothing until robOrderSuccessChangeUI has stored a
 * handler.
 */
package com.selralia.kd.custom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.selralia.kd.R;
import com.selralia.kd.activity.DriverHomeActivity;
import com.selralia.kd.netty.nettybean.RobOrderSuccessRsp;
import com.selralia.kd.netty.nettybean.StartBillingRsp;
import com.selralia.kd.util.AnimationUtil;
import com.selralia.kd.util.ImgTools;

/**
 * 司机信息view  司乘页面显示（顺风车除外）
 */
public class DriverHeadInfo extends LinearLayout implements View.OnClickListener {

    private ImageView iv_shrinkage;
    private LinearLayout ll_driver_info;
    private LinearLayout ll_driver;
    /**
     * Starts true, so the first tap on iv_shrinkage takes the hide branch; each tap then flips it.
     */
    private boolean isDriverInfoShow = true;//缩起的司机信息bar

    private RoundedImageView headportrait;//头像
    private TextView tv_driver_name;//司机名字
    private TextView tv_car_style;//车型
    private TextView tv_score;//评分
    private TextView tv_order_num;//接单数量
    private RatingBar ratingbar;
    private TextView tv_notice;//消息提示
    private ImageButton ib_call;
    private TextView iv_back;
    private TextView tv_cancelOrder;
    /**
     * The constructor's context, used to start DriverHomeActivity and the dialer.
     */
    private Context context;
    /**
     * These defaults mean nothing is loaded yet: onClick skips the call while dphone is still
     * empty and skips the head tap while driverId is negative.
     */
    private String dphone = "";
    private int driverId = -1;
    /**
     * Only robOrderSuccessChangeUI sets orderNum and originalHandler, together;
     * startBillingChangeUI leaves both unchanged.
     */
    private String orderNum;
    private Handler originalHandler;


    /**
     * The two shorter constructors chain here with null attrs and style 0, so init runs once per
     * construction.
     */
    public DriverHeadInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public DriverHeadInfo(Context context) {
        this(context, null);
    }

    public DriverHeadInfo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        // With attachToRoot true, the layout's views become children of this view and rootView is
        // this view itself.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_driver_head_info, this, true);
        iv_shrinkage = (ImageView) rootView.findViewById(R.id.iv_shrinkage);
        ll_driver_info = (LinearLayout) rootView.findViewById(R.id.ll_driver_info);
        ll_driver = (LinearLayout) rootView.findViewById(R.id.ll_driver);
        headportrait = (RoundedImageView) rootView.findViewById(R.id.headportrait);
        tv_driver_name = (TextView) rootView.findViewById(R.id.tv_driver_name);
        tv_car_style = (TextView) rootView.findViewById(R.id.tv_car_style);
        tv_score = (TextView) rootView.findViewById(R.id.tv_score);
        tv_order_num = (TextView) rootView.findViewById(R.id.tv_order_num);
        tv_notice = (TextView) rootView.findViewById(R.id.tv_notice);
        ratingbar = (RatingBar) rootView.findViewById(R.id.ratingbar);
        ib_call = (ImageButton) rootView.findViewById(R.id.ib_call);
        iv_shrinkage.setOnClickListener(this);
        headportrait.setOnClickListener(this);
        ib_call.setOnClickListener(this);
        iv_back = (TextView) rootView.findViewById(R.id.iv_driver_info_back);
        iv_back.setOnClickListener(this);
        tv_cancelOrder = (TextView) rootView.findViewById(R.id.tv_cancle_order);
        tv_cancelOrder.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.headportrait:
                if (driverId >= 0) {
                    // Precondition: the view's tag must be a String holding a decimal integer; a
                    // null or non-numeric tag makes parseInt throw NumberFormatException, and a
                    // non-String tag throws ClassCastException.
                    String roleStr = (String) getTag();
                    int role = Integer.parseInt(roleStr);
                    context.startActivity(new Intent(context, DriverHomeActivity.class)
                            .putExtra("driverId", driverId).putExtra("role", role));
                }
                break;
            case R.id.ib_call:
                if (!"".equals(dphone)) {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call.
                    Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dphone));
                    context.startActivity(i);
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
            case R.id.iv_driver_info_back:
                if (null != originalHandler) {
                    originalHandler.sendEmptyMessage(1018);
                }
                break;
            case R.id.tv_cancle_order:
                if (null != originalHandler) {
                    // The handler and orderNum are set in the same call, so orderNum here comes
                    // from the same response as the handler.
                    Message message = new Message();
                    message.what = 1019;
                    Bundle bundle = new Bundle();
                    bundle.putString("ordernum", orderNum);
                    message.setData(bundle);
                    originalHandler.sendMessage(message);
                }
                break;
        }
    }

    /**
     * 修改消息提示
     */
    public void changeNotice(String notice) {
        tv_notice.setText(notice);
    }


    /**
     * 更改为订单接收成功状态Ui
     */
    public void robOrderSuccessChangeUI(RobOrderSuccessRsp robOrderSuccessRsp, Handler originalHandler) {
        ImgTools.getInstance().getImgFromNetByUrl(robOrderSuccessRsp.getCon().getHeadUrl(), headportrait, R.mipmap.icon_default);
        // Order type 4 shows getMername() alone; any other type shows getDname() and getCarnum()
        // joined by one space.
        if (robOrderSuccessRsp.getCon().getOrderType() == 4) {
            tv_driver_name.setText(robOrderSuccessRsp.getCon().getMername());
        } else {
            tv_driver_name.setText(robOrderSuccessRsp.getCon().getDname() + " " + robOrderSuccessRsp.getCon().getCarnum());
        }
        // The car line is colour, brand name and car type name, separated by spaces.
        tv_car_style.setText(robOrderSuccessRsp.getCon().getCarcolor() + " " + robOrderSuccessRsp.getCon().getBrandname() +
                " " + robOrderSuccessRsp.getCon().getCartypename());
        ratingbar.setRating(robOrderSuccessRsp.getCon().getScore());
        // Concatenating with "" turns the score into text; a score of 4.5 shows as "4.5", matching
        // the rating bar.
        tv_score.setText(robOrderSuccessRsp.getCon().getScore() + "");
        // An order count of 12 shows as "12单".
        tv_order_num.setText(robOrderSuccessRsp.getCon().getOrderCount() + "单");
        // This stored state is what later taps on the call button, head image, back and cancel
        // read.
        dphone = robOrderSuccessRsp.getCon().getDphone();
        driverId = robOrderSuccessRsp.getCon().getDriverId();
        this.originalHandler = originalHandler;
        orderNum = robOrderSuccessRsp.getCon().getOrdernum();
        // The cancel button is visible only in this state; startBillingChangeUI hides it again.
        tv_cancelOrder.setVisibility(VISIBLE);
    }

    /**
     * 更改为订单行驶状态Ui
     */
    public void startBillingChangeUI(StartBillingRsp startBillingRsp) {
        // Fills the same fields as robOrderSuccessChangeUI, except that the car line is only the
        // car type name and the handler and order number are not touched.
        ImgTools.getInstance().getImgFromNetByUrl(startBillingRsp.getCon().getHeadUrl(), headportrait, R.mipmap.icon_default);
        if (startBillingRsp.getCon().getOrderType() == 4) {
            tv_driver_name.setText(startBillingRsp.getCon().getMername());
        } else {
            tv_driver_name.setText(startBillingRsp.getCon().getDname() + " " + startBillingRsp.getCon().getCarnum());
        }

        tv_car_style.setText(startBillingRsp.getCon().getCartypename());
        ratingbar.setRating(startBillingRsp.getCon().getScore());
        tv_score.setText(startBillingRsp.getCon().getScore() + "");
        tv_order_num.setText(startBillingRsp.getCon().getOrderCount() + "单");
        dphone = startBillingRsp.getCon().getDphone();
        driverId = startBillingRsp.getCon().getDriverId();
        tv_cancelOrder.setVisibility(GONE);
    }
}
