/*
 * Builds a status message from a prefix and the office's status when invoked as a zero-argument
 * function. The prefix comes from a two-character block transform, like the detail message, but
 * with a different key order.
 */
package com.fenronor.jedai.core.internal

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class OfficeStatusPairCipherMessage(private val office: Office) : Lambda<String>(0), Function0<String> {

    companion object {
        /**
         * Decodes an obfuscated string in two-character blocks; the first decoded
         * character holds the length of the result.
         */
        private fun decodeLabel(s: String): String {
            // Characters are consumed in pairs, so the input needs an even length. Each pair is
            // transformed with keys A, B, C, D in that order, whereas OfficeDetailMessage passes
            // them as B, C, A, D.
            val data = s.toCharArray()
            val out = CharArray(data.size)
            val block = CharArray(2)
            for (i in 0..<data.size step 2) {
                block[0] = data[i]
                block[1] = data[i + 1]
                TeaCipher.transformPair(block, keyA, keyB, keyC, keyD)
                out[i] = block[0]
                out[i + 1] = block[1]
            }
            val length = out[0].code
            return String(out, 1, length)
        }

        private val keyC = '\u9fb7'
        private val keyD = '\u672f'
        private val keyB = '\uc1e1'
        private val keyA = '\u8c2e'
    }

    /**
     * The prefix is interned before the office status is appended.
     */
    override fun invoke(): String {
        return ("${decodeLabel("").intern()}${office.status}")
    }
}
