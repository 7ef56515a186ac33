/*
 * Holds the user's session data, home and company addresses, and app flags in memory, mirrored in
 * preferences. init builds a fresh model by reading each stored value through PreferenceUtils.
 * Each setter writes both the field and the stored value so the two stay in step. Some getters
 * return the field, while others read preferences directly and so also see values written by other
 * code. clear signs the user out by wiping identity values and the stored login flag.
 */
package com.selralia.kd.base;

import android.content.Context;

import com.selralia.kd.utils.PreferenceUtils;

public class AppModel {


    /**
     * Shared by every model instance and assigned by init. Any setter or preference-backed getter
     * called before init throws a NullPointerException.
     */
    private static PreferenceUtils utils;
    public String token;
    public int language;
    public boolean isGuide;
    public boolean login = false;
    public String user_id;
    public String user_name;
    public String user_head;
    public String tel;
    public String tempTel;
    public String home_address;
    public String home_address_lat;
    public String home_address_lng;
    public String com_address;
    public String com_address_lat;
    public String com_address_lng;

    /**
     * Each call reassigns the shared preferences helper and returns a new model. language is not
     * loaded here and keeps its default of 0 in the field; getLanguage reads preferences anyway.
     */
    public static AppModel init(Context context){
        AppModel model = new AppModel();
        utils = PreferenceUtils.init(context);
        model.token = utils.getToken();
        model.user_id = utils.getUserId();
        model.user_name = utils.getUsername();
        model.user_head = utils.getUserhead();
        model.isGuide = utils.getGuide();
        model.login = utils.getLogin();
        model.home_address = utils.getHome_address();
        model.home_address_lat = utils.getHome_address_lat();
        model.home_address_lng = utils.getHome_address_lng();
        model.com_address = utils.getCom_address();
        model.com_address_lat = utils.getCom_address_lat();
        model.com_address_lng = utils.getCom_address_lng();
        model.tel = utils.getTel();
        model.tempTel = utils.getTempTel();
        return model;
    }


    /**
     * The setter calls clear id, name, token and head image in both memory and preferences. The
     * direct preference calls also clear the stored login flag, phone and temporary phone. Home
     * and company addresses are kept.
     */
    public void clear(){
        setUser_id(null);
        setUser_name(null);
        setToken(null);
        setUser_head(null);

        utils.setUserId(null);
        utils.setLogin(false);
        utils.setUsername(null);
        utils.setUserhead(null);
        utils.setTel(null);
        utils.setTempTel("");
    }

    public void setTempTel(String tempTel) {
        this.tempTel = tempTel;
        utils.setTempTel(tempTel);
    }

    /**
     * Reads preferences instead of the field, so it returns the stored value even if another model
     * instance changed it.
     */
    public String getTempTel() {
        return utils.getTempTel();
    }

    public boolean isLogin() {
        return utils.getLogin();
    }

    public void setLogin(boolean login) {
        this.login = login;
        utils.setLogin(login);
    }

    public void setTel(String tel) {
        this.tel = tel;
        utils.setTel(tel);
    }

    public String getTel() {
        return utils.getTel();
    }

    /**
     * Returns the field loaded by init or set here. A value written to preferences through another
     * instance is not seen.
     */
    public String getUser_head() {
        return user_head;
    }

    public void setUser_head(String user_head) {
        this.user_head = user_head;
        utils.setUserhead(user_head);
    }

    public String getUser_id() {
        return utils.getUserId();
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
        utils.setUserId(user_id);
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
        utils.setUsername(user_name);
    }

    /**
     * Comes only from preferences, because init never loads the language field.
     */
    public int getLanguage() {
        return utils.getLanguage();
    }

    public void setLanguage(int language) {
        this.language = language;
        utils.setLanguage(language);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        utils.setToken(token);

    }

    public boolean isGuide() {
        return isGuide;
    }

    public void setGuide(boolean guide) {
        isGuide = guide;
        utils.setGuide(guide);
    }

    public void setHome_address(String home_address) {
        this.home_address = home_address;
        utils.setHome_address(home_address);
    }

    public void setHome_address_lat(String home_address_lat) {
        this.home_address_lat = home_address_lat;
        utils.setHome_address_lat(home_address_lat);
    }

    public void setHome_address_lng(String home_address_lng) {
        this.home_address_lng = home_address_lng;
        utils.setHome_address_lng(home_address_lng);
    }

    public void setCom_address(String com_address) {
        this.com_address = com_address;
        utils.setCom_address(com_address);
    }

    public void setCom_address_lat(String com_address_lat) {
        this.com_address_lat = com_address_lat;
        utils.setCom_address_lat(com_address_lat);
    }

    public void setCom_address_lng(String com_address_lng) {
        this.com_address_lng = com_address_lng;
        utils.setCom_address_lng(com_address_lng);
    }
}
