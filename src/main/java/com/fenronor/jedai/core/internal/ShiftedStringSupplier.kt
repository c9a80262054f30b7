/*
 * Rebuilds a string from a slice of the shared table through up to four optional transforms in a
 * fixed order: a running difference driven by one flag byte per character, a rotation, a reversal,
 * and subtraction of a constant. params holds the offset, the length, the subtracted amount and
 * the rotation, in that order. Each step also advances counterA and counterB modulo 128. invoke
 * interns the result.
 */
package com.fenronor.jedai.core.internal

internal object ShiftedStringSupplier : () -> String {

    private var table = charArrayOf()

    private var counterA = 0
    private var counterB = 1

    @kotlin.jvm.JvmStatic
    private fun decode(text: String?, params: IntArray, useJ: Boolean): String {
        val check = counterA + 109
        counterB = check % 128
        // Throws when the counter is even
        if (check % 2 == 0) throw NullPointerException()
        // One byte per character acts as a flag, so text must encode to at least len bytes.
        val b64: ByteArray? = text?.toByteArray(charset(""))

        val offset = params[0]
        val len = params[1]
        val offset2 = params[2]
        val rotation = params[3]

        var str = CharArray(len)
        // Reads table from offset up to offset + len, so both values must stay inside the table.
        table.copyInto(str, 0, offset, offset + len)

        // Each character is doubled, plus the flag bit, minus the previous result
        if (b64 != null) {
            counterB = (counterA + 85) % 128
            val buf = CharArray(len)
            var prev = '\u0000'
            var i = 0
            while (i < len) {
                if (b64[i] == 1.toByte()) {
                    counterA = (counterB + 109) % 128
                    // For example, 'A' (65) with flag 1 and a previous result of 0 gives 131.
                    buf[i] = ((str[i].code shl 1) + 1 - prev.code).toChar()
                } else {
                    buf[i] = ((str[i].code shl 1) - prev.code).toChar()
                }

                prev = buf[i]
                i++
            }
            str = buf
        }
        // Rotates the characters right by the given amount
        if (rotation > 0) {
            counterB = (counterA + 123) % 128
            val tmp = CharArray(len)
            str.copyInto(tmp, 0, 0, len)
            // The first rotation characters move to the end: with len 5 and rotation 2, "abcde"
            // becomes "cdeab".
            tmp.copyInto(str, len - rotation, 0, rotation)
            tmp.copyInto(str, 0, rotation, len)
        }
        if (useJ) {
            val tmp = CharArray(len)
            var i = 0
            while (i < len) {
                val step = counterA + 41
                counterB = step % 128
                if (step % 2 == 0) {
                    tmp[i] = str[0]
                    i += 99
                } else {
                    // When the counter is odd, this reverses the string.
                    tmp[i] = str[len - i - 1]
                    i++
                }
            }
            str = tmp
        }
        if (offset2 > 0) {
            var i = 0
            while (i < len) {
                // For example, with params[2] = 3, 'd' (100) becomes 'a' (97).
                str[i] = (str[i].code - params[2]).toChar()
                i++
                counterB = (counterA + 105) % 128
            }
        }

        return String(str)
    }

    override operator fun invoke(): String {
        counterB = (counterA + 85) % 128
        return decode("", intArrayOf(), false).intern()
    }

    init {
        counterA = (counterB + 1) % 128
    }
}
