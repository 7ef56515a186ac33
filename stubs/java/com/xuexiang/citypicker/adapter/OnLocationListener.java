// Stand-in for XUI CityPicker (com.xuexiang.citypicker.adapter.OnLocationListener): how the app
// answers the picker's request for the current city.
package com.xuexiang.citypicker.adapter;

import com.xuexiang.citypicker.model.LocatedCity;

public interface OnLocationListener {

    /**
     * state 132 means the city was found; any other value means locating failed.
     */
    void onLocationChanged(LocatedCity location, int state);
}
