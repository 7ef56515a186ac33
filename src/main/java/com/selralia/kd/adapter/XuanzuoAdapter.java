/*
 * Turns seat numbers into position labels, using the layout value given through setSeat. With 5,
 * seat 1 is front and seats 2 to 4 are back left, middle and right. With 7, seat 1 is front, seats
 * 2 and 4 are middle left and right, and seats 5 to 7 are back left, middle and right.
 */
package com.selralia.kd.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;

public class XuanzuoAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    /**
     * Set only through setSeat; while it is anything other than 5 or 7, every label stays empty.
     */
    int zuoweiNum;

    public XuanzuoAdapter() {
        super(R.layout.ui_activity_xuanzuo_item);
    }

    /**
     * Affects rows bound afterwards; rows already on screen keep their labels until they are bound
     * again.
     */
    public void setSeat(int num) {
        this.zuoweiNum = num;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        String name = "";
        // For example, with zuoweiNum 7, item 5 shows 后左 and item 6 shows 后中.
        if (zuoweiNum == 5) {
            if (item == 1) {
                name = "前位";
            } else if (item == 2) {
                name = "后左";
            } else if (item == 3) {
                name = "后中";
            } else if (item == 4) {
                name = "后右";
            }
        } else if (zuoweiNum == 7) {
            if (item == 1) {
                name = "前位";
            } else if (item == 2) {
                name = "中左";
            } else if (item == 4) {
                name = "中右";
            } else if (item == 5) {
                name = "后左";
            } else if (item == 6) {
                name = "后中";
            } else if (item == 7) {
                name = "后右";
            }
        }

        helper.setText(R.id.tv_name, name);
    }
}
