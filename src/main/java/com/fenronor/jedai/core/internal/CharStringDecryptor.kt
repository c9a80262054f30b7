package com.fenronor.jedai.core.internal

import javax.inject.Inject

/**
 * [TransportationModelBase] backed by a [NetworkClient], with a keyed
 * XOR routine for decoding its obfuscated strings.
 */
internal class CharStringDecryptor @Inject constructor(networkClient: NetworkClient) : TransportationModelBase(networkClient) {
    companion object {
        private var key: Long = 406507558858114657L

        @JvmStatic
        private fun decrypt(source: String): String {
            // Prepare input and key
            val input = source.toCharArray()
            val keyword = key

            // Expand the input with the key
            val expandedKey = KeyExpander.expandKey(keyword, input)

            val limit = expandedKey.size

            // Decrypt loop, starting at index 4 to skip the prefix
            for (index in 4 until limit) {
                // XOR with one of the first four chars and the index-scaled key
                expandedKey[index] = (
                        expandedKey[index].code.toLong() xor
                                expandedKey[index % 4].code.toLong() xor
                                ((index - 4) * keyword)
                        ).toInt().toChar()
            }

            // Strip the prefix and return final plaintext
            return String(expandedKey, 4, expandedKey.size - 4)
        }
    }
}
