/*
 * Builds a label by decoding text with a stream cipher and appending associatedPoi from the
 * supplied WorkLocationState. decryptXor clones the key and state chars and alters one entry of
 * each. CharMixer.mix then updates both arrays at every position before each data char is xored.
 */
package com.fenronor.jedai.core.internal

internal class UpdateAssociatedPoiLabelSupplier(
private val office: WorkLocationState,
) : () -> Any {
    override fun invoke(): Any {
        val raw = decryptXor("", '\u04e0', -46937767, "", "").intern()
        return raw + office.associatedPoi
    }

    companion object {
        private var seedGamma: Char = '\u0165'
        private var seedDelta = 0
        private var seedEpsilon = 0L

        // Stream cipher: the key state is mixed for every position and xored into the data.
        private fun decryptXor(data: String?, keyMask: Char, keyOffset: Int, keySource: String?, stateSource: String?): String {
            val stateChars = stateSource?.toCharArray()
            val keyChars = keySource?.toCharArray()
            val dataChars = data?.toCharArray()
            val key = keyChars!!.clone()
            val state = stateChars!!.clone()
            // Only key[0] and state[2] change, and they change on the clones, so state needs at
            // least three chars.
            key[0] = (key[0].code xor keyMask.code).toChar()
            state[2] = (state[2].code + keyOffset).toChar()
            val out = CharArray(dataChars!!.size)
            for (i in out.indices) {
                CharMixer.mix(key, state, i)
                // The key index is (i + 3) % 4, so key needs four chars; i = 0 reads key[3] and i
                // = 1 reads key[0]. The three seed fields add the same xor to every char.
                val r = dataChars[i].code.toLong() xor key[(i + 3) % 4].code.toLong() xor seedEpsilon xor
                    seedDelta.toLong() xor seedGamma.code.toLong()
                // Only the low 16 bits of the long survive the conversion to a char.
                out[i] = r.toInt().toChar()
            }
            return String(out)
        }
    }
}
