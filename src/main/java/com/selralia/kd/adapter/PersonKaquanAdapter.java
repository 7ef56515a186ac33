/*
 * Binds coupons to rows, showing the amount, a rule line chosen by type, and a validity range
 * built from add_time and end_time. Colors and the use-now tap depend on state_p and type_p. A
 * coupon with state_p "1" and type_p "3" gets theme_text_color and a handler that passes its
 * position to the listener. State_p "1" with type_p "1" or "2", and state_p "2", get theme_font
 * and no handler.
 */
package com.selralia.kd.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.CouponBean;
import com.selralia.kd.utils.DateUtil;

public class PersonKaquanAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {
    MyOnClickListener myOnClickListener;

    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    public PersonKaquanAdapter() {
        super(R.layout.ui_activity_person_kaquan_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        helper.setText(R.id.tv_money, item.price + "");
        //满减卡劵type为1
        if (item.type == 1) {
            // The threshold and amount are joined into one line; for example, min_price 50 and
            // price 10 give 满50元可抵扣10元.
            helper.setText(R.id.tv_dikou, "满" + item.min_price + "元可抵扣" + item.price + "元");
        }
        //无门槛卡劵
        else if (item.type == 2) {
            helper.setText(R.id.tv_dikou, "无门槛");
        }
        // The start date uses the pattern yyyy年MM月dd日 and the end date MM月dd日, so the year appears
        // only once, before the dash.
        helper.setText(R.id.tv_youxiaoqi, "有效期：" + DateUtil.StringToString(item.add_time, "yyyy年MM月dd日") + "-" + DateUtil.StringToString(item.end_time, "MM月dd日"));


        // The handler is cleared first because rows are recycled. Without this, a row that last
        // showed a usable coupon would keep its handler after being rebound to one that cannot be
        // used.
        helper.getView(R.id.ll_use_now).setOnClickListener(null);
        //未使用
        if (item.state_p.equals("1")) {
            //可使用
            if (item.type_p.equals("3")) {
                helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.theme_text_color));
                helper.setTextColor(R.id.tv_yuan, mContext.getResources().getColor(R.color.theme_text_color));
                helper.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.theme_text_color));

                helper.getView(R.id.ll_use_now).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time, so it stays correct if rows shift
                        // after binding.
                        myOnClickListener.useNow(helper.getAdapterPosition());
                    }
                });
            }
            //无法使用
            else if (item.type_p.equals("2") || item.type_p.equals("1")) {
                helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.theme_font));
                helper.setTextColor(R.id.tv_yuan, mContext.getResources().getColor(R.color.theme_font));
                helper.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.theme_font));
            }

        }

        //已失效
        else if (item.state_p.equals("2")) {
            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.theme_font));
            helper.setTextColor(R.id.tv_yuan, mContext.getResources().getColor(R.color.theme_font));
            helper.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.theme_font));

        }

    }

    /**
     * Callback for the use-now action, receiving the coupon row's adapter position.
     */
    public interface MyOnClickListener {
        void useNow(int pos);
    }
}
