/*
 * Builds the income detail rows from the IncomeDetail items in mDatas, recycling the row views the
 * list passes back.
 */
package com.selralia.kd.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selralia.kd.R;
import com.selralia.kd.base.BaseApplication;
import com.selralia.kd.base.BaseObjectAdapter;
import com.selralia.kd.bean.IncomeDetail;
import com.selralia.kd.util.TimeUtils;

import java.util.List;
import java.util.Locale;

/**
 * 收入明细 rows: when, and how much ("+12.50元").
 */
public class IncomeAdapter extends BaseObjectAdapter {

    public IncomeAdapter(BaseApplication application, Context context, List<? extends Object> datas) {
        super(application, context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_income_list, null);
        }
        // The amount below is formatted with Locale.CHINA, so the decimal mark is a point whatever
        // the device language, rounded to two places with a plus sign always in front: 12.5 gives
        // "+12.50元", 3.456 gives "+3.46元", 0 gives "+0.00元".
        IncomeDetail detail = (IncomeDetail) mDatas.get(position);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(TimeUtils.getCurrentTimeMillisecond(detail.getDateTime()));
        ((TextView) convertView.findViewById(R.id.tv_amount)).setText(String.format(Locale.CHINA, "+%.2f元", detail.getMoney()));
        return convertView;
    }
}
