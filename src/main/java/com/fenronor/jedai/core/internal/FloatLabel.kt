package com.fenronor.jedai.core.internal

internal class FloatLabel(
    private val value: Float,
) : () -> String {
    override fun invoke(): String = decode('\uC4F5', 0, 57).intern() + value

    private companion object {
        private var keys: CharArray = CharArray(0)
        private var seed = 526914619210732719L

        // Each char is XOR-ed with its index times the seed and with the key char.
        private fun decode(c: Char, i: Int, count: Int): String {
            val start = i
            val length = count
            return String(
                CharArray(length) {
                    (keys[start + it]
                        .code.toLong() xor (it * seed) xor c.code.toLong()).toInt().toChar()
                }
            )
        }
    }
}
