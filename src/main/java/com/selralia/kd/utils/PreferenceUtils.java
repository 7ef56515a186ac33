/*
 * Wraps one private SharedPreferences file with typed getters and setters for the signed-in
 * member's token, id, name and avatar, the guide and login flags, the language index, phone
 * numbers and saved home and company addresses with their coordinates. Every setter writes one key
 * with apply(), so later getters see the change at once while the disk write happens in the
 * background. Each call to init builds a new wrapper, but all of them read the same file.
 */
package com.selralia.kd.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preference store: the signed-in member and the values AppModel keeps.
 */
public class PreferenceUtils {

    /**
     * File name shared by every instance; changing it would leave the values already saved behind
     * in the old file.
     */
    private static final String NAME = "kd_preferences";

    private SharedPreferences sp;

    private PreferenceUtils(Context context) {
        // The application context is used so the wrapper does not hold on to an activity passed in
        // as context.
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static PreferenceUtils init(Context context) {
        return new PreferenceUtils(context);
    }

    public String getToken() {
        // Null means no token has been saved, e.g. before the first sign-in.
        return sp.getString("token", null);
    }

    public void setToken(String token) {
        sp.edit().putString("token", token).apply();
    }

    public String getUserId() {
        return sp.getString("user_id", null);
    }

    public void setUserId(String user_id) {
        sp.edit().putString("user_id", user_id).apply();
    }

    public String getUsername() {
        return sp.getString("user_name", null);
    }

    public void setUsername(String user_name) {
        sp.edit().putString("user_name", user_name).apply();
    }

    public String getUserhead() {
        return sp.getString("user_head", null);
    }

    public void setUserhead(String user_head) {
        sp.edit().putString("user_head", user_head).apply();
    }

    public boolean getGuide() {
        // Defaults to false on a fresh install or after the app's data is cleared.
        return sp.getBoolean("guide", false);
    }

    public void setGuide(boolean guide) {
        sp.edit().putBoolean("guide", guide).apply();
    }

    public boolean getLogin() {
        return sp.getBoolean("login", false);
    }

    public void setLogin(boolean login) {
        sp.edit().putBoolean("login", login).apply();
    }

    public int getLanguage() {
        // 0 when no language has been stored.
        return sp.getInt("language", 0);
    }

    public void setLanguage(int language) {
        sp.edit().putInt("language", language).apply();
    }

    public String getTel() {
        return sp.getString("tel", null);
    }

    public void setTel(String tel) {
        sp.edit().putString("tel", tel).apply();
    }

    public String getTempTel() {
        return sp.getString("temp_tel", null);
    }

    public void setTempTel(String temp_tel) {
        sp.edit().putString("temp_tel", temp_tel).apply();
    }

    public String getHome_address() {
        return sp.getString("home_address", null);
    }

    public void setHome_address(String home_address) {
        sp.edit().putString("home_address", home_address).apply();
    }

    public String getHome_address_lat() {
        // Coordinates are stored as text, exactly as the caller gives them, and read back the same
        // way; null when never set.
        return sp.getString("home_address_lat", null);
    }

    public void setHome_address_lat(String home_address_lat) {
        sp.edit().putString("home_address_lat", home_address_lat).apply();
    }

    public String getHome_address_lng() {
        return sp.getString("home_address_lng", null);
    }

    public void setHome_address_lng(String home_address_lng) {
        sp.edit().putString("home_address_lng", home_address_lng).apply();
    }

    public String getCom_address() {
        return sp.getString("com_address", null);
    }

    public void setCom_address(String com_address) {
        sp.edit().putString("com_address", com_address).apply();
    }

    public String getCom_address_lat() {
        return sp.getString("com_address_lat", null);
    }

    public void setCom_address_lat(String com_address_lat) {
        sp.edit().putString("com_address_lat", com_address_lat).apply();
    }

    public String getCom_address_lng() {
        return sp.getString("com_address_lng", null);
    }

    public void setCom_address_lng(String com_address_lng) {
        sp.edit().putString("com_address_lng", com_address_lng).apply();
    }

}
