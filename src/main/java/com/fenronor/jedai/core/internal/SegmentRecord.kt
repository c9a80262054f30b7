/*
 * Holds a label and three integers, and toString places separator pieces between them. decode
 * builds each piece from a copied slice of decodeChars in four ordered stages: a key-driven
 * recurrence, a rotation, an optional reversal and a shift.
 */
package com.fenronor.jedai.core.internal

/**
 * A labelled record of three integer values.
 */
internal data class SegmentRecord(
    val label: String,
    val firstValue: Int,
    val secondValue: Int,
    val thirdValue: Int
) {

    override fun toString(): String {
        return decode("", intArrayOf(), false).intern() +
                label +
                decode("", intArrayOf(), true).intern() +
                firstValue +
                decode("", intArrayOf(), false).intern() +
                secondValue +
                decode("", intArrayOf(), true).intern() +
                thirdValue +
                decode("", intArrayOf(), true).intern()
    }

    companion object {
        private var decodeChars: CharArray = charArrayOf()

        /**
         * Decodes a string from [decodeChars]: code holds offset, length, shift and rotation,
         * the bytes of [inputstring] select the per-character bit, [xorcode] reverses the result.
         */
        private fun decode(inputstring: String, code: IntArray, xorcode: Boolean): String {
            val keys: ByteArray? = (inputstring as java.lang.String).getBytes("")
            val siz: Int
            val nor: Int
            val clear = CharArray(code[1])
            // code[0] is the start in decodeChars and code[1] the length; the slice is copied, so
            // the shared table stays unchanged.
            System.arraycopy(decodeChars, code[0], clear, 0, code[1])
            run {
                if (null != keys) {
                    val tmpint = clear.clone()
                    var c: Char = 0.toChar()
                    for (i in clear.indices) {
                        if (1 == keys[i].toInt())
                            // Each char becomes twice itself minus the previous output, plus one
                            // when the key byte is 1; for example, 3 after 4 with key 1 gives
                            // 2*3+1-4 = 3.
                            tmpint[i] = (2 * tmpint[i].code + 1 - c.code).toChar()
                        else
                            tmpint[i] = (2 * tmpint[i].code - c.code).toChar()
                        c = tmpint[i]
                    }
                    System.arraycopy(tmpint, 0, clear, 0, clear.size)
                }
            }
            // Rotates left by code[3]: with length 5 and code[3] = 2, abcde becomes cdeab.
            if (0 < code[3]) {
                val tmpint = clear.clone()
                System.arraycopy(tmpint, 0, clear, code[0 + 1] - code[3], code[3])
                System.arraycopy(tmpint, code[3], clear, 0, code[0 + 1] - code[3])
            }
            if (xorcode) {
                val tmpint2 = clear.clone()
                siz = tmpint2.size
                nor = 0
                for (i in 0 until siz) {
                    tmpint2[nor + i] = clear[tmpint2.size - (nor + i) - 1]
                }
                System.arraycopy(tmpint2, 0, clear, 0, clear.size)
            }
            // Subtracts code[2] from each char code; toChar keeps the low 16 bits, so negative
            // results wrap.
            if (0 < code[2]) {
                for (i in clear.indices)
                    clear[i] = (clear[i].code - code[2]).toChar()
            }
            return String(clear)
        }


    }

}
