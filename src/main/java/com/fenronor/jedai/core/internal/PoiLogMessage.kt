/*
 * Builds a log message that wraps a POI between two decoded text pieces only when invoke runs.
 */
package com.fenronor.jedai.core.internal

import com.fenronor.jedai.common.poi.Poi

internal class PoiLogMessage(private val poi: Poi) : ()->String {
    override fun invoke(): String {
        return StringBuilder(decode(77.toShort(), -92, 0.toByte(), 1884034229, -2101927162).intern())
            .append(poi)
            .append(decode((-88).toShort(), -92, 0.toByte(), 1884034252, -2101927212).intern())
            .toString()
    }

    companion object {
        private const val LENGTH_OFFSET = 91
        private const val INDEX_OFFSET = -1884034229
        private const val CHAR_OFFSET = 2101927244
        private val BYTES: ByteArray? = byteArrayOf()
        private val SHORTS: ShortArray? = null

        // Decodes an obfuscated string literal; each character is the previous one plus a masked table value.
        @JvmStatic
        private fun decode(shift: Short, lengthOffset: Int, mask: Byte, start: Int, seed: Int): String {
            val builder = StringBuilder()
            // A lengthOffset that sums with LENGTH_OFFSET to -1 means the length is read from the
            // table instead; both calls pass -92, and -92 + 91 = -1, so both take their length
            // from the table.
            var length = lengthOffset + LENGTH_OFFSET
            val fromTable = length == -1
            if (fromTable) {
                length = if (BYTES != null) {
                    (BYTES[start + INDEX_OFFSET] + LENGTH_OFFSET).toByte().toInt()
                } else {
                    (SHORTS!![start + INDEX_OFFSET] + LENGTH_OFFSET).toShort().toInt()
                }
            }
            if (length > 0) {
                // The index walks backward: with the length entry at position 0 and length L, it
                // starts at L - 1 and reaches 1 after L - 1 steps, so the length entry itself is
                // never read as a step.
                var index = start + length - 2 + INDEX_OFFSET + (if (fromTable) 1 else 0)
                // The first char comes from the seed alone; every later char is the previous one
                // plus a step, so one wrong step shifts every char after it.
                var current = (seed + CHAR_OFFSET).toChar()
                builder.append(current)
                for (count in 1 until length) {
                    val step = if (BYTES != null) {
                        (BYTES[index--] + shift).toByte().toInt() xor mask.toInt()
                    } else {
                        (SHORTS!![index--] + shift).toShort().toInt() xor mask.toInt()
                    }
                    current += step
                    builder.append(current)
                }
            }
            return builder.toString()
        }
    }
}
