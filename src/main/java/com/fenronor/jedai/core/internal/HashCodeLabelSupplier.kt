/*
 * Builds a label by decoding fixed text with a pair substitution over a lookup grid, then appends
 * the hash value of the supplied WorkLocationState. decryptPairs finds each char's grid row and
 * column through IntMath helpers keyed by pivot, and it maps grid cells back to chars through
 * keyChars.
 */
package com.fenronor.jedai.core.internal

internal class HashCodeLabelSupplier(
private val office: WorkLocationState,
) : () -> Any {
    override fun invoke(): Any {
        val raw = decryptPairs(29, "", 38).intern()
        return raw + office.hash
    }

    companion object {
        private val pivot = '\u0004'
        private val keyChars = charArrayOf()

        // Decodes char pairs through a lookup grid: same column shifts rows, same row shifts columns, else the corners swap.
        private fun decryptPairs(n: Int, s: String?, k: Byte): String {
            // The source must be non-null, because `!!` throws NullPointerException otherwise.
            val chars = s?.toCharArray()!!
            val keyByte = k
            val table = keyChars
            var count = n
            val pivotChar = pivot
            val kb = keyByte
            val src = chars
            // Only the first n source chars are decoded, so the source must hold at least n chars,
            // and the result has exactly n.
            val result = CharArray(count)
            // odd length: the last char is only shifted by the key
            var i = count
            if (i % 2 != 0) {
                // Lowering i also bounds the pair loop, so j + 1 stays below i. For n = 29, index
                // 28 is handled here and the pairs cover indices 0 to 27.
                i--
                result[i] = (src[i].code - kb).toChar()
            }
            // With fewer than two chars there is no pair, so an n of 0 or 1 skips the loop.
            if (i > 1) {
                var j = 0
                while (j < i) {
                    if (src[j] == src[j + 1]) {
                        // equal pair: both chars are shifted by the key
                        result[j] = (src[j].code - kb).toChar()
                        result[j + 1] = (src[j + 1].code - kb).toChar()
                    } else {
                        // Both chars are located in the grid before a case is chosen, and pivot is
                        // passed to every IntMath call.
                        val row1 = IntMath.row(src[j], pivotChar)
                        val col1 = IntMath.column(src[j], pivotChar)
                        val row2 = IntMath.row(src[j + 1], pivotChar)
                        val col2 = IntMath.column(src[j + 1], pivotChar)
                        if (col1 == col2) {
                            val shifted1 = IntMath.shift(row1, pivotChar)
                            val shifted2 = IntMath.shift(row2, pivotChar)
                            // The rows are moved by IntMath.shift and the column is kept, and
                            // cellIndex turns each row and column back into a table position.
                            val index1 = IntMath.cellIndex(shifted1, col1, pivotChar)
                            val index2 = IntMath.cellIndex(shifted2, col2, pivotChar)
                            result[j] = table[index1]
                            result[j + 1] = table[index2]
                        } else {
                            if (row1 != row2) {
                                // Chars at (r1, c1) and (r2, c2) become the table cells at (r1,
                                // c2) and (r2, c1).
                                val index1 = IntMath.cellIndex(row1, col2, pivotChar)
                                val index2 = IntMath.cellIndex(row2, col1, pivotChar)
                                result[j] = table[index1]
                                result[j + 1] = table[index2]
                            } else {
                                val shifted1 = IntMath.shift(col1, pivotChar)
                                val shifted2 = IntMath.shift(col2, pivotChar)
                                // The columns are shifted and each row is kept.
                                val index1 = IntMath.cellIndex(row1, shifted1, pivotChar)
                                val index2 = IntMath.cellIndex(row2, shifted2, pivotChar)
                                result[j] = table[index1]
                                result[j + 1] = table[index2]
                            }
                        }
                    }
                    // Each step of two writes both cells of one pair, so every result index below
                    // i is filled exactly once.
                    j += 2
                }
            }
            return String(result)
        }
    }
}
