/*
 * Binds HitchPendingOrder records to item_hitch_pending_order rows, reusing recycled rows through
 * a ViewHolder kept in the view tag. setValues copies the travel time, status and start and end
 * addresses as text straight from the record, with no formatting. It differs from
 * HitchPendingOrderAdapter only in taking the status from getDriverActionStr.
 */
package com.selralia.kd.ridemodule.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selralia.kd.R;
import com.selralia.kd.base.BaseApplication;
import com.selralia.kd.base.BaseObjectAdapter;
import com.selralia.kd.bean.HitchPendingOrder;

import java.util.List;

public class HitchDriverPendingOrderAdapter extends BaseObjectAdapter {

    public HitchDriverPendingOrderAdapter(BaseApplication application, Context context, List<? extends Object> datas) {
        super(application, context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            convertView =  View.inflate(parent.getContext(), R.layout.item_hitch_pending_order,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each element must be a HitchPendingOrder; the record at this position is read from the
        // inherited mDatas list.
        HitchPendingOrder hitchPendingOrder = (HitchPendingOrder) mDatas.get(position);
        holder.setValues(hitchPendingOrder);
        return convertView;
    }

    private class ViewHolder{
        private TextView set_out_time;
        private TextView tv_statu;
        private TextView tv_start_location;
        private TextView tv_end_location;

        public ViewHolder(View view){
            set_out_time = (TextView) view.findViewById(R.id.set_out_time);
            tv_statu = (TextView) view.findViewById(R.id.tv_statu);
            tv_start_location = (TextView) view.findViewById(R.id.tv_start_location);
            tv_end_location = (TextView) view.findViewById(R.id.tv_end_location);
        }
        /**
         * All four views are overwritten on each bind, so a reused row never keeps the previous
         * record's text.
         */
        public void setValues(HitchPendingOrder hitchPendingOrder){
            set_out_time.setText(hitchPendingOrder.getTraveltime());
            // The status shown is the driver-side action text; HitchPendingOrderAdapter reads
            // getUserActionStr here instead.
            tv_statu.setText(hitchPendingOrder.getDriverActionStr());
            tv_start_location.setText(hitchPendingOrder.getStartaddress());
            tv_end_location.setText(hitchPendingOrder.getEndaddress());

        }
    }
}
