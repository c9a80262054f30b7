/*
 * Supplies a log message on demand. `decode` moves each source char by `offset` minus `charShift`,
 * rotates the result left by `rotation`, optionally reverses it, and `invoke` interns the text.
 */
package com.fenronor.jedai.core.internal

internal object ExecuteMessageLambda : () -> String {

    private val charShift = 106

    override fun invoke(): String {
        return decode(36, 208, 21, "", true).intern()
    }

    private fun decode(length: Int, offset: Int, rotation: Int, text: String?, reverse: Boolean): String {
        val source = text?.toCharArray()

        var chars = CharArray(length)
        // The net change per char is 208 − 106 = 102 added to its code. `source` must have at
        // least `length` chars.
        for (i in 0 until length) {
            chars[i] = (offset + source!![i].code).toChar()
            chars[i] = (chars[i].code - charShift).toChar()
        }

        // Left rotation works as follows: with length 4 and rotation 1, abcd becomes bcda.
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

        return String(chars)
    }
}
