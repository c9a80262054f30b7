/*
 * Builds a log message by placing a decoded prefix before the given text when invoke runs; decode
 * undoes a two-character grid substitution, taking each pair's row and column from GridCipher and
 * reading the result out of ALPHABET.
 */
package com.fenronor.jedai.core.internal

internal class PrefixedTextMessage(private val text: String) : ()->String {
    override fun invoke(): String {
        return StringBuilder(decode(33, "", 45.toByte()).intern()).append(text).toString()
    }

    companion object {
        private const val KEY: Char = '\u0005'
        private val ALPHABET = charArrayOf()

        // Decodes an obfuscated string literal, two characters at a time, through a character grid.
        @JvmStatic
        private fun decode(length: Int, input: String, shift: Byte): String {
            val source = input.toCharArray()
            var count = length
            val result = CharArray(count)
            // With an odd length, the last char has no partner, so only shift is subtracted from
            // it and the pair loop stops before it; for example, length 33 handles index 32 here
            // and pairs 0 to 31.
            if (count % 2 != 0) {
                count--
                result[count] = (source[count].code - shift).toChar()
            }
            if (count > 1) {
                var i = 0
                while (i < count) {
                    val first = source[i]
                    val second = source[i + 1]
                    // A pair of equal chars skips the grid lookup, and both chars only have shift
                    // subtracted.
                    if (first == second) {
                        result[i] = (first.code - shift).toChar()
                        result[i + 1] = (second.code - shift).toChar()
                    } else {
                        val firstColumn = GridCipher.column(first, KEY)
                        val firstRow = GridCipher.row(first, KEY)
                        val secondColumn = GridCipher.column(second, KEY)
                        val secondRow = GridCipher.row(second, KEY)
                        // When both chars share a row, each moves to the column that
                        // GridCipher.next returns for its own column, and each keeps its row.
                        if (firstRow == secondRow) {
                            val nextFirstColumn = GridCipher.next(firstColumn, KEY)
                            val nextSecondColumn = GridCipher.next(secondColumn, KEY)
                            result[i] = ALPHABET[GridCipher.index(nextFirstColumn, firstRow, KEY)]
                            result[i + 1] = ALPHABET[GridCipher.index(nextSecondColumn, secondRow, KEY)]
                        } else if (firstColumn != secondColumn) {
                            result[i] = ALPHABET[GridCipher.index(firstColumn, secondRow, KEY)]
                            result[i + 1] = ALPHABET[GridCipher.index(secondColumn, firstRow, KEY)]
                        } else {
                            // This branch is reached when the chars share a column but not a row,
                            // so each moves to the row that GridCipher.next returns for its own
                            // row.
                            val nextFirstRow = GridCipher.next(firstRow, KEY)
                            val nextSecondRow = GridCipher.next(secondRow, KEY)
                            result[i] = ALPHABET[GridCipher.index(firstColumn, nextFirstRow, KEY)]
                            result[i + 1] = ALPHABET[GridCipher.index(secondColumn, nextSecondRow, KEY)]
                        }
                    }
                    i += 2
                }
            }
            return String(result)
        }
    }
}
