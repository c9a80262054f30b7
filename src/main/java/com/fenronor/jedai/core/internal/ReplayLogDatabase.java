/*
 * Declares the replay log table, its columns and its creation statement, and passes them with the
 * file name and schema version 1 to DatabaseHelper; ReplayLogDao uses the column names here when
 * it inserts rows.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.storage.database.DatabaseHelper;

/**
 * Database of the logged configuration requests, kept for replaying them.
 */
public final class ReplayLogDatabase extends DatabaseHelper {
    static final String TABLE = "replay_log";
    static final String COLUMN_TIMESTAMP = "timestamp";
    static final String COLUMN_REPORT = "report";
    static final String COLUMN_LOG = "log";

    /**
     * Only the timestamp must be set, while report and log may be null; the AUTOINCREMENT _id is
     * the row id that ReplayLogDao.insert returns.
     */
    private static final String[] CREATE_SQL = {
            "CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + COLUMN_TIMESTAMP + " INTEGER NOT NULL, " + COLUMN_REPORT + " TEXT, " + COLUMN_LOG + " TEXT)"};

    public ReplayLogDatabase(Context context) {
        super(context, "replay_log.db", 1, CREATE_SQL, null);
    }
}
