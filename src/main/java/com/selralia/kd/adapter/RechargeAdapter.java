/*
 * Builds recharge and withdrawal record rows from the RechargeRecord objects in mDatas, reusing
 * recycled row views.
 */
package com.selralia.kd.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selralia.kd.R;
import com.selralia.kd.base.BaseApplication;
import com.selralia.kd.base.BaseObjectAdapter;
import com.selralia.kd.bean.RechargeRecord;

import java.util.List;

/**
 * Rows of the recharge and withdrawal records: the amount and when it was applied for.
 */
public class RechargeAdapter extends BaseObjectAdapter {

    public RechargeAdapter(BaseApplication application, Context context, List<? extends Object> datas) {
        super(application, context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_recharge_list, null);
        }
        // The amount is joined to "元" by plain string concatenation, with no fixed decimals, and
        // the apply time is shown exactly as the record returns it, unlike the adapters that pass
        // a time through TimeUtils.
        RechargeRecord record = (RechargeRecord) mDatas.get(position);
        ((TextView) convertView.findViewById(R.id.tv_amount)).setText(record.getMoney() + "元");
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(record.getApplyTime());
        return convertView;
    }
}
