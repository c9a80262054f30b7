/*
 * Builds a label by decoding a fixed text through a per-char shift, a rotation and an optional
 * reversal, then appending initState from the supplied WorkLocationState.
 */
package com.fenronor.jedai.core.internal

internal class JedAiLabelSupplier(
private val office: WorkLocationState,
) : () -> Any {
    override fun invoke(): Any {
        val raw = decryptChars(75, 107, 17, "", true).intern()
        return raw + office.initState
    }

    companion object {
        private val shift = 12

        // Shifts every char, then rotates the result and optionally reverses it.
        private fun decryptChars(length: Int, offset: Int, rotation: Int, source: String, reverse: Boolean): String {
            val chars: CharArray = (source)?.toCharArray()!!
            var r = CharArray(length)
            for (i in 0 until length) {
                // The net change per char is offset minus shift, so with offset 107 and shift 12
                // each char rises by 95, wrapping within 16 bits.
                r[i] = chars[i] + offset
                r[i] = r[i] - shift
            }
            if (rotation > 0) {
                val t = CharArray(length)
                System.arraycopy(r, 0, t, 0, length)
                // This is a left rotation, so rotation must not exceed length. For example, length
                // 5 with rotation 2 turns abcde into cdeab.
                System.arraycopy(t, 0, r, length - rotation, rotation)
                System.arraycopy(t, rotation, r, 0, length - rotation)
            }
            if (reverse) {
                val t = CharArray(length)
                for (i in 0 until length) {
                    // The reversal acts on the rotated chars.
                    t[i] = r[length - i - 1]
                }
                r = t
            }
            return String(r)
        }
    }
}
