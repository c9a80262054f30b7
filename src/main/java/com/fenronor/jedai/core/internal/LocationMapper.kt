/*
 * Turns a nullable Point into an android Location holding only its latitude and longitude, with
 * altitude and accuracy zero. A null point gives null after a warning, whose text decodeString
 * builds at runtime, is logged under the Point class.
 */
package com.fenronor.jedai.core.internal

import android.location.Location
import com.fenronor.jedai.common.poi.Point
import com.fenronor.jedai.core.logger.JedAILogger

internal object LocationMapper {
    private const val STRING_KEY = 199

    fun toLocation(point: Point?) : Location? =
        point?.let {
            Location("").apply {
                latitude = it.latitude
                longitude = it.longitude
                altitude = 0.0
                accuracy = 0.0f
            }
        } ?: run {
            JedAILogger.getLogger(Point::class.java).warning { decodeString(48, 295, 42, "", true).intern() }
            null
        }

    // Undoes the shift, rotation and optional reversal applied to encoded strings.
    private fun decodeString(length: Int, offset: Int, rotation: Int, encoded: String, reverse: Boolean): String {
        val source = encoded.toCharArray()
        var chars = CharArray(length)
        for (i in 0 until length) {
            // Shifts each char code by offset minus STRING_KEY, so an offset of 200 turns 'a' (97)
            // into 'b' (98).
            chars[i] = (offset + source[i].code - STRING_KEY).toChar()
        }
        if (rotation > 0) {
            // Rotation reads from a copy because both arraycopy calls write into chars; length 5
            // with rotation 2 turns abcde into cdeab.
            val copy = chars.copyOf()
            System.arraycopy(copy, 0, chars, length - rotation, rotation)
            System.arraycopy(copy, rotation, chars, 0, length - rotation)
        }
        if (reverse) {
            chars = chars.reversedArray()
        }
        return String(chars)
    }
}
