/*
 * Keeps injectable providers for six services, so callers fetch each instance through get() when
 * needed rather than at construction. A static decode builds a string from a slice of a shared
 * char table, combining each char with a per-position key and a caller-supplied char.
 */
package com.fenronor.jedai.core.internal

import javax.inject.Inject
import javax.inject.Provider

internal class ServiceProviders @Inject constructor(
    @JvmField val sessionStore: Provider<SessionStore>,
    @JvmField val cacheStore: Provider<CacheStore>,
    @JvmField val networkClient: Provider<NetworkClient>,
    @JvmField val eventSink: Provider<EventSink>,
    @JvmField val workerPool: Provider<FoursquarePoiSource>,
    @JvmField val configSource: Provider<PoiRemoteFetcher>
) {

    companion object {
        private val charTable = CharArray(0)

        /**
         * Multiplied by the position inside decode, so each output index uses a different mask.
         */
        private val xorKey = -3714530535890028770L

        // Decodes a slice of the char table by XOR with the index-scaled key and the given char
        @JvmStatic
        fun decode(key: Char, start: Int, length: Int): String {
            val chars = CharArray(length)
            for (i in 0 until length) {
                // Example: at i = 0 the key term is zero, so a table char 65 with key 'B' (66)
                // gives 65 xor 66 = 3; toInt().toChar() keeps only the low 16 bits.
                chars[i] = (charTable[start + i].code.toLong() xor (i.toLong() * xorKey) xor key.code.toLong()).toInt().toChar()
            }
            return String(chars)
        }
    }

}
