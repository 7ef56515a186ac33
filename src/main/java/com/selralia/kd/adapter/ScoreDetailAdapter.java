/*
 * Renders each ScoreDetail in mDatas as an item_score_list row, reusing row views through a
 * ViewHolder kept in the view tag. setValues fills in the reason, the score and the time the
 * points were added.
 */
package com.selralia.kd.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selralia.kd.R;
import com.selralia.kd.base.BaseApplication;
import com.selralia.kd.base.BaseObjectAdapter;
import com.selralia.kd.bean.ScoreDetail;
import com.selralia.kd.util.TimeUtils;

import java.util.List;

/**
 * @Description: 积分
 */
public class ScoreDetailAdapter extends BaseObjectAdapter {

    public ScoreDetailAdapter(BaseApplication application, Context context, List<? extends Object> datas) {
        super(application, context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up only when a row is first inflated; recycled rows reuse the holder
        // from the tag.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_score_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every entry in mDatas must be a ScoreDetail, or this cast throws.
        ScoreDetail record = (ScoreDetail) mDatas.get(position);
        holder.setValues(record);
        return convertView;
    }


    private class ViewHolder {
        private TextView tv_voucher_style;
        private TextView tv_validity;
        private TextView tv_amount;

        public ViewHolder(View view) {
            tv_voucher_style = (TextView) view.findViewById(R.id.tv_voucher_style);
            tv_validity = (TextView) view.findViewById(R.id.tv_validity);
            tv_amount = (TextView) view.findViewById(R.id.tv_amount);
        }

        public void setValues(ScoreDetail record) {
            tv_voucher_style.setText(record.getReason());
            // The score always gets a "+" prefix and a "分" suffix, so a score of 5 shows as "+5分".
            tv_amount.setText("+" + record.getScore() + "分");
            tv_validity.setText(TimeUtils.getCurrentTimeMillisecond(record.getAddTime()));
        }
    }

}
