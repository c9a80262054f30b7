/*
 * Stores one event's eight values as a data class, so equals, hashCode and copy are all generated
 * from the constructor properties. toString is overridden: it appends a label decoded from the
 * companion's char table before each field, in declaration order, and finishes with one more
 * decoded character.
 */
package com.fenronor.jedai.core.internal

data class EventRecord(
    val eventType: Int,
    val sourceId: Int,
    val category: Int,
    val state: Int,
    val flags: Int,
    val timestamp: Long,
    val label: String,
    val count: Int,
) {
    private companion object {
        private val charTable: CharArray = charArrayOf()
        private const val KEY: Long = -6123355009002351025L

        // Decodes a slice of the char table, XOR-ed with a position-dependent key and a mask.
        private fun decode(mask: Char, offset: Int, length: Int): String {
            val chars = CharArray(length)
            for (i in chars.indices) {
                // Output char i is table char offset+i, XOR-ed with i*KEY and with the mask, then
                // cut to 16 bits. At i = 0 the key term is zero, so only the mask changes that
                // char.
                chars[i] = (charTable[offset + i].code.toLong() xor (i.toLong() * KEY) xor mask.code.toLong()).toInt().toChar()
            }
            return String(chars)
        }
    }

    override fun toString() = buildString {
        // The slices sit back to back in the table: each starts where the previous one ended
        // (7+16=23, 23+8=31). Changing one length shifts every later offset.
        append(EventRecord.decode('\u9947', 7, 16).intern()).append(eventType)
        append(EventRecord.decode('\u0000', 23, 8).intern()).append(sourceId)
        append(EventRecord.decode('\uF8BB', 31, 7).intern()).append(category)
        append(EventRecord.decode('\uCFA9', 38, 12).intern()).append(state)
        append(EventRecord.decode('\u0000', 50, 10).intern()).append(flags)
        append(EventRecord.decode('\uE712', 60, 11).intern()).append(timestamp)
        append(EventRecord.decode('\u0000', 71, 10).intern()).append(label)
        append(EventRecord.decode('\u0000', 81, 8).intern()).append(count)
        append(EventRecord.decode('\u5F98', 89, 1).intern())
    }
}
