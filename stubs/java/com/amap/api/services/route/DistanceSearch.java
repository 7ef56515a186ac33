// Stand-in for the AMap search SDK (com.amap.api:search) class
// com.amap.api.services.route.DistanceSearch: distance and time from origins to a destination without
// AMap's web service: the straight-line (haversine) distance, driven at RouteSearch's average speed.
// Answers reach the listener on the main thread, after the call returns.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;

import java.util.ArrayList;
import java.util.List;

public class DistanceSearch {
    /** Distance by road (here the straight line too). */
    public static final int TYPE_DRIVING_DISTANCE = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnDistanceSearchListener listener;

    public DistanceSearch(Context context) {
    }

    public void setDistanceSearchListener(OnDistanceSearchListener listener) {
        this.listener = listener;
    }

    /** Measures; the listener set by then gets onDistanceSearched. */
    public void calculateRouteDistanceAsyn(final DistanceQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (query == null || query.destination == null || query.origins == null || query.origins.isEmpty()
                        || query.origins.contains(null)) {
                    listener.onDistanceSearched(null, PlaceList.CODE_INVALID_PARAMS);
                    return;
                }
                List<DistanceItem> items = new ArrayList<>();
                for (LatLonPoint origin : query.origins) {
                    float distance = (float) PlaceList.distance(origin, query.destination);
                    items.add(new DistanceItem(distance, distance / RouteSearch.AVERAGE_SPEED));
                }
                listener.onDistanceSearched(new DistanceResult(items), PlaceList.CODE_SUCCESS);
            }
        });
    }

    /** Origins, one destination and how to measure. */
    public static class DistanceQuery {
        List<LatLonPoint> origins;
        LatLonPoint destination;
        int type = TYPE_DRIVING_DISTANCE;

        public DistanceQuery() {
        }

        public void setOrigins(List<LatLonPoint> origins) {
            this.origins = origins;
        }

        public void setDestination(LatLonPoint destination) {
            this.destination = destination;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public interface OnDistanceSearchListener {
        void onDistanceSearched(DistanceResult result, int rCode);
    }
}
