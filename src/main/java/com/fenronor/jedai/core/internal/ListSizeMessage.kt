/*
 * Builds a message only when the object is invoked: a decoded text fragment, the list's size, a
 * second decoded fragment, then the long value. Both fragments come from the companion's decrypt.
 * It derives the first character from two integers, then builds each later character by adding a
 * decoded table delta to the character before it.
 */
package com.fenronor.jedai.core.internal

internal class ListSizeMessage(private val list: List<*>, private val value: Long) : () -> Any {

    override fun invoke(): String {
        return buildString {
            append(decrypt(-35, 35, 70, -1088239531, 919361224).intern())
            append(list.size)
            append(decrypt(44, 15, 99, -1088239491, 919361205).intern())
            append(value)
        }
    }

    companion object {
        private val bytes: ByteArray? = byteArrayOf()

        private val key = -919361159
        private val shorts: ShortArray? = null
        private val base = 1088239531

        private val offset = 6

        // Characters are stored as running deltas read backwards from the table
        private fun decrypt(
            add: Short,
            length: Int,
            xor: Byte,
            baseIdx: Int,
            keyIdx: Int
        ): String {
            // The requested length is shifted by offset, so the call passing 35 yields 41
            // characters and the one passing 15 yields 21.
            var l = length + offset
            // A length of -1 means the real length is stored in the table
            val lengthFromTable = l == -1
            if (lengthFromTable) {
                l = if (bytes != null) (bytes[baseIdx + base] + offset).toByte().toInt()
                else (shorts!![baseIdx + base] + offset).toShort().toInt()
            }

            if (l <= 0) return ""

            val sb = StringBuilder()

            // When the length was read from the table it occupies the first slot, so character
            // data starts one entry later.
            val strOffset = if (lengthFromTable) 1 else 0

            // codeStart is the last delta entry. The loop walks down from it for l - 1 entries,
            // ending at baseIdx + base + strOffset.
            val codeStart = baseIdx + (l - 2) + base + strOffset

            // The first character's code is simply keyIdx + key, with no table lookup.
            val codeChar = (keyIdx + key).toChar()
            var out = codeChar
            sb.append(out)

            var idx = 1
            while (idx < l) {
                // Each entry gets add, is truncated to a signed byte or short, is xored, and is
                // then added to the previous character's code, wrapping to 16 bits.
                val dec = if (bytes != null) (bytes[codeStart - (idx - 1)] + add).toByte().toInt()
                else (shorts!![codeStart - (idx - 1)] + add).toShort().toInt()

                val enc = dec xor xor.toInt()
                out = (enc + out.code).toChar()
                sb.append(out)
                idx++
            }
            return sb.toString()
        }
    }
  
}
