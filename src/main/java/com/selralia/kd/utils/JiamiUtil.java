package com.selralia.kd.utils;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Builds the "parameter" field of a main API request.
 */
public class JiamiUtil {

    /**
     * The request fields as plain JSON, no cipher.
     */
    public static String jiami(Map<String, Object> map) {
        return new Gson().toJson(map);
    }

}
