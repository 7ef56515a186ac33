package com.selralia.kd.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens of one flow, kept so the flow can close them all at once.
 */
public class AtyContainer {

    private static AtyContainer instance;

    private final List<Activity> activities = new ArrayList<>();

    public static synchronized AtyContainer getInstance() {
        if (instance == null) {
            instance = new AtyContainer();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
