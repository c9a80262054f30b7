/*
 * Builds a log message for one activity on demand. `invoke` joins two decoded text pieces with the
 * activity's id and vehicle type, so the text is assembled only when the function is called. The
 * companion's `decode` turns an input sequence into characters through `charTable` and `charBase`.
 */
package com.fenronor.jedai.core.internal

import com.fenronor.jedai.common.activity.Activity

internal class ActivityLogLambda(private val activity: Activity) : () -> String {

    override fun invoke() =
        "${decode(null, null, 127, "").intern()}${activity.id}${decode(null, null, 127, "").intern()}${activity.vehicleType}"

    companion object {

        private val charTable = charArrayOf()
        private val charBase = 244
        private val useChars = true
        private val useBytes = true

        /**
         * Only one input is used, chosen by the flags in this order: the byte form of `byteText`
         * when `useBytes` is set, else the chars of `text` when `useChars` is set, else `codes`.
         * Each path walks its input from the last unit to the first. The unit, moved by `offset`,
         * indexes `charTable`, and `charBase` is subtracted from the char found there. The byte
         * path adds `offset`, while the char and int paths subtract it. A `null` for the chosen
         * input fails at its `!!`.
         */
        private fun decode(codes: IntArray?, text: String?, offset: Int, byteText: String?): String {
            @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
            val bytes = (byteText as java.lang.String?)?.getBytes("")
            val chars = text?.toCharArray()

            if (useBytes) {
                val length = bytes!!.size
                val result = CharArray(length)
                for (i in 0 until length) {
                    result[i] = (charTable[bytes[length - 1 - i] + offset].code - charBase).toChar()
                }
                return String(result)
            }

            if (useChars) {
                val length = chars!!.size
                val result = CharArray(length)
                for (i in 0 until length) {
                    result[i] = (charTable[chars[length - 1 - i].code - offset].code - charBase).toChar()
                }
                return String(result)
            }

            val length = codes!!.size
            val result = CharArray(length)
            for (i in 0 until length) {
                result[i] = (charTable[codes[length - 1 - i] - offset].code - charBase).toChar()
            }
            return String(result)
        }
    }
}
