package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * Writes {@link ReplayLogEntry} rows into the {@link ReplayLogDatabase}.
 */
public final class ReplayLogDao {
    private ReplayLogDao() {
    }

    /**
     * @return The row id of the new row, or -1 if it could not be written.
     */
    public static long insert(SQLiteDatabase database, ReplayLogEntry entry) {
        ContentValues values = new ContentValues();
        values.put(ReplayLogDatabase.COLUMN_TIMESTAMP, entry.timestamp);
        values.put(ReplayLogDatabase.COLUMN_REPORT, entry.report);
        values.put(ReplayLogDatabase.COLUMN_LOG, entry.log);
        return database.insert(ReplayLogDatabase.TABLE, null, values);
    }
}
