/*
 * Rebuilds a string from a slice of a shared char table by up to four steps in fixed order:
 * bit-mask expansion, left rotation, reversal, then subtracting an offset.
 */
package com.fenronor.jedai.core.internal

abstract class TransportationModelBase(@JvmField val transportationModel: TransportationModel) {
    companion object {

        private val charTable = CharArray(0)

        // Decodes a slice of the char table: optional bit mask, rotation, reversal and offset subtraction
        @JvmStatic
        fun decode(decryptEndIndices: String?, menuItemViaActions: IntArray, reverse: Boolean): String {
            // ISO_8859_1 gives one byte per char, so mask[index] lines up with output index; it
            // needs at least length entries.
            val mask = decryptEndIndices?.toByteArray(Charsets.ISO_8859_1)
            // The int array holds start, length, offset and rotation at indices 0 to 3.
            val start = menuItemViaActions[0]
            val length = menuItemViaActions[1]
            val offset = menuItemViaActions[2]
            val rotation = menuItemViaActions[3]
            var charArray = charTable.copyOfRange(start, start + length)
            if (mask != null) {
                val array = CharArray(length)
                var c = 0.toChar()
                for (index in 0 until length) {
                    // Each char becomes twice the table char, plus 1 where the mask byte is 1,
                    // minus the previous output char; e.g. chars 5 and 7 with bits 1 and 0 give
                    // 11, then 14 - 11 = 3.
                    array[index] = (if (mask[index].toInt() == 1) (charArray[index].toInt() shl 1) + 1 - c.toInt() else (charArray[index].toInt() shl 1) - c.toInt()).toChar()
                    c = array[index]
                }
                charArray = array
            }
            if (rotation > 0) {
                val tempArray = charArray.copyOf()
                val tempArray2 = tempArray.copyOf()
                // Rotates left: with length 4 and rotation 1, abcd becomes bcda.
                tempArray2.copyInto(charArray, length - rotation, 0, rotation)
                tempArray2.copyInto(charArray, 0, rotation, length)
            }
            if (reverse) {
                charArray = charArray.reversedArray()
            }
            if (offset > 0) {
                for (i in 0 until length) {
                    // Runs last, after reversal, so every final char is lowered by offset.
                    charArray[i] = (charArray[i].toInt() - menuItemViaActions[2]).toChar()
                }
            }
            return String(charArray)
        }
    }

}
