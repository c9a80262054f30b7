package com.fenronor.jedai.core.internal

import javax.inject.Inject

/**
 * [TransportationModelBase] backed by a [FoursquarePoiSource], with a char-XOR
 * routine mixed with a 64-bit key for decoding its obfuscated strings.
 */
internal class XorStringDecryptor @Inject constructor(workerPool: FoursquarePoiSource) : TransportationModelBase(workerPool) {

    companion object {
        private var table: CharArray = charArrayOf()
        private var key: Long = -241392015027132179L

        @JvmStatic
        private fun decrypt(c: Char, offset: Int, length: Int): String {
            val charBuffer = CharArray(length)
            // Index into the private `table` array
            var position = offset

            // === XOR decryption loop ===
            var i = 0
            while (i < length) {
                // XOR the encrypted char with the index-scaled key and `c`
                charBuffer[i] = (table[position].code.toLong() xor (i * key) xor c.code.toLong()).toInt().toChar()

                i++
                position++
            }
            return String(charBuffer)
        }
    }
}
