// Stand-in for the AMap search SDK (com.amap.api:search) class com.amap.api.services.geocoder.AoiItem:
// an area of interest (park, campus, station...) that holds the reverse geocoded point.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class AoiItem {
    private String aoiName;
    private LatLonPoint aoiCenterPoint;

    AoiItem(String aoiName, LatLonPoint aoiCenterPoint) {
        this.aoiName = aoiName;
        this.aoiCenterPoint = aoiCenterPoint;
    }

    public String getAoiName() {
        return aoiName;
    }

    public LatLonPoint getAoiCenterPoint() {
        return aoiCenterPoint;
    }
}
