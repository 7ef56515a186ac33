/*
 * Provides the info window for a marker, inflating the zhongdian layout once and reusing it. On
 * each request the layout is filled with the YujiBean's mileage and an estimated duration.
 * getInfoContents returns null, so the full custom window from getInfoWindow is what the map
 * shows.
 */
package com.selralia.kd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.blankj.utilcode.util.SpanUtils;
import com.selralia.kd.R;
import com.selralia.kd.beans.YujiBean;
import com.selralia.kd.utils.StringUtil;

public class CarToZhongdianWindowAdapter implements AMap.InfoWindowAdapter {
    Context context;
    YujiBean bean;
    /**
     * Lazily created view that every later getInfoWindow call reuses.
     */
    View infoWindow;

    public CarToZhongdianWindowAdapter(Context context, YujiBean bean) {
        this.context = context;
        this.bean = bean;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Inflated with no parent on first request only; afterwards just re-rendered.
        if (infoWindow == null) {
            infoWindow = LayoutInflater.from(context).inflate(R.layout.ui_my_info_car_to_zhongdian_window, null);
        }
        render(marker, infoWindow);
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null leaves the window entirely to getInfoWindow.
        return null;
    }

    /**
     * Writes getLicheng into the mileage view, then builds the duration from whichever of day,
     * hour and min are non-empty.
     */
    public void render(Marker marker, View view) {
        TextView tv_yuji_licheng = view.findViewById(R.id.tv_yuji_licheng);
        TextView tv_shichang = view.findViewById(R.id.tv_shichang);
        tv_yuji_licheng.setText(bean.getLicheng());
        // The cases are: all three present; hour and min; min only; day and hour. For example,
        // hour "3" and min "10" with an empty day gives "3小时10分钟". Any other mix skips every
        // branch and leaves the previous duration text in place. Units are coloured theme_black by
        // the setForegroundColor following each one.
        if (!StringUtil.isEmpty(bean.day) && !StringUtil.isEmpty(bean.hour) && !StringUtil.isEmpty(bean.min)) {
            SpanUtils.with(tv_shichang).append(bean.day).append("天").setForegroundColor(context.getResources().getColor(R.color.theme_black)).append(bean.hour).append("小时").setForegroundColor(context.getResources().getColor(R.color.theme_black)).append(bean.min).append("分钟").setForegroundColor(context.getResources().getColor(R.color.theme_black)).create();
        } else if (StringUtil.isEmpty(bean.day) && !StringUtil.isEmpty(bean.hour) && !StringUtil.isEmpty(bean.min)) {
            SpanUtils.with(tv_shichang).append(bean.hour).append("小时").setForegroundColor(context.getResources().getColor(R.color.theme_black)).append(bean.min).append("分钟").setForegroundColor(context.getResources().getColor(R.color.theme_black)).create();
        } else if (StringUtil.isEmpty(bean.day) && StringUtil.isEmpty(bean.hour) && !StringUtil.isEmpty(bean.min)) {
            SpanUtils.with(tv_shichang).append(bean.min).append("分钟").setForegroundColor(context.getResources().getColor(R.color.theme_black)).create();
        } else if (!StringUtil.isEmpty(bean.day) && !StringUtil.isEmpty(bean.hour) && StringUtil.isEmpty(bean.min)) {
            SpanUtils.with(tv_shichang).append(bean.day).append("天").setForegroundColor(context.getResources().getColor(R.color.theme_black)).append(bean.hour).append("小时").setForegroundColor(context.getResources().getColor(R.color.theme_black)).create();
        }
    }

}
