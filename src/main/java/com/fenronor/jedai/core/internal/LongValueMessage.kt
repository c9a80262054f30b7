/*
 * Returns the long value wrapped between two decoded fragments when invoked. decrypt reads its
 * input from last to first, shifts each element by i, uses it as an index into table, and
 * subtracts shift from the character found there. Two constant flags choose whether the input is
 * taken as ISO-8859-1 bytes, as chars or as ints.
 */
package com.fenronor.jedai.core.internal

internal class LongValueMessage(private val value: Long) : () -> Any {

    override fun invoke(): String {
        return buildString {
            append(decrypt(null, null, 127, "").intern())
            append(value)
            append(decrypt(null, null, 127, "").intern())
        }
    }


    companion object {

        private val table = charArrayOf()

        private const val shift = 251

        private const val useDirect = true
        
        private const val useReverse = true

        // Reads the given indices backwards and maps each one through the lookup table
        private fun decrypt(ints: IntArray?, s: String?, i: Int, s2: String?): String {
            // ISO-8859-1 gives one byte per character. Kotlin bytes are signed, so adding i = 127
            // maps -128..127 onto indices 0..254.
            val rawU8 = s2?.toByteArray(Charsets.ISO_8859_1)
            val rawU16 = s?.toCharArray()
            val tbl = table
            val sh = shift
            
            if (useReverse) {
                val b = rawU8!!
                val n = b.size
                val r = CharArray(n)
                for (k in 0 until n) {
                    // Output position k comes from input position n - 1 - k, so the order is
                    // reversed.
                    r[k] = (tbl[(b[n - 1 - k].toInt() + i)].code - sh).toChar()
                }
                return String(r)
            }

            if (useDirect) {
                val b = rawU16!!
                val n = b.size
                val r = CharArray(n)
                for (k in 0 until n) {
                    // The char form subtracts i from each code instead of adding it.
                    r[k] = (tbl[(b[n - 1 - k].code - i)].code - sh).toChar()
                }
                return String(r)
            }

            val c = ints!!
            val n = c.size
            val r = CharArray(n)
            for (k in 0 until n) {
                r[k] = (tbl[(c[n - 1 - k] - i)].code - sh).toChar()
            }
            return String(r)
        }
    }
}
