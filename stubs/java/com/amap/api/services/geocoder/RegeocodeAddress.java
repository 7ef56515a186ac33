// Stand-in for the AMap search SDK (com.amap.api:search) class
// com.amap.api.services.geocoder.RegeocodeAddress: the address of a reverse geocoded point.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class RegeocodeAddress {
    String formatAddress;
    String province;
    String city;
    String district;
    String township;
    String building;
    List<PoiItem> pois;
    List<AoiItem> aois;
    StreetNumber streetNumber;

    RegeocodeAddress() {
    }

    /**
     * Province, city, district, township, then the street address and the place (or "附近", near,
     * when no place is within the query radius), e.g.
     * "云南省昆明市五华区华山街道翠湖南路67号翠湖公园". The township is always part of it.
     */
    public String getFormatAddress() {
        return formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getTownship() {
        return township;
    }

    /** The building the point is on, or "" when it is on none. */
    public String getBuilding() {
        return building;
    }

    /** Points of interest within the query radius, nearest first. */
    public List<PoiItem> getPois() {
        return pois;
    }

    /** Areas that hold the point, nearest centre first. */
    public List<AoiItem> getAois() {
        return aois;
    }

    public StreetNumber getStreetNumber() {
        return streetNumber;
    }
}
