package com.selralia.kd.gaode;

import com.amap.api.location.AMapLocation;

/**
 * 定位回调 of MapLocationHelper.
 */
public interface LocationCallBack {

    /**
     * A fix after startMapLocation() or reStartMapLocation().
     */
    void onCallLocationSuccess(AMapLocation location);

    /**
     * The same fix again when it was asked for by reStartMapLocation().
     */
    default void onCallReLocationSuccess(AMapLocation location) {
    }
}
