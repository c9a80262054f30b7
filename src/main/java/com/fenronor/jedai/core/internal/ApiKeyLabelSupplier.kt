package com.fenronor.jedai.core.internal

internal class ApiKeyLabelSupplier(
private val office: WorkLocationState,
) : () -> Any {
    override fun invoke(): Any {
        val raw = decryptWithKey('\ub36a', 0, 43).intern()
        return raw + office.apiKeyState
    }

    companion object {
        private const val seed = -8664531100871961942L
        private val keyChars = charArrayOf()

        // Xors each char with its position times the seed and with the key char.
        private fun decryptWithKey(key: Char, offset: Int, length: Int): String {
            val result = CharArray(length) { i -> (keyChars[offset + i].code.toLong() xor (i * seed) xor key.code.toLong()).toInt().toChar() }
            return String(result)
        }
    }
}
