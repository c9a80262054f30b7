/*
 * Gives a decoded prefix followed by candidate.path. decrypt has three decoding branches, chosen
 * by byteMode and charMode. Each branch reads its input from last unit to first, looks up table at
 * that unit moved by shift, and subtracts offset from the found char code.
 */
package com.fenronor.jedai.core.internal

internal class WorkLocationsPathMessage(private val candidate: WorkLocationCandidate) : () -> String {

    override fun invoke(): String {
        return "${decrypt(null, 127, null, "").intern()}${candidate.path}"
    }

    private companion object {

        /**
         * Together these flags choose the branch: byteMode is checked first, and charMode only
         * matters when byteMode is false.
         */
        private var charMode = true
        private var byteMode = true
        private var table: CharArray = charArrayOf()
        private var offset = 203

        // Decodes an obfuscated literal by looking up its units, in reverse order, in the table.
        fun decrypt(indices: IntArray?, shift: Int, chars: String?, bytes: String?): String {
            // In ISO_8859_1, a char from 0 to 255 becomes one byte.
            val byteData = bytes?.toByteArray(Charsets.ISO_8859_1)
            val charData = chars?.toCharArray()

            // The initial flag values send a call into this byte branch.
            if (byteMode) {
                val data = byteData!!
                val length = data.size
                val result = CharArray(length)
                var index = 0
                while (index < length) {
                    // Bytes are signed, so a byte of 0x10 with shift 127 reads table[143], while a
                    // char above 0x7F gives a negative byte before shift is added.
                    result[index] = (table[data[length - 1 - index] + shift].code - offset).toChar()
                    index++
                }
                return String(result)
            }

            // This branch uses the int indices and subtracts shift.
            if (!charMode) {
                val data = indices!!
                val length = data.size
                val result = CharArray(length)
                var index = 0
                while (index < length) {
                    result[index] = (table[data[length - 1 - index] - shift].code - offset).toChar()
                    index++
                }
                return String(result)
            }

            val data = charData!!
            val length = data.size
            val result = CharArray(length)
            var index = 0
            while (index < length) {
                // This is the same reverse lookup, but it uses char codes with shift subtracted.
                result[index] = (table[data[length - 1 - index].code - shift].code - offset).toChar()
                index++
            }
            return String(result)
        }
    }
}
