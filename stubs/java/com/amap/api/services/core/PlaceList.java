// Stand-in for the AMap search SDK (com.amap.api:search): no class of the SDK, the shared part of
// the stand-in searches. AMap's web service can't be had, so geocoding, input tips and POI search
// answer from the small place list places.txt beside this class (loaded from the classpath), and
// routes and distances are straight lines between the given points.
package com.amap.api.services.core;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PlaceList {
    /** AMap's success code; any other code means the search failed. */
    public static final int CODE_SUCCESS = 1000;
    /** Code given back when a query lacks what it needs (no points, no query). */
    public static final int CODE_INVALID_PARAMS = 1901;

    private static final String TAG = "PlaceList";
    private static final double EARTH_RADIUS = 6371008.8;
    private static List<Place> places;

    private PlaceList() {
    }

    /** One line of places.txt. */
    public static final class Place {
        public final String id;
        public final String name;
        public final String address;
        public final String township;
        public final String district;
        public final String city;
        public final String province;
        public final String cityCode;
        public final String adCode;
        public final LatLonPoint point;
        /** Radius in metres of the area the place covers, 0 for a plain point. */
        public final int aoiRadius;

        Place(String id, String[] f) {
            this.id = id;
            name = f[0];
            address = f[1];
            township = f[2];
            district = f[3];
            city = f[4];
            province = f[5];
            cityCode = f[6];
            adCode = f[7];
            point = new LatLonPoint(Double.parseDouble(f[8]), Double.parseDouble(f[9]));
            aoiRadius = Integer.parseInt(f[10]);
        }

        /** Province, city and district, e.g. "云南省昆明市五华区". */
        public String region() {
            return province + city + district;
        }

        public PoiItem toPoiItem() {
            return new PoiItem(id, point, name, address);
        }
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            List<Place> list = new ArrayList<>();
            InputStream in = PlaceList.class.getResourceAsStream("places.txt");
            if (in == null) {
                Log.e(TAG, "places.txt is not on the classpath: every place search answers nothing");
            } else {
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        line = line.trim();
                        if (line.isEmpty() || line.startsWith("#")) {
                            continue;
                        }
                        list.add(new Place("P" + (list.size() + 1), line.split("\\|", -1)));
                    }
                } catch (Exception e) {
                    Log.e(TAG, "places.txt can't be read", e);
                }
            }
            places = Collections.unmodifiableList(list);
        }
        return places;
    }

    /** Great-circle (haversine) distance in metres. */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /**
     * Whether the place lies in the city the caller names: a city or district name (with or
     * without the trailing "市"), a city code ("0871") or an adcode ("530100", "530102").
     */
    public static boolean inCity(Place place, String city) {
        if (city == null || city.trim().isEmpty()) {
            return false;
        }
        String c = city.trim();
        if (c.equals(place.cityCode) || c.equals(place.adCode)) {
            return true;
        }
        if (c.matches("\\d{6}") && c.endsWith("00")) {
            return place.adCode.startsWith(c.substring(0, 4));
        }
        if (c.endsWith("市") && c.length() > 1) {
            c = c.substring(0, c.length() - 1);
        }
        return place.city.startsWith(c) || place.district.startsWith(c);
    }

    /** Whether any place lies in the named city. */
    public static boolean knowsCity(String city) {
        for (Place place : all()) {
            if (inCity(place, city)) {
                return true;
            }
        }
        return false;
    }

    /**
     * How well the keyword names the place, lower is better: 0 the name, 1 the name's start,
     * 2 part of the name, 3 part of the address or township, 4 part of the district, city or
     * province; -1 no match.
     */
    public static int rank(Place place, String keyword) {
        String k = keyword == null ? "" : keyword.trim();
        if (k.isEmpty()) {
            return -1;
        }
        if (place.name.equals(k)) {
            return 0;
        }
        if (place.name.startsWith(k)) {
            return 1;
        }
        if (place.name.contains(k)) {
            return 2;
        }
        if (place.address.contains(k) || place.township.contains(k)) {
            return 3;
        }
        if (place.region().contains(k)) {
            return 4;
        }
        return -1;
    }

    /** Places the keyword names, best first, kept in list order among equals. */
    public static List<Place> find(final String keyword, int maxRank) {
        List<Place> found = new ArrayList<>();
        for (Place place : all()) {
            int r = rank(place, keyword);
            if (r >= 0 && r <= maxRank) {
                found.add(place);
            }
        }
        Collections.sort(found, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return rank(a, keyword) - rank(b, keyword);
            }
        });
        return found;
    }

    /** Keeps the places of the named city. */
    public static List<Place> filterCity(List<Place> list, String city) {
        List<Place> kept = new ArrayList<>();
        for (Place place : list) {
            if (inCity(place, city)) {
                kept.add(place);
            }
        }
        return kept;
    }

    /** Sorts by distance from the point, nearest first (stable). */
    public static void sortByDistance(List<Place> list, final LatLonPoint from) {
        Collections.sort(list, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(distance(from, a.point), distance(from, b.point));
            }
        });
    }

    /** The place nearest to the point, or null when the list is empty. */
    public static Place nearest(LatLonPoint point) {
        Place best = null;
        for (Place place : all()) {
            if (best == null || distance(point, place.point) < distance(point, best.point)) {
                best = place;
            }
        }
        return best;
    }

    /** Places within radius metres of the point, nearest first. */
    public static List<Place> around(LatLonPoint point, double radius) {
        List<Place> found = new ArrayList<>();
        for (Place place : all()) {
            if (distance(point, place.point) <= radius) {
                found.add(place);
            }
        }
        sortByDistance(found, point);
        return found;
    }
}
