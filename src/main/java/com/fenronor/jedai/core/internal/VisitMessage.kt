package com.fenronor.jedai.core.internal

import com.fenronor.jedai.common.visit.Visit

/**
 * Builds a message on invocation from a decoded prefix followed by the visit. decrypt splits each
 * int into two chars and passes each group of four chars through BlockCipher.process with a copy
 * of table. It then trims the output to the requested length.
 */
internal class VisitMessage(private val visit: Visit) : () -> Any {

    override fun invoke(): String {
        return buildString {
            append(decrypt(intArrayOf(), 36).intern())
            append(visit)
        }
    }

    companion object {
        private val table = intArrayOf()

        // Each pair of ints holds four packed chars that go through the block cipher
        private fun decrypt(message: IntArray, length: Int): String {
            val ci = CharArray(4)
            val result = CharArray(message.size shl 1)

            // process works on a copy, so any change it makes never reaches the companion's table.
            val t = table.clone()

            var j = 0

            // Ints are consumed two at a time, so message must hold an even number of them.
            while (j < message.size) {
                // The high 16 bits become the first char of each pair and the low 16 bits the
                // second.
                ci[0] = (message[j] shr 16).toChar()
                ci[1] = message[j].toChar()
                ci[2] = (message[j + 1] shr 16).toChar()
                ci[3] = message[j + 1].toChar()

                BlockCipher.process(ci, t, false)

                result[j shl 1]       = ci[0]
                result[(j shl 1) + 1] = ci[1]
                result[(j shl 1) + 2] = ci[2]
                result[(j shl 1) + 3] = ci[3]

                j += 2
            }
            // Only the first length characters are kept, for example 36 of the decoded buffer.
            return String(result, 0, length)
        }
    }
}
