// Stand-in for the AMap search SDK (com.amap.api:search) class
// com.amap.api.services.geocoder.RegeocodeQuery: a point to reverse geocode.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    LatLonPoint point;
    float radius;
    String latLonType;

    /**
     * @param point      the point
     * @param radius     metres around the point in which points of interest are listed
     * @param latLonType coordinate system of the point (GeocodeSearch.AMAP)
     */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
