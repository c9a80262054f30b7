/*
 * VisitDispatcher receives visit callbacks and passes each one on to every listener held by
 * VisitTracker2, logging it first. Start and end callbacks are then also handed to
 * tracker.reportVisit. Report callbacks stop after the listeners. The log prefixes are built at
 * run time by three private character decoders, which work from the constants in the companion
 * object. The logger and the listener set both belong to the tracker, so the tracker must be fully
 * built before any callback arrives.
 */
package com.fenronor.jedai.core.internal

import com.fenronor.jedai.common.visit.Visit

class VisitDispatcher internal constructor(
    private val tracker: VisitTracker2
) : EventDispatcher.Listener {

    override fun onVisitStarted(visit: Visit) {
        tracker.logger.info { decodeInts(intArrayOf(), 21).intern() + visit.toString() }
        for (entry in tracker.listenersSnapshot()) {
            entry.onVisitStarted(visit)
        }
        // Reporting runs after the listeners, so each listener sees the visit before any remote
        // report goes out, and reportVisit does nothing when realtime reporting is switched off.
        tracker.reportVisit(visit)
    }

    override fun onVisitEnded(visit: Visit) {
        tracker.logger.info { decodeTransmission("").intern() + visit.toString() }
        for (entry in tracker.listenersSnapshot()) {
            entry.onVisitEnded(visit)
        }
        tracker.reportVisit(visit)
    }

    /**
     * Unlike start and end, this path never calls reportVisit, so it only notifies listeners.
     */
    override fun onVisitReported(visit: Visit, updateType: EventDispatcher.VisitUpdateType) {
        tracker.logger.info { decodeChars("").intern() + visit.toString() + decodeChars("").intern() + updateType.toString() }
        for (entry in tracker.listenersSnapshot()) {
            entry.onVisitReported(visit, updateType)
        }
    }

    private companion object {
        val transmissionKey: Long = -99814825154532531
        val chunkA: Char = '\u4bf9'
        val chunkB: Char = '\u6744'
        val chunkC: Char = '\u96e3'
        val chunkD: Char = '\u93c7'
        val blockKey = intArrayOf()
    }

    // Decodes an obfuscated string; the first four chars hold the key material
    private fun decodeTransmission(encoded: String): String {
        val arr = encoded.toCharArray()
        val data = KeyExpander.expand(transmissionKey, arr)
        for (i in 4 until data.size) {
            // Each character from index 4 on is XORed with one of the first four characters,
            // chosen by i % 4, and with (i - 4) * transmissionKey, then cut to 16 bits; for i = 6
            // that uses data[2] and a multiplier of 2.
            data[i] = (data[i].code.toLong() xor data[i % 4].code.toLong() xor ((i - 4) * transmissionKey)).toInt().toChar()
        }
        return String(data, 4, data.size - 4)
    }

    // Decodes an obfuscated string two chars at a time; the first decoded char is the length
    private fun decodeChars(encoded: String): String {
        val arr = encoded.toCharArray()
        val decoded = CharArray(arr.size)
        val chunk = CharArray(2)
        // Reads arr[i + 1] on every step, so the input must have an even length.
        for (i in arr.indices step 2) {
            chunk[0] = arr[i]
            chunk[1] = arr[i + 1]
            StringCipher.transform(chunk, chunkA, chunkB, chunkC, chunkD)
            decoded[i] = chunk[0]
            decoded[i + 1] = chunk[1]
        }
        // The first decoded character gives the count of characters to return, starting at index
        // 1.
        return String(decoded, 1, decoded[0].code)
    }

    // Decodes an obfuscated string packed as pairs of ints
    private fun decodeInts(data: IntArray, length: Int): String {
        val bytes = CharArray(4)
        val result = CharArray(data.size shl 1)
        // BlockCipher.process gets a fresh copy of blockKey on every call, not the shared array.
        val key = blockKey.clone()
        var offset = 0
        // Each pair of ints yields four characters, the high and low 16 bits of each int in turn,
        // written at offset * 2; offset 2 fills result[4..7].
        while (offset < data.size) {
            bytes[0] = (data[offset] shr 16).toChar()
            bytes[1] = (data[offset]).toChar()
            bytes[2] = (data[offset + 1] shr 16).toChar()
            bytes[3] = (data[offset + 1]).toChar()
            BlockCipher.process(bytes, key, false)
            result[offset shl 1] = bytes[0]
            result[(offset shl 1) + 1] = bytes[1]
            result[(offset shl 1) + 2] = bytes[2]
            result[(offset shl 1) + 3] = bytes[3]
            offset += 2
        }
        return String(result, 0, length)
    }
}
