/*
 * Builds, each time invoke runs, a decoded prefix, the given text, a decoded separator and the
 * exception's message, where a null message shows as null.
 */
package com.fenronor.jedai.core.internal

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Builds a message from a text and the message of an exception.
 */
internal class TransportationModelMessage(
    private val text: String,
    private val error: Exception,
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        // The two parts read adjacent slices of table: 11 characters from 0, then 9 from 11.
        return decrypt('\u0000', 0, 11).intern() + text + decrypt('\u0000', 11, 9).intern() + error.message
    }

    companion object {
        // decoding of obfuscated string constants
        private val table: CharArray = charArrayOf()
        private val key: Long = -778773042861747690L

        private fun decrypt(prev: Char, off: Int, len: Int): String {
            val out = CharArray(len)
            for (i in 0 until len) {
                // Each code is XORed with i times key and with prev, keeping the low 16 bits; prev
                // stays fixed for the whole call.
                out[i] = ((table[off + i].code.toLong() xor (i * key)) xor prev.code.toLong()).toInt().toChar()
            }
            return String(out)
        }
    }
}
