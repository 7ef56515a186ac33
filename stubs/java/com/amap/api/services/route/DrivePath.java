// Stand-in for the AMap search SDK (com.amap.api:search) class com.amap.api.services.route.DrivePath:
// one driving route, as its legs in order.
package com.amap.api.services.route;

import java.util.List;

public class DrivePath {
    private List<DriveStep> steps;

    DrivePath(List<DriveStep> steps) {
        this.steps = steps;
    }

    public List<DriveStep> getSteps() {
        return steps;
    }
}
