// Stand-in for XUI CityPicker (com.xuexiang.citypicker.model.HotCity): a city in the picker's
// "hot cities" section.
package com.xuexiang.citypicker.model;

public class HotCity extends City {

    public HotCity(String name, String province, String code) {
        super(name, province, code);
    }
}
