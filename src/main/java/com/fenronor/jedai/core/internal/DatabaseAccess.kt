/*
 * Holds the database helper and data provider as one injected, shared instance, and offers a
 * static decoder that turns encoded input back into text through a shared character pool. The
 * decoder's behaviour is set entirely by the companion's mutable fields: two flags pick which
 * input it reads, the pool supplies the characters, and the shift is subtracted from each one.
 */
package com.fenronor.jedai.core.internal

import com.fenronor.jedai.core.repository.JedAIDatabaseHelper
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DatabaseAccess @Inject constructor(
    internal val helper: JedAIDatabaseHelper,
    internal val dataProvider: DataProvider,
    support: SupportService
) {

    companion object {
        /**
         * Every branch of decrypt indexes this pool, and each output char is a pool entry with its
         * code lowered by the shift.
         */
        private var alphabet = charArrayOf()
        private var shiftAmount = 62
        private var useChars = true
        private var useBytes = true

        // Decodes an obfuscated string by reading its source in reverse and mapping each value through the alphabet.
        @JvmStatic
        internal fun decrypt(indices: IntArray?, shuffled: String?, offset: Int, reversed: String?): String {
            val reversedBytes = reversed?.toByteArray(charset(""))
            val shuffledChars = shuffled?.toCharArray()
            val safeIndices = indices
            val safeOffset = offset
            val safeReversed = reversedBytes
            // The pool and shift are read once into locals, so the whole loop uses one consistent
            // pair even if the fields are reassigned during the call.
            val poolSnapshot = alphabet
            val shift = shiftAmount
            val out: CharArray

            // The flags are checked in order: useBytes wins over useChars, and the index array is
            // read only when both are false.
            when {
                useBytes -> {
                    val rev = safeReversed!!
                    out = CharArray(rev.size).also { res ->
                        for (i in rev.indices) {
                            // Reading from the end reverses the input, and a byte above 127
                            // becomes negative here before the offset is added.
                            val revByte = rev[rev.size - 1 - i].toInt()
                            res[i] = (poolSnapshot[revByte + safeOffset].code - shift).toChar()
                        }
                    }
                    return String(out)
                }

                useChars -> {
                    val shuf = shuffledChars!!
                    out = CharArray(shuf.size).also { res ->
                        for (i in shuf.indices) {
                            val shufChar = shuf[shuf.size - 1 - i].code
                            res[i] = (poolSnapshot[shufChar - safeOffset].code - shift).toChar()
                        }
                    }
                    return String(out)
                }

                else -> {
                    val ids = safeIndices!!
                    out = CharArray(ids.size).also { res ->
                        for (i in ids.indices) {
                            // Example: ids [5, 7] with offset 2 are read 7 first, so res[0] comes
                            // from pool[5] and res[1] from pool[3].
                            val id = ids[ids.size - 1 - i]
                            res[i] = (poolSnapshot[id - safeOffset].code - shift).toChar()
                        }
                    }
                    return String(out)
                }
            }
        }
    }
}
