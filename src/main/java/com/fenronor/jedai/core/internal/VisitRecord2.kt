/*
 * Holds a Visit and two boolean flags as a value object. Equality and hashing cover all three
 * fields, and toString joins them with separator texts that are decoded on each call through
 * TeaCipher using the four companion keys.
 */
package com.fenronor.jedai.core.internal

import com.fenronor.jedai.common.visit.Visit

internal class VisitRecord2(
    val visit: Visit,
    private val eventFlag: Boolean,
    private val internalFlag: Boolean
) {
    /**
     * These keys are shared by every instance and are read by decode on each toString call.
     */
    companion object {
        private var keyA: Char = '\ue1b5'
        private var keyB: Char = '\u830a'
        private var keyC: Char = '\u905b'
        private var keyD: Char = '\u72a1'
    }


    val isEventBased: Boolean
        get() {
            return eventFlag
        }

    val isInternal: Boolean
        get() {
            return internalFlag
        }

    /**
     * Each separator text is decoded again and then interned, so repeated calls get the same
     * String instance for it.
     */
    override fun toString(): String {
        val string =
            StringBuilder()
                .append(decode("").intern())
                .append(visit)
                .append(decode("").intern())
                .append(eventFlag)
                .append(decode("").intern())
                .append(internalFlag)
                .append(decode("").intern())
                .toString()

        return string
    }

    override fun hashCode(): Int {
        var result = visit.hashCode()
        // Example: a visit hash of 5 with eventFlag true gives (5*31+1)*31 = 4836; with
        // internalFlag false, 4836 is returned.
        result = (result * 31 + if (eventFlag) 1 else 0) * 31
        return result + if (internalFlag) 1 else 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is VisitRecord2) {
            return false
        }
        return visit == other.visit &&
            eventFlag == other.eventFlag &&
            internalFlag == other.internalFlag
    }

    // Decrypts an encoded string two chars at a time; the first decrypted char holds the length.
    private fun decode(z: String): String {
        val bArr = z.toCharArray()
        val cArr = CharArray(bArr.size)
        val inArr = CharArray(2)

        for (index in 0 until bArr.size step 2) {
            inArr[0] = bArr[index]
            inArr[1] = bArr[index + 1]
            TeaCipher.decrypt(inArr, keyA, keyB, keyC, keyD)
            cArr[index] = inArr[0]
            cArr[index + 1] = inArr[1]
        }

        // The first decoded char gives the length of the text that follows it, so the result
        // starts at index 1.
        return String(cArr, 1, cArr[0].code)
    }
}
