/*
 * Produces a label by transforming stored text with a count, addend, rotation and reverse flag,
 * interning it, then appending value. transform works in three ordered steps: it shifts every
 * char, rotates the array left, and optionally reverses it.
 */
package com.fenronor.jedai.core.internal

internal class LongLabel(
    private val value: Long,
) : () -> String {
    override fun invoke(): String = transform(55, 99, 50, "", true).intern() + value

    private companion object {
        private var shift = 8

        // Shifts each char, then optionally rotates and reverses the result.
        private fun transform(count: Int, addend: Int, rotate: Int, text: String?, reverse: Boolean): String {
            val source = text?.toCharArray() as CharArray
            var out = CharArray(count)
            var index = 0
            while (index < count) {
                // Net change per char is addend minus shift; with addend 99 and shift 8, each char
                // rises by 91.
                out[index] = (source[index] + addend).toChar()
                out[index] = (out[index].code - shift).toChar()
                index++
            }
            if (rotate > 0) {
                val tmp = CharArray(count)
                System.arraycopy(out, 0, tmp, 0, count)
                // A left rotation moves the first rotate chars to the end, so for count 5 and
                // rotate 2, "abcde" becomes "cdeab"; rotate must not exceed count.
                System.arraycopy(tmp, 0, out, count - rotate, rotate)
                System.arraycopy(tmp, rotate, out, 0, count - rotate)
            }
            // Reversal runs after the rotation, so swapping the two steps changes the result.
            if (reverse) {
                val inverted = CharArray(count)
                var k = 0
                for (i in out.indices) inverted[k++] = out[out.size - i - 1]
                out = inverted
            }
            return String(out)
        }
    }
}
