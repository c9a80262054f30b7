package com.fenronor.jedai.core.internal

import kotlin.math.abs

/**
 * Keeps only the values that lie within `2.873 × mean absolute deviation`
 * of the center value (bounds inclusive).
 */
object OutlierFilter {

    @JvmStatic
    fun filterOutliers(values: List<Double>): List<Double> {
        val centerValue = Statistics.CenterEstimator.estimate(values)
        val absDeviations = values.map { abs(it - centerValue) }
        val threshold = absDeviations.average() * 2.873

        return values.filter { v ->
            v >= centerValue - threshold && v <= centerValue + threshold
        }
    }

    @JvmStatic
    fun center(values: List<Double>): Double {
        return Statistics.CenterEstimator.estimate(values)
    }
}
