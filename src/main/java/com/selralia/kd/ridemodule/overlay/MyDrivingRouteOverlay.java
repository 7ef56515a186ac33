package com.selralia.kd.ridemodule.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.selralia.kd.overlay.DrivingRouteOverlay;

import java.util.List;

/**
 * The driving route the ride screens draw: the route from start to end, through the given points.
 */
public class MyDrivingRouteOverlay extends DrivingRouteOverlay {

    public MyDrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end,
                                 List<LatLonPoint> throughPointList) {
        super(context, amap, path, start, end, throughPointList);
    }
}
