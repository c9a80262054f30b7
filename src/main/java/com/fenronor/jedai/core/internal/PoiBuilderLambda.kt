/*
 * Builds a POI label by decoding two strings from a shared table and placing the POI's string form
 * between them. Each decoded string starts from one computed char, and each later char adds a
 * table delta to the char before it.
 */
package com.fenronor.jedai.core.internal

import com.fenronor.jedai.common.poi.Poi
import kotlin.jvm.internal.Lambda

internal class PoiBuilderLambda(private val poi: Poi) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        val prefix = decode(21, -81, 0, -76909827, 1481030323).intern()
        val suffix = decode(-3, -81, 0, -76909808, 1481030273).intern()
        return "$prefix$poi$suffix"
    }

    private fun decode(seed: Short, prefixBase: Int, mask: Byte, clipKey: Int, skipSeed: Int): String {
        val result = StringBuilder()
        // With prefixBase -81 and bias 80 the count is -1, so both calls here take their length
        // from the table.
        var count = prefixBase + bias
        // A length of -1 means the real length is stored in the table.
        val useGetValue = count == -1
        if (useGetValue) {
            // The length entry sits at clipKey plus base, which is 0 for the prefix call and 19
            // for the suffix call; bytes is used whenever it is not null.
            count = if (bytes == null) (shorts!![clipKey + base] + bias).toShort().toInt()
            else (bytes!![clipKey + base] + bias).toByte().toInt()
        }
        // A length of zero or less yields an empty string.
        if (count > 0) {
            // Entries are read backwards: with the length at index L and length n, pos starts at
            // L+n-1 and falls to L+1, giving the n-1 deltas after the first char.
            var pos = clipKey + count - 2 + base + if (useGetValue) 1 else 0
            var prev = (skipSeed + charBase).toChar()
            result.append(prev)
            for (n in 1 until count) {
                prev = if (bytes != null) {
                    (prev.code + ((bytes!![pos--] + seed).toByte().toInt() xor mask.toInt())).toChar()
                } else {
                    (prev.code + ((shorts!![pos--] + seed).toShort().toInt()
                        xor mask.toInt())).toChar()
                }
                result.append(prev)
            }
        }
        return result.toString()
    }

    companion object {
        private val shorts: ShortArray? = null
        private val bytes: ByteArray? = ByteArray(0)
        private const val base: Int = 76909827
        private const val bias: Int = 80
        private const val charBase: Int = -1481030241
    }
}
