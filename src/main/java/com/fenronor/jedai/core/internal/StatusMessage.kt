/*
 * Returns, on each invoke, a decoded fixed prefix joined with owner.status as it is at call time.
 * Interning the prefix keeps one shared String instance for equal decoded values.
 */
package com.fenronor.jedai.core.internal

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class StatusMessage(private val owner: StatusOwner) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        return "${decrypt("").intern()}${owner.status}"
    }

    companion object {
        private var key1 = '\ue0e5'
        private var key2 = '\uefe3'
        private var key3 = '\ubca8'
        private var key4 = '\u387a'

        // Decodes an encrypted literal two chars at a time; the first decoded char holds the length.
        private fun decrypt(text: String?): String {
            // The chars are processed in pairs, so the input needs an even length.
            val chars = text!!.toCharArray()
            val out = CharArray(chars.size)
            var i = 0
            val block = CharArray(2)
            while (i < chars.size) {
                block[0] = chars[i]
                block[1] = chars[i + 1]
                // The block is deciphered in place with the four keys and copied back. Example: if
                // out[0] has code 4, the result is out[1..4].
                TeaCipher.decipher(block, key1, key2, key3, key4)
                out[i] = block[0]
                out[i + 1] = block[1]
                i += 2
            }
            return String(out, 1, out[0].code)
        }
    }
}
