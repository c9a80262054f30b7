/*
 * Builds a log message for a POI and a location only when invoke runs, decoding two text pieces
 * around them.
 */
package com.fenronor.jedai.core.internal

import android.location.Location
import com.fenronor.jedai.common.poi.Poi

internal class PoiLocationLogMessage(private val poi: Poi, private val location: Location):()-> String {
    override fun invoke(): String {
        return StringBuilder(decode("").intern()).append(poi).append(decode("").intern()).append(location).toString()
    }

    companion object {
        private const val KEY = 1502833740222484403L

        // Decodes an obfuscated string literal; the first four characters only seed the decoding.
        @JvmStatic
        private fun decode(input: String): String {
            val chars = LongKeyDecoder.decode(KEY, input.toCharArray())
            for (i in 4 until chars.size) {
                // From index 4 on, each char is XORed with one of the four leading chars (i % 4
                // cycles through them) and with (i - 4) * KEY, then narrowed to a char.
                chars[i] = (chars[i].code.toLong() xor chars[i % 4].code.toLong() xor ((i - 4) * KEY)).toInt().toChar()
            }
            return String(chars, 4, chars.size - 4)
        }
    }
}
