package com.selralia.kd.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

/**
 * The app's one database (DatabaseHelper's), shared by every DAO of the older screens. It also
 * holds the plate prefixes CarNumberDao reads: the provinces' abbreviations (table cityCode) and
 * the letters each uses (table character, by cityID).
 */
public class DBHelper extends DatabaseHelper {

    /**
     * Each province's abbreviation followed by the letters of its plates.
     */
    private static final String[] PLATE_PREFIXES = {
            "京ABCEFGHJKLMNOPQY", "津ABCDEFGHJKLMNQR", "沪ABCDEFGHJKLMN", "渝ABCDFGH", "冀ABCDEFGHJRT",
            "豫ABCDEFGHJKLMNPQRSU", "云ACDEFGHJKLMNPQRS", "辽ABCDEFGHJKLMNP", "黑ABCDEFGHJKLMNPR", "湘ABCDEFGHJKLMNSU",
            "皖ABCDEFGHJKLMNPRS", "鲁ABCDEFGHJKLMNPQRSUVY", "新ABCDEFGHJKLMNPQR", "苏ABCDEFGHJKLMN", "浙ABCDEFGHJKL",
            "赣ABCDEFGHJKLM", "鄂ABCDEFGHJKLMNPQRS", "桂ABCDEFGHJKLMNPR", "甘ABCDEFGHJKLMNP", "晋ABCDEFHJKLM",
            "蒙ABCDEFGHJKLM", "陕ABCDEFGHJKV", "吉ABCDEFGHJK", "闽ABCDEFGHJK", "贵ABCDEFGHJ",
            "粤ABCDEFGHJKLMNPQRSTUVWXYZ", "青ABCDEFGH", "藏ABCDEFGHJ", "川ABCDEFHJKLMQRSTUVWXYZ", "宁ABCDE", "琼ABCDE"};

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

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (db.isReadOnly()) {
            return;
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS cityCode (cityID varchar(10), city varchar(10))");
        db.execSQL("CREATE TABLE IF NOT EXISTS character (cityID varchar(10), character varchar(10))");
        if (DatabaseUtils.queryNumEntries(db, "cityCode") > 0) {
            return;
        }
        for (int i = 0; i < PLATE_PREFIXES.length; i++) {
            String cityId = String.valueOf(i + 1);
            ContentValues city = new ContentValues();
            city.put("cityID", cityId);
            city.put("city", PLATE_PREFIXES[i].substring(0, 1));
            db.insert("cityCode", null, city);
            for (char letter : PLATE_PREFIXES[i].substring(1).toCharArray()) {
                ContentValues character = new ContentValues();
                character.put("cityID", cityId);
                character.put("character", String.valueOf(letter));
                db.insert("character", null, character);
            }
        }
    }
}
