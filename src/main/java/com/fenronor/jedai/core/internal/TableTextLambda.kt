package com.fenronor.jedai.core.internal

import kotlin.jvm.internal.Lambda

/**
 * Lambda that returns a string decoded from [table].
 */
internal object TableTextLambda : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return decode(null, null, 127, "").intern()
    }

    // Reads the source from its end; each value, shifted by [shift], indexes [table] and the result is lowered by [offset].
    private fun decode(indices: IntArray?,
                       charSource: String?, shift: Int, byteSource: String?): String =
        (if (useBytes) {
            val bytes = (byteSource as java.lang.String).getBytes("")
            CharArray(bytes.size) { i ->
                (table[bytes[bytes.size - 1 - i] + shift].code - offset).toChar()
            }
        } else if (forward) {
            CharArray(charSource!!.length) { i -> (table[charSource[charSource.length - 1 - i].code - shift].code - offset).toChar() }
        } else {
            CharArray(indices!!.size) { i -> (table[indices[indices.size - 1 - i] - shift].code - offset).toChar() }
        }).concatToString()


    private val offset: Int = 262
    private val forward: Boolean = true
    private val useBytes: Boolean = true
    private val table: CharArray = CharArray(0)

}
