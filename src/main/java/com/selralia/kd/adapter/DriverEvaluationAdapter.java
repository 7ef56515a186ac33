/*
 * Fills one list row per DriverEvaluation held in the base adapter's mDatas, reusing a row view
 * the list hands back instead of inflating a new one.
 */
package com.selralia.kd.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.selralia.kd.R;
import com.selralia.kd.base.BaseApplication;
import com.selralia.kd.base.BaseObjectAdapter;
import com.selralia.kd.bean.DriverEvaluation;
import com.selralia.kd.util.TimeUtils;

import java.util.List;

/**
 * Rows of a driver's evaluations (DriverHomeActivity): the stars, the words and when.
 */
public class DriverEvaluationAdapter extends BaseObjectAdapter {

    public DriverEvaluationAdapter(BaseApplication application, Context context, List<? extends Object> datas) {
        super(application, context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the list has none to recycle; every field is set again
        // below, so a reused row never keeps the previous evaluation's stars, text or time.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_driver_evaluation, null);
        }
        // mDatas must hold DriverEvaluation objects here; anything else fails this cast with a
        // ClassCastException.
        DriverEvaluation evaluation = (DriverEvaluation) mDatas.get(position);
        ((RatingBar) convertView.findViewById(R.id.rb_score)).setRating(evaluation.getScore());
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(evaluation.getConten());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(TimeUtils.getCurrentTimeMillisecond(evaluation.getAddTime()));
        return convertView;
    }
}
