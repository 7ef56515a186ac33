/*
 * Supplies a custom AMap marker info window that shows one title, fixed at construction, for every
 * marker. getInfoWindow inflates the layout on first use and caches it in infoWindow. Later calls
 * reuse that view and call render each time to write the title into it.
 */
package com.selralia.kd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.selralia.kd.R;

//自定义infowindow窗口
public class MyTitleInfoWindowAdapter implements AMap.InfoWindowAdapter {
    /**
     * Holds the lazily inflated window view, which all markers share once the first getInfoWindow
     * call has created it.
     */
    View infoWindow;
    Context context;
    String title;

    public MyTitleInfoWindowAdapter(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    /**
     * 监听自定义infowindow窗口的infocontents事件回调
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * 监听自定义infowindow窗口的infowindow事件回调
     */
    @Override
    public View getInfoWindow(Marker marker) {
        // Because the layout is inflated only once, every marker gets the same View instance, and
        // render overwrites its title on each call.
        if (infoWindow == null) {
            infoWindow = LayoutInflater.from(context).inflate(R.layout.ui_my_info_window, null);
        }
        render(marker, infoWindow);
        return infoWindow;
    }

    /**
     * 自定义infowinfow窗口
     */
    public void render(Marker marker, View view) {
        TextView tv_tual = view.findViewById(R.id.tv_title);
        tv_tual.setText(title);
    }

}
