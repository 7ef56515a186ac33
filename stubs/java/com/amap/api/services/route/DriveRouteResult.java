// Stand-in for the AMap search SDK (com.amap.api:search) class
// com.amap.api.services.route.DriveRouteResult: the answer of a driving route search.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DriveRouteResult {
    private RouteSearch.DriveRouteQuery driveQuery;
    private List<DrivePath> paths;
    private float taxiCost;

    DriveRouteResult(RouteSearch.DriveRouteQuery driveQuery, List<DrivePath> paths, float taxiCost) {
        this.driveQuery = driveQuery;
        this.paths = paths;
        this.taxiCost = taxiCost;
    }

    public List<DrivePath> getPaths() {
        return paths;
    }

    /** Estimated taxi fare in yuan for the first path. */
    public float getTaxiCost() {
        return taxiCost;
    }

    public RouteSearch.DriveRouteQuery getDriveQuery() {
        return driveQuery;
    }

    public LatLonPoint getStartPos() {
        return driveQuery.fromAndTo.from;
    }

    public LatLonPoint getTargetPos() {
        return driveQuery.fromAndTo.to;
    }

    /** No special contents (the value parcelable objects give). */
    public int describeContents() {
        return 0;
    }
}
