package com.fenronor.jedai.core.internal

import javax.inject.Inject

/**
 * [TransportationModelBase] backed by a [SessionStore], with a digraph
 * substitution routine for decoding its obfuscated strings.
 */
internal class StringDecryptor @Inject constructor(
    sessionStore: SessionStore
) : TransportationModelBase(sessionStore) {

    companion object {
        private var table: CharArray = charArrayOf()
        private var mask: Char = '\u0004'

        @JvmStatic
        private fun decrypt(length: Int, source: String, key: Byte): String {
            var n = length // shortened by one when the length is odd
            val input = source.toCharArray()
            val output = CharArray(length)

            val keyInt = key.toInt()
            val tbl = table      // substitution table
            val msk = mask       // parameter for the row/column helpers

            // === Handle odd-length tail ===
            if (n % 2 != 0) {
                // Decrypt the last char by simple subtraction of the key
                output[--n] = (input[n].code - keyInt).toChar()
            }

            // === Process in pairs ===
            var i = 0
            if (n > 1) {
                while (i < n) {
                    val a = input[i]
                    val b = input[i + 1]

                    if (a == b) {
                        // If both chars are identical, just subtract the key
                        output[i] = (a.code - keyInt).toChar()
                        output[i + 1] = (b.code - keyInt).toChar()
                    } else {
                        /* ---------- Digraph substitution ---------- *
                     * Each char is split into a row and a column index:
                     *   • If cols are equal  → mirror rows before lookup
                     *   • If rows are equal  → mirror columns before lookup
                     *   • Else swap the columns of the pair
                     */

                        // Calculate row and column indices for each char
                        val rA = CharPairCipher.rowOf(a, msk)
                        val cA = CharPairCipher.colOf(a, msk)
                        val rB = CharPairCipher.rowOf(b, msk)
                        val cB = CharPairCipher.colOf(b, msk)

                        when {
                            cA == cB -> {
                                // Columns match → mirror row indices
                                val r1 = CharPairCipher.mirror(rA, msk)
                                val r2 = CharPairCipher.mirror(rB, msk)
                                val idx1 = CharPairCipher.pairIndex(r1, cA, msk)
                                val idx2 = CharPairCipher.pairIndex(r2, cB, msk)
                                output[i] = tbl[idx1]
                                output[i + 1] = tbl[idx2]
                            }

                            rA == rB -> {
                                // Rows match → mirror column indices
                                val m1 = CharPairCipher.mirror(cA, msk)
                                val m2 = CharPairCipher.mirror(cB, msk)
                                val idx1 = CharPairCipher.pairIndex(rA, m1, msk)
                                val idx2 = CharPairCipher.pairIndex(rB, m2, msk)
                                output[i] = tbl[idx1]
                                output[i + 1] = tbl[idx2]
                            }

                            else -> {
                                // Normal case: swap the columns
                                val idx1 = CharPairCipher.pairIndex(rA, cB, msk)
                                val idx2 = CharPairCipher.pairIndex(rB, cA, msk)
                                output[i] = tbl[idx1]
                                output[i + 1] = tbl[idx2]
                            }
                        }
                    }
                    i += 2
                }
            }

            return String(output)
        }
    }
}
