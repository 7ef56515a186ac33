// Stand-in for the AMap search SDK (com.amap.api:search) class
// com.amap.api.services.route.DistanceItem: distance and time from one origin to the destination.
package com.amap.api.services.route;

public class DistanceItem {
    private float distance;
    private float duration;

    DistanceItem(float distance, float duration) {
        this.distance = distance;
        this.duration = duration;
    }

    /** Metres. */
    public float getDistance() {
        return distance;
    }

    /** Seconds. */
    public float getDuration() {
        return duration;
    }
}
