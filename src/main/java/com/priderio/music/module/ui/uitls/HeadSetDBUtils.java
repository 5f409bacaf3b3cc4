/*
 * Stores and reads headset records in a local SQLite table through a lazily built
 * MyHeadSetDBHelper, with one process-wide instance reached through getInstance. Each method opens
 * a writable database, runs one insert, delete, update or select, and closes it before returning,
 * so no connection is kept between calls. Rows are keyed by the mcuid column. saveCurrentStatus
 * uses queryHeadSetByMcuid to choose between updHeadSet and addHeadSet, and both of those write
 * the same nine columns from a HeadsetEntity and its BurnInfo. The three query methods rebuild
 * entities with the same column-to-field mapping and differ only in their WHERE clause.
 */
package com.priderio.music.module.ui.uitls;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.priderio.music.base.vm.AppViewModelKt;
import com.priderio.music.module.ui.entities.BurnInfo;
import com.priderio.music.module.ui.entities.HeadsetEntity;

import java.util.ArrayList;
import java.util.List;

public class HeadSetDBUtils {
    /**
     * Declared volatile so that, under double-checked locking, a thread that sees a non-null
     * instance also sees it fully constructed.
     */
    private static volatile HeadSetDBUtils instance;
    private Context context;

    private HeadSetDBUtils(Context context) {
        // Only the application context is kept, because this singleton outlives any Activity or
        // Service passed in.
        this.context = context.getApplicationContext();
    }

