/*
 * Reads rows for a time period from a SQLite database, groups them by year, month and day, and
 * turns each group into one RecordKey. queryTrips binds the period into the query, skips rows
 * without a label and files each row under a formatted day key. buildRecordParams then takes each
 * group's first entry for the date fields and joinLabels for the combined text. Every SQL text,
 * column name and format string comes from decode, which reads slices of charTable, so the table
 * must be filled before any query runs.
 */
package com.fenronor.jedai.core.internal

import android.database.sqlite.SQLiteDatabase
import android.util.Pair
import com.fenronor.jedai.core.logger.JedAILogger
import java.nio.ByteBuffer
import java.util.Locale
import java.util.Objects

object TripRecordQuery {

    /**
     * Holds 3023 chars, filled once when the object initializes; each decode offset plus length
     * must stay within that size.
     */
    private val charTable: CharArray
    private const val KEY = -7598266513640946532L

    init {
        val chars = CharArray(3023)
        ByteBuffer.wrap("".toByteArray(charset(""))).asCharBuffer().get(chars, 0, 3023)
        charTable = chars
    }

    private val logger = JedAILogger.getLogger(TripRecordQuery::class.java)

    data class TripEntry(
        val year: Int,
        val month: Int,
        val day: Int,
        val mode: Int,
        val time: Long,
        val label: String,
        val count: Int
    )

    /**
     * Queries the records in the given period and returns one record for each
     * year, month and day, built from the entries of that day.
     */
    @JvmStatic
    fun queryTrips(db: SQLiteDatabase, period: Pair<Long, Long>): List<RecordKey> {
        val sql = decode('\u9537', 10, 2809)
        // The period's first and second values fill the query's two placeholders in that order, as
        // decimal strings.
        val cursor = db.rawQuery(
            sql,
            arrayOf(
                period.first.toString(),
                period.second.toString()
            )
        )

        // A null cursor is logged and gives an empty list instead of an exception.
        if (cursor == null) {
            logger.error(decode('\u2a93', 2819, 42))
            return emptyList()
        }

        val tripsByKey = HashMap<String, MutableList<TripEntry>>()

        cursor.use { c ->
            while (c.moveToNext()) {
                val year = c.getInt(c.getColumnIndex(decode('\u0000', 2861, 9)))
                val month = c.getInt(c.getColumnIndex(decode('\u5110', 2870, 10)))
                val day = c.getInt(c.getColumnIndex(decode('\ud11c', 2880, 8)))
                val mode = c.getInt(c.getColumnIndex(decode('\u0000', 2888, 12)))
                val time = c.getInt(c.getColumnIndex(decode('\u0000', 2900, 11)))
                val label = c.getString(c.getColumnIndex(decode('\u0000', 2911, 7)))
                val startTime = c.getLong(c.getColumnIndex(decode('\u3930', 2918, 14)))
                // Rows with a null or empty label are dropped before they get a day key, so a day
                // with no labelled rows yields no record.
                if (label.isNullOrEmpty()) {
                    continue
                }
                val key = String.format(Locale.ENGLISH, decode('\u1704', 2946, 8), year, month, day)
                // The entry's time takes startTime, and its count takes the int read into time.
                tripsByKey.getOrPut(key) { mutableListOf() }
                    .add(TripEntry(year, month, day, mode, startTime, label, time))
            }
        }

        return buildRecordParams(tripsByKey)
    }

    private fun buildRecordParams(tripsByKey: Map<String, List<TripEntry>>): List<RecordKey> {
        val list = mutableListOf<RecordKey>()
        // HashMap iteration has no defined order, so the returned records are not sorted by day.
        for (trips in tripsByKey.values) {
            if (trips.isEmpty()) continue
            val first = trips[0]
            // The slot field is Objects.hash of year, month and day. For example, 1, 2, 3 gives
            // 31*(31*(31+1)+2)+3 = 30817, the same value timestampOf returns.
            list.add(
                RecordKey(
                    VersionInfo.VERSION_NAME,
                    first.year,
                    first.month,
                    Objects.hash(first.year, first.month, first.day),
                    first.day,
                    first.mode,
                    joinLabels(trips),
                    null
                )
            )
        }
        return list
    }

    /** The key of a record's year, month and slot, hashed as [buildRecordParams] keys a day. */
    @JvmStatic
    fun timestampOf(year: Int, month: Int, slot: Int): Int = Objects.hash(year, month, slot)

    /**
     * Joins the label, count and time of each trip entry into a single string.
     */
    private fun joinLabels(trips: List<TripEntry>): String {
        val sb = StringBuilder()
        // The separator starts empty and is set after the first entry, so it appears only between
        // entries.
        var separator = ""

        for (trip in trips) {
            sb.append(separator)
                .append(trip.label)
                .append(decode('\u0000', 3000, 1))
                .append(trip.count)
                .append(decode('\ua97f', 3001, 1))
                .append(trip.time)

            separator = decode('\u6350', 3002, 1)
        }

        return sb.toString()
    }

    // Decodes an obfuscated string stored in the character table.
    private fun decode(key: Char, offset: Int, length: Int): String {
        val chars = CharArray(length)
        for (i in 0 until length) {
            // Each char is XORed with i times KEY, a Long product that may wrap, and with key's
            // code; only the low 16 bits survive toChar.
            chars[i] = (charTable[offset + i].code.toLong() xor (i * KEY) xor key.code.toLong()).toInt().toChar()
        }
        // Interning makes repeated decodes of one slice return a single shared String instance.
        return String(chars).intern()
    }
}
