/*
 * Builds text in the order: decoded prefix, candidate.end, a second decoded piece, then
 * candidate.start. decrypt takes the first char as a seed and XORs each later char with seed times
 * its position and with key.
 */
package com.fenronor.jedai.core.internal

internal class WorkLocationsRangeMessage(private val candidate: WorkLocationCandidate) : () -> String {

    override fun invoke(): String {
        // end comes before start in the result.
        return "${decrypt("").intern()}${candidate.end}${
            decrypt(
                ""
            ).intern()
        }${candidate.start}"
    }

    companion object {
        private const val key = 3017764835740492220L;

        // Decodes an obfuscated literal: the first char is the seed, the rest is the payload.
        private fun decrypt(s: String): String {
            val chars = s.toCharArray()
            val seed = chars[0]
            val result = CharArray(chars.size - 1)
            var i = 1
            while (i < chars.size) {
                // Position 3 is XORed with 3 times the seed code.
                val code = chars[i].code xor (i * seed.code)
                // The XOR uses the full Long key, then toInt and toChar keep only the low 16 bits.
                result[i - 1] = (code.toLong() xor key).toInt().toChar()
                i += 1
            }
            return String(result)
        }
    }
}
