// Stand-in for the AMap search SDK (com.amap.api:search) class
// com.amap.api.services.geocoder.GeocodeSearch: geocoding and reverse geocoding answered from the
// stand-in's place list (core.PlaceList) instead of AMap's web service. Answers reach the listener
// on the main thread, after the call returns.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    /** Coordinates in AMap's own system. */
    public static final String AMAP = "autonavi";

    /** A point closer than this to a place that covers no area is on that building. */
    private static final double BUILDING_DISTANCE = 50;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Reverse geocodes the query's point; the listener set by then gets onRegeocodeSearched. */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (query == null || query.point == null) {
                    listener.onRegeocodeSearched(new RegeocodeResult(query, null), PlaceList.CODE_INVALID_PARAMS);
                } else {
                    listener.onRegeocodeSearched(new RegeocodeResult(query, regeocode(query)), PlaceList.CODE_SUCCESS);
                }
            }
        });
    }

    /** Geocodes the query's name; the listener set by then gets onGeocodeSearched. */
    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (query == null || query.locationName == null || query.locationName.trim().isEmpty()) {
                    listener.onGeocodeSearched(new GeocodeResult(new ArrayList<GeocodeAddress>()), PlaceList.CODE_INVALID_PARAMS);
                } else {
                    listener.onGeocodeSearched(new GeocodeResult(geocode(query)), PlaceList.CODE_SUCCESS);
                }
            }
        });
    }

    private static RegeocodeAddress regeocode(RegeocodeQuery query) {
        LatLonPoint point = query.point;
        RegeocodeAddress address = new RegeocodeAddress();
        address.pois = new ArrayList<>();
        address.aois = new ArrayList<>();
        PlaceList.Place nearest = PlaceList.nearest(point);
        if (nearest == null) {
            address.formatAddress = "";
            address.province = "";
            address.city = "";
            address.district = "";
            address.township = "";
            address.building = "";
            address.streetNumber = new StreetNumber("", point);
            return address;
        }
        double d = PlaceList.distance(point, nearest.point);
        address.province = nearest.province;
        address.city = nearest.city;
        address.district = nearest.district;
        address.township = nearest.township;
        address.building = d <= BUILDING_DISTANCE && nearest.aoiRadius == 0 ? nearest.name : "";
        for (PlaceList.Place place : PlaceList.around(point, query.radius)) {
            address.pois.add(place.toPoiItem());
        }
        List<PlaceList.Place> areas = new ArrayList<>();
        for (PlaceList.Place place : PlaceList.all()) {
            if (place.aoiRadius > 0 && PlaceList.distance(point, place.point) <= place.aoiRadius) {
                areas.add(place);
            }
        }
        PlaceList.sortByDistance(areas, point);
        for (PlaceList.Place place : areas) {
            address.aois.add(new AoiItem(place.name, place.point));
        }
        // Within the radius the point is at the nearest place; farther out only near it.
        boolean atPlace = d <= query.radius;
        address.formatAddress = nearest.region() + nearest.township + nearest.address
                + (atPlace ? nearest.name : "附近");
        address.streetNumber = new StreetNumber(nearest.address, atPlace ? nearest.point : point);
        return address;
    }

    private static List<GeocodeAddress> geocode(GeocodeQuery query) {
        String name = query.locationName.trim();
        List<GeocodeAddress> found = new ArrayList<>();
        // A city or district name gives that area's centre: the first place of it in the list.
        if (PlaceList.find(name, 0).isEmpty() && name.length() >= 2) {
            for (PlaceList.Place place : PlaceList.all()) {
                if (PlaceList.inCity(place, name)) {
                    found.add(new GeocodeAddress(place.province + place.city, place.point));
                    return found;
                }
            }
        }
        List<PlaceList.Place> places = PlaceList.find(name, 3);
        if (PlaceList.knowsCity(query.city)) {
            places = PlaceList.filterCity(places, query.city);
        }
        for (PlaceList.Place place : places) {
            found.add(new GeocodeAddress(place.region() + place.township + place.address + place.name, place.point));
        }
        return found;
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
