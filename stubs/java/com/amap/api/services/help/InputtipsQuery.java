// Stand-in for the AMap search SDK (com.amap.api:search) class
// com.amap.api.services.help.InputtipsQuery: the text typed so far and the city to suggest in.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class InputtipsQuery {
    String keyword;
    String city;
    boolean cityLimit;
    LatLonPoint location;

    /**
     * @param keyword the text typed so far
     * @param city    city name, city code or adcode; places there come first
     */
    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }

    /** true: suggest only places in the query's city. */
    public void setCityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
    }

    /** Places nearer this point come first. */
    public void setLocation(LatLonPoint location) {
        this.location = location;
    }
}
