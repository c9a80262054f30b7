/*
 * Implements TransportationModel by measuring, with Location.distanceTo, the distance from the
 * query location to each personal POI, keeping the POIs under 100 meters and ordering them by
 * distance. The visit-event overload maps the event's location through LocationMapper and returns
 * null if the event has no location or the mapping yields null; the location overload always
 * returns a list.
 */
package com.fenronor.jedai.core.internal

import android.location.Location
import com.fenronor.jedai.common.poi.PersonalPoiManager
import com.fenronor.jedai.common.poi.Poi
import com.fenronor.jedai.common.visit.VisitEvent
import javax.inject.Inject

/**
 * POIs of algorithm 4: the home and work POIs kept on the device, those within 100 meters of a location,
 * nearest first.
 */
class CacheStore @Inject constructor(
    private val personalPoiManager: PersonalPoiManager,
) : TransportationModel {

    override fun findPois(visitEvent: VisitEvent): List<Poi>? {
        val location = LocationMapper.toLocation(visitEvent.location ?: return null) ?: return null

        return this.findPois(location)
    }

    override fun findPois(location: Location): List<Poi>? {
        // A null home or work list counts as empty. Home POIs come first, and sortedBy is stable,
        // so a home POI stays ahead of a work POI at the same distance.
        val pois = personalPoiManager.homePois.orEmpty() + personalPoiManager.workPois.orEmpty()

        return pois.map { poi ->
            val poiLocation = Location("").apply {
                latitude = poi.latitude
                longitude = poi.longitude
            }
            poi to location.distanceTo(poiLocation)
        }.filter { it.second < 100F }
            .sortedBy { it.second }
            .map { it.first }
    }

    override fun reset() {
    }
}
