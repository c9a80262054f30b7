/*
 * Supplies a log message on demand. Each int is split into two 16-bit chars, and the chars are
 * decrypted four at a time with `BlockCipher` using `keyTable`. Only the first `length` chars are
 * kept.
 */
package com.fenronor.jedai.core.internal

internal object OnEventMessageLambda : () -> String {

    private val keyTable = intArrayOf()

    override fun invoke(): String {
        return decode(IntArray(0), 36).intern()
    }

    private fun decode(data: IntArray, length: Int): String {
        val block = CharArray(4)
        val result = CharArray(data.size shl 1)
        // `BlockCipher.decrypt` receives a copy of `keyTable` rather than the table itself.
        val key = keyTable.clone()

        // Each pair of ints holds one block of four chars
        var i = 0
        while (i < data.size) {
            // The high 16 bits give the first char and the low 16 bits the second. For example,
            // 0x00410042 gives 0x0041 and 0x0042.
            block[0] = (data[i] shr 16).toChar()
            block[1] = data[i].toChar()
            block[2] = (data[i + 1] shr 16).toChar()
            block[3] = data[i + 1].toChar()

            BlockCipher.decrypt(block, key, false)

            result[i shl 1] = block[0]
            result[(i shl 1) + 1] = block[1]
            result[(i shl 1) + 2] = block[2]
            result[(i shl 1) + 3] = block[3]

            i += 2
        }

        // The buffer holds two chars per int, and `length` trims it to the message size.
        return String(result, 0, length)
    }
}
