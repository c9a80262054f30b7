/*
 * Builds a status message from a prefix and the office's status when invoked as a zero-argument
 * function. shiftText rebuilds the prefix in three steps: a per-character code shift, a rotation,
 * and an optional reversal.
 */
package com.fenronor.jedai.core.internal

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class OfficeStatusShiftMessage(private val office: Office) : Lambda<String>(0), Function0<String> {

    override fun invoke(): String {
        return ("${shiftText(59, 151, 46, "", true).intern()}${office.status}")
    }

    companion object {
        private var step = 59

        /**
         * String shifting helper for simple character-level obfuscation.
         */
        private fun shiftText(r2l: Int, delta: Int, rot: Int, text: String, reverse: Boolean): String {
            val array: CharArray = text.toCharArray()
            // step is read once into doneStep, so the whole loop uses a single value.
            val doneStep = step
            val n = r2l
            val src = array
            val arr = CharArray(n)
            var i = 0
            while (i < n) {
                // Char plus or minus Int converts back to Char, so the arithmetic wraps within 16
                // bits.
                arr[i] = (src[i] + delta)
                arr[i] = arr[i] - doneStep
                i++
            }
            // Rotates the characters right by rot positions
            if (rot > 0) {
                // Characters move rot places toward the front, and the first rot characters wrap
                // to the end: with n 5 and rot 2, "abcde" becomes "cdeab". rot must be at most n.
                val k = rot
                val tmp = CharArray(n)
                System.arraycopy(arr, 0, tmp, 0, n)
                System.arraycopy(tmp, 0, arr, n - k, k)
                System.arraycopy(tmp, k, arr, 0, n - k)
            }
            // When reverse is set, the rotated array is returned back to front; otherwise it is
            // returned as is.
            if (reverse) {
                val rev = CharArray(n)
                for (j in 0..<n) rev[j] = arr[n - j - 1]
                return String(rev)
            }
            return String(arr)
        }
    }
}
