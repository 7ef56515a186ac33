// Stand-in for XUI CityPicker (com.xuexiang.citypicker.model.LocatedCity): the city the device
// is in, shown in the picker's "located city" entry.
package com.xuexiang.citypicker.model;

public class LocatedCity extends City {

    public LocatedCity(String name, String province, String code) {
        super(name, province, code);
    }
}
