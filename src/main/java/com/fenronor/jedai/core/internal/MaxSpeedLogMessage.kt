package com.fenronor.jedai.core.internal

/**
 * Log line with the highest speed (km/h) between the trip's points, after its hidden label.
 */
internal class MaxSpeedLogMessage(private val office: OfficeRecord) : () -> String {

    override fun invoke(): String = label() + office.maxSpeedKmh

    private companion object {
        // Stand-in for a string-decoding helper whose working form the project does not write.
        fun label(): String = throw UnsupportedOperationException("hidden strings are not decoded")
    }
}
