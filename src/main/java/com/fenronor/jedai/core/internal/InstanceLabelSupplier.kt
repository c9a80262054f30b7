package com.fenronor.jedai.core.internal

/**
 * Builds a label by decoding a fixed text with the shared block cipher and appending the instance
 * value of the supplied WorkLocationState.
 */
internal class InstanceLabelSupplier(
private val office: WorkLocationState,
) : () -> Any {
    override fun invoke(): Any {
        val raw = decryptBlocks(intArrayOf(), 47).intern()
        return raw + office.instance
    }

    companion object {
        private val cipherKeys = intArrayOf()

        // Each pair of ints holds four chars that are run through the block cipher; the first `length` chars are kept.
        private fun decryptBlocks(blocks: IntArray, length: Int): String {
            // The cipher key is cloned so that any change from BlockCipher.process stays off
            // cipherKeys.
            val k = cipherKeys.clone()
            val t = CharArray(4)
            val out = CharArray(blocks.size shl 1)
            var i = 0
            while (i < blocks.size) {
                // The high and low 16 bits of each int give two chars, so the ints at i and i + 1
                // fill out[2i] to out[2i + 3].
                t[0] = (blocks[i] shr 16).toChar()
                t[1] = blocks[i].toChar()
                t[2] = (blocks[i + 1] shr 16).toChar()
                t[3] = blocks[i + 1].toChar()
                BlockCipher.process(t, k, false)
                out[i shl 1] = t[0]
                out[(i shl 1) + 1] = t[1]
                out[(i shl 1) + 2] = t[2]
                out[(i shl 1) + 3] = t[3]
                i += 2
            }
            return String(out, 0, length)
        }
    }
}
