package com.fenronor.jedai.core.internal

import android.database.sqlite.SQLiteDatabase
import com.fenronor.jedai.common.visit.VisitEvent
import com.fenronor.jedai.core.logger.JedAILogger

/**
 * Derives timestamps of visit events. For an event of type 1 the start time is the event's own
 * timestamp; for an event of type 2 it is read from the database row of the event's visit id.
 */
object VisitTimestampReader {

    // Key for decoding the string constants of this class
    private val stringKey = intArrayOf()

    // Character table for decoding the log message parts
    private val messageChars = charArrayOf()

    @JvmStatic
    fun readTimestamp(event: VisitEvent, db: SQLiteDatabase): Long = when (event.type) {
        1L -> event.timestamp
        2L -> {
            db.query(
                decodeString(intArrayOf(), 5).intern(),
                arrayOf(decodeString(intArrayOf(), 14).intern()),
                decodeString(intArrayOf(), 5).intern(),
                arrayOf(event.visitId.toString()),
                null, null, null,
            ).use { cursor ->
                if (cursor != null && cursor.moveToFirst()) {
                    cursor.getLong(0)
                } else {
                    JedAILogger.getLogger(VisitEvent::class.java)
                        .error {
                            decodeMessage("", intArrayOf(), true).intern() +
                                event.visitId +
                                decodeMessage("", intArrayOf(), true).intern()
                        }
                    0L
                }
            }
        }

        else -> error(decodeString(intArrayOf(), 26).intern() + event.type)
    }

    @JvmStatic
    fun timestampOf(event: VisitEvent): Long = when (event.type) {
        1L -> 0L
        2L -> event.timestamp
        else -> error(decodeString(intArrayOf(), 26).intern() + event.type)
    }

    // Decodes a string constant stored as pairs of ints, each pair holding four chars.
    private fun decodeString(data: IntArray, length: Int): String {
        val block = CharArray(4)
        val out = CharArray(data.size shl 1)
        val key = stringKey.clone()
        var i = 0
        while (i < data.size) {
            block[0] = (data[i] shr 16).toChar()
            block[1] = data[i].toChar()
            block[2] = (data[i + 1] shr 16).toChar()
            block[3] = data[i + 1].toChar()
            CharBlockCipher.transform(block, key, false)
            out[i shl 1] = block[0]
            out[(i shl 1) + 1] = block[1]
            out[(i shl 1) + 2] = block[2]
            out[(i shl 1) + 3] = block[3]
            i += 2
        }
        return String(out, 0, length)
    }

    // Decodes a part of the log message from the character table.
    // params: start offset, length, value to subtract, rotation.
    private fun decodeMessage(source: String?, params: IntArray, reverse: Boolean): String {
        val bytes: ByteArray? = if (source != null) (source as java.lang.String).getBytes("") else null
        val start = params[0]
        val length = params[1]
        val subtract = params[2]
        val rotation = params[3]
        var chars = CharArray(length)
        System.arraycopy(messageChars, start, chars, 0, length)
        if (bytes != null) {
            val decoded = CharArray(length)
            var previous = '\u0000'
            for (i in 0 until length) {
                if (bytes[i].toInt() == 1) {
                    decoded[i] = ((chars[i].code shl 1) + 1 - previous.code).toChar()
                } else {
                    decoded[i] = ((chars[i].code shl 1) - previous.code).toChar()
                }
                previous = decoded[i]
            }
            chars = decoded
        }
        if (rotation > 0) {
            val copy = CharArray(length)
            System.arraycopy(chars, 0, copy, 0, length)
            System.arraycopy(copy, 0, chars, length - rotation, rotation)
            System.arraycopy(copy, rotation, chars, 0, length - rotation)
        }
        if (reverse) {
            val reversed = CharArray(length)
            for (i in 0 until length) {
                reversed[i] = chars[length - i - 1]
            }
            chars = reversed
        }
        if (subtract > 0) {
            for (i in 0 until length) {
                chars[i] = chars[i] - params[2]
            }
        }
        return String(chars)
    }
}
