package com.fenronor.jedai.core.internal

import android.database.sqlite.SQLiteDatabase
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper

/**
 * Queries over the whole database.
 */
internal object DatabaseQueries {

    /** The time of the oldest stored location, or 0 when nothing is stored yet. */
    @JvmStatic
    fun oldestTimestamp(db: SQLiteDatabase): Long {
        db.rawQuery("SELECT MIN(time) FROM " + JedAIDatabaseHelper.LOCATION_TABLE, null).use { cursor ->
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else 0L
        }
    }
}
