package com.selralia.kd.util;

import com.selralia.kd.base.AppModel;
import com.selralia.kd.base.BaseApp;

import java.util.Map;

/**
 * 登录信息 of the older screens, kept in the one store the main version reads
 * (BaseApp.getModel()): a login saved here is what getModel().isLogin(), getUser_id() and
 * getTel() report.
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
        model().setUser_name((String) map.get("nickname"));
        model().setUser_head((String) map.get("headUrl"));
        model().setLogin(true);
    }
}
