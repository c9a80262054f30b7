/*
 * Supplies a log message on demand by decoding a slice of `charTable`. `decode` copies `length`
 * chars starting at `start`. It then optionally rebuilds each char from a flag bit, rotates left,
 * optionally reverses, and finally subtracts `shift`. `invoke` interns the result.
 */
package com.fenronor.jedai.core.internal

internal object DecodedStringLambda : () -> String {

    private val charTable = charArrayOf()

    override fun invoke(): String {
        return decode("", IntArray(0), true).intern()
    }

    /**
     * `args` must hold at least four values, read in the order `start`, `length`, `shift` and
     * `rotation`.
     */
    private fun decode(text: String?, args: IntArray, reverse: Boolean): String {
        @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        val bytes = (text as java.lang.String?)?.getBytes("")
        val start = args[0]
        val length = args[1]
        val shift = args[2]
        val rotation = args[3]

        var chars = CharArray(length)
        System.arraycopy(charTable, start, chars, 0, length)

        // Each output char is the table char doubled, plus 1 when its flag byte is 1, minus the
        // char decoded just before it. Every char therefore depends on the previous one. For
        // example, code 50 with flag 1 after 20 gives 100 + 1 − 20 = 81.
        if (bytes != null) {
            val decoded = CharArray(length)
            var previous = 0
            for (i in 0 until length) {
                decoded[i] = if (bytes[i].toInt() == 1) {
                    ((chars[i].code shl 1) + 1 - previous).toChar()
                } else {
                    ((chars[i].code shl 1) - previous).toChar()
                }
                previous = decoded[i].code
            }
            chars = decoded
        }

        // Left rotation moves the first `rotation` chars to the end. With length 5 and rotation 2,
        // abcde becomes cdeab.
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

        // The shift is applied last, after rotation and reversal, and only when it is positive.
        if (shift > 0) {
            for (i in 0 until length) {
                chars[i] = (chars[i].code - shift).toChar()
            }
        }

        return String(chars)
    }
}
