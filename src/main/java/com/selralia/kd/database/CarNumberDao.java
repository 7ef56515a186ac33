/*
 * Reads two lookup tables from the SQLite database obtained from DBHelper and turns each row into
 * a CarNumber holding an id and a name. getCityList returns every row of the city table.
 * getCharacterList returns the character rows whose cityID equals the given value, so an id taken
 * from a city item can be passed to it.
 */
package com.selralia.kd.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selralia.kd.bean.CarNumber;

import java.util.ArrayList;

public class CarNumberDao {

    private final String CITY_TABLE_NAME = "cityCode";
    private final String CHARACTER_TABLE_NAME = "character";

    private final String COLUMN_NAME_NAME = "city";
    /**
     * cityID is read from both tables: it is the id of a city row and the filter column of the
     * character table.
     */
    private final String COLUMN_NAME_ID = "cityID";
    private final String COLUMN_NAME_C_NAME = "character";

    private DBHelper dbHelper;

    public CarNumberDao(Context context) {
        dbHelper = DBHelper.getInstance(context);
    }

    //获取城市简称列表
    public ArrayList<CarNumber> getCityList() {
        ArrayList<CarNumber> list = new ArrayList<CarNumber>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor;
        // If the database is not open, the query is skipped and an empty list is returned.
        if (db.isOpen()) {
            cursor = db.rawQuery("select * from " + CITY_TABLE_NAME, null);
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_NAME));
                String id = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_ID));
                CarNumber gridItem = new CarNumber();
                gridItem.setId(id);
                gridItem.setName(name);
                list.add(gridItem);
            }
            cursor.close();
        }
        return list;
    }

    //根据城市名简称获取字符列表
    public ArrayList<CarNumber> getCharacterList(String fid) {
        ArrayList<CarNumber> list = new ArrayList<CarNumber>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor;
        if (db.isOpen()) {
            // fid is passed as a bound argument for the ?, not pasted into the SQL text; when no
            // rows match, the list comes back empty.
            cursor = db.rawQuery("select * from " + CHARACTER_TABLE_NAME + " where " + COLUMN_NAME_ID + " = ?", new String[]{fid});
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_C_NAME));
                // Because the filter is on cityID, every returned item carries the matched city id
                // and differs only by its character name.
                String id = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_ID));
                CarNumber gridItem = new CarNumber();
                gridItem.setId(id);
                gridItem.setName(name);
                list.add(gridItem);
            }
            cursor.close();
        }
        return list;
    }
}
