package com.fenronor.jedai.core.internal

import javax.inject.Inject

/**
 * [TransportationModelBase] created from a [PoiRemoteFetcher].
 *
 * Carries a string decoder that reverses table-based character transformations.
 */
internal class StringDecoder @Inject constructor(configSource: PoiRemoteFetcher) :
    TransportationModelBase(configSource) {

    companion object {
        // Hardcoded obfuscation material — not configurable
        private var table = charArrayOf()
        private var shift = 164
        private var useForward = true
        private var useCipher = true

        /**
         * Strings are stored in reverse order; each character is looked up in [table]
         * by its code moved by [offset] and then lowered by [shift].
         */
        private fun decode(codes: IntArray?, key: String?, offset: Int, data: String?): String {
            // Pre-step: Encode data as ISO-8859-1 bytes
            val encodedBytes: ByteArray? = data?.toByteArray(Charsets.ISO_8859_1)

            // Pre-step: Convert key to CharArray if provided
            val keyArray = key?.toCharArray()

            // Dispatch based on the configured mode
            return when {
                useCipher -> {
                    // Algorithm 2
                    val bytes = encodedBytes!!
                    val decoded = CharArray(bytes.size)
                    for (i in bytes.indices) {
                        decoded[i] = table[bytes[bytes.size - 1 - i] + offset] - shift
                    }
                    String(decoded)
                }

                else -> {
                    // Algorithm 1
                    if (useForward) {
                        val key = keyArray!!
                        val decoded = CharArray(key.size)
                        for (i in key.indices) {
                            decoded[i] = table[key[key.size - 1 - i].code - offset] - shift
                        }
                        String(decoded)
                    } else {
                        val encodedInts = codes!!
                        val decoded = CharArray(encodedInts.size)
                        for (i in encodedInts.indices) {
                            decoded[i] = table[encodedInts[encodedInts.size - 1 - i] - offset] - shift
                        }
                        String(decoded)
                    }
                }
            }
        }

    }
}
