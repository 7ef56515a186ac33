/*
 * Gives an AMap marker a custom info window showing the estimated time, the distance and a
 * duration built from the day, hour and min strings of one YujiBean. The window view is inflated
 * the first time getInfoWindow runs and then reused. render refills its text views from the bean
 * on every call. The bean is fixed at construction, so every marker served by this adapter shows
 * the same values.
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

public class MyInfoWindowAdapter implements AMap.InfoWindowAdapter {

    Context context;
    /**
     * Created lazily by getInfoWindow and kept for all later calls.
     */
    View infoWindow;
    YujiBean bean;

    public MyInfoWindowAdapter(Context context, YujiBean bean) {
        this.context = context;
        this.bean = bean;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Inflating only when the field is null means one view is shared across every call, and
        // render overwrites its text each time.
        if (infoWindow == null) {
            infoWindow = LayoutInflater.from(context).inflate(
                    R.layout.ui_info_window,null);
        }
        render(marker, infoWindow);
        return infoWindow;
    }

    /**
     * 自定义infowinfow窗口
     */
    public void render(Marker marker, View view) {
        TextView tv_yuji_time = view.findViewById(R.id.tv_yuji_time);
        TextView tv_yuji_licheng = view.findViewById(R.id.tv_yuji_licheng);
        TextView tv_shichang = view.findViewById(R.id.tv_shichang);

        // getDaodatime and getLicheng are displayed exactly as returned.
        tv_yuji_time.setText(bean.getDaodatime());
        tv_yuji_licheng.setText(bean.getLicheng());

        // Four combinations are handled: all three parts, hour and minute, minute only, and day
        // and hour. For example, day empty, hour 2 and min 15 takes the second branch and shows
        // 2小时15分钟. Any other mix, such as day set with hour empty, or all three empty, leaves
        // tv_shichang unchanged.
        if(!StringUtil.isEmpty(bean.day)&&!StringUtil.isEmpty(bean.hour)&&!StringUtil.isEmpty(bean.min)){
            // Each setForegroundColor styles the segment appended just before it, so only the unit
            // words get theme_black.
            SpanUtils.with(tv_shichang)
                    .append(bean.day).append("天").setForegroundColor(context.getResources().getColor(R.color.theme_black))
                    .append(bean.hour).append("小时").setForegroundColor(context.getResources().getColor(R.color.theme_black))
                    .append(bean.min).append("分钟").setForegroundColor(context.getResources().getColor(R.color.theme_black)).create();
        }else if(StringUtil.isEmpty(bean.day)&&!StringUtil.isEmpty(bean.hour)&&!StringUtil.isEmpty(bean.min)){
            SpanUtils.with(tv_shichang)
                    .append(bean.hour).append("小时").setForegroundColor(context.getResources().getColor(R.color.theme_black))
                    .append(bean.min).append("分钟").setForegroundColor(context.getResources().getColor(R.color.theme_black)).create();
        }else if(StringUtil.isEmpty(bean.day)&&StringUtil.isEmpty(bean.hour)&&!StringUtil.isEmpty(bean.min)){
            SpanUtils.with(tv_shichang)
                    .append(bean.min).append("分钟").setForegroundColor(context.getResources().getColor(R.color.theme_black)).create();
        }else if(!StringUtil.isEmpty(bean.day)&&!StringUtil.isEmpty(bean.hour)&&StringUtil.isEmpty(bean.min)){
            SpanUtils.with(tv_shichang)
                    .append(bean.day).append("天").setForegroundColor(context.getResources().getColor(R.color.theme_black))
                    .append(bean.hour).append("小时").setForegroundColor(context.getResources().getColor(R.color.theme_black)).create();
        }


    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null here leaves the view from getInfoWindow as the only custom view this
        // adapter supplies.
        return null;
    }
}
