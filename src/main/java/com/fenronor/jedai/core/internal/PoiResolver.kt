/*
 * Picks one POI for a visit event by walking the candidates once and keeping a running best, which
 * a newcomer replaces only when the pairwise ranking prefers it. Some tiers of that ranking depend
 * on the event location, checked against the POI's polygon or, without one, by straight-line
 * distance.
 */
package com.fenronor.jedai.core.internal

import android.location.Location
import com.fenronor.jedai.common.poi.Poi
import com.fenronor.jedai.common.poi.Point
import com.fenronor.jedai.common.poi.SmartPoiAlgorithmType
import com.fenronor.jedai.common.visit.VisitEvent

internal class PoiResolver : PoiSelector {

    override fun select(candidates: List<Poi>, currentEvent: VisitEvent): Poi? {
        if (candidates.isEmpty()) return null
        // Algorithm types are ranked in this order; types 1, 7 and 11 only win when the event location is at the candidate.
        fun isBetter(candidate: Poi, current: Poi?): Boolean = when {
            // The first candidate is always taken, so a non-empty list never yields null, and an
            // unranked first candidate stays unless a ranked one follows.
            current == null -> true
            // Each tier tests current before candidate, so between two of the same type the
            // earlier one is kept.
            current.algorithmType == SmartPoiAlgorithmType.Algorithm_3.algorithmTypeId -> false
            candidate.algorithmType == SmartPoiAlgorithmType.Algorithm_3.algorithmTypeId -> true
            current.algorithmType == SmartPoiAlgorithmType.Algorithm_4.algorithmTypeId -> false
            candidate.algorithmType == SmartPoiAlgorithmType.Algorithm_4.algorithmTypeId -> true
            current.algorithmType == SmartPoiAlgorithmType.Algorithm_12.algorithmTypeId -> false
            candidate.algorithmType == SmartPoiAlgorithmType.Algorithm_12.algorithmTypeId -> true
            // A current type 1 that is not at its POI falls through, so, for example, a type-7
            // candidate at its POI replaces it.
            current.algorithmType == SmartPoiAlgorithmType.Algorithm_1.algorithmTypeId && isAtPoi(current, currentEvent.location) -> false
            candidate.algorithmType == SmartPoiAlgorithmType.Algorithm_1.algorithmTypeId && isAtPoi(candidate, currentEvent.location) -> true
            current.algorithmType == SmartPoiAlgorithmType.Algorithm_7.algorithmTypeId && isAtPoi(current, currentEvent.location) -> false
            candidate.algorithmType == SmartPoiAlgorithmType.Algorithm_7.algorithmTypeId && isAtPoi(candidate, currentEvent.location) -> true
            current.algorithmType == SmartPoiAlgorithmType.Algorithm_11.algorithmTypeId && isAtPoi(current, currentEvent.location) -> false
            candidate.algorithmType == SmartPoiAlgorithmType.Algorithm_11.algorithmTypeId && isAtPoi(candidate, currentEvent.location) -> true
            else -> false
        }
        var best: Poi? = null
        for (candidate in candidates) {
            if (isBetter(candidate, best)) best = candidate
        }
        return best
    }

    private fun isAtPoi(candidate: Poi, location: Point?): Boolean {
        // Without an event location no candidate counts as at its POI.
        if (location == null) return false
        candidate.polygon?.let { poly ->
            return poly.contains(location)
        }
        val distance = FloatArray(size = 1)
        Location.distanceBetween(location.latitude, location.longitude, candidate.latitude, candidate.longitude, distance)
        // The distance is written in metres into index 0; exactly 60 does not count.
        return distance[0] < 60
    }
}
