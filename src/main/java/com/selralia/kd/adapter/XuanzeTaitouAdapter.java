/*
 * Shows invoice headers for selection, using the same type_k layout as the header management list:
 * type 1 shows the tax number and type 2 hides it. A check icon follows each bean's isChecked
 * flag. The adapter wires no taps of its own, so the icon reflects isChecked only when the row is
 * next bound.
 */
package com.selralia.kd.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.FapiaoTaitouListBean;

public class XuanzeTaitouAdapter extends BaseQuickAdapter<FapiaoTaitouListBean, BaseViewHolder> {

    public XuanzeTaitouAdapter() {
        super(R.layout.ui_activity_xuanze_fapiao_taitou_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, FapiaoTaitouListBean item) {
        // For a type_k other than 1 or 2, neither branch runs, and the row keeps the texts and
        // visibility of its recycled view.
        if (item.type_k == 1) {
            helper.setText(R.id.tv_taitou_name, item.name);
            helper.setText(R.id.tv_taitou_type, "*企业");
            helper.getView(R.id.tv_shuihao_or_dizhi).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_shuihao_or_dizhi, "税号:" + item.number);
        } else if (item.type_k == 2) {
            helper.setText(R.id.tv_taitou_name, item.name);
            helper.setText(R.id.tv_taitou_type, "*个人");
            helper.getView(R.id.tv_shuihao_or_dizhi).setVisibility(View.GONE);
        }

        // Both branches set the icon, so a recycled row never shows the previous row's selection.
        if (item.isChecked) {
            helper.setImageResource(R.id.iv_xuan, R.mipmap.xuanze);
        } else {
            helper.setImageResource(R.id.iv_xuan, R.mipmap.buxuan);

        }
    }


}
