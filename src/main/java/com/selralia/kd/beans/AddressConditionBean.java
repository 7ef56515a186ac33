package com.selralia.kd.beans;

/**
 * EventBus event carrying a city name. isReLocation is true when the city comes from locating the
 * user, false when it was picked by hand.
 */
public class AddressConditionBean {

    public String cityName;
    public boolean reLocation;

    public AddressConditionBean(String cityName) {
        this.cityName = cityName;
    }

    public AddressConditionBean(String cityName, boolean reLocation) {
        this.cityName = cityName;
        this.reLocation = reLocation;
    }

    public String getCityName() {
        return cityName;
    }

    public boolean isReLocation() {
        return reLocation;
    }
}
