/*
 * Draws one planned driving route on an AMap map and takes it off again. addToMap builds the line
 * from routePoints, then adds markers, keeping the polyline and every marker so removeFromMap can
 * remove them and empty the list. The node-icon flag is read only inside addToMap, so set it
 * before drawing. zoomToSpan rebuilds the same point list to fit the camera to it.
 */
package com.selralia.kd.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.selralia.kd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线图层: one planned driving route on the map, as a line through the route's points with a
 * start and an end marker (and a marker at each leg's start when the node icons are shown).
 */
public class DrivingRouteOverlay {

    protected Context mContext;
    protected AMap mAMap;
    private DrivePath drivePath;
    private LatLng startPoint;
    private LatLng endPoint;
    private List<LatLonPoint> throughPoints;
    /**
     * Read only in addToMap, so changing it after drawing leaves the step markers as they are
     * until the route is removed and drawn again.
     */
    private boolean nodeIconVisible = true;
    private Polyline polyline;
    /**
     * Filled in this order: step markers, through-point markers, start, end. removeFromMap removes
     * each non-null one and clears the list.
     */
    private List<Marker> markers = new ArrayList<>();

    protected DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end,
                                  List<LatLonPoint> throughPointList) {
        mContext = context;
        mAMap = amap;
        drivePath = path;
        startPoint = toLatLng(start);
        endPoint = toLatLng(end);
        throughPoints = throughPointList;
    }

    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    public void addToMap() {
        List<LatLng> points = routePoints();
        polyline = mAMap.addPolyline(new PolylineOptions().addAll(points).width(18).color(Color.parseColor("#537EDC")));
        if (nodeIconVisible) {
            for (DriveStep step : drivePath.getSteps()) {
                // A step with no points gets no marker; get(0) on its empty polyline would throw.
                if (!step.getPolyline().isEmpty()) {
                    markers.add(mAMap.addMarker(new MarkerOptions().position(toLatLng(step.getPolyline().get(0)))
                            .icon(BitmapDescriptorFactory.defaultMarker())));
                }
            }
        }
        // Through points get markers only. The line comes from routePoints, which holds the start,
        // the steps and the end but not these points.
        if (throughPoints != null) {
            for (LatLonPoint point : throughPoints) {
                markers.add(mAMap.addMarker(new MarkerOptions().position(toLatLng(point))
                        .icon(BitmapDescriptorFactory.defaultMarker())));
            }
        }
        markers.add(mAMap.addMarker(new MarkerOptions().position(startPoint)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_start))));
        markers.add(mAMap.addMarker(new MarkerOptions().position(endPoint)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_end))));
    }

    public void removeFromMap() {
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
        for (Marker marker : markers) {
            if (marker != null) {
                marker.remove();
            }
        }
        markers.clear();
    }

    /**
     * Moves the camera so the whole route shows.
     */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : routePoints()) {
            builder.include(point);
        }
        // The 100 is the margin kept between the route's bounding box and the map's edges.
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }

    /**
     * Example: two steps with three and two points give seven points: start, the five step points
     * in step order, then end. addToMap and zoomToSpan both use this list, so the camera fits the
     * drawn line.
     */
    private List<LatLng> routePoints() {
        List<LatLng> points = new ArrayList<>();
        points.add(startPoint);
        for (DriveStep step : drivePath.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                points.add(toLatLng(point));
            }
        }
        points.add(endPoint);
        return points;
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
