/*
 * Wraps a PoiSource as a place provider: onStart configures the source from the current config's
 * POI settings and onStop releases it. Both lookups query the source around a single location and
 * map each POI found to a GeofencePlace.
 */
package com.fenronor.jedai.core.internal

import android.location.Location

import com.fenronor.jedai.common.geofence.GeofencePlace
import com.fenronor.jedai.common.geofence.GeofencePoint
import com.fenronor.jedai.common.geofence.placeprovider.poigeofence.PoiPlaceProviderConfig
import com.fenronor.jedai.common.poi.Poi
import com.fenronor.jedai.common.poi.Point

/**
 * POI implementation of the place provider: POIs found by [PoiSource] are
 * turned into [GeofencePlace]s.
 */
class PoiGeofencePlaceProvider(
    config: PoiPlaceProviderConfig,
    private val poiSource: PoiSource,
) : BasePlaceProvider<PoiPlaceProviderConfig>(config) {

    override fun onStart() {
        poiSource.configure(currentConfig().poiConfigs)
    }

    override fun onStop() {
        poiSource.release()
    }

    override fun getPlaces(location: Location): List<GeofencePlace> = toPlaces(poiSource.findPois(location))

    override fun getPlacesInArea(from: Point, to: Point): List<GeofencePlace> {
        // Look up POIs at the midpoint between the two points
        val center = Location("").apply {
            // Each coordinate is a plain average, so corners at latitude 10 and 20 are queried at
            // 15.
            latitude = (from.latitude + to.latitude) / 2.0
            longitude = (from.longitude + to.longitude) / 2.0
        }
        return toPlaces(poiSource.findPois(center))
    }

    /**
     * Yields one place per POI in the source's order, and a null POI name becomes an empty string.
     */
    private fun toPlaces(pois: List<Poi>): List<GeofencePlace> = pois.map { poi ->
        GeofencePlace(
            poi.poiId,
            poi.name ?: "",
            GeofencePoint(
                Point(poi.latitude, poi.longitude),
                0.0,
            ),
            poi.polygon,
            poi.type,
            poi.brandId,
            poi.brandName,
        )
    }
}
