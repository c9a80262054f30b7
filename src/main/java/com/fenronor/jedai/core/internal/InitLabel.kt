/*
 * Builds a label on demand by deciphering a fixed prefix, interning it, and appending the
 * settings' initInfo. decrypt seeds the first key char with the given char and offsets the third
 * mix char by shift. CharMixer then advances the key before each output char.
 */
package com.fenronor.jedai.core.internal

internal class InitLabel(private val office: SdkSettings) : () -> String {
    override fun invoke(): String =
        ((decrypt('\u4b19', "", 0, "", "") as java.lang.String).intern()) +
            office.initInfo

    private companion object {
        private const val MASK = -8581922305999861410L
        private const val ADDEND = 0
        private const val EXTRA = '\u0000'

        // XORs each char with a rolling key that CharMixer updates for every position.
        private fun decrypt(seed: Char, firstKey: String, shift: Int, data: String, secondKey: String): String {
            val key = firstKey.toCharArray()
            val mixKey = secondKey.toCharArray()
            // Only key[0] is seeded and only mixKey[2] is shifted; CharMixer derives each later
            // key state from these two arrays.
            key[0] = (key[0].code xor seed.code).toChar()
            mixKey[2] = mixKey[2] + shift
            val out = CharArray(data.length)
            for (i in out.indices) {
                CharMixer.mix(key, mixKey, i)
                // Position i reads key slot (i + 3) % 4, so position 0 reads slot 3 and position 1
                // reads slot 0.
                out[i] = (data[i].code.toLong() xor key[(i + 3) % 4].code.toLong() xor MASK
                        xor ADDEND.toLong() xor EXTRA.code.toLong()).toInt().toChar()
            }
            return String(out)
        }
    }
}