    /**
     * The unsynchronized check skips the lock once the instance exists. The second check inside
     * the lock stops two threads that both saw null from building two instances. The context
     * argument is used only on the first call and ignored after that.
     */
    public static HeadSetDBUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (HeadSetDBUtils.class) {
                if (instance == null) {
                    instance = new HeadSetDBUtils(context);
                }
            }
        }
        return instance;
    }

    /**
     * Created on first use by whichever method runs first and then reused by all of them, which is
     * why the same create-if-null block opens every method.
     */
    private MyHeadSetDBHelper dbHelper;

    //添加数据到数据库中
    public void addHeadSet(HeadsetEntity headsetEntity) {
        if (dbHelper == null) {
            dbHelper = new MyHeadSetDBHelper(context, "", null, 1);
        }
        //获取可读可写的数据库表
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        //实例化内容值
        ContentValues values = new ContentValues();
        //存入数据
        values.put(MyHeadSetDBHelper.HEADSET_NAME, headsetEntity.getHeadsetName());
        values.put(MyHeadSetDBHelper.HEADSET_IMG, headsetEntity.getHeadsetImgUrl());
        values.put(MyHeadSetDBHelper.HEADSET_BURN_NAME, headsetEntity.getHeadsetBurnName());
        values.put(MyHeadSetDBHelper.HEADSET_IS_REAL, headsetEntity.isHeadsetIsReal() ? 0 : 1); // true存为0，false存为1
        values.put(MyHeadSetDBHelper.HEADSET_MCUID, headsetEntity.getHeadsetMcuid());
        // This and the three BURN_ lines below require getHeadsetBurnInfo() to be non-null. A null
        // would throw before anything is inserted.
        values.put(MyHeadSetDBHelper.BURN_HEADSET, headsetEntity.getHeadsetBurnInfo().getHeadset());
        values.put(MyHeadSetDBHelper.BURN_NAME, headsetEntity.getHeadsetBurnInfo().getName());
        values.put(MyHeadSetDBHelper.BURN_TIME, headsetEntity.getHeadsetBurnInfo().getBurnTime());
        values.put(MyHeadSetDBHelper.BURN_TYPE, headsetEntity.getHeadsetBurnInfo().getType());
        //调用方法添加
        db.insert("HeadSetDB_TABLE", MyHeadSetDBHelper.KEY_ID, values);
        // The database is closed after every write, so the next call reopens it through the
        // helper.
        db.close();
    }

    //删除数据
    public void deleteHeadSet(HeadsetEntity headsetEntity) {
        if (dbHelper == null) {
            dbHelper = new MyHeadSetDBHelper(context, "", null, 1);
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Deletes every row whose mcuid matches, not just the first one.
        String where = MyHeadSetDBHelper.HEADSET_MCUID + " = ? ";
        String[] whereValue = {headsetEntity.getHeadsetMcuid()};
        db.delete("HeadSetDB_TABLE", where, whereValue);
        db.close();

    }

    //更新数据
    public void updHeadSet(HeadsetEntity headsetEntity) {
        if (dbHelper == null) {
            dbHelper = new MyHeadSetDBHelper(context, "", null, 1);
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(MyHeadSetDBHelper.HEADSET_NAME, headsetEntity.getHeadsetName());
        values.put(MyHeadSetDBHelper.HEADSET_IMG, headsetEntity.getHeadsetImgUrl());
        values.put(MyHeadSetDBHelper.HEADSET_BURN_NAME, headsetEntity.getHeadsetBurnName());
        values.put(MyHeadSetDBHelper.HEADSET_IS_REAL, headsetEntity.isHeadsetIsReal() ? 0 : 1); // 与添加时的存储方式一致
        values.put(MyHeadSetDBHelper.HEADSET_MCUID, headsetEntity.getHeadsetMcuid());
        values.put(MyHeadSetDBHelper.BURN_HEADSET, headsetEntity.getHeadsetBurnInfo().getHeadset());
        values.put(MyHeadSetDBHelper.BURN_NAME, headsetEntity.getHeadsetBurnInfo().getName());
        values.put(MyHeadSetDBHelper.BURN_TIME, headsetEntity.getHeadsetBurnInfo().getBurnTime());
        values.put(MyHeadSetDBHelper.BURN_TYPE, headsetEntity.getHeadsetBurnInfo().getType());
        // Matches on mcuid and rewrites every column, including mcuid itself, so all rows sharing
        // that id get the same values. With zero matches nothing is written and no row is added,
        // which is why saveCurrentStatus checks first.
        String where = MyHeadSetDBHelper.HEADSET_MCUID + " = ? ";
        String[] whereValue = {headsetEntity.getHeadsetMcuid()};
        db.update("HeadSetDB_TABLE", values, where, whereValue);
        db.close();
    }

    /**
     * Upsert keyed on mcuid: it queries for existing rows, then updates them or inserts a new one.
     * The check and the write each open and close their own connection, so they are not one
     * transaction.
     */
    public void saveCurrentStatus(HeadsetEntity headsetEntity) {
        // A null or empty image is replaced by the image of the headset currently held by the app
        // view model before saving, and this also changes the caller's entity. If that LiveData
        // holds no value, getValue() returns null and this line throws.
        if (headsetEntity.getHeadsetImgUrl() == null || headsetEntity.getHeadsetImgUrl().equalsIgnoreCase("")) {
            headsetEntity.setHeadsetImgUrl(AppViewModelKt.getAppViewModel().headset.getValue().getImg());
        }
        // Any count above zero, including duplicate rows, takes the update path.
        if (queryHeadSetByMcuid(headsetEntity.getHeadsetMcuid()).size() > 0) {
            updHeadSet(headsetEntity);
        } else {
            addHeadSet(headsetEntity);
        }
    }

    /**
     * Returns every row as a fresh entity. An empty table yields an empty list, never null.
     */
    public List<HeadsetEntity> queryHeadSet() {
        List<HeadsetEntity> list = new ArrayList<>();
        if (dbHelper == null) {
            dbHelper = new MyHeadSetDBHelper(context, "", null, 1);
        }
        //获取数据库表
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        //游标
        Cursor cursor = db.rawQuery("select * from HeadSetDB_TABLE", null);
        // The count check skips the loop for empty results. The cursor starts before the first
        // row, so moveToNext visits each row exactly once.
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                HeadsetEntity headsetEntity = new HeadsetEntity();
                BurnInfo burnInfo = new BurnInfo();
                String headset_name = cursor.getString(cursor.getColumnIndex(MyHeadSetDBHelper.HEADSET_NAME));
                String headset_img = cursor.getString(cursor.getColumnIndex(MyHeadSetDBHelper.HEADSET_IMG));
                String burn_headset_name = cursor.getString(cursor.getColumnIndex(MyHeadSetDBHelper.HEADSET_BURN_NAME));
                String headset_mcuid = cursor.getString(cursor.getColumnIndex(MyHeadSetDBHelper.HEADSET_MCUID));
                int headset_is_real = cursor.getInt(cursor.getColumnIndex(MyHeadSetDBHelper.HEADSET_IS_REAL));

                String burn_name = cursor.getString(cursor.getColumnIndex(MyHeadSetDBHelper.BURN_NAME));
                String burn_headset = cursor.getString(cursor.getColumnIndex(MyHeadSetDBHelper.BURN_HEADSET));
                int burn_type = cursor.getInt(cursor.getColumnIndex(MyHeadSetDBHelper.BURN_TYPE));
                long burn_time = cursor.getLong(cursor.getColumnIndex(MyHeadSetDBHelper.BURN_TIME));

                burnInfo.setName(burn_name);
                burnInfo.setBurnTime(burn_time);
                burnInfo.setHeadset(burn_headset);
                burnInfo.setType(burn_type);
                headsetEntity.setHeadsetBurnInfo(burnInfo);

                headsetEntity.setHeadsetName(headset_name);
                headsetEntity.setHeadsetImgUrl(headset_img);
                headsetEntity.setHeadsetBurnName(burn_headset_name);
                headsetEntity.setHeadsetMcuid(headset_mcuid);
                // Reverses the write mapping: a stored 0 becomes true, and any other value,
                // including 1, becomes false.
                headsetEntity.setHeadsetIsReal(headset_is_real == 0);
                list.add(headsetEntity);
            }
        }
        // The cursor is closed before the database so it is not left open on a closed connection.
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return list;
    }

    /**
     * Compares the HEADSET_BURN_NAME column exactly with model. HeadSetUtils passes the model
     * number as a decimal string, for example 12 becomes "12". Each row is mapped the same way as
     * in queryHeadSet.
     */
    public List<HeadsetEntity> queryHeadSetByModel(String model) {
        List<HeadsetEntity> list = new ArrayList<>();
        if (dbHelper == null) {
            dbHelper = new MyHeadSetDBHelper(context, "", null, 1);
        }
        //获取数据库表
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        //游标
        Cursor cursor = db.rawQuery("select * from HeadSetDB_TABLE where " + MyHeadSetDBHelper.HEADSET_BURN_NAME + " = ? ", new String[]{model});
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                HeadsetEntity headsetEntity = new HeadsetEntity();
                BurnInfo burnInfo = new BurnInfo();
                String headset_name = cursor.getString(cursor.getColumnIndex(MyHeadSetDBHelper.HEADSET_NAME));
                String headset_img = cursor.getString(cursor.getColumnIndex(MyHeadSetDBHelper.HEADSET_IMG));
                String burn_headset_name = cursor.getString(cursor.getColumnIndex(MyHeadSetDBHelper.HEADSET_BURN_NAME));
                String headset_mcuid = cursor.getString(cursor.getColumnIndex(MyHeadSetDBHelper.HEADSET_MCUID));
                int headset_is_real = cursor.getInt(cursor.getColumnIndex(MyHeadSetDBHelper.HEADSET_IS_REAL));

                String burn_name = cursor.getString(cursor.getColumnIndex(MyHeadSetDBHelper.BURN_NAME));
                String burn_headset = cursor.getString(cursor.getColumnIndex(MyHeadSetDBHelper.BURN_HEADSET));
                int burn_type = cursor.getInt(cursor.getColumnIndex(MyHeadSetDBHelper.BURN_TYPE));
                long burn_time = cursor.getLong(cursor.getColumnIndex(MyHeadSetDBHelper.BURN_TIME));

                burnInfo.setName(burn_name);
                burnInfo.setBurnTime(burn_time);
                burnInfo.setHeadset(burn_headset);
                burnInfo.setType(burn_type);
                headsetEntity.setHeadsetBurnInfo(burnInfo);

                headsetEntity.setHeadsetName(headset_name);
                headsetEntity.setHeadsetImgUrl(headset_img);
                headsetEntity.setHeadsetBurnName(burn_headset_name);
                headsetEntity.setHeadsetMcuid(headset_mcuid);
                headsetEntity.setHeadsetIsReal(headset_is_real == 0);
                list.add(headsetEntity);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return list;
    }
    /**
     * Returns all rows with the given mcuid. saveCurrentStatus only tests whether the list is
     * empty, and HeadSetUtils.setHeadset takes its first element.
     */
    public List<HeadsetEntity> queryHeadSetByMcuid(String headsetMcuid) {
        List<HeadsetEntity> list = new ArrayList<>();
        if (dbHelper == null) {
            dbHelper = new MyHeadSetDBHelper(context, "", null, 1);
        }
        //获取数据库表
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        //游标
        Cursor cursor = db.rawQuery("select * from HeadSetDB_TABLE where " + MyHeadSetDBHelper.HEADSET_MCUID + " = ? ", new String[]{headsetMcuid});
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                HeadsetEntity headsetEntity = new HeadsetEntity();
                BurnInfo burnInfo = new BurnInfo();
                String headset_name = cursor.getString(cursor.getColumnIndex(MyHeadSetDBHelper.HEADSET_NAME));
                String headset_img = cursor.getString(cursor.getColumnIndex(MyHeadSetDBHelper.HEADSET_IMG));
                String burn_headset_name = cursor.getString(cursor.getColumnIndex(MyHeadSetDBHelper.HEADSET_BURN_NAME));
                String headset_mcuid = cursor.getString(cursor.getColumnIndex(MyHeadSetDBHelper.HEADSET_MCUID));
                int headset_is_real = cursor.getInt(cursor.getColumnIndex(MyHeadSetDBHelper.HEADSET_IS_REAL));

                String burn_name = cursor.getString(cursor.getColumnIndex(MyHeadSetDBHelper.BURN_NAME));
                String burn_headset = cursor.getString(cursor.getColumnIndex(MyHeadSetDBHelper.BURN_HEADSET));
                int burn_type = cursor.getInt(cursor.getColumnIndex(MyHeadSetDBHelper.BURN_TYPE));
                long burn_time = cursor.getLong(cursor.getColumnIndex(MyHeadSetDBHelper.BURN_TIME));

                burnInfo.setName(burn_name);
                burnInfo.setBurnTime(burn_time);
                burnInfo.setHeadset(burn_headset);
                burnInfo.setType(burn_type);
                headsetEntity.setHeadsetBurnInfo(burnInfo);

                headsetEntity.setHeadsetName(headset_name);
                headsetEntity.setHeadsetImgUrl(headset_img);
                headsetEntity.setHeadsetBurnName(burn_headset_name);
                headsetEntity.setHeadsetMcuid(headset_mcuid);
                headsetEntity.setHeadsetIsReal(headset_is_real == 0);
                list.add(headsetEntity);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return list;
    }
}
