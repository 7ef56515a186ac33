package com.selralia.kd.network;

/**
 * Addresses of the main API and the values screens share while the app runs.
 */
public class Const {

    /**
     * Base address of the main API (index.php/api/...) when the system property kd.api.url is not
     * set.
     */
    private static final String DEFAULT_URL = "https://app.example/";

    /**
     * Base address of the main API: the system property kd.api.url (ending with "/"), read on
     * every call, else the default.
     */
    public static String getBaseUrl() {
        return System.getProperty("kd.api.url", DEFAULT_URL);
    }

    /**
     * Which screen opened the last WeChat payment, so the payment result can be routed back to it.
     */
    public static int weixinPayPageFlag;

    /**
     * City, province and city code of the last location fix.
     */
    public static String cityName = "";
    public static String cityProvince = "";
    public static String cityCode = "";

    /**
     * Latitude and longitude of the last location fix, as text.
     */
    public static String currentLat = "";
    public static String currentLng = "";

}
