/*
 * Produces an interned string by slicing a character table and passing the slice through optional
 * chaining, rotation, reversal and subtraction steps, always in that order.
 */
package com.fenronor.jedai.core.internal

import kotlin.jvm.internal.Lambda

/**
 * Lambda that returns a string decoded from [table].
 */
internal object EntryStringLambda : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return decode("", intArrayOf(), false).intern()
    }

    /**
     * Params are read as start, length, key and rotation; text, when not null, supplies one
     * ISO-8859-1 byte per char and so needs at least length bytes.
     */
    private fun decode(text: String?, params: IntArray, reverse: Boolean): String {
        val bytes = text?.toByteArray(charset("ISO-8859-1"))
        val (start, len, xorKey, rotation) = params.toList()
        // copyOfRange returns a fresh array, so the in-place steps below never alter table.
        val base = table.copyOfRange(start, start + len)
        // Each char is doubled, plus one where the input byte is 1, minus the previously decoded char.
        val xored = if (bytes == null) base else {
            var prevDiff = 0
            CharArray(len) { i ->
                val xor = ((base[i].code shl 1) + (if (bytes[i].toInt() == 1) 1 else 0) - prevDiff).toChar()
                prevDiff = xor.code
                xor
            }
        }
        val rotated = if (rotation <= 0) {
            xored
        } else {
            // Rotates left within the slice: with length 5 and rotation 2, abcde becomes cdeab.
            val tmp = CharArray(len)
            System.arraycopy(xored, 0, tmp, 0, len)
            System.arraycopy(tmp, 0, xored, len - rotation, rotation)
            System.arraycopy(tmp, rotation, xored, 0, len - rotation)
            xored
        }
        val flipped = if (reverse) {
            CharArray(len) { i -> rotated[len - i - 1] }
        } else {
            rotated
        }
        // A positive key is subtracted from every char code after any reversal.
        if (xorKey > 0) for (i in 0 until len) flipped[i] = (flipped[i].code - params[2]).toChar()
        return String(flipped)
    }

    private val table: CharArray = CharArray(0)

}
