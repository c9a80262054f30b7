/*
 * Produces a String on demand by decoding stored text with a count and shift byte, then interning
 * it. decode walks the text two chars at a time. An odd final char and each pair of equal chars
 * are only shifted down by the shift byte. Every other pair gets row and column values from
 * CharPairCipher using marker, and those values index the keys table. The companion sets keys and
 * marker before instance is built, and decode reads both.
 */
package com.fenronor.jedai.core.internal

internal class CharArrayLabel : () -> String {
    /**
     * intern returns the pooled copy, so every call yields the same String reference for equal
     * output.
     */
    override fun invoke(): String = decode(28, "", 31.toByte()).intern()
    companion object {
        private var keys: CharArray = CharArray(0)
        private var marker: Char = '\u0004'
        // Companion members initialise in declaration order, so this block runs after the field
        // defaults and before instance is constructed.
        init {
            initKeys()
        }

        private fun initKeys() {
                    keys = CharArray(0)
                marker = '\u0004'
        }

        // Pairwise substitution over the key table; equal pairs are only shifted.
        private fun decode(count: Int, text: String?, shiftByte: Byte): String {
            // A null text fails at this cast.
            val source = text?.toCharArray() as CharArray
            var length = count
            val table = keys
            val sym = marker
            // out is sized by count rather than by the text, so text must hold at least count
            // chars.
            val out = CharArray(length)
            // With an odd count the last char is decoded alone and length drops to even, so the
            // loop below always has a full pair; for count 5, out[4] is source[4] minus the shift
            // and the loop covers indices 0 to 3.
            if (length and 1 != 0) {
                length--
                out[length] = (source[length].code - shiftByte).toChar()
            }
            if (length > 1) {
                for (i in 0 until length step 2) {
                    val c1 = source[i]
                    val c2 = source[i + 1]
                    // Equal pairs bypass the table; with shift 31, a pair of 'a' (97) becomes a
                    // pair of 'B' (66).
                    if (c1 == c2) {
                        out[i] = (c1.code - shiftByte).toChar()
                        out[i + 1] = (c2.code - shiftByte).toChar()
                        continue
                    }
                    // Row and column of both chars choose one of the three branches below.
                    val r1 = CharPairCipher.row(c1, sym)
                    val col1 = CharPairCipher.column(c1, sym)
                    val r2 = CharPairCipher.row(c2, sym)
                    val col2 = CharPairCipher.column(c2, sym)
                    when {
                        // Shared column: each char's row is passed through letterAt, and the
                        // result is combined with the shared column to index the table.
                        col1 == col2 -> {
                            val e1 = CharPairCipher.letterAt(r1, sym)
                            val e2 = CharPairCipher.letterAt(r2, sym)
                            val p1 = CharPairCipher.pairIndex(e1, col1, sym)
                            val p2 = CharPairCipher.pairIndex(e2, col2, sym)
                            out[i] = table[p1]
                            out[i + 1] = table[p2]
                        }
                        // Shared row: the columns go through letterAt instead, and each is
                        // combined with its char's row.
                        r1 == r2 -> {
                            val e1 = CharPairCipher.letterAt(col1, sym)
                            val e2 = CharPairCipher.letterAt(col2, sym)
                            val p1 = CharPairCipher.pairIndex(r1, e1, sym)
                            val p2 = CharPairCipher.pairIndex(r2, e2, sym)
                            out[i] = table[p1]
                            out[i + 1] = table[p2]
                        }
                        else -> {
                            // Otherwise the columns are swapped, so the first char takes the
                            // second char's column and vice versa.
                            val rotated1 = CharPairCipher.pairIndex(r1, col2, sym)
                            val rotated2 = CharPairCipher.pairIndex(r2, col1, sym)
                            out[i] = table[rotated1]
                            out[i + 1] = table[rotated2]
                        }
                    }
                }
            }
            return String(out)
        }
        val instance = CharArrayLabel()
    }
}
