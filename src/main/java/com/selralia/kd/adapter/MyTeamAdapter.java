/*
 * Binds each TeamBean to one list row. It loads the member's head image into iv_head, shows the
 * nickname and the phone number as returned by StringUtil.getHidenTel, puts the count into a
 * label, and shows the price after a leading plus sign.
 */
package com.selralia.kd.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.TeamBean;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.TextUtil;

public class MyTeamAdapter extends BaseQuickAdapter<TeamBean, BaseViewHolder> {
    public MyTeamAdapter() {
        super(R.layout.ui_activity_person_level_fenxiao_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamBean item) {
        ImageView iv_head = helper.getView(R.id.iv_head);
        // The trailing 1 is passed unchanged to TextUtil.getImagePath, along with mContext and the
        // target ImageView.
        TextUtil.getImagePath(mContext, item.member.image_head, iv_head, 1);
        helper.setText(R.id.tv_nicheng, item.member.nickName);
        helper.setText(R.id.tv_mobile, StringUtil.getHidenTel(item.member.tel));
        // The count is concatenated into the label, so a count of 3 renders as 推广：3人.
        helper.setText(R.id.tv_tuiguang_num, "推广：" + item.count + "人");
        helper.setText(R.id.tv_money, "+" + item.price);
    }
}
