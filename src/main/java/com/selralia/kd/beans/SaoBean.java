package com.selralia.kd.beans;

/**
 * Content of a driver's QR code: which service (car_type "1" to "4"), the driver and the app name.
 */
public class SaoBean {

    public String car_type;
    public String driverId;
    public String app_name;

    public String getCar_type() {
        return car_type;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getApp_name() {
        return app_name;
    }
}
