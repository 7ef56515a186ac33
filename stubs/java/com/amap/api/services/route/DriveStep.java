// Stand-in for the AMap search SDK (com.amap.api:search) class com.amap.api.services.route.DriveStep:
// one leg of a driving route; here a straight line between two of the route's points.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DriveStep {
    private List<LatLonPoint> polyline;

    DriveStep(List<LatLonPoint> polyline) {
        this.polyline = polyline;
    }

    /** The leg's points, from its start to its end. */
    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
