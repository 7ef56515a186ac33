// Stand-in for the AMap search SDK (com.amap.api:search) class
// com.amap.api.services.poisearch.PoiSearch: POI search by keyword, in a city or around a point,
// answered from the stand-in's place list (core.PlaceList) instead of AMap's web service. Answers
// reach the listener on the main thread, after the call returns.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** Searches around a point instead of in the query's city. */
    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /** Runs the search; the listener set by then gets onPoiSearched with the query's page. */
    public void searchPOIAsyn() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (query == null) {
                    listener.onPoiSearched(null, PlaceList.CODE_INVALID_PARAMS);
                    return;
                }
                listener.onPoiSearched(search(), PlaceList.CODE_SUCCESS);
            }
        });
    }

    private PoiResult search() {
        List<PlaceList.Place> places;
        boolean noKeyword = query.keyword == null || query.keyword.trim().isEmpty();
        if (bound != null) {
            // Nearest first, or best keyword match first, of the places inside the circle.
            List<PlaceList.Place> inside = PlaceList.around(bound.center, bound.radius);
            List<PlaceList.Place> order = bound.distanceSort || noKeyword ? inside : PlaceList.find(query.keyword, 4);
            places = new ArrayList<>();
            for (PlaceList.Place place : order) {
                if (inside.contains(place) && (noKeyword || PlaceList.rank(place, query.keyword) >= 0)) {
                    places.add(place);
                }
            }
        } else {
            places = noKeyword ? new ArrayList<>(PlaceList.all()) : PlaceList.find(query.keyword, 4);
            if (PlaceList.knowsCity(query.city)) {
                places = PlaceList.filterCity(places, query.city);
            }
        }
        int pageSize = query.pageSize > 0 ? query.pageSize : 20;
        int first = Math.max(query.pageNum, 1) - 1;
        List<PoiItem> page = new ArrayList<>();
        for (int i = first * pageSize; i < places.size() && page.size() < pageSize; i++) {
            page.add(places.get(i).toPoiItem());
        }
        return new PoiResult(page, (places.size() + pageSize - 1) / pageSize);
    }

    /** What to look for: keyword, POI type (not used here) and city. */
    public static class Query {
        String keyword;
        String type;
        String city;
        int pageSize = 20;
        int pageNum = 1;

        /**
         * @param keyword what to look for; empty lists every place
         * @param type    POI type code; the stand-in's places have none
         * @param city    city name, city code or adcode; empty means everywhere
         */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Page to give, counted from 1 (0 also gives the first). */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    /** A circle to search in. */
    public static class SearchBound {
        LatLonPoint center;
        int radius;
        boolean distanceSort;

        /**
         * @param center       centre of the circle
         * @param radius       its radius in metres
         * @param distanceSort true: nearest first; false: best keyword match first
         */
        public SearchBound(LatLonPoint center, int radius, boolean distanceSort) {
            this.center = center;
            this.radius = radius;
            this.distanceSort = distanceSort;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
