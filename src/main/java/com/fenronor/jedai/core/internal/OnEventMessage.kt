/*
 * Builds, each time invoke runs, a decoded prefix followed by the request's string form.
 */
package com.fenronor.jedai.core.internal

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Builds a message from a request.
 */
internal class OnEventMessage(
    private val request: ValueRequest,
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        return decrypt("").intern() + request.toString()
    }

    companion object {
        // decoding of obfuscated string constants
        private val key: Long = 6198387522937604508L

        private fun decrypt(s: String): String {
            val ch = s.toCharArray()
            val seed = ch[0]
            var out = CharArray(ch.size - 1)
            var i = 1
            while (i < ch.size) {
                // Character i is XORed with i times the seed code and then with key, keeping the
                // low 16 bits, so the result is one shorter than s.
                out[i - 1] = (((ch[i].code xor (i * seed.code)).toLong() xor key).toInt().toChar())
                i++
            }
            return String(out)
        }
    }
}
