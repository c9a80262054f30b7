package com.fenronor.jedai.core.internal

/**
 * Estimators over samples of values.
 */
object Statistics {

    /** The center of a sample: its median (the mean of the two middle values for an even count), 0 when empty. */
    object CenterEstimator {
        @JvmStatic
        fun estimate(values: List<Double>): Double {
            if (values.isEmpty()) return 0.0
            val sorted = values.sorted()
            return (sorted[sorted.size / 2] + sorted[(sorted.size - 1) / 2]) / 2.0
        }
    }
}
