/*
 * Loads activity rows in a time window from SQLite and turns them into one RecordKey per distinct
 * start time, end time and mode. Each row becomes a TransitLeg, legs are grouped under a formatted
 * key, and each group yields a RecordKey built from its first leg plus a summary of every leg. The
 * query text, column names and separators all come from decode over the packed character table,
 * which must be filled before any call.
 */
package com.fenronor.jedai.core.internal

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Pair
import com.fenronor.jedai.common.activity.ActivityInVehicleEvent
import com.fenronor.jedai.core.logger.JedAILogger
import java.nio.ByteBuffer
import java.util.Locale
import java.util.Objects

object ActivityRecordLoader {

    // Packed character table that the encoded strings are read from.
    private val encodedChars: CharArray = CharArray(1491).also {
        ByteBuffer.wrap("".toByteArray(Charsets.ISO_8859_1)).asCharBuffer().get(it, 0, 1491)
    }

    /**
     * Multiplied by the character index in decode, so each position is masked differently.
     */
    private const val DECODE_KEY = 893551272108730823L

    private val logger = JedAILogger.getLogger(ActivityRecordLoader::class.java)

    @JvmStatic
    fun loadRecords(
        writableDatabase: SQLiteDatabase,
        timeRange: Pair<Long, Long>
    ): List<RecordKey> {
        val startTime = timeRange.first
        val endTime = timeRange.second

        // All three bind arguments are passed as strings, including the fixed third value.
        val cursor: Cursor? = writableDatabase.rawQuery(
            decode('\u0000', 10, 1264).intern(),
            arrayOf(startTime.toString(), endTime.toString(), "4")
        )

        // A null cursor is logged and yields an empty list rather than an exception.
        if (cursor == null) {
            logger.error(decode('\u7311', 1449, 42).intern())
            return emptyList()
        }

        val legsByTrip = mutableMapOf<String, MutableList<TransitLeg>>()

        // use closes the cursor even if reading a row throws.
        cursor.use { c ->
            while (c.moveToNext()) {
                val leg = TransitLeg(
                    typeString = ActivityInVehicleEvent.typeToString(c.getInt(c.getColumnIndex(decode('\u0000', 1343, 11).intern()))),
                    startTime = c.getInt(c.getColumnIndex(decode('\u0000', 1354, 16).intern())),
                    mode = c.getInt(c.getColumnIndex(decode('\u454d', 1387, 13).intern())),
                    endTime = c.getInt(c.getColumnIndex(decode('\u0000', 1370, 17).intern())),
                    confidence = c.getInt(c.getColumnIndex(decode('\u0000', 1400, 15).intern())),
                    actualDuration = c.getInt(c.getColumnIndex(decode('\u8ead', 1415, 12).intern())),
                    expectedDuration = c.getInt(c.getColumnIndex(decode('\u9cef', 1427, 12).intern())),
                    sequence = c.getInt(c.getColumnIndex(decode('\u0000', 1439, 10).intern()))
                )

                // Locale.ENGLISH keeps the digits in the grouping key locale-independent.
                val tripKey = String.format(
                    Locale.ENGLISH,
                    decode('\u0000', 1289, 8).intern(),
                    leg.startTime,
                    leg.endTime,
                    leg.mode
                )

                // mutableMapOf keeps insertion order, so groups are emitted in the order their key
                // first appears.
                legsByTrip.getOrPut(tripKey) { mutableListOf() }.add(leg)
            }
        }

        return legsByTrip
            .filter { (_, legs) -> legs.isNotEmpty() }
            .map { (_, legs) ->
                val firstLeg = legs.first()

                // Apart from the summary string, the fields come from the first leg only; groups
                // with equal start, end and mode give the same Objects.hash value.
                RecordKey(
                    SourceType.ALGORITHM_VERSION,
                    firstLeg.startTime,
                    firstLeg.endTime,
                    Objects.hash(firstLeg.startTime, firstLeg.endTime, firstLeg.mode),
                    firstLeg.mode,
                    firstLeg.sequence,
                    legs.joinToString(decode('\u64fe', 1274, 1).intern()) { leg ->
                        StringBuilder()
                            .append(leg.typeString).append(':')
                            .append(leg.confidence).append(',')
                            .append(leg.actualDuration).append(',')
                            .append(leg.expectedDuration)
                            .toString()
                    },
                    null
                )
            }
    }

    /**
     * Decodes [length] characters of the packed table starting at [offset] using [key].
     */
    private fun decode(key: Char, offset: Int, length: Int): String {
        val chars = CharArray(length)
        for (i in 0 until length) {
            // The Long product wraps on overflow, and toInt().toChar() keeps the low 16 bits; at i
            // = 0 the product is zero, so only key is XORed in.
            chars[i] = (encodedChars[offset + i].code.toLong() xor (i * DECODE_KEY) xor key.code.toLong()).toInt().toChar()
        }
        return String(chars)
    }
}
