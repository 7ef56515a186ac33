// Stand-in for the AMap search SDK (com.amap.api:search) class
// com.amap.api.services.geocoder.RegeocodeResult: the answer of a reverse geocoding search.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
    private RegeocodeAddress regeocodeAddress;

    RegeocodeResult(RegeocodeAddress regeocodeAddress) {
        this.regeocodeAddress = regeocodeAddress;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return regeocodeAddress;
    }
}
