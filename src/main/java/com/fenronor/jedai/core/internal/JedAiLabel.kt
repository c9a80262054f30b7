/*
 * Produces a label by deciphering two fixed strings and interleaving them with the settings'
 * accuracy and details. decrypt splits each int into two chars, high half first, and runs each
 * four-char block through BlockCipher.
 */
package com.fenronor.jedai.core.internal

internal class JedAiLabel(private val office: SdkSettings) : () -> String {
    override fun invoke(): String =
        ((decrypt(intArrayOf(), 39) as java.lang.String).intern()) +
            office.accuracy +
            ((decrypt(intArrayOf(), 2) as java.lang.String).intern()) +
            office.details

    private companion object {
        private val key = intArrayOf()

        // Deciphers the packed chars two ints (four chars) at a time.
        private fun decrypt(packed: IntArray, length: Int): String {
            val block = CharArray(4)
            val out = CharArray(packed.size shl 1)
            // Copied on every call so that any change BlockCipher makes to the round key stays out
            // of the shared key.
            val roundKey = key.clone()
            var i = 0
            while (i < packed.size) {
                block[0] = (packed[i] shr 16).toChar()
                block[1] = packed[i].toChar()
                // Reads packed[i + 1] without a check, so packed must hold an even count of ints.
                block[2] = (packed[i + 1] shr 16).toChar()
                block[3] = packed[i + 1].toChar()
                BlockCipher.process(block, roundKey, false)
                out[i shl 1] = block[0]
                out[(i shl 1) + 1] = block[1]
                out[(i shl 1) + 2] = block[2]
                out[(i shl 1) + 3] = block[3]
                i += 2
            }
            // Each int yields two chars, so four ints give eight; any chars past length are
            // dropped.
            return String(out, 0, length)
        }
    }
}
