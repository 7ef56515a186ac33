/*
 * Opens the bluehorse_user.db SQLite file through SQLiteOpenHelper and defines its one table of
 * saved locations, with an autoincrement _id, name, district, latitude and longitude. Android
 * calls onCreate when the file is first made, and onUpgrade when the stored version is lower than
 * DATABASE_VERSION.
 */
package com.selralia.kd.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;// 数据库版本号
    private static final String DATABASE_NAME = "bluehorse_user.db";// 数据库名称

    // 创建一个表：存放历史位置
    private static final String SQL_CREATE_TABLE_HISTORY_LOCATION = "CREATE TABLE "
            + DBConfig.TABLENAME_HISTORY_LOCATION
            + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "name varchar(30),"
            + "district varchar(30),"
            + "latitude double,"
            + "longitude double);";
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        System.out.println("创建表");
        db.execSQL(SQL_CREATE_TABLE_HISTORY_LOCATION.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        System.out.println("数据表更新");
        Log.e("update", "数据表更新");
        // Upgrading drops the table and rebuilds it empty, so every saved location is lost.
        db.execSQL("DROP TABLE IF EXISTS " + DBConfig.TABLENAME_HISTORY_LOCATION);
        onCreate(db);

    }
}
