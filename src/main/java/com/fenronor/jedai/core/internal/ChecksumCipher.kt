package com.fenronor.jedai.core.internal

import javax.inject.Inject

/**
 * [TransportationModelBase] created from a [CacheStore].
 *
 * Carries a string decoder that XORs each character with a rolling mix state.
 */
internal class ChecksumCipher @Inject constructor(demo: CacheStore) :
    TransportationModelBase(demo) {

    companion object {
        // Hardcoded obfuscation constants — not configurable
        private var key = 5190249588589309044L
        private var mask = 0
        private var POLY = 0.toChar()

        /**
         * Decodes [p2]: the mix state is seeded from [p1] (first char XORed with [seed])
         * and [p3] (third char raised by [offset]) and advanced for every character.
         */
        private fun mixChecksum(seed: Char, p1: String?, offset: Int, p2: String?, p3: String?): String {
            // Pre-step: Convert p3 to CharArray if provided
            val array3 = p3?.toCharArray()

            // Pre-step: Convert p2 to CharArray if provided
            val array2 = p2?.toCharArray()

            // Pre-step: Convert p1 to CharArray if provided
            val array1 = p1?.toCharArray()

            // Seed the mix state
            val result4 = array1!!.copyOf()
            val result5 = array3!!.copyOf()
            result4[0] = (result4[0].code xor seed.code).toChar()
            result5[2] = result5[2] + offset

            // Inline use of ArrayMixer
            val out = CharArray(array2!!.size)
            for (i in array2.indices) {
                ArrayMixer.mixAt(result4, result5, i)
                out[i] = ((array2[i].code xor result4[(i + 3) % 4].code)
                    .toLong() xor key xor mask.toLong() xor POLY.code.toLong()).toInt().toChar()
            }
            return String(out)
        }

    }
}
