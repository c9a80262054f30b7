/*
 * Decodes a prefix and a suffix and joins them around the POI's string form. Each data char is
 * xored with a slot of a buffer that CharMixer is given before every char, plus fixed keys.
 */
package com.fenronor.jedai.core.internal

import com.fenronor.jedai.common.poi.Poi
import kotlin.jvm.internal.Lambda

// Lambda that places the POI's text between two decoded strings.
internal class PoiTextLambda(private val poi: Poi) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        val prefix = decode('\u3121', "", 0,
            "",
            "").intern()
        val suffix = decode('\u0000', "", -994679666,
            "",
            "").intern()
        return "$prefix$poi$suffix"
    }

    /**
     * All three strings must be non-null; header needs four chars when data is non-empty, and
     * keyHint needs three.
     */
    private fun decode(iv: Char, header: String?, seed: Int, data: String?, keyHint: String?): String {
        val mixerBuf = header!!.toCharArray().clone()
        val opcodeGen = keyHint!!.toCharArray().clone()
        val key = data!!.toCharArray()

        // Only the first header char takes iv, and only the third keyHint char takes seed, both
        // before any mixing.
        mixerBuf[0] = (mixerBuf[0].code xor iv.code).toChar()
        opcodeGen[2] = (opcodeGen[2].code + seed).toChar()
        val dataLen = key.size
        val result = CharArray(dataLen)

        var i: Int = 0
        while (i < dataLen) {

            CharMixer.mix(mixerBuf, opcodeGen, i)
            // Slot (i+3)%4 cycles 3, 0, 1, 2; longKey and intKey are 0, so charKey is the only
            // fixed key that changes the value.
            result[i] = (key[i].code.toLong() xor mixerBuf[(i + 3) % 4].code.toLong() xor longKey
                    xor intKey.toLong() xor charKey.code.toLong()).toInt().toChar()
            i++
        }
        // Output length equals data length; empty data skips the loop and CharMixer entirely.
        return String(result)
    }

    companion object {
        private const val longKey: Long = 0L
        private const val intKey: Int = 0
        private const val charKey: Char = '\u080d'
    }
}
