/*
 * Appends one row per TimeRange to the count_ranges table, storing start and end times both as
 * given and in their local form, together with the count. write() issues CREATE TABLE IF NOT
 * EXISTS before every insert, so callers need no separate setup step.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * Writes settled {@link TimeRange} counts into their table of the SDK database, creating the table on first use.
 */
public final class DatabaseWriter {
    public static final String TABLE = "count_ranges";
    public static final String COLUMN_START = "start_time";
    public static final String COLUMN_LOCAL_START = "local_start_time";
    public static final String COLUMN_END = "end_time";
    public static final String COLUMN_LOCAL_END = "local_end_time";
    public static final String COLUMN_COUNT = "count";
    /**
     * The _id column autoincrements, so writing the same range twice stores two rows.
     */
    private static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE
            + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + COLUMN_START + " INTEGER NOT NULL, "
            + COLUMN_LOCAL_START + " INTEGER NOT NULL, " + COLUMN_END + " INTEGER NOT NULL, "
            + COLUMN_LOCAL_END + " INTEGER NOT NULL, " + COLUMN_COUNT + " INTEGER NOT NULL)";

    private DatabaseWriter() {
    }

    public static void write(SQLiteDatabase database, TimeRange range) {
        // Runs on every call; only the first call on a database creates the table, and later calls
        // change nothing.
        database.execSQL(CREATE_TABLE);
        ContentValues values = new ContentValues();
        values.put(COLUMN_START, range.start);
        values.put(COLUMN_LOCAL_START, range.localStart);
        values.put(COLUMN_END, range.end);
        values.put(COLUMN_LOCAL_END, range.localEnd);
        values.put(COLUMN_COUNT, range.count);
        database.insert(TABLE, null, values);
    }
}
