/*
 * Binds a list of HitchDriverOrder records to rows of the item_hitch_passenger_trip layout.
 * getView inflates a row or reuses a recycled one with its stored ViewHolder, takes the record at
 * that position from the inherited mDatas list and passes it to setValues. setValues fills every
 * field: avatar from a URL, name with a gender icon, trip count, travel date and time, passenger
 * count, start and end addresses, distance and payment amount. All formatted numbers use
 * Locale.CHINA, so the decimal separator is a dot.
 */
package com.selralia.kd.ridemodule.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selralia.kd.R;
import com.selralia.kd.base.BaseApplication;
import com.selralia.kd.base.BaseObjectAdapter;
import com.selralia.kd.bean.HitchDriverOrder;
import com.selralia.kd.util.ImgTools;
import com.selralia.kd.util.TimeUtils;
import com.selralia.kd.view.RoundAngleImageView;

import java.text.ParseException;
import java.util.List;
import java.util.Locale;

public class HitchDriverOrderAdapter extends BaseObjectAdapter {

    public HitchDriverOrderAdapter(BaseApplication application, Context context, List<? extends Object> datas) {
        super(application, context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_hitch_passenger_trip, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The cast requires every element of the list to be a HitchDriverOrder; any other type
        // throws ClassCastException here.
        HitchDriverOrder hitchPassengerTrip = (HitchDriverOrder) mDatas.get(position);
        holder.setValues(hitchPassengerTrip);
        return convertView;
    }

    private class ViewHolder{
        private RoundAngleImageView iv_headview;
        private TextView tv_name;
        private TextView tv_count;
        private TextView tv_time;
        private TextView tv_people_count;
        private TextView tv_start_location;
        private TextView tv_distance;
        private TextView tv_end_location;
        private TextView icon_price;

        public ViewHolder(View view){
            iv_headview = (RoundAngleImageView) view.findViewById(R.id.iv_headview);
            tv_name = (TextView)view.findViewById(R.id.tv_name);
            tv_count = (TextView)view.findViewById(R.id.tv_count);
            tv_time = (TextView)view.findViewById(R.id.tv_time);
            tv_people_count = (TextView)view.findViewById(R.id.tv_people_count);
            tv_start_location = (TextView)view.findViewById(R.id.tv_start_location);
            tv_distance = (TextView)view.findViewById(R.id.tv_distance);
            tv_end_location = (TextView)view.findViewById(R.id.tv_end_location);
            icon_price = (TextView)view.findViewById(R.id.icon_price);
        }

        /**
         * Every view is set on each call, since a recycled row would otherwise keep text from the
         * record it showed before.
         */
        public void setValues(HitchDriverOrder hitchPassengerTrip){
            // Loads the avatar from getHeadUrl into iv_headview, passing R.mipmap.icon_default as
            // the third argument.
            ImgTools.getInstance().getImgFromNetByUrl(hitchPassengerTrip.getHeadUrl(),iv_headview,R.mipmap.icon_default);
            tv_name.setText(hitchPassengerTrip.getName());
            // The icon goes on the right of the name: sex equal to 1 picks icon_man, and any other
            // value, including 0 or an unknown code, picks icon_woman.
            tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, hitchPassengerTrip.getSex()==1?
                    mContext.getResources().getDrawable(R.mipmap.icon_man):
                    mContext.getResources().getDrawable(R.mipmap.icon_woman), null);
            // For a count of 5 this reads 顺风车出行5次.
            tv_count.setText(String.format(Locale.CHINA,"顺风车出行%d次",hitchPassengerTrip.getCount()));
            // On a ParseException the error is printed and tv_time is cleared during this
            // bind.
            try {
                // The travel time yields a day label relative to the current clock, followed by
                // the hour and minute, with one space between them.
                String str = TimeUtils.getTimeDDMMAfterToday(hitchPassengerTrip.getTravelTime(),System.currentTimeMillis());
                tv_time.setText(String.format(Locale.CHINA,"%s %s",str,TimeUtils.getTimeHM(hitchPassengerTrip.getTravelTime())));
            } catch (ParseException e) {
                tv_time.setText("");
                e.printStackTrace();
            }
            tv_start_location.setText(hitchPassengerTrip.getStartAdd());
            tv_end_location.setText(hitchPassengerTrip.getEndAdd());
            tv_people_count.setText(String.format(Locale.CHINA,"%d人",hitchPassengerTrip.getTravelPNum()));
            // %.3f rounds to three decimals, so 1.23456 shows as 距我1.235公里; the price below uses
            // two, so 12.5 shows as 12.50元.
            tv_distance.setText(String.format(Locale.CHINA,"距我%.3f公里",hitchPassengerTrip.getDistance()));
            icon_price.setText(String.format(Locale.CHINA,"%.2f元",hitchPassengerTrip.getPaymoney()));

        }
    }
}
