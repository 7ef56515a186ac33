// Stand-in for XUI CityPicker (com.xuexiang.citypicker.model.City): a city the picker lists.
package com.xuexiang.citypicker.model;

public class City {

    private final String name;
    private final String province;
    private final String code;

    public City(String name, String province, String code) {
        this.name = name;
        this.province = province;
        this.code = code;
    }

    public String getName() {
        return name;
    }
}
