// Stand-in for the 360 app store update helper (com.qihoo.appstore.common.updatesdk.lib.UpdateHelper).
// There is no app store here, so no check is made and there is never an update: the automatic
// check stays silent and the manual one tells the user the app is up to date.
package com.qihoo.appstore.common.updatesdk.lib;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class UpdateHelper {
    private static final String TAG = "UpdateHelper";
    private static UpdateHelper instance;

    private Context context;
    private int themeColor;
    private boolean debugMode;

    private UpdateHelper() {
    }

    public static synchronized UpdateHelper getInstance() {
        if (instance == null) {
            instance = new UpdateHelper();
        }
        return instance;
    }

    /**
     * @param context    any context (the application's is kept)
     * @param themeColor colour of the update dialog, which never shows here
     */
    public void init(Context context, int themeColor) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.themeColor = themeColor;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /** Silent check; there is never an update. */
    public void autoUpdate(String packageName, boolean wifiOnly, long interval) {
        if (debugMode) {
            Log.d(TAG, "autoUpdate " + packageName + ": no update");
        }
    }

    /** Check asked for by the user: tells the user the app is up to date. */
    public void manualUpdate(String packageName) {
        if (debugMode) {
            Log.d(TAG, "manualUpdate " + packageName + ": no update");
        }
        if (context != null) {
            Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
        }
    }
}
