package com.fenronor.jedai.core.internal

/**
 * Log line with the sum of the flags on the trip's inner points, after its hidden label.
 */
internal class ProximityLogMessage(private val office: OfficeRecord) : () -> String {

    override fun invoke(): String = label() + office.visitedPoiUpdates

    private companion object {
        // Stand-in for a string-decoding helper whose working form the project does not write.
        fun label(): String = throw UnsupportedOperationException("hidden strings are not decoded")
    }
}
