// Stand-in for the AMap search SDK (com.amap.api:search) class
// com.amap.api.services.geocoder.GeocodeQuery: a place name to geocode, with the city to look in.
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    String locationName;
    String city;

    /**
     * @param locationName the place or address, or a city or district name
     * @param city         city name, city code or adcode; unknown or empty means everywhere
     */
    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }
}
