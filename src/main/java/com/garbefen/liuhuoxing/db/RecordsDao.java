/*
 * Stores entered names in a SQLite records table through RecordDBHelper and reads back recent
 * distinct ones. Each write opens the writable database and closes it after one statement.
 */
package com.garbefen.liuhuoxing.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garbefen.liuhuoxing.ui.explore.bean.ResRecord;

import java.util.ArrayList;
import java.util.List;

public class RecordsDao {


    private SQLiteDatabase db;
    private RecordDBHelper helper;

    Context context ;
    public RecordsDao(Context context) {
        this.context = context;
        helper = new RecordDBHelper(context);
    }

    public List<ResRecord> queryData() {
        // Groups by name, so each name appears once with its highest id as column 0. Rows are
        // ordered by id descending, and at most four are returned.
        Cursor c = helper.getReadableDatabase().rawQuery("select max(id) as _id,name from records group by name order by id desc limit 0,4", null);
        List<ResRecord> notes = new ArrayList<ResRecord>();
        // An empty table leaves the list empty, and the cursor is closed either way.
        if (c.moveToFirst()) {
            do {
                ResRecord note = new ResRecord();
                note.id = c.getString(0);
                note.name = c.getString(1);
                notes.add(note);
            } while (c.moveToNext());
        }
        c.close();
        return notes;
    }

    public void deleteData() {
        db = helper.getWritableDatabase();
        db.execSQL("delete from records");
        db.close();
    }

    public void insertData(String tempName) {
        db = helper.getWritableDatabase();
        db.execSQL("insert into records(name) values(?)", new Object[]{tempName});
        db.close();
    }
}
