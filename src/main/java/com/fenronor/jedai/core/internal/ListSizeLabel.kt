/*
 * Produces a label by decoding packed ints with BlockCipher and interning the result, then
 * appending list.size. The size is read on each call, so it reflects the list at call time.
 */
package com.fenronor.jedai.core.internal

internal class ListSizeLabel(
    private val list: List<*>,
) : () -> String {
    override fun invoke(): String = decode(IntArray(0), 63).intern() + list.size

    private companion object {
        private var table: IntArray = IntArray(0)

        // Decodes the packed input two ints (four chars) at a time.
        private fun decode(input: IntArray, count: Int): String {
            val chars = CharArray(4)
            // Each int supplies two chars (high 16 bits, then low 16 bits), so out holds twice
            // input.size chars, and count then trims it.
            val out = CharArray(input.size shl 1)
            // decryptBlock gets a copy, so any change it makes to key never reaches table.
            val key = table.copyOf()
            var index = 0
            // Each pass reads input[index + 1], so input must have an even size.
            while (index < input.size) {
                chars[0] = (input[index] shr 16).toChar()
                chars[1] = input[index].toChar()
                chars[2] = (input[index + 1] shr 16).toChar()
                chars[3] = input[index + 1].toChar()
                BlockCipher.decryptBlock(chars, key, false)
                out[index shl 1] = chars[0]
                out[(index shl 1) + 1] = chars[1]
                out[(index shl 1) + 2] = chars[2]
                out[(index shl 1) + 3] = chars[3]
                index += 2
            }
            return String(out, 0, count)
        }
    }
}
