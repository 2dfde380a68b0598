/*
 * Keeps tracking URLs in a local SQLite table so they can be sent later, through an
 * SQLiteOpenHelper on the database file com.at.db at schema version 1. addUrl wraps a URL in a
 * WaitTask and inserts it, getAll reads every row ordered by timestamp, and deleteById removes one
 * row by primary key. The write methods catch exceptions and report them as false instead of
 * throwing.
 */
package com.at.tracking;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * SQLiteOpenHelper keeping the queue of tracking URLs waiting to be sent.
 */
public class WaitTaskDatabase extends SQLiteOpenHelper {

    private final static String dbName = "com.at.db";
    private final static int version = 1;
    private final static String tableName = "tb_waitTask";
    private final static String coId = "_id";
    private final static String coUrl = "url";
    private final static String coTime = "time_stamps";

    private final static String[] columns = {coId, coUrl, coTime};

    public WaitTaskDatabase(Context context) {
        super(context, dbName, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Builds CREATE TABLE IF NOT EXISTS tb_waitTask (time_stamps INTEGER NOT NULL, url TEXT
        // NOT NULL, _id INTEGER PRIMARY KEY). In SQLite an INTEGER PRIMARY KEY column is the rowid
        // alias.
        String sqlCmd = "CREATE TABLE IF NOT EXISTS"
                + " "
                + tableName
                + " "
                + "("
                + coTime
                + " "
                + "INTEGER NOT NULL"
                + " "
                + ","
                + " "
                + coUrl
                + " "
                + "TEXT NOT NULL"
                + " "
                + ","
                + " "
                + coId
                + " "
                + "INTEGER PRIMARY KEY"
                + " "
                + ")"
                + ";";
        db.execSQL(sqlCmd);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean addUrl(String url) {
        WaitTask waitTask = new WaitTask(url);
        return insert2(waitTask);
    }

    public boolean insert2(WaitTask waitTask) {
        boolean returnWas = false;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // The row id returned by insert is not checked, so true only means that no exception
            // was thrown.
            db.insert(tableName, null, waitTask.toContentValues(0));
            returnWas = true;
        } catch (Exception e) {
        }
        return returnWas;
    }

    public boolean deleteById(int id) {
        boolean returnWas = true;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // Deleting an id that does not exist still returns true, because delete reports a row
            // count rather than throwing.
            db.delete(tableName, "_id=?", new String[]{Integer.toString(id)});
        } catch (Exception e) {
            returnWas = false;
        }
        return returnWas;
    }

    // get all queued tasks, oldest first
    public ArrayList<WaitTask> getAll() {
        Cursor cursor = null;
        // This call sits outside the try, so a failure to open the database reaches the caller
        // instead of giving an empty list.
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<WaitTask> resultArrayList = new ArrayList<WaitTask>();

        try {
            // Columns come back in the order of the columns array, not in table order, and
            // ascending time_stamps puts the oldest first.
            cursor = db.query(tableName, columns,
                    null, null, null, null, coTime + " ASC");
            if (cursor != null) {
                int count = cursor.getCount();
                if (count > 0) {
                    cursor.moveToFirst();
                    do {
                        // Cursor indexes follow columns: 0 is _id, 1 is url and 2 is time_stamps,
                        // passed to WaitTask as url, id, time.
                        resultArrayList.add(new WaitTask(cursor.getString(1), cursor.getInt(0), cursor.getLong(2)));
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return resultArrayList;
    }

}
