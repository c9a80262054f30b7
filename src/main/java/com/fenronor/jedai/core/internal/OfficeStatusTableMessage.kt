/*
 * Builds a status message by mapping bytes through a companion lookup table and appending the
 * office's status. decodeName chooses one of three paths from two constant flags. Because
 * useReverse is true, the first path always runs, and it reads only the key argument.
 */
package com.fenronor.jedai.core.internal

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class OfficeStatusTableMessage(private val office: Office) : Lambda<String>(0), Function0<String> {

    companion object {
        private var table = charArrayOf()
        private val offset = 123
        private val useForward = true
        private val useReverse = true

        /**
         * Decodes an obfuscated string through a character lookup table.
         */
        private fun decodeName(indexes: IntArray?, s: String?, delta: Int, key: String?): String {
            // ISO-8859-1 encodes one byte per character. Bytes are signed, so codes 0x80 to 0xFF
            // enter the index arithmetic as negative numbers.
            val data: ByteArray? = key?.toByteArray(Charsets.ISO_8859_1)
            val keyChars: CharArray? = s?.toCharArray()

            val base = delta
            val map = table
            val offset = offset

            return when {
                useReverse -> {
                    // Output position idx takes its byte from position size-idx-1, which reverses
                    // the order. Each byte plus base indexes the table, and 123 is subtracted from
                    // the character found; for example, byte 5 with base 127 reads table[132].
                    String(CharArray(data!!.size) { idx ->
                        val charIndex = data[data.size - idx - 1] + base
                        (map[charIndex] - offset)
                    })
                }
                !useReverse && useForward -> {
                    String(CharArray(keyChars!!.size) { idx ->
                        val charIndex = keyChars[keyChars.size - idx - 1].code - base
                        (map[charIndex] - offset)
                    })
                }
                else -> {
                    val indexesArray: IntArray = indexes!!
                    String(CharArray(indexesArray.size) { idx ->
                        val charIndex = indexesArray[indexesArray.size - idx - 1] - base
                        (map[charIndex] - offset)
                    })
                }
            }
        }
    }

    /**
     * Passing null for indexes and s works because the path taken reads only key. A delta of 127
     * is added to each key byte.
     */
    override fun invoke(): String {
        return ("${decodeName(null, null, 127, "").intern()}${office.status}")
    }
}
