/*
 * Produces a label from a deciphered prefix plus the settings' version. decrypt reverses its input
 * and maps each code through table, then subtracts DELTA. With useBytes set, the byte string is
 * read as ISO-8859-1 and offset is added to each byte.
 */
package com.fenronor.jedai.core.internal

internal class VersionLabel(private val settings: SdkSettings) : () -> String {
    override fun invoke(): String =
        ((decrypt(null, 127, null, "") as java.lang.String).intern()) + settings.version

    private companion object {
        private val table = charArrayOf()
        private const val DELTA = 232
        private val useBytes = true
        private val useChars = true

        // Maps each code, read back to front, through the table; the flags pick which source is read.
        private fun decrypt(codes: IntArray?, offset: Int, chars: String?, bytes: String?): String {
            val byteData = bytes?.toByteArray(Charsets.ISO_8859_1)
            val charData = chars?.toCharArray()
            if (useBytes) {
                val data = byteData!!
                // Kotlin bytes are signed, so the byte 0xF0 reads as -16 and, with offset 127,
                // indexes table at 111. Output index i reads input index size - 1 - i.
                return String(CharArray(data.size) { i -> table[data[data.size - 1 - i] + offset] - DELTA })
            }
            if (useChars) {
                val data = charData!!
                return String(CharArray(data.size) { i -> table[data[data.size - 1 - i].code - offset] - DELTA })
            }
            val data = codes!!
            return String(CharArray(data.size) { i -> table[data[data.size - 1 - i] - offset] - DELTA })
        }
    }
}
