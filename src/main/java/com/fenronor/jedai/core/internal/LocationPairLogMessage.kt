/*
 * Builds a log message for two locations only when invoke runs: two stored text pieces are decoded
 * and placed before the left and the right Location.
 */
package com.fenronor.jedai.core.internal

import android.location.Location

internal class LocationPairLogMessage(private val left: Location, private val right: Location) : ()-> String {
    override fun invoke(): String {
        return StringBuilder(decode(intArrayOf(), 49).intern()).append(left)
            .append(decode(intArrayOf(), 13).intern()).append(right).toString()
    }

    companion object {
        private val KEY_TABLE = intArrayOf()

        // Decodes an obfuscated string literal stored as pairs of ints, four characters per block.
        @JvmStatic
        private fun decode(words: IntArray, length: Int): String {
            val block = CharArray(4)
            // Each int yields two chars (its high and low 16 bits), so the buffer holds twice as
            // many chars as there are ints; for example, 4 ints give 8 chars, and length 7 keeps
            // the first 7.
            val result = CharArray(words.size shl 1)
            // Each call works on its own copy of KEY_TABLE, so nothing transform does to the key
            // carries over to the next call.
            val key = KEY_TABLE.copyOf()
            var i = 0
            while (i < words.size) {
                block[0] = (words[i] shr 16).toChar()
                block[1] = words[i].toChar()
                block[2] = (words[i + 1] shr 16).toChar()
                block[3] = words[i + 1].toChar()
                BlockCipher.transform(block, key, false)
                result[i shl 1] = block[0]
                result[(i shl 1) + 1] = block[1]
                result[(i shl 1) + 2] = block[2]
                result[(i shl 1) + 3] = block[3]
                i += 2
            }
            return String(result, 0, length)
        }
    }
}
