// Stand-in for the AMap search SDK (com.amap.api:search) class
// com.amap.api.services.route.DistanceResult: the answer of a distance search.
package com.amap.api.services.route;

import java.util.List;

public class DistanceResult {
    private List<DistanceItem> distanceResults;

    DistanceResult(List<DistanceItem> distanceResults) {
        this.distanceResults = distanceResults;
    }

    /** One item for each origin, in the order of the query's origins. */
    public List<DistanceItem> getDistanceResults() {
        return distanceResults;
    }
}
