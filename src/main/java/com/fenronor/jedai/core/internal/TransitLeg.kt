/*
 * Holds one leg's type label, confidence, sequence, start and end times, mode and actual and
 * expected durations as a data class. Its toString places each value after a label read from the
 * shared chars table by scrambledText.
 */
package com.fenronor.jedai.core.internal

data class TransitLeg(
    val typeString: String,
    val confidence: Int,
    val sequence: Int,
    val startTime: Int,
    val endTime: Int,
    val mode: Int,
    val actualDuration: Int,
    val expectedDuration: Int,
) {
    override fun toString(): String =
        scrambledText('\ube73', 11, 28).intern() + typeString + scrambledText('\u0000', 39, 7).intern() + confidence + scrambledText('\u7374', 46, 10).intern() + sequence + scrambledText('\u0000', 56, 8).intern() + startTime + scrambledText('\u0000', 64, 6).intern() + endTime + scrambledText('\u7f65', 70, 11).intern() + mode + scrambledText('\u0000', 81, 11).intern() + actualDuration + scrambledText('\u0d30', 92, 8).intern() + expectedDuration + scrambledText('\u3c47', 100, 1).intern()

    companion object {
        private var key = 3186153222829616263L

        private var chars = charArrayOf()

        // Decodes len characters of the table starting at offs, keyed by c.
        private fun scrambledText(c: Char, offs: Int, len: Int): String =
        run {
            val out = CharArray(len)
            var i = 0
            while (i < len) {
                // At position 0, key times i is 0, so the character is XORed only with c; at later
                // positions key times i is mixed in too, and only the low 16 bits survive the Int
                // and Char conversions.
                out[i] = (((chars[offs + i].code.toLong()) xor key * (i).toLong() xor c.code.toLong()).toInt()).toChar()
                i += 1
            }
            String(out)
        }
    }
}
