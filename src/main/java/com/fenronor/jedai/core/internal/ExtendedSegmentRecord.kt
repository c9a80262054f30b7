package com.fenronor.jedai.core.internal

/**
 * A record of four integer values together with the fields of a [SegmentRecord].
 */
internal data class ExtendedSegmentRecord(
    val firstValue: Int,
    val secondValue: Int,
    val thirdValue: Int,
    val fourthValue: Int,
    var label: String,
    var recordFirstValue: Int,
    var recordSecondValue: Int,
    var recordThirdValue: Int
) {

    companion object {
        private var charTable: CharArray = charArrayOf()
        private var fValue: Long = -2273537963450145527L
    }

    constructor(firstValue: Int, secondValue: Int, thirdValue: Int, fourthValue: Int, record: SegmentRecord) :
            this(
                firstValue,
                secondValue,
                thirdValue,
                fourthValue,
                record.label,
                record.firstValue,
                record.secondValue,
                record.thirdValue
            )

    override fun toString(): String {
        return decodeText(Char(0), 18, 10).intern() +
                firstValue +
                decodeText(Char(2864), 28, 8).intern() +
                secondValue +
                decodeText(Char(0), 36, 7).intern() +
                thirdValue +
                decodeText(Char(0), 43, 6).intern() +
                fourthValue +
                decodeText(Char(43689), 49, 14).intern() +
                label +
                decodeText(Char(0), 63, 8).intern() +
                recordFirstValue +
                decodeText(Char(0), 71, 11).intern() +
                recordSecondValue +
                decodeText(Char(24301), 82, 11).intern() +
                recordThirdValue +
                decodeText(Char(0), 93, 1).intern()
    }

    // Each character is the table entry xor-ed with its index times fValue and with the seed.
    private fun decodeText(seed: Char, start: Int, length: Int): String {
        return String(CharArray(length) { ((charTable[start + it].code) xor ((it * fValue).toInt()) xor seed.code).toChar() })
    }
}
