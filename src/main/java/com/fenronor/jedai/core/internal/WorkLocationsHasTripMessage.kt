/*
 * Builds a decoded prefix followed by candidate.hasTrip, which is turned into text by the
 * template. decrypt reads the first char as a seed and decodes each later char on its own.
 */
package com.fenronor.jedai.core.internal

internal class WorkLocationsHasTripMessage(private val candidate: WorkLocationCandidate) : () -> String {

    override fun invoke(): String {
        return "${decrypt("").intern()}${candidate.hasTrip}"
    }

    companion object {
        private const val key = -8203591278398254057L;

        // Decodes an obfuscated literal: the first char is the seed, the rest is the payload.
        private fun decrypt(s: String): String {
            val chars = s.toCharArray()
            val seed = chars[0]
            // The output is one char shorter because the seed is not part of it.
            val result = CharArray(chars.size - 1)
            for (i in 1 until chars.size) {
                // The mask grows with position: char 1 uses seed*1, char 2 uses seed*2.
                val code = chars[i].code xor (seed.code * i)
                // key.toInt() keeps only the low 32 bits of key.
                result[i - 1] = (code xor key.toInt()).toChar()
            }
            return String(result)
        }
    }
}
