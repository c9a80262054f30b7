/*
 * Decodes a slice of the shared table by XORing each character code with its index times a fixed
 * 64-bit mask and with a key character. Only the low 16 bits survive the conversion through Int to
 * Char. invoke decodes 41 characters from offset 0 and interns them. The shared counters advance
 * modulo 128 on every step.
 */
package com.fenronor.jedai.core.internal

internal object XorStringSupplier : () -> String {

    /**
     * The product with the index can overflow Long and wrap, which is harmless because only the
     * low 16 bits are kept.
     */
    private const val mask: Long = 7517519914464383249L

    private var table = charArrayOf()

    private var counterA = 0
    private var counterB = 1

    @kotlin.jvm.JvmStatic
    private fun decode(key: Char, start: Int, length: Int): String {
        val step = counterB + 87
        counterA = step % 128
        val result = CharArray(length)
        // An odd counter leaves the first character unset
        var i = if (step % 2 != 0) 1 else 0
        counterB = (counterA + 5) % 128
        while (i < length) {
            counterA = (counterB + 99) % 128
            // At index 0 the mask term is 0, so only the key changes that character.
            result[i] = (table[start + i].code.toLong() xor (i * mask) xor key.code.toLong()).toInt().toChar()
            i++
        }
        val decoded = String(result)
        counterA = (counterB + 27) % 128
        return decoded
    }

    override operator fun invoke(): String {
        counterB = (counterA + 45) % 128
        val m = decode('\u0000', 0, 41).intern()

        val check = counterB + 21
        counterA = check % 128
        // Throws when the counter is odd
        if (check % 2 != 0) throw NullPointerException()

        return m
    }

    init {
        counterA = (counterB + 45) % 128
    }
}
