/*
 * Opens search_records.db at version 1 and creates the records table on first open.
 */
package com.garbefen.liuhuoxing.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 搜索记录数据库：table records (id autoincrement, name) used by RecordsDao.
 */
public class RecordDBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "search_records.db";
    /**
     * Raising this runs onUpgrade, which leaves the existing table as it is.
     */
    private static final int DB_VERSION = 1;

    public RecordDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // name holds one search text; id grows with each insert, so it gives the insertion order.
        db.execSQL("create table if not exists records(id integer primary key autoincrement, name varchar(200))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
