/*
 * Holds a record of four fixed integers plus a segment name and three mutable counters, and can be
 * built from a SegmentRecord. Its toString puts text pieces between the field values; each piece
 * is decoded at call time from a shared character table using a seed, a start and a length.
 */
package com.fenronor.jedai.core.internal

/**
 * A record of four integer values together with the fields of a [SegmentRecord].
 */
internal data class ExtendedSegmentRecord(
    val year: Int,
    val day: Int,
    val speed: Int,
    val extendedActivity: Int,
    var segmentName: String,
    var events: Int,
    var distance: Int,
    var duration: Int
) {

    companion object {
        private var charTable: CharArray = charArrayOf()
        private var fValue: Long = -2273537963450145527L
    }

    /**
     * Copies label to segmentName, and firstValue, secondValue and thirdValue to events, distance
     * and duration, in that order.
     */
    constructor(year: Int, day: Int, speed: Int, extendedActivity: Int, record: SegmentRecord) :
            this(
                year,
                day,
                speed,
                extendedActivity,
                record.label,
                record.firstValue,
                record.secondValue,
                record.thirdValue
            )

    override fun toString(): String {
        // The pieces read consecutive table ranges, each start being the previous start plus its
        // length: 18+10=28, 28+8=36, up to 93 for the last one-character piece.
        return decodeText(Char(0), 18, 10).intern() +
                year +
                decodeText(Char(2864), 28, 8).intern() +
                day +
                decodeText(Char(0), 36, 7).intern() +
                speed +
                decodeText(Char(0), 43, 6).intern() +
                extendedActivity +
                decodeText(Char(43689), 49, 14).intern() +
                segmentName +
                decodeText(Char(0), 63, 8).intern() +
                events +
                decodeText(Char(0), 71, 11).intern() +
                distance +
                decodeText(Char(24301), 82, 11).intern() +
                duration +
                decodeText(Char(0), 93, 1).intern()
    }

    // Each character is the table entry xor-ed with its index times fValue and with the seed.
    private fun decodeText(seed: Char, start: Int, length: Int): String {
        // The product it * fValue is a Long cut to its low 32 bits by toInt, and start + length
        // must not exceed charTable's size.
        return String(CharArray(length) { ((charTable[start + it].code) xor ((it * fValue).toInt()) xor seed.code).toChar() })
    }
}
