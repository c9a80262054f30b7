/*
 * Looks up personal POIs near a visit or location in two stages: first a coarse latitude/longitude
 * box query through PersonalPoiManager, then an exact Location.distanceTo filter. The remaining
 * POIs are paired with their distances, sorted by the companion comparator and trimmed. The config
 * field must be assigned before any lookup, since the box query reads its algorithm type. reset
 * does nothing.
 */
package com.fenronor.jedai.core.internal

import android.location.Location
import android.util.Pair
import com.fenronor.jedai.common.poi.PersonalPoiManager
import com.fenronor.jedai.common.poi.Poi
import com.fenronor.jedai.common.poi.config.PoiAlgorithmType3Config
import com.fenronor.jedai.common.visit.VisitEvent
import com.fenronor.jedai.core.logger.JedAILogger
import javax.inject.Inject

/**
 * Finds up to 10 personal POIs within 100 meters of a location, nearest first.
 */

class SessionStore @Inject constructor(
    private val personalPoiManager: PersonalPoiManager,
) : TransportationModel {

    init {
        JedAILogger.getLogger(SessionStore::class.java)
    }

    lateinit var config: PoiAlgorithmType3Config

    override fun findPois(event: VisitEvent): List<Poi>? {
        // Returns null, not an empty list, when the event has no location or the mapper cannot
        // convert it.
        val location = LocationMapper.toLocation(event.location ?: return null) ?: return null

        return this.findPois(location)
    }

    override fun findPois(location: Location): List<Poi>? {
        val nearby = withinRadius(
            pois = nearbyPoisInBox(location),
            location = location
        ).sortedWith(DistanceComparator)

        return nearby.take(10).map(Pair<Poi, Float>::first)
    }

    // Queries the stored POIs inside a box around the location for the configured algorithm type.
    private fun nearbyPoisInBox(location: Location): List<Poi> {
        val range = DistanceConverter.metersToDegrees(100.0)
        val latMax = (location.latitude + range).toString()
        val latMin = (location.latitude - range).toString()
        // A degree of longitude shrinks with latitude, so the span is divided by cos(lat). For
        // example, at 60° latitude cos is 0.5, which doubles the longitude range.
        val lngRange = range / Math.cos(Math.toRadians(location.latitude))
        val lngMax = (location.longitude + lngRange).toString()
        val lngMin = (location.longitude - lngRange).toString()
        val path = decrypt('\ub761', "", 443480050, "", "")
        val algorithmType = config.algorithmType.algorithmTypeId.toString()

        // Bounds go as strings in the order min lat, max lat, min lng, max lng, then the algorithm
        // id. A null result becomes an empty list.
        return personalPoiManager.getPersonalPoiList(
            path, arrayOf(
                latMin,
                latMax,
                lngMin,
                lngMax,
                algorithmType
            ), null, null
        ) ?: emptyList()
    }

    private fun withinRadius(pois: List<Poi>, location: Location): List<Pair<Poi, Float>> {
        return pois.mapNotNull { poi ->
            val poiLocation = Location("").apply {
                latitude = poi.latitude
                longitude = poi.longitude
            }

            val distance = location.distanceTo(poiLocation)

            // The box corners reach past 100 m, so this drops POIs that are inside the box but
            // outside the circle.
            if (distance < 100F) {
                Pair(poi, distance)
            } else {
                null
            }
        }
    }

    override fun reset() {
    }

    /**
     * Sorts pairs by ascending distance, so take(10) keeps the nearest ones.
     */
    companion object DistanceComparator : Comparator<Pair<Poi, Float>> {
        override fun compare(o1: Pair<Poi, Float>, o2: Pair<Poi, Float>): Int =
            o1.second.compareTo(o2.second)

        private const val KEY_CHAR = 0.toChar()
        private const val KEY_INT = 0
        private const val KEY_LONG = 4466009055381805263L

        // Decodes an obfuscated string.
        @JvmStatic
        fun decrypt(char: Char, keySource: String, int: Int, encoded: String, seedSource: String) : String {
            val key = keySource.toCharArray()
            val t1 = seedSource.toCharArray()

            key[0] = (key[0].code xor char.code).toChar()
            t1[2] += int

            val target = encoded.toCharArray()

            val result = CharArray(target.size)

            // For each index, CharMixer first updates the key state. The output char is then the
            // encoded char XORed with the key char at (i + 3) % 4 and with the constants.
            for (i in target.indices) {
                CharMixer.advance(key, t1, i)
                result[i] = (target[i].code xor key[(i + 3) % 4].code xor KEY_LONG.toInt() xor KEY_INT xor KEY_CHAR.code).toChar()
            }

            return result.concatToString()
        }
    }
}
