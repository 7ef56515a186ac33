// Stand-in for the AMap search SDK (com.amap.api:search) class com.amap.api.services.core.PoiItem:
// one point of interest, built by the stand-in searches from the place list.
package com.amap.api.services.core;

public class PoiItem {
    private String poiId;
    private LatLonPoint latLonPoint;
    private String title;
    private String snippet;

    public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    public String getTitle() {
        return title;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    /**
     * The title: callers show a POI by its string form.
     */
    @Override
    public String toString() {
        return title;
    }
}
