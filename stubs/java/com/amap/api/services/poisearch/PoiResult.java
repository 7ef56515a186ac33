// Stand-in for the AMap search SDK (com.amap.api:search) class
// com.amap.api.services.poisearch.PoiResult: one page of a POI search.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class PoiResult {
    private List<PoiItem> pois;
    private int pageCount;

    PoiResult(List<PoiItem> pois, int pageCount) {
        this.pois = pois;
        this.pageCount = pageCount;
    }
}
