/*
 * Holds one sample's eight values as a data class with generated equality and copy. Its toString
 * builds text from alternating pieces: a label decoded from the companion's char table, then the
 * next field's value, ending with a one-char decoded slice.
 */
package com.fenronor.jedai.core.internal

data class EventSample(
    val hour: Int,
    val dayOfWeek: Int,
    val seq: Int,
    val rank: Int,
    val span: Int,
    val duration: Long,
    val label: String,
    val count: Int,
) {
    private companion object {
        private val charTable: CharArray = charArrayOf()
        private const val KEY: Long = -5028846477831827445L

        // Decodes a slice of the char table, XOR-ed with a position-dependent key and a mask.
        private fun decode(mask: Char, offset: Int, length: Int): String {
            val chars = CharArray(length)
            for (i in chars.indices) {
                chars[i] = (charTable[offset + i].code.toLong() xor (i.toLong() * KEY) xor mask.code.toLong()).toInt().toChar()
            }
            return String(chars)
        }
    }

    override fun toString() = buildString {
        // Offsets are contiguous (7+14=21, 21+8=29, ending at 87+1=88). Resizing any slice means
        // moving every later offset.
        append(EventSample.decode('\u09FD', 7, 14).intern()).append(hour)
        append(EventSample.decode('\u02DA', 21, 8).intern()).append(dayOfWeek)
        append(EventSample.decode('\u0000', 29, 7).intern()).append(seq)
        append(EventSample.decode('\u0000', 36, 12).intern()).append(rank)
        append(EventSample.decode('\uB093', 48, 10).intern()).append(span)
        append(EventSample.decode('\uB5C4', 58, 11).intern()).append(duration)
        append(EventSample.decode('\u0000', 69, 10).intern()).append(label)
        append(EventSample.decode('\u9612', 79, 8).intern()).append(count)
        // This closing slice is appended after count with no field following it.
        append(EventSample.decode('\u0000', 87, 1).intern())
    }
}
