/*
 * Builds, each time invoke runs, a text made of a decoded prefix, the request's string form, a
 * decoded separator and the exception's message. The fixed parts come from decrypt, which copies a
 * slice of table, rebuilds it against the bytes of s, then may rotate, reverse and shift it.
 */
package com.fenronor.jedai.core.internal

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Builds a message from a request and the message of an exception.
 */
internal class EntryMessage(
    private val request: ValueRequest,
    private val error: Exception,
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        // If error.message is null, Kotlin string concatenation inserts the text null; intern
        // returns the pooled copy of each decoded part.
        return decrypt("", intArrayOf(), false).intern() + request.toString() + decrypt("", intArrayOf(), false).intern() + error.message
    }

    companion object {
        // decoding of obfuscated string constants
        private val table: CharArray = charArrayOf()

        private fun decrypt(s: String, params: IntArray, rev: Boolean): String {
            val src: ByteArray? = s?.toByteArray(Charsets.ISO_8859_1)
            val off = params[0]; val len = params[1]
            val mode = params[2]; val r = params[3]
            var out = CharArray(len)
            System.arraycopy(table, off, out, 0, len)
            out = if (src != null) {
                val n = CharArray(len)
                var prev = 0.toChar()
                for (i in 0 until len) {
                    val b = src[i].toInt()
                    // Each code is doubled, takes its low bit from the matching byte of s, and has
                    // the previous result subtracted: code 10, byte 1 and previous 5 give 21 - 5 =
                    // 16.
                    n[i] = if (b == 1) ((((out[i].code shl 1) + 1) - prev.code).toChar()) else (((out[i].code shl 1) - prev.code).toChar())
                    prev = n[i]
                }
                n
            } else out
            if (r > 0) {
                val tmp = CharArray(len)
                System.arraycopy(out, 0, tmp, 0, len)
                // Together with the next line this rotates left by r: with len 4 and r 1, abcd
                // becomes bcda.
                System.arraycopy(tmp, 0, out, len - r, r)
                System.arraycopy(tmp, r, out, 0, len - r)
            }
            if (rev) {
                val tmp = CharArray(len)
                var i = 0
                while (i < len) { tmp[i] = out[len - i - 1]; i++ }
                out = tmp
            }
            if (mode > 0) {
                var i = 0
                while (i < len) {
                    out[i] = ((out[i].code - params[2]).toChar())
                    i++
                }
            }
            return String(out)
        }
    }
}
