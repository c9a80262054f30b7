/*
 * Supplies one string decoded two characters at a time with a grid cipher: CharPairCipher gives
 * each character's row and column, and the output character is read from the shared table at the
 * cell it names. Identical pairs and an odd last character skip the grid and are just shifted down
 * by a byte. counterA and counterB are object state that every call advances modulo 128. invoke
 * picks one of two length and shift settings from their parity and interns the decoded result.
 */
package com.fenronor.jedai.core.internal

internal object PairCipherStringSupplier : () -> String {

    /**
     * Passed as the salt to every CharPairCipher lookup, so rows, columns and cell indexes all
     * depend on it.
     */
    private const val key = '\u0004'

    /**
     * Output characters for non-identical pairs are read from here by the cell index that
     * CharPairCipher.cellIndex returns.
     */
    private var table = charArrayOf()

    /**
     * Their parity chooses branches in invoke and decode, so the order of calls changes the
     * result.
     */
    private var counterA = 0
    private var counterB = 1

    @kotlin.jvm.JvmStatic
    private fun decode(length: Int, text: String?, shift: Byte): String {
        val src = text?.toCharArray()
        var len = length

        val t = table
        val salt = key
        val s = CharArray(len)

        // An odd trailing character is only shifted
        if (len % 2 != 0) {
            counterA = (counterB + 103) % 128
            len--
            s[len] = (src!![len].code - shift).toChar()
        }

        if (len > 1) {
            var i = 0
            while (i < len) {
                counterB = (counterA + 3) % 128
                val c0 = src!![i]
                val c1 = src[i + 1]

                if (c0 == c1) {
                    val step = counterA + 17
                    counterB = step % 128
                    // Throws when the counter is even
                    if (step % 2 == 0) throw ArithmeticException("/ by zero")
                    s[i] = (c0.code - shift).toChar()
                    s[i + 1] = (c1.code - shift).toChar()
                } else {
                    val p0 = CharPairCipher.rowOf(c0, salt)
                    val i0 = CharPairCipher.columnOf(c0, salt)
                    val p1 = CharPairCipher.rowOf(c1, salt)
                    val i1 = CharPairCipher.columnOf(c1, salt)

                    if (i0 == i1) {
                        // Same column: move along the rows
                        counterB = (counterA + 95) % 128
                        // Only the rows move to the next position; each character keeps its own
                        // column.
                        val p0res = CharPairCipher.nextPosition(p0, salt)
                        val p1res = CharPairCipher.nextPosition(p1, salt)
                        val i0res = CharPairCipher.cellIndex(p0res, i0, salt)
                        val i1res = CharPairCipher.cellIndex(p1res, i1, salt)
                        s[i] = t[i0res]
                        s[i + 1] = t[i1res]
                    } else if (p0 == p1) {
                        // Same row: move along the columns
                        val i0res = CharPairCipher.nextPosition(i0, salt)
                        val i1res = CharPairCipher.nextPosition(i1, salt)
                        val p0res = CharPairCipher.cellIndex(p0, i0res, salt)
                        val p1res = CharPairCipher.cellIndex(p1, i1res, salt)
                        s[i] = t[p0res]
                        s[i + 1] = t[p1res]
                    } else {
                        // Rectangle: swap the columns
                        val crossed0 = CharPairCipher.cellIndex(p0, i1, salt)
                        val crossed1 = CharPairCipher.cellIndex(p1, i0, salt)
                        s[i] = t[crossed0]
                        s[i + 1] = t[crossed1]
                        counterB = (counterA + 51) % 128
                    }
                }

                i += 2
            }
        }
        return String(s)
    }

    override operator fun invoke(): String {
        counterB = (counterA + 97) % 128
        // After init, counterA is 42, so counterB becomes (42 + 97) % 128 = 11, which is odd and
        // selects length 33 with shift 19.
        val result = if (counterB % 2 == 0) {
            decode(24, "", 124.toByte())
        } else {
            decode(33, "", 19.toByte())
        }.intern()
        val check = counterA + 13
        counterB = check % 128
        // Throws when the counter is even
        if (check % 2 == 0) throw NullPointerException()
        return result
    }

    init {
        counterA = (counterB + 41) % 128
    }
}
