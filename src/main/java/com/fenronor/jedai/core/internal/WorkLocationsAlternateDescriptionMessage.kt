/*
 * Builds a text made of a decoded prefix followed by the candidate's description. invoke gets the
 * prefix from the companion's decrypt, interns it and appends candidate.description. decrypt
 * changes one state char and one key char first, then calls KeyStream.advance once for each output
 * char.
 */
package com.fenronor.jedai.core.internal

internal class WorkLocationsAlternateDescriptionMessage(private val candidate: WorkLocationCandidate) : () -> String {

    override fun invoke(): String {
        return "${decrypt(
            '\ua5d2',
            "", 0,
            "",
            "",
        ).intern()}${candidate.description}"
    }

    private companion object {

        /**
         * These three values are XORed into every output char of decrypt, so changing any of them
         * changes the whole decoded text.
         */
        private var keyChar = '\u69a9'
        private var keyInt = 0
        private var keyLong = 0L

        // Decodes an obfuscated literal with a key stream derived from the state and key chars.
        fun decrypt(seed: Char, state: String, offset: Int, data: String, key: String): String {
            val stateChars = state.toCharArray().copyOf()
            val keyChars = key.toCharArray().copyOf()
            val dataChars = data.toCharArray()
            // The seed is mixed into stateChars[0] only, so state needs at least one char.
            stateChars[0] = (stateChars[0].code xor seed.code).toChar()
            // Adding offset to keyChars[2] needs a key of at least three chars.
            keyChars[2] = (keyChars[2].code + offset).toChar()
            val result = CharArray(dataChars.size)
            var i = 0
            while (i < result.size) {
                KeyStream.advance(stateChars, keyChars, i)
                // The state index runs 3, 0, 1, 2 for i = 0, 1, 2, 3, so state needs four chars;
                // the Long result keeps only its low 16 bits as a Char.
                result[i] = (dataChars[i].code.toLong() xor stateChars[(i + 3) % 4].code.toLong() xor keyLong
                        xor keyInt.toLong() xor keyChar.code.toLong()).toInt().toChar()
                i++
            }
            return String(result)
        }
    }
}
