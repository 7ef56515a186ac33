/*
 * Supplies a map marker's info window that shows a YujiBean's mileage and an estimated duration. A
 * single view is inflated on first use and reused. Each getInfoWindow call re-renders that view
 * from the same bean, so the window always reflects the bean's current values. getInfoContents
 * returns null because the whole window comes from getInfoWindow.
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

public class CarToQidianWindowAdapter implements AMap.InfoWindowAdapter {
    Context context;
    YujiBean bean;
    /**
     * Cached window view, created lazily and then shared by every marker that uses this adapter.
     */
    View infoWindow;

    public CarToQidianWindowAdapter(Context context, YujiBean bean) {
        this.context = context;
        this.bean = bean;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Inflates only once; later calls reuse the view and refill it.
        if (infoWindow == null) {
            infoWindow = LayoutInflater.from(context).inflate(R.layout.ui_my_info_car_to_qidian_window, null);
        }
        render(marker, infoWindow);
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Null here lets getInfoWindow's custom view be used as the window.
        return null;
    }

    /**
     * The mileage text comes from getLicheng, and the duration is assembled from the day, hour and
     * min strings.
     */
    public void render(Marker marker, View view) {
        TextView tv_yuji_licheng = view.findViewById(R.id.tv_yuji_licheng);
        TextView tv_shichang = view.findViewById(R.id.tv_shichang);
        tv_yuji_licheng.setText(bean.getLicheng());
        // Four combinations of non-empty pieces are handled. For example, day "1", hour "2", min
        // "30" gives "1天2小时30分钟", and only min "5" gives "5分钟". Other combinations, such as day
        // alone or day with min but no hour, leave tv_shichang unchanged. Each setForegroundColor
        // colours the unit text appended just before it theme_black.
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
