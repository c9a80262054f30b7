/*
 * Returns the distance in meters from a location to an optional point of interest, or null when
 * there is none; invoke and the static distance share this path.
 */
package com.fenronor.jedai.core.internal

import android.location.Location
import com.fenronor.jedai.common.poi.Poi

internal object PoiDistance : (Location, Poi?) -> Float? {
    override fun invoke(location: Location, poi: Poi?): Float? = distance(location, poi)

    @JvmStatic
    fun distance(location: Location, poi: Poi?): Float? {
        if (poi == null) return null
        return poi.toLocation().distanceTo(location)
    }
}
