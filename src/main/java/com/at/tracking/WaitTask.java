/*
 * Pairs a queued URL with its row id and enqueue time, and turns them into the column values of a
 * database row.
 */
package com.at.tracking;

import android.content.ContentValues;

/**
 * One tracking URL waiting in WaitTaskDatabase to be sent, with its row id and the time it was
 * queued.
 */
public class WaitTask {

    private final String url;
    private final int id;
    private final long timeStamp;

    public WaitTask(String url) {
        // A new task gets id 0 and the current wall-clock time in milliseconds.
        this(url, 0, System.currentTimeMillis());
    }

    public WaitTask(String url, int id, long timeStamp) {
        this.url = url;
        this.id = id;
        this.timeStamp = timeStamp;
    }

    /**
     * An id of 0 leaves the row id to SQLite.
     */
    public ContentValues toContentValues(int id) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("time_stamps", timeStamp);
        // Only the argument decides the _id column; this task's own id is not read here.
        if (id > 0) {
            values.put("_id", id);
        }
        return values;
    }
}
