// Stand-in for the AMap search SDK (com.amap.api:search) class
// com.amap.api.services.geocoder.RegeocodeResult: the answer of a reverse geocoding search.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
    private RegeocodeQuery regeocodeQuery;
    private RegeocodeAddress regeocodeAddress;

    RegeocodeResult(RegeocodeQuery regeocodeQuery, RegeocodeAddress regeocodeAddress) {
        this.regeocodeQuery = regeocodeQuery;
        this.regeocodeAddress = regeocodeAddress;
    }

    public RegeocodeQuery getRegeocodeQuery() {
        return regeocodeQuery;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return regeocodeAddress;
    }
}
