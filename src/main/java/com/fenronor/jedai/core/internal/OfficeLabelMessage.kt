/*
 * Builds a label message from a prefix and the office's label when invoked as a zero-argument
 * function. The prefix is rebuilt by shifting character codes, rotating the result and optionally
 * reversing it.
 */
package com.fenronor.jedai.core.internal

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class OfficeLabelMessage(private val office: Office) : Lambda<String>(0), Function0<String> {

    companion object {
        private val charOffset = 193

        /**
         * Decodes an obfuscated string.
         */
        private fun decode(text: String, r2l: Int, delta: Int, key: Int, highToLow: Boolean): String {
            val src: CharArray = text.toCharArray()
            val size: Int = r2l
            var array = CharArray(size)
            for (i in 0..<size) {
                array[i] = (key + src[i].code).toChar()
                array[i] = (array[i] - charOffset)
            }
            // Rotates the decoded characters right by delta positions
            if (delta > 0) {
                // The copies move every character delta places toward the front and wrap the first
                // delta characters to the end. With size 5 and delta 2, "abcde" becomes "cdeab".
                // delta must not exceed size.
                val step = delta
                val tmp = CharArray(size)
                System.arraycopy(array, 0, tmp, 0, size)
                System.arraycopy(tmp, 0, array, size - step, step)
                System.arraycopy(tmp, step, array, 0, size - step)
            }
            // Reversal runs after the rotation, so swapping the two steps would change the result.
            if (highToLow) {
                val tmp = CharArray(size)
                for (j in 0..<size) {
                    tmp[j] = array[size - j - 1]
                }
                array = tmp
            }
            return String(array)
        }
    }

    override fun invoke(): String {
        return ("${decode("", r2l = 46, delta = 8, key = 286, highToLow = true).intern()}${office.label}")
    }
}
