/*
 * Holds a start and an end TimeBound as an immutable pair. Its toString joins them between three
 * text pieces that are built at run time from number tables. The companion's unscramble builds
 * each piece from a first character plus successive differences read backward from a byte table,
 * or from a short table when the byte table is null. All calls share the companion's mutable
 * fields, and nothing synchronizes them.
 */
package com.fenronor.jedai.core.internal

data class LegPair(
    @JvmField val start: TimeBound,
    @JvmField val end: TimeBound,
) {
    override fun toString(): String =
        unscramble(0.toShort(), -11, 0.toByte(), -285986105, -1003788362).intern() + start + unscramble(0.toShort(), -11, 0.toByte(), -285986087, -1003788386).intern() + end + unscramble(0.toShort(), -11, 0.toByte(), -285986082, -1003788389).intern()

    companion object {
        private var bytes: ByteArray? = ByteArray(0)
        private var shorts: ShortArray? = null

        private var shift = 10
        private var offsetA = 285986111
        private var offsetB = 1003788430

        private var counterA = 0

        private var counterB = 1

        // Decodes an obfuscated string from the byte table (or the short table when no byte table is set).
        private fun unscramble(delta: Short, lengthBase: Int, mask: Byte, index: Int, firstChar: Int): String =
        run {
            val sb = StringBuilder()
            // With shift at 10 and lengthBase at -11, as in every toString call, len is -1, so
            // useBytes is true and the length is read from a table entry instead.
            var len = lengthBase + shift
            val useBytes = (len == -1)
            if (useBytes) {
                if (bytes != null) {
                    counterA = (counterB + 113) % 128
                    if (!((counterB + 113) % 2 == 0)) { len = ((bytes!![index - offsetA]) % shift).toByte().toInt() } else { len = ((bytes!![index + offsetA]) + shift).toByte().toInt() }
                } else {
                    len = ((shorts!![index + offsetA]) + shift).toShort().toInt()
                }
            }
            // A length of zero or less skips the loop, so the result is an empty string.
            if (len > 0) {
                counterA = (counterB + 89) % 128
                var idx = if (!((counterB + 89) % 2 == 0)) { (index shl len shr 5) - offsetA } else { (index + len - 2) + offsetA }
                if (useBytes) {
                    counterA = (counterB + 123) % 128
                    idx++
                }
                // The first character is firstChar plus offsetB. Each later character adds (table
                // entry plus delta) xor mask to the previous character, so every entry is a
                // difference between neighbouring characters; with delta and mask both 0, the
                // entry is added unchanged.
                var b = (firstChar + offsetB).toChar()
                sb.append(b)
                var k = 1
                // The loop appends len minus 1 further characters after the first, for len
                // characters in all.
                while (k < len) {
                    if (bytes != null) {
                        counterA = (counterB + 101) % 128
                        b = (b.code + (((bytes!![idx--] + delta).toByte().toInt()) xor mask.toInt())).toChar()
                    } else {
                        b = (b.code + (((shorts!![idx--] + delta).toShort().toInt()) xor mask.toInt())).toChar()
                    }
                    sb.append(b)
                    counterB = (counterA + 17) % 128
                    k++
                }
            }
            sb.toString()
        }
    }
}
