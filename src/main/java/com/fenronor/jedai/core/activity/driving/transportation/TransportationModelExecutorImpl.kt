/*
 * Runs a native transportation classifier over an array of entries and turns its scores into an
 * activity code. The public executeInternal loads the native library on first use, records success
 * in libraryLoaded, and forwards to the external overload with mode 0. onEvent takes that score
 * array and picks the code for the highest score.
 */
package com.fenronor.jedai.core.activity.driving.transportation

import com.fenronor.jedai.core.activity.driving.transportation.model.Entry
import com.fenronor.jedai.core.logger.JedAILogger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TransportationModelExecutorImpl @Inject constructor() : TransportationModelExecutor {
    private val logger: JedAILogger = JedAILogger.getLogger(
        this::class.java
    )

    override fun executeInternal(entries: Array<Entry>): FloatArray {
        // If a load fails, the flag stays false, so the next call tries to load again.
        if (!libraryLoaded) {
            try {
                System.loadLibrary("")
                libraryLoaded = true
            } catch (err: UnsatisfiedLinkError) {
                logger.error(err) { buildString(null, null, 127, "").intern() }
                // An empty result still works with onEvent: maxByOrNull finds no index and returns
                // null, so the code falls to the else branch and gives 1.
                return FloatArray(0)
            }
        }

        return executeInternal(entries, 0)
    }

    /**
     * On a tie, the first highest index wins, so [0.2, 0.5, 0.5] gives index 1 and code 4. Index 4
     * or above also gives 1.
     */
    override fun onEvent(scores: FloatArray): Int {
        // Maps the index of the highest score to its activity code
        return when (scores.indices.maxByOrNull { scores[it] }) {
            0 -> 2
            1 -> 4
            2 -> 32
            3 -> 8
            else -> 1
        }
    }

    /**
     * This is implemented in the loaded native library and must only be called after the load
     * succeeds.
     */
    private external fun executeInternal(entries: Array<Entry>, mode: Int): FloatArray

    private companion object {
        // Lookup table, key and mode flags of the message decoder
        private val table: CharArray = charArrayOf()
        private val key: Int = 163
        private val decodeBytes: Boolean = true
        private val decodeChars: Boolean = true

        // Reverses the input and maps each element through the lookup table
        private fun buildString(codes: IntArray?, chars: String?, offset: Int, bytes: String?): String {
            val byteData = bytes?.toByteArray(Charsets.ISO_8859_1)
            val charData = chars?.toCharArray()
            // Because decodeBytes is fixed to true, this branch always returns. It adds offset,
            // while the later branches subtract it.
            if (decodeBytes) {
                val length = byteData!!.size
                val out = CharArray(length)
                for (i in 0 until length) {
                    out[i] = table[byteData[length - 1 - i] + offset] - key
                }
                return String(out)
            }
            if (!decodeChars) {
                val length = codes!!.size
                val out = CharArray(length)
                for (i in 0 until length) {
                    out[i] = table[codes[length - 1 - i] - offset] - key
                }
                return String(out)
            }
            val length = charData!!.size
            val out = CharArray(length)
            for (i in 0 until length) {
                out[i] = table[charData[length - 1 - i].code - offset] - key
            }
            return String(out)
        }
    }

    /**
     * Set only after a successful loadLibrary call.
     */
    private var libraryLoaded: Boolean = false
}
