/*
 * Keeps stored home and work points of interest in line with freshly computed location clusters.
 * Once onCreate registers a listener on networkCall, each type 2 event calls the companion's
 * refresh. refresh first checks a timestamp in private shared preferences against an interval
 * chosen by the current POI count. It then inserts, moves or replaces the single home POI from the
 * cluster calculator's home location, and reconciles work POIs with the computed work centers
 * through updatePois. Every change is written through PoiStore2, and the timestamp is saved only
 * after both steps finish, so a run that throws is retried on the next event.
 */
package com.fenronor.jedai.core.internal

import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import com.fenronor.jedai.common.EventConfig
import com.fenronor.jedai.common.JedAIEvent
import com.fenronor.jedai.common.JedAIEventListener
import com.fenronor.jedai.common.poi.JedAITypesToJedAICategoriesMapping
import com.fenronor.jedai.common.poi.PersonalPoiManager
import com.fenronor.jedai.common.poi.Poi
import com.fenronor.jedai.common.poi.SmartPoiAlgorithmType
import com.fenronor.jedai.core.clustering.HomeOfficeClusterCalculator
import com.fenronor.jedai.core.common.SystemTime
import com.fenronor.jedai.core.logger.JedAILogger
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper
import com.fenronor.jedai.core.storage.database.DatabaseHelper
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class PoiRefresher @Inject constructor(
    context: Context,
    private val networkCall: NetworkCall,
    private val personalPoiManager: PersonalPoiManager,
    private val homeOfficeClusterCalculator: HomeOfficeClusterCalculator,
    private val databaseHelper: JedAIDatabaseHelper,
    private val systemTime: SystemTime,
) : LifecycleListener {

    private val log = JedAILogger.getLogger(PoiRefresher::class.java)

    /**
     * Every POI this class creates or moves is written with this algorithm type id, and the moves
     * and deletes in moveExistingPois and refresh also select rows by it.
     */
    private val algorithmTypeId = SmartPoiAlgorithmType.Algorithm_4.algorithmTypeId

    private val prefsName = decode('\u0000', 378, 12).intern()

    // Preference key holding the time of the last refresh
    private val lastRunKey = decode('\u0000', 390, 27).intern()

    /**
     * Holds only the last-refresh timestamp, and MODE_PRIVATE keeps the file private to this app.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    private val eventListener = object : JedAIEventListener {
        override fun onEvent(jedAIEvent: JedAIEvent) {
            // Checks the type again even though onCreate already filters to type 2, then runs the
            // whole refresh synchronously inside onEvent.
            if (jedAIEvent.type == 2L) {
                PoiRefresher.refresh(this@PoiRefresher)
            }
        }
    }

    override fun onCreate() {
        // No refresh can happen until this has run, and the EventConfig limits delivery to event
        // type 2.
        networkCall.setListener(
            eventListener,
            EventConfig.Builder()
                .onEventTypes(2L)
                .build()
        )
    }

    override fun onDestroy() {
        // Passes the same listener instance registered in onCreate, so the removal matches that
        // registration.
        networkCall.removeListener(eventListener)
    }

    /**
     * Decides whether a refresh is due by comparing the time since the stored last run with an
     * interval that shrinks as more POIs exist.
     */
    private fun shouldRefresh(poiCount: Int): Boolean {
        val lastRun = prefs.getLong(lastRunKey, 0L)
        val now = systemTime.currentTimeMillis()

        // One POI refreshes every 6 hours, two or more every 12 hours, and zero every 24 hours.
        // With no stored timestamp, lastRun is 0, so the first check is due.
        val updateInterval = when (poiCount) {
            1 -> SIX_HOURS_IN_MS
            in 2..Int.MAX_VALUE -> TWELVE_HOURS_IN_MS
            else -> TWENTY_FOUR_HOURS_IN_MS
        }

        // The comparison is strictly greater: with 3 POIs and lastRun exactly 12 hours ago,
        // 43,200,000 is not greater than 43,200,000, so no refresh happens yet.
        return now - lastRun > updateInterval
    }

    /**
     * Reconciles work POIs with new centers by inserting them all, replacing them all, or moving
     * them in place, depending on how far the centroid moved.
     */
    private fun updatePois(newCenters: List<Location>, existingPois: List<Poi>) {
        if (existingPois.isEmpty()) {
            insertPois(newCenters)
            return
        }

        val currentCenter = centroid(existingPois.map { it.toLocation() })
        val newCenter = centroid(newCenters)
        log.finer { "New centroid $newCenter, current centroid $currentCenter" }

        // A centroid shift above 200 metres is treated as a new set of places: all existing POIs
        // are deleted and the new centers are inserted starting from label 1. An empty newCenters
        // list averages to latitude 0 and longitude 0, so it usually takes this branch and leaves
        // no work POIs.
        if (newCenter.distanceTo(currentCenter) > 200f) {
            deletePois(existingPois)
            insertPois(newCenters)
            return
        }

        // createPoi fills extra with the formatted label, so sorting by extra pairs existing POIs
        // with new centers in label order.
        val sortedPois = existingPois.sortedBy { it.extra }
        moveExistingPois(newCenters, sortedPois)
        // Example: 2 existing POIs and 3 centers move the two POIs onto centers 0 and 1, then
        // insert center 2 with firstIndex 2, so its label number is 3. With only 1 center, the
        // second POI is deleted and nothing is inserted.
        insertPois(newCenters.drop(sortedPois.size), sortedPois.size)
    }

    private fun insertPois(centers: List<Location>, firstIndex: Int = 0) {
        centers.forEachIndexed { index, location ->
            val name = String.format(
                Locale.ENGLISH, decode('\u0000', 233, 11).intern(), firstIndex + index + 1
            )
            val poi = createPoi(
                type = decode('\u0000', 201, 4).intern(),
                location = location,
                name = name
            )
            log.fine {
                "Inserting new poi $poi"
            }

            PoiStore2.insertPoi((databaseHelper as DatabaseHelper).readableDatabaseSafe, poi)
        }
    }

    private fun deletePois(pois: List<Poi>) {
        for (poi in pois) {
            log.fine {
                "Deleting poi $poi"
            }
            // Deletes with each POI's own algorithmType, whereas moveExistingPois deletes with
            // algorithmTypeId.
            PoiStore2.deletePoi(
                (databaseHelper as DatabaseHelper).readableDatabaseSafe, poi.poiId, poi.algorithmType
            )
        }
    }

    private fun moveExistingPois(newCenters: List<Location>, sortedPois: List<Poi>) {
        for ((index, poi) in sortedPois.withIndex()) {
            if (newCenters.size > index) {
                val newLocation = newCenters[index]

                // Keeps the id, naming and metadata, and replaces only the coordinates and the
                // algorithm type id.
                val updatedPoi = Poi(
                    poi.poiId, poi.name, poi.rawType, poi.subtype,
                    poi.type, poi.category, poi.extra, newLocation.latitude,
                    newLocation.longitude, poi.polygon, algorithmTypeId, poi.brandId,
                    poi.brandName,
                )

                PoiStore2.updatePoi(
                    (databaseHelper as DatabaseHelper).readableDatabaseSafe, updatedPoi.poiId, algorithmTypeId, updatedPoi
                )
            } else {
                // POIs beyond the number of new centers are removed.
                PoiStore2.deletePoi(
                    (databaseHelper as DatabaseHelper).readableDatabaseSafe, poi.poiId, algorithmTypeId
                )
            }
        }
    }

    private fun createPoi(
        type: String,
        location: Location,
        name: String,
    ): Poi {
        // The id is a random UUID, so a replaced POI gets a new id instead of reusing the old one.
        val poiId = UUID.randomUUID().toString()
        // Only two type strings are mapped; any other type gives an empty mapped type and
        // therefore an empty category.
        val mappedType = when (type) {
            decode('\u5225', 128, 4).intern() -> decode('\u7293', 205, 7).intern()
            decode('\u0000', 201, 4).intern() -> decode('\u0000', 212, 7).intern()
            else -> ""
        }
        val category = if (mappedType.isNotEmpty()) {
            JedAITypesToJedAICategoriesMapping.JEDAI_TYPE_TO_JEDAI_CATEGORY[
                    mappedType
            ] ?: ""
        } else {
            ""
        }

        // A missing category is logged, but the POI is still built and returned.
        if (category.isEmpty()) {
            log.error {
                "No category found for type $type"
            }
        }

        // The type argument goes into the name slot and the name argument into extra. Subtype is
        // empty, and the polygon and brand fields are null.
        return Poi(
            poiId, type, mappedType, "",
            mappedType, category, name, location.latitude,
            location.longitude, null, algorithmTypeId, null,
            null
        )
    }

    private companion object {
        private const val SIX_HOURS_IN_MS = 6 * 60 * 60 * 1_000L
        private const val TWELVE_HOURS_IN_MS = 12 * 60 * 60 * 1_000L
        private const val TWENTY_FOUR_HOURS_IN_MS = 24 * 60 * 60 * 1_000L

        private val encodedChars = charArrayOf()
        private const val decodeKey = -6985389070711309428L

        fun refresh(refresher: PoiRefresher) {
            val homes = refresher.personalPoiManager.homePois.orEmpty()
            val officeWorks = refresher.personalPoiManager.workPois.orEmpty()
            // The refresh interval depends on home and work POIs counted together.
            val existingPois = homes + officeWorks
            if (!refresher.shouldRefresh(existingPois.size)) {
                refresher.log.finer {
                    "Poi refresh is not due yet"
                }
                return
            }

            refresher.log.finer {
                "Refreshing pois"
            }

            val homeLocation = refresher.homeOfficeClusterCalculator.getHomeLocation(
                (refresher.databaseHelper as DatabaseHelper).readableDatabaseSafe,
                refresher.systemTime.currentTimeMillis()
            )
            // A null home location leaves home POIs untouched and continues with the work
            // locations.
            if (homeLocation != null) {
                val newHome = refresher.createPoi(
                    type = decode('\u5225', 128, 4).intern(),
                    location = homeLocation,
                    name = ""
                )
                if (homes.isEmpty()) {
                    refresher.log.fine {
                        "Inserting new home poi $newHome"
                    }

                    PoiStore2.insertPoi((refresher.databaseHelper as DatabaseHelper).getDatabase(), newHome)
                } else if (homes.size == 1) {
                    val existingHome = homes[0]
                    // Within 200 metres, the existing home keeps its id and metadata and only
                    // moves. Farther away, it is deleted and replaced by newHome with a fresh id.
                    if (homeLocation.distanceTo(existingHome.toLocation()) < 200f) {
                        refresher.log.fine {
                            "Moving poi $existingHome to $homeLocation"
                        }

                        val updatedHome = Poi(
                            existingHome.poiId, existingHome.name, existingHome.rawType,
                            existingHome.subtype, existingHome.type, existingHome.category,
                            existingHome.extra, homeLocation.latitude, homeLocation.longitude,
                            existingHome.polygon, refresher.algorithmTypeId, existingHome.brandId,
                            existingHome.brandName,
                        )
                        PoiStore2.updatePoi((refresher.databaseHelper as DatabaseHelper).readableDatabaseSafe,
                            updatedHome.poiId, refresher.algorithmTypeId, updatedHome)
                    } else {
                        refresher.log.fine { "Deleting home poi $existingHome" }

                        PoiStore2.deletePoi(
                            refresher.databaseHelper.getDatabase(), existingHome.poiId, refresher.algorithmTypeId
                        )

                        refresher.log.fine { "Inserting new home poi $newHome" }
                        PoiStore2.insertPoi(refresher.databaseHelper.getDatabase(), newHome)
                    }
                } else {
                    // More than one home POI throws, which skips the work update and the timestamp
                    // write, so the next event tries again.
                    throw IllegalStateException(decode('\uffa2', 132, 41).intern())
                }
            }

            val centers = refresher.homeOfficeClusterCalculator.getWorkLocations(
                (refresher.databaseHelper as DatabaseHelper).readableDatabaseSafe,
                refresher.systemTime.currentTimeMillis(),
            )
            refresher.updatePois(centers, officeWorks)

            // Written last, so only complete runs push back the next refresh; apply commits the
            // edit asynchronously.
            refresher.prefs.edit().putLong(refresher.lastRunKey, refresher.systemTime.currentTimeMillis())
                .apply()
        }

        /**
         * Takes the plain arithmetic mean of latitudes and longitudes. An empty list divides by 1
         * and yields 0, 0.
         */
        private fun centroid(locations: List<Location>): Location {
            var latSum = 0.0
            var lonSum = 0.0
            for (loc in locations) {
                latSum += loc.latitude
                lonSum += loc.longitude
            }
            return Location("").apply {
                latitude = latSum / if (locations.isNotEmpty()) locations.size else 1
                longitude = lonSum / if (locations.isNotEmpty()) locations.size else 1
            }
        }

        // Rebuilds a string from the packed character table
        private fun decode(key: Char, offset: Int, length: Int): String {
            val chars = CharArray(length)
            for (i in 0 until length) {
                chars[i] = (encodedChars[offset + i].code.toLong() xor (i * decodeKey) xor key.code.toLong())
                    .toInt().toChar()
            }
            return String(chars)
        }
    }
}
