// Stand-in for the AMap search SDK (com.amap.api:search) class com.amap.api.services.route.RouteSearch:
// driving routes without AMap's web service: a route is the straight lines from the start through
// the waypoints to the end, its time comes from an average speed and its taxi fare from a simple
// tariff. Answers reach the listener on the main thread, after the call returns.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RouteSearch {
    /** The default driving strategy (the only one here). */
    public static final int DRIVING_SINGLE_DEFAULT = 0;
    /** Older name of the default driving strategy. */
    public static final int DrivingDefault = 0;

    /** Average driving speed in town, metres a second (30 km/h). */
    static final float AVERAGE_SPEED = 30000f / 3600f;
    /** Taxi tariff: the flag fall covers the first kilometres, then a price a kilometre. */
    private static final float TAXI_FLAG_FALL = 8f;
    private static final float TAXI_FLAG_FALL_KM = 3f;
    private static final float TAXI_PRICE_KM = 1.8f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    /** Plans the route; the listener set by then gets onDriveRouteSearched. */
    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (query == null || query.fromAndTo == null || query.fromAndTo.from == null || query.fromAndTo.to == null) {
                    listener.onDriveRouteSearched(null, PlaceList.CODE_INVALID_PARAMS);
                    return;
                }
                listener.onDriveRouteSearched(drive(query), PlaceList.CODE_SUCCESS);
            }
        });
    }

    private static DriveRouteResult drive(DriveRouteQuery query) {
        List<LatLonPoint> points = new ArrayList<>();
        points.add(query.fromAndTo.from);
        if (query.passedByPoints != null) {
            for (LatLonPoint p : query.passedByPoints) {
                if (p != null) {
                    points.add(p);
                }
            }
        }
        points.add(query.fromAndTo.to);
        List<DriveStep> steps = new ArrayList<>();
        double distance = 0;
        for (int i = 1; i < points.size(); i++) {
            steps.add(new DriveStep(Arrays.asList(points.get(i - 1), points.get(i))));
            distance += PlaceList.distance(points.get(i - 1), points.get(i));
        }
        List<DrivePath> paths = new ArrayList<>();
        paths.add(new DrivePath(steps));
        return new DriveRouteResult(query, paths, taxiCost(distance));
    }

    /** Fare in yuan for a trip of the given metres. */
    private static float taxiCost(double distance) {
        double km = distance / 1000;
        return (float) (TAXI_FLAG_FALL + Math.max(0, km - TAXI_FLAG_FALL_KM) * TAXI_PRICE_KM);
    }

    /** Start and end of a route. */
    public static class FromAndTo {
        LatLonPoint from;
        LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    /** A driving route to plan. */
    public static class DriveRouteQuery {
        FromAndTo fromAndTo;
        int mode;
        List<LatLonPoint> passedByPoints;
        List<List<LatLonPoint>> avoidpolygons;
        String avoidRoad;

        /**
         * @param fromAndTo      start and end
         * @param mode           driving strategy (DRIVING_SINGLE_DEFAULT)
         * @param passedByPoints waypoints in order, or null
         * @param avoidpolygons  areas to avoid, or null (straight lines avoid nothing)
         * @param avoidRoad      road to avoid, or "" (straight lines avoid nothing)
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidpolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedByPoints = passedByPoints;
            this.avoidpolygons = avoidpolygons;
            this.avoidRoad = avoidRoad;
        }
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }
}
