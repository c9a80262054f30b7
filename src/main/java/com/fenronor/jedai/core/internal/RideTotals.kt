package com.fenronor.jedai.core.internal

/**
 * The rides of one period summed up: the number of records, the ride events and their duration and distance.
 */
internal data class RideTotals(
    val days: Double,
    val rides: Double,
    val duration: Double,
    val distance: Double,
)
