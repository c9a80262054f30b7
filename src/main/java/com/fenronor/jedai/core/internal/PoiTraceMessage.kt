/*
 * Builds a log message that wraps a POI between two decoded text pieces only when invoke runs.
 */
package com.fenronor.jedai.core.internal

import com.fenronor.jedai.common.poi.Poi

internal class PoiTraceMessage(private val poi: Poi) : ()->String {
    override fun invoke(): String {
        return StringBuilder(decode("").intern()).append(poi).append(decode("").intern()).toString()
    }

    companion object {
        private const val KEY = 5675991758790896436L

        // Decodes an obfuscated string literal; the first character is the per-string key.
        @JvmStatic
        private fun decode(input: String): String {
            val chars = input.toCharArray()
            val first = chars[0]
            val result = CharArray(chars.size - 1)
            for (i in 1 until chars.size) {
                // The char at position i is XORed with i times the first char and with KEY, then
                // narrowed to a char, so the output is one char shorter than the input.
                result[i - 1] = (chars[i].code.toLong() xor (i * first.code).toLong() xor KEY).toInt().toChar()
            }
            return String(result)
        }
    }
}
