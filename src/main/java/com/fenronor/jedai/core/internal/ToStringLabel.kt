/*
 * Yields a label by appending the settings' description to a deciphered prefix. decrypt walks the
 * text in pairs and locates each char in GridCipher's key grid by row and column. How the two
 * chars relate picks the rule, and each output char is read from table at the cell GridCipher
 * returns.
 */
package com.fenronor.jedai.core.internal

internal class ToStringLabel(private val settings: SdkSettings) : () -> String {
    override fun invoke(): String =
        ((decrypt(35, "", 80) as java.lang.String).intern()) +
            settings.description

    private companion object {
        private val table = charArrayOf()
        private const val KEY = '\u0005'

        // Decodes pairs of chars through a key grid; equal pairs and an odd last char are only shifted back.
        private fun decrypt(length: Int, text: String?, shift: Byte): String {
            val chars = text?.toCharArray()
            var count = length
            val out = CharArray(count)
            // For an odd length, the last char is only shifted back before pairing. For example,
            // length 35 handles index 34 here, which leaves 34 chars, or 17 pairs, for the loop.
            if (count % 2 != 0) {
                count--
                out[count] = chars!![count] - shift.toInt()
            }
            if (count > 1) {
                for (i in 0 until count step 2) {
                    val first = chars!![i]
                    val second = chars[i + 1]
                    // Identical pairs skip the grid and are only shifted back by shift.
                    if (first == second) {
                        out[i] = first - shift.toInt()
                        out[i + 1] = second - shift.toInt()
                    } else {
                        val firstRow = GridCipher.row(first, KEY)
                        val firstColumn = GridCipher.column(first, KEY)
                        val secondRow = GridCipher.row(second, KEY)
                        val secondColumn = GridCipher.column(second, KEY)
                        // When both chars share a column, each row is advanced by GridCipher and
                        // the column is kept.
                        if (firstColumn == secondColumn) {
                            val firstAdvanced = GridCipher.advance(firstRow, KEY)
                            val secondAdvanced = GridCipher.advance(secondRow, KEY)
                            out[i] = table[GridCipher.cell(firstAdvanced, firstColumn, KEY)]
                            out[i + 1] = table[GridCipher.cell(secondAdvanced, secondColumn, KEY)]
                        } else if (firstRow == secondRow) {
                            val firstAdvanced = GridCipher.advance(firstColumn, KEY)
                            val secondAdvanced = GridCipher.advance(secondColumn, KEY)
                            out[i] = table[GridCipher.cell(firstRow, firstAdvanced, KEY)]
                            out[i + 1] = table[GridCipher.cell(secondRow, secondAdvanced, KEY)]
                        } else {
                            // Otherwise the pair swaps columns: each char keeps its own row and
                            // takes the other char's column.
                            out[i] = table[GridCipher.cell(firstRow, secondColumn, KEY)]
                            out[i + 1] = table[GridCipher.cell(secondRow, firstColumn, KEY)]
                        }
                    }
                }
            }
            return String(out)
        }
    }
}
