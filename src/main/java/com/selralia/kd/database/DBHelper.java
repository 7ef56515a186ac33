package com.selralia.kd.database;

import android.content.Context;

/**
 * The app's one database (DatabaseHelper's), shared by every DAO of the older screens.
 */
public class DBHelper extends DatabaseHelper {

    private static DBHelper instance;

    private final Context application;

    private DBHelper(Context application) {
        super(application);
        this.application = application;
    }

    /**
     * The helper of this application (one per running app).
     */
    public static synchronized DBHelper getInstance(Context context) {
        if (instance == null || instance.application != context.getApplicationContext()) {
            instance = new DBHelper(context.getApplicationContext());
        }
        return instance;
    }
}
