package com.selralia.kd.base;

import android.app.Application;

/**
 * The Application as the older screens know it: the one the manifest names (BaseApp extends it),
 * reached through getInstance() once it has started.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }
}
