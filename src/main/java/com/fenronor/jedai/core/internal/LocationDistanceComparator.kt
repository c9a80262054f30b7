/*
 * Orders Poi objects by ascending PoiDistance.distance from one fixed Location. Each element is
 * cast to Poi, so any other type throws ClassCastException.
 */
package com.fenronor.jedai.core.internal

import android.location.Location
import com.fenronor.jedai.common.poi.Poi
import java.util.Comparator
import kotlin.comparisons.compareValues

class LocationDistanceComparator<T>(private val location: Location) :
    Comparator<T> {
    override fun compare(first: T, second: T): Int {
        val a = first as Poi
        val b = second as Poi
        return compareValues(
            PoiDistance.distance(location, a),
            PoiDistance.distance(location, b)
        )
    }
}
