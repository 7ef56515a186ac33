/*
 * Stores and reads the places picked on the search screen in a table of the shared DBHelper
 * database, turning rows into map Tips and back. Reads are newest first by _id, so insertion order
 * is recency order. Saving adds a row every time; isHasSameData reports whether a name is already
 * stored.
 */
package com.selralia.kd.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史搜索地点: the places chosen on the search screen, kept in DBConfig.TABLENAME_HISTORY_LOCATION.
 */
public class HistoryLocationDBManager {

    /**
     * The latest places first, at most limit of them.
     */
    public List<Tip> getLocations(Context context, int limit) {
        List<Tip> tips = new ArrayList<>();
        SQLiteDatabase db = DBHelper.getInstance(context).getReadableDatabase();
        // Sorting by _id descending puts the latest insert first, and limit becomes the SQL LIMIT,
        // so 10 gives at most the ten newest rows; the cursor closes when the block ends.
        try (Cursor cursor = db.query(DBConfig.TABLENAME_HISTORY_LOCATION,
                new String[]{"name", "district", "latitude", "longitude"},
                null, null, null, null, "_id DESC", String.valueOf(limit))) {
            while (cursor.moveToNext()) {
                Tip tip = new Tip();
                tip.setName(cursor.getString(0));
                tip.setDistrict(cursor.getString(1));
                // Indexes follow the projection: 2 is latitude and 3 longitude, the order
                // LatLonPoint takes.
                tip.setPostion(new LatLonPoint(cursor.getDouble(2), cursor.getDouble(3)));
                tips.add(tip);
            }
        }
        return tips;
    }

    /**
     * True when any row has exactly this name; district and coordinates are not compared.
     */
    public boolean isHasSameData(Context context, String name) {
        SQLiteDatabase db = DBHelper.getInstance(context).getReadableDatabase();
        try (Cursor cursor = db.query(DBConfig.TABLENAME_HISTORY_LOCATION, new String[]{"_id"},
                "name = ?", new String[]{name}, null, null, null)) {
            return cursor.moveToFirst();
        }
    }

    public void saveLocation(Context context, String name, String district, String latitude, String longitude) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("district", district);
        // Coordinates come in as text and are stored as doubles; text that is no number throws
        // NumberFormatException before anything is inserted.
        values.put("latitude", Double.parseDouble(latitude));
        values.put("longitude", Double.parseDouble(longitude));
        DBHelper.getInstance(context).getWritableDatabase().insert(DBConfig.TABLENAME_HISTORY_LOCATION, null, values);
    }

    /**
     * Forgets every place; false when the database refused.
     */
    public boolean clearTable(Context context) {
        try {
            DBHelper.getInstance(context).getWritableDatabase().delete(DBConfig.TABLENAME_HISTORY_LOCATION, null, null);
            return true;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }
}
