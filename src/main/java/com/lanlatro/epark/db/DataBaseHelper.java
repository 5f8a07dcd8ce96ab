/*
 * Keeps one process-wide LiteOrm database, created on the first request.
 */
package com.lanlatro.epark.db;

import android.content.Context;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBase;

/**
 * 本地数据库(搜索历史等)
 */
public class DataBaseHelper {
    private static final String DB_NAME = "epark.db";
    private static DataBaseHelper sInstance;
    private DataBase mDataBase;

    private DataBaseHelper(Context context) {
        mDataBase = LiteOrm.newSingleInstance(context, DB_NAME);
    }

    /**
     * Synchronized so two threads cannot both create an instance; it keeps the application context
     * rather than an Activity, and ignores the context passed on later calls.
     */
    public static synchronized DataBaseHelper getInstence(Context context) {
        if (sInstance == null) {
            sInstance = new DataBaseHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    public DataBase getDataBase() {
        return mDataBase;
    }
}
