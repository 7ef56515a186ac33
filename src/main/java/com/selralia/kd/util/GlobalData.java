package com.selralia.kd.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.selralia.kd.base.AppModel;
import com.selralia.kd.base.BaseApp;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 登录信息 of the older screens, kept in the one store the main version reads
 * (BaseApp.getModel()): a login saved here is what getModel().isLogin(), getUser_id() and
 * getTel() report. The rest of the member's fields (the whole login message) and the older
 * screens' own values are kept in the same preference store.
 */
public class GlobalData {

    private static GlobalData instance;

    public static synchronized GlobalData getInstance() {
        if (instance == null) {
            instance = new GlobalData();
        }
        return instance;
    }

    private AppModel model() {
        return BaseApp.getModel();
    }

    private SharedPreferences preferences() {
        return BaseApp.getContext().getSharedPreferences("kd_preferences", Context.MODE_PRIVATE);
    }

    public String getUserId() {
        return model().getUser_id();
    }

    public String getPhone() {
        return model().getTel();
    }

    public void saveUserId(String userId) {
        model().setUser_id(userId);
    }

    public void savePhone(String phone) {
        model().setTel(phone);
    }

    /**
     * The member as the login answer gives it: its nickname and head image go to the model, and
     * the member counts as logged in.
     */
    public void saveLoginMessage(Map<String, Object> map) {
        if (map == null) {
            // 退出登录
            model().clear();
            preferences().edit().remove("login_message").apply();
            return;
        }
        model().setUser_name((String) map.get("nickname"));
        model().setUser_head((String) map.get("headUrl"));
        model().setLogin(true);
        preferences().edit().putString("login_message", new JSONObject(map).toString()).apply();
    }

    /**
     * The member's fields as last saved by saveLoginMessage (numbers come back as Integer or
     * Double); empty before any.
     */
    public Map<String, Object> getLoginMessage() {
        Map<String, Object> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(preferences().getString("login_message", "{}"));
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 当前城市编码, from the last location fix.
     */
    public void saveCityCode(String cityCode) {
        preferences().edit().putString("city_code", cityCode).apply();
    }

    public String getCityCode() {
        return preferences().getString("city_code", "");
    }

    /**
     * Whether the app runs for the first time (until saveFirst).
     */
    public boolean isFirst() {
        return preferences().getBoolean("first", true);
    }

    public void saveFirst() {
        preferences().edit().putBoolean("first", false).apply();
    }
}
