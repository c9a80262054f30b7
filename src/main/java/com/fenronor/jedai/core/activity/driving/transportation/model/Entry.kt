/*
 * Holds one numeric reading as a float plus two int flags, with constructors that turn nullable,
 * integral and boolean inputs into that float. Every secondary constructor ends in the Float
 * constructor, which sets missing to -1 only for exactly -1.0f and always sets qvalue to -1.
 * equals and hashCode both use all three fields.
 */
package com.fenronor.jedai.core.activity.driving.transportation.model

import com.fenronor.jedai.core.internal.CharMixer

data class Entry(
    val missing: Int,
    val fvalue: Float,
    val qvalue: Int
) {

    /**
     * -1.0f doubles as the missing marker: Entry(-1.0f) gives missing -1 and Entry(2.5f) gives
     * missing 0.
     */
    constructor(value: Float) : this(
        if (value == -1.0f) -1 else 0,
        value,
        -1
    )

    /**
     * Null becomes -1f, so it takes the missing path.
     */
    constructor(value: Float?) : this(value?.toFloat() ?: -1f)
    constructor(value: Double?) : this(value?.toFloat())
    constructor(value: Long) : this(value.toFloat())
    constructor(value: Int) : this(value.toFloat())
    /**
     * true maps to 1.0f, false to 0.0f and null to -1f, which marks the entry missing.
     */
    constructor(value: Boolean?) : this(if (value == true) 1.0f else if (value == false) 0.0f else -1f)

    override fun toString(): String {
        return buildString {
            append(decrypt('\ufd8f', "", 0, "", "").intern())
            append(missing)
            append(decrypt('\u0000', "", 646048833, "", "").intern())
            append(fvalue)
            append(decrypt('\u0000', "", -383292196, "", "").intern())
            append(qvalue)
            append(decrypt('\u2eaa', "", -1354209198, "", "").intern())
        }
    }

    /**
     * Computes (31*missing + floatToIntBits(fvalue))*31 + qvalue, using the same float bits that
     * equals relies on.
     */
    override fun hashCode(): Int {
        return 31.let {
            (it * missing + java.lang.Float.floatToIntBits(fvalue))
        } * 31 + qvalue
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is Entry) {
            val entry: Entry = other
            // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which
            // keeps equals consistent with hashCode.
            if (missing == entry.missing && java.lang.Float.compare(fvalue, entry.fvalue) == 0) {
                return this.qvalue == entry.qvalue
            }
        }
        return false
    }

    private companion object {
        var keyLong: Long = 1364510458151714955L
        var keyInt: Int = 0
        var keyChar: Char = '\u0000'

        // Decodes an obfuscated string constant: the two keys are mixed per character and xor-ed with the data.
        @JvmStatic
        fun decrypt(mask: Char, keyA: String?, shift: Int, data: String?, keyB: String?): String {
            val keyB1 = keyB?.toCharArray()
            val data1 = data?.toCharArray()
            val keyA1 = keyA?.toCharArray()
            val kA = keyA1!!.copyOf()
            val kB = keyB1!!.copyOf()
            kA[0] = (kA[0].code xor mask.code).toChar()
            kB[2] = (kB[2].code + shift).toChar()
            val n = data1!!.size
            val q = CharArray(n)
            var i = 0
            while (i < n) {
                CharMixer.onEvent(kA, kB, i)
                // Each output char is the input char xor kA[(i+3)%4] and the three companion key
                // fields, cut to 16 bits.
                q[i] = (data1[i].code.toLong() xor kA[(i + 3) % 4].code.toLong() xor keyLong xor keyInt.toLong() xor keyChar.code.toLong()).toInt().toChar()
                i++
            }
            return String(q)
        }
    }

}
