/*
 * Produces a message on invocation: a decoded prefix followed by the location's accuracy. decrypt
 * walks the encoded string two characters at a time. For each unequal pair it finds the grid
 * position of both characters through CharPairCipher, keyed by shift, and reads replacement
 * characters from alphabet. Equal pairs and an odd trailing character skip the grid and only have
 * sub subtracted.
 */
package com.fenronor.jedai.core.internal

import android.location.Location

internal class LocationAccuracyMessage(private val location: Location) : () -> Any {

    override fun invoke(): String {
        return buildString {
            append(decrypt(40, "", 106).intern())
            append(location.accuracy)
        }
    }

    companion object {
        private val alphabet: CharArray = charArrayOf()
        private val shift: Char = '\u0005'

        // Decodes character pairs with a digraph substitution over the alphabet table
        private fun decrypt(length: Int, string: String?, sub: Byte): String {
            val source: CharArray?
            val enc:   CharArray
            val dec:   CharArray
            source = string?.toCharArray()

            enc = alphabet

            val yr = shift

            dec = CharArray(length)
            // count ends up as the number of characters handled in pairs.
            var count = length

            // An odd trailing character is only shifted back
            if (count % 2 != 0) {
                // For a length of 5, count drops to 4 and dec[4] is source[4] minus sub.
                count--
                dec[count] = (source!![count].code - sub).toChar()
            }

            // Pair decoding needs at least two characters.
            if (count > 1) {
                var i = 0
                while (i < count) {
                    val c0 = source!![i]
                    val c1 = source[i + 1]

                    // Two identical characters cannot be placed as a pair, so each is just shifted
                    // back by sub.
                    if (c0 != c1) {
                        val a = CharPairCipher.columnOf(c0, yr)
                        val ra = CharPairCipher.rowOf(c0, yr)
                        val b = CharPairCipher.columnOf(c1, yr)
                        val rb = CharPairCipher.rowOf(c1, yr)

                        when {
                            // Same row: both columns are moved by shiftPosition and the row is
                            // kept.
                            ra == rb -> {
                                val na = CharPairCipher.shiftPosition(a, yr)
                                val nb = CharPairCipher.shiftPosition(b, yr)
                                val ma = CharPairCipher.cellIndex(na, ra, yr)
                                val mb = CharPairCipher.cellIndex(nb, rb, yr)
                                dec[i]   = enc[ma]
                                dec[i+1] = enc[mb]
                            }
                            // Same column: both rows are moved and the columns are kept.
                            a == b -> {
                                val na = CharPairCipher.shiftPosition(ra, yr)
                                val nb = CharPairCipher.shiftPosition(rb, yr)
                                val ma = CharPairCipher.cellIndex(a, na, yr)
                                val mb = CharPairCipher.cellIndex(b, nb, yr)
                                dec[i]   = enc[ma]
                                dec[i+1] = enc[mb]
                            }
                            else -> {
                                // Different row and column: each character takes its own column
                                // and the other character's row, swapping the corners of their
                                // rectangle.
                                val ma = CharPairCipher.cellIndex(a, rb, yr)
                                val mb = CharPairCipher.cellIndex(b, ra, yr)
                                dec[i]   = enc[ma]
                                dec[i+1] = enc[mb]
                            }
                        }
                    } else {
                        val fc0 = (c0.code - sub).toChar()
                        val fc1 = (c1.code - sub).toChar()
                        dec[i] = fc0
                        dec[i+1] = fc1
                    }
                    i += 2
                }
            }
            // The result always has exactly the length argument's size, whatever the source's
            // length.
            return String(dec)
        }
    }
}
