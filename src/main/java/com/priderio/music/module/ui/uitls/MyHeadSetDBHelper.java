/*
 * Creates and versions a single SQLite table for headset records, with the column names exposed as
 * static fields so other code can build queries against it. The framework calls onCreate on first
 * open and onUpgrade when the stored version is older than DATABASE_VERSION.
 */
package com.priderio.music.module.ui.uitls;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyHeadSetDBHelper extends SQLiteOpenHelper {
    private final static int DATABASE_VERSION = 2;

    public static final String DB_NAME = "HeadSetDB.db";

    public static final String DB_TABLE = "HeadSetDB_TABLE";
    public static String KEY_ID = "headset_id";
    public static String HEADSET_NAME = "headset_name";
    public static String HEADSET_IMG = "headset_img";
    public static String HEADSET_BURN_NAME = "headset_burn_name";
    public static String HEADSET_MCUID = "headset_mcuid";
    public static String HEADSET_IS_REAL = "headset_is_real";
    public static String BURN_NAME = "burn_name";
    public static String BURN_HEADSET = "burn_headset";
    public static String BURN_TYPE= "burn_type";
    public static String BURN_TIME = "burn_time";

    private static String DB_CREATE_HEADSET_TABLE = "CREATE TABLE " + DB_TABLE + " ("
            + KEY_ID + " INTEGER PRIMARY KEY,"  // 定义主键
            + HEADSET_NAME + " TEXT,"
            + HEADSET_IMG + " TEXT,"
            + HEADSET_BURN_NAME + " TEXT,"
            + HEADSET_MCUID + " TEXT,"
            + HEADSET_IS_REAL + " TEXT,"
            + BURN_NAME + " TEXT,"
            + BURN_HEADSET + " TEXT,"
            + BURN_TYPE + " INTERGER,"
            + BURN_TIME + " LONG)";

    private Context mContext;
    /**
     * The name, factory and version arguments are ignored; the helper always opens DB_NAME at
     * DATABASE_VERSION with the default cursor factory.
     */
    public MyHeadSetDBHelper(Context context, String name,
                       SQLiteDatabase.CursorFactory factory, int version) {
        super(context, DB_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DB_CREATE_HEADSET_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table with all its rows and recreates it empty, so no
        // stored data survives an upgrade.
        db.execSQL("drop table if exists " + DB_TABLE);
        onCreate(db);
    }

}
