package com.fenronor.jedai.core.internal

import com.fenronor.jedai.common.activity.Activity

/**
 * Distance and duration of a trip.
 */
object TripMath {

    /** The length in metres of the path through the points, in their order. */
    @JvmStatic
    fun totalDistance(points: List<LocationData>): Double {
        var distance = 0.0
        for (i in 1 until points.size) {
            distance += points[i - 1].location.distanceTo(points[i].location)
        }
        return distance
    }

    /** How long the activity lasted, in seconds. */
    @JvmStatic
    fun duration(activity: Activity): Double = (activity.stopTimestamp - activity.startTimestamp) / 1000.0
}
