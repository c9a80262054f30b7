package com.fenronor.jedai.core.internal

import javax.inject.Inject

/**
 * [TransportationModelBase] backed by an [EventSink], with a block
 * decoding routine for strings stored as int arrays.
 */
internal class IntArrayStringDecryptor @Inject constructor(eventSink: EventSink) : TransportationModelBase(eventSink) {
    companion object {
        private var table: IntArray = intArrayOf()

        @JvmStatic
        private fun decrypt(data: IntArray, length: Int): String {

            // Temporary 4-char buffer (two ints = four 16-bit chars)
            val blockTmp = CharArray(4)
            // Output char array (2 chars per int)
            val output = CharArray(data.size shl 1)

            var i = 0
            val local = table.clone()

            while (i < data.size) {
                // Split two ints into four 16-bit chars, high half first
                blockTmp[0] = (data[i] shr 16).toChar()
                blockTmp[1] = data[i].toChar()
                blockTmp[2] = (data[i + 1] shr 16).toChar()
                blockTmp[3] = data[i + 1].toChar()

                // Decrypt the block in place with a copy of the table
                BlockCipher.transform(blockTmp, local, false)

                // Unpack to output char buffer
                output[(i shl 1) + 2] = blockTmp[2]
                output[(i shl 1) + 1] = blockTmp[1]
                output[(i shl 1) + 3] = blockTmp[3]
                output[i shl 1] = blockTmp[0]

                // Advance two ints (four chars)
                i += 2
            }

            return String(output, 0, length)
        }
    }
}
