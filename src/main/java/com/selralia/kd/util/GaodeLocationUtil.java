/*
 * Gives callers a position fix for each startLocation call. Each call builds its own
 * MapLocationHelper, which its success callback destroys before passing the location to the
 * caller's listener.
 */
package com.selralia.kd.util;

import com.amap.api.location.AMapLocation;
import com.selralia.kd.base.BaseApplication;
import com.selralia.kd.gaode.LocationCallBack;
import com.selralia.kd.gaode.MapLocationHelper;

/**
 * 定位 of the older screens: one fix of the phone's position (through gaode.MapLocationHelper,
 * with its address names) for each startLocation call.
 */
public class GaodeLocationUtil {

    private static GaodeLocationUtil instance;

    public static synchronized GaodeLocationUtil getInstance() {
        if (instance == null) {
            instance = new GaodeLocationUtil();
        }
        return instance;
    }

    public void startLocation(final AMapLocationSuccessListener listener) {
        // The one-element array lets the anonymous callback reach the helper it is handed to,
        // because a local variable is not yet assigned when the callback is built.
        final MapLocationHelper[] helper = new MapLocationHelper[1];
        helper[0] = new MapLocationHelper(BaseApplication.getInstance(), new LocationCallBack() {
            @Override
            public void onCallLocationSuccess(AMapLocation location) {
                helper[0].destroy();
                listener.locationResult(location);
            }
        });
        helper[0].startMapLocation();
    }

    public interface AMapLocationSuccessListener {
        void locationResult(AMapLocation amapLocation);
    }
}
