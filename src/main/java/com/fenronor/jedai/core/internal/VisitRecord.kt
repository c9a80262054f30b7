/*
 * Holds one visit's identifiers, location, score, count and text fields, with value equality,
 * hashing and text output over the twelve constructor properties. startTimeMs, note and
 * externalUrl are left out of all three, so two records that differ only there are equal and print
 * alike. toString joins each field value with a text fragment produced by the companion's decode,
 * which rebuilds characters from a table, a fixed key and per-call arguments.
 */
package com.fenronor.jedai.core.internal

import android.location.Location

public class VisitRecord private constructor(
    internal var recordId: Long = -1L,
    internal var visitId: Long = 0L,
    internal var location: Location? = null,
    internal var placeId: String? = null,
    internal var clusterId: String? = null,
    internal var score: Double = 0.0,
    internal var count: Int = 0,
    internal var name: String,
    internal var type: String,
    internal var label: String,
    internal var address: String,
    internal var tag: String,
) {

    /**
     * The marker argument is ignored, so every record built here starts with recordId -1, visitId
     * 0, null location and ids, zero score and count, and empty strings.
     */
    public constructor(marker: Byte) : this(-1L, 0L, null, null, null, 0.0, 0, "", "", "", "", "")

    public constructor() : this(0.toByte())

    /**
     * Not used by equals, hashCode or toString.
     */
    internal var startTimeMs: Long = 0L
    internal var note: String = ""
    internal var externalUrl: String = ""

    /**
     * Fragments and values alternate in declaration order. Each decode call passes a key
     * character, a start offset into the table and a fragment length.
     */
    override fun toString(): String = decode('\u0000', 66, 22).intern() + recordId + decode('\ud895', 88, 17).intern() + visitId + decode('\ua218', 105, 11).intern() + location + decode('\u0000', 116, 13).intern() + placeId + decode('\u0000', 129, 13).intern() + clusterId + decode('\u0000', 142, 12).intern() + score + decode('\u0000', 154, 20).intern() + count + decode('\ued69', 174, 10).intern() + name + decode('\u0000', 184, 11).intern() + type + decode('\u0000', 195, 12).intern() + label + decode('\uac9e', 207, 17).intern() + address + decode('\u0000', 224, 25).intern() + tag + decode('\u0000', 249, 1).intern()

    /**
     * Standard 31-multiplier accumulation over the same fields equals compares; a null nullable
     * field contributes 0, and Int overflow wraps silently.
     */
    override fun hashCode(): Int = (((((((((((recordId.hashCode()) * 0x1f + visitId.hashCode()) * 0x1f + location.hashCode()) * 0x1f + placeId.hashCode()) * 0x1f + clusterId.hashCode()) * 0x1f + score.hashCode()) * 0x1f + count.hashCode()) * 0x1f + name.hashCode()) * 0x1f + type.hashCode()) * 0x1f + label.hashCode()) * 0x1f + address.hashCode()) * 0x1f + tag.hashCode()

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is VisitRecord -> return false
            recordId != other.recordId -> return false
            visitId != other.visitId -> return false
            location != other.location -> return false
            placeId != other.placeId -> return false
            clusterId != other.clusterId -> return false
            // compareTo treats NaN as equal to NaN and 0.0 as unequal to -0.0, which matches
            // Double.hashCode and keeps equal records hashing alike.
            score.compareTo(other.score) != 0 -> return false
            count != other.count -> return false
            name != other.name -> return false
            type != other.type -> return false
            label != other.label -> return false
            address != other.address -> return false
            tag != other.tag -> return false
            else -> return true
        }
    }

    private companion object {

        @JvmStatic
        private val decodeKey = -7467401506010135148L

        @JvmStatic
        private val decodeTable = charArrayOf()


        @JvmStatic
        private var decodeId = 0

        @JvmStatic
        private var decodeMod = 1

        // Decodes a string of the given length from the character table, starting at startIndex.
        @JvmStatic
        fun decode(key: Char, startIndex: Int, length: Int): String {
            val charArray = CharArray(length)
            // The shown code never assigns decodeId, so it stays 0 and step is 63, which is odd.
            decodeMod = (decodeId + 7) % 128
            var i = 0
            while (i < charArray.size) {
                val step = decodeId + 63
                decodeMod = step % 128
                // With step 63 every character takes the xor branch and i advances by one.
                if (step % 2 == 0) {
                    charArray[i] = (decodeTable[startIndex shr i].code.toLong() - (i - decodeKey) + key.code).toInt().toChar()
                    i += 11
                } else {
                    // Output char i is the table char at startIndex + i, xored with i * decodeKey
                    // and the key's code, then cut to 16 bits; startIndex + length must stay
                    // within the table.
                    charArray[i] = (decodeTable[startIndex + i].code.toLong() xor i * decodeKey xor key.code.toLong()).toInt().toChar()
                    i++
                }
            }
            return String(charArray)
        }
    }
}
