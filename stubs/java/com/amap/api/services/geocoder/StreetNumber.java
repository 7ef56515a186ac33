// Stand-in for the AMap search SDK (com.amap.api:search) class
// com.amap.api.services.geocoder.StreetNumber: the street address found for a point.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class StreetNumber {
    private String street;
    private LatLonPoint latLonPoint;

    StreetNumber(String street, LatLonPoint latLonPoint) {
        this.street = street;
        this.latLonPoint = latLonPoint;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
