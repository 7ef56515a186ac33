package com.selralia.kd.base;

import android.app.Application;
import android.content.Context;

/**
 * The Application. Holds the signed-in member's model (kept in the preferences) for every screen.
 */
public class BaseApp extends BaseApplication {

    private static Context context;

    private static AppModel model;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        model = AppModel.init(context);
    }

    public static Context getContext() {
        return context;
    }

    public static AppModel getModel() {
        return model;
    }

}
