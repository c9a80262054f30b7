/*
 * Turns location fixes into visits: each fix either checks whether the open visit has been left or
 * tries to detect a new stay from locations already stored in the SQLite database of the location
 * DAO. Stored rows are read back through cursors, filtered by provider and accuracy, and reduced
 * to a median point that becomes a VisitRecord3. New visits are inserted into the report queue and
 * announced through visitSource.onVisitStarted, while closed visits update the queued row by id
 * and are announced through onVisitEnded. start must run before fixes arrive, since it sets the
 * provider that queries, readLocations and accuracyLimit read, and visitSource must be assigned
 * before any visit event. startVisit lets a simulated configuration open or close a visit
 * directly.
 */
package com.fenronor.jedai.core.internal

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import com.fenronor.jedai.common.SimulatedVisitConfig
import com.fenronor.jedai.common.poi.Poi
import com.fenronor.jedai.common.visit.Visit
import com.fenronor.jedai.core.common.SystemTime
import com.fenronor.jedai.core.internal.HomeOfficeClusterCalculator.ClusterData
import com.fenronor.jedai.core.logger.JedAILogger
import java.nio.ByteBuffer
import kotlin.math.abs
import kotlin.math.max

/**
 * Passes itself as the LocationListener to appSettings, so the updates requested in start arrive
 * in onLocationChanged.
 */
class VisitTracker(
    private val context: Context,
    private val clusterData: ClusterData,
    private val systemTime: SystemTime,
    private val appSettings: LocationUpdateRequester,
    private val reportQueue: ReportQueue,
    private val locationProvider: LocationDao
) : LocationListener {

    companion object {
        private val encodedChars: CharArray
        private const val DECODE_KEY = 5905735909429757916L

        init {
            // The table must cover the largest offset plus length passed to decode, which is 579 +
            // 23 = 602, within the 873 chars.
            val chars = CharArray(873)
            ByteBuffer.wrap("".toByteArray(charset("ISO-8859-1"))).asCharBuffer().get(chars, 0, 873)
            encodedChars = chars
        }

        fun decode(key: Char, offset: Int, length: Int): String {
            val chars = CharArray(length)
            for (i in 0 until length) {
                // Each output char is the table char at offset + i, XORed with i times DECODE_KEY
                // and with the key char, then cut to 16 bits by toInt().toChar().
                chars[i] = (encodedChars[offset + i].code.toLong() xor (i * DECODE_KEY) xor key.code.toLong())
                    .toInt().toChar()
            }
            return String(chars)
        }
    }

    private val logger = JedAILogger.getLogger(VisitTracker::class.java)

    /**
     * Must be set before the first visit starts or ends, or the lateinit access throws.
     */
    lateinit var visitSource: VisitSource.Listener
    /**
     * Set by start; until then any query, readLocations or accuracyLimit call throws.
     */
    lateinit var provider: String

    override fun onLocationChanged(location: Location) {
        if (location == null)
            return

        // A current visit counts as open only while its exit time is still 0; a closed current
        // visit sends the fix to new-visit detection instead.
        val lastVisit = reportQueue.currentVisit()?.takeIf { it.exitDateTime == 0L }
        if (lastVisit != null) {
            logger.fine(onLCExpectingExit(lastVisit))
            // With no readable database the fix is dropped and a warning is logged; a fix less
            // accurate than accuracyLimit is ignored too.
            locationProvider.dbHelper.getReadableDatabaseSafe()?.let { locationsDb ->
                if (location.accuracy > accuracyLimit()) {
                    logger.fine(onLCNotAccurate(location))
                    return
                }

                val lastVisitLocation = Location("").apply {
                    latitude = lastVisit.latitude
                    longitude = lastVisit.longitude
                }
                // A fix with accuracy 30 gives a 130 m radius, and any fix within that distance of
                // the visit point keeps the visit open.
                val radius = 100f + location.accuracy
                val distance = lastVisitLocation.distanceTo(location)
                if (distance <= radius) {
                    logger.fine(onLCStillInVisit(distance))
                    return
                }

                checkProximity(locationsDb, lastVisit, lastVisitLocation, radius)
            } ?: logger.warning(decode('\u0000', 47, 34).intern())
        } else {
            // find visit
            locationProvider.dbHelper.getReadableDatabaseSafe()?.let { locationsDb ->
                // take last
                val rawGap = systemTime.currentTimeMillis().let { now ->
                    val start = now.minusMin(20)
                    val end = now.minusMin(10)
                    // Finds the newest stored fix between 20 and 10 minutes ago, and gets 0 when
                    // no row matches, which skips the gap path below.
                    queryLastTimestamp(locationsDb, start, end)
                }
                // All fixes since that timestamp form the gap, kept only when there are at least
                // two; otherwise it stays null.
                val gap = rawGap
                    .takeUnless { it == 0L }
                    ?.let { since ->
                        readLocations(
                            queryLocations(
                                locationsDb,
                                since = since
                            )
                        )
                    }
                    ?.takeIf { it.size >= 2 }

                // generate, how many left - take from last exit datetime
                val gapLocationsRaw = gap ?: systemTime.currentTimeMillis().let { now ->
                    val lastExit = reportQueue.lastVisit()?.exitDateTime
                    val maxBack = now.minusMin(90)
                    // The fallback starts at the last exit but never earlier than 90 minutes ago:
                    // an exit 2 hours ago gives now minus 90 min, an exit 30 minutes ago gives the
                    // exit time.
                    val start = lastExit?.let { exit -> max(exit, maxBack) } ?: maxBack
                    readLocations(
                        queryLocations(
                            locationsDb,
                            since = start,
                            amount = 2
                        )
                    )
                }
                logger.fine(onLCGapUsed(gapLocationsRaw, rawGap))

                (buildRecord(gapLocationsRaw) ?: return).run {
                    val id = reportQueue.insert(this)
                    // insert reports the stored id, and any value below 1 counts as a failed
                    // insert, so no start event is sent.
                    if (id < 1) {
                        logger.warning(onLCNoLastVisit)
                        return
                    }
                    // The stored id is set before announcing, so listeners get the id that
                    // checkProximity later reuses through lastVisit.id to update the same row.
                    setId(id)
                    visitSource.onVisitStarted(this)
                }
            } ?: logger.warning(decode('\u0000', 89, 35).intern())
        }
    }

    /**
     * Keeps the fixes since the visit's entry that lie inside the radius; with none it only logs.
     * The last near fix becomes the exit, and the visit closes only after 10 minutes without a
     * near fix. The return is non-local, leaving checkProximity entirely.
     */
    private fun checkProximity(
       locationsDb: SQLiteDatabase,
       lastVisit: Visit,
       lastVisitLocation: Location,
       radius: Float
    ) {
        readLocations(
            queryLocations(
                locationsDb,
                since = lastVisit.enterDateTime
            )
        ).filter { lastVisitLocation.distanceTo(it) < radius }
            .takeIf { locs ->
                locs.isNotEmpty()
                    .orElse {  logger.warning(onLCEmptyLocations) }
            }?.let { locs ->
                val lastLocTime = locs.last().time
                val duration = systemTime.currentTimeMillis() - lastLocTime
                // The last near fix 4 minutes ago gives 240000 ms, below 600000, so the visit
                // stays open.
                if (duration < 600000L) {
                    logger.finest(onLCNegativeDuration(duration))
                    return
                }
                createRecord(locs, lastLocTime, lastVisit.poiModel)
            }
            ?.apply {
                // Reusing the open visit's id makes reportQueue.update overwrite that row instead
                // of adding one.
                setId(lastVisit.id)
                reportQueue.update(this)
                visitSource.onVisitEnded(this)
            }
    }

    /**
     * Needs at least two fixes, a span of at least 5 minutes from the first to the last fix, and
     * every fix within 100 m of the last one; each failed check logs why and yields null.
     */
    private fun buildRecord(gapLocationsRaw: List<Location>) : VisitRecord3? {
        val gapLocations = gapLocationsRaw
            .takeIf { locs ->
                (locs.size >= 2)
                    .orElse {  logger.fine(onLCNewWithoutGap) }
            }
            ?.takeIf {  locs ->
                val duration = locs.last().time - locs.first().time
                (duration >= 5 * 60_000L)
                    .orElse { logger.fine(onLCTooSmallFirstRun(duration)) }
            }
            ?.takeIf { locs ->
                val last = locs.last()
                val farLocations = locs.filterNot { loc -> loc.distanceTo(last) < 100f }
                farLocations.isEmpty()
                    .orElse { logger.fine(onLCNotInPlace(farLocations)) }
            } ?: return null

        // An exit time of 0 marks the new visit as still open, matching the check in
        // onLocationChanged.
        return createRecord(gapLocations, 0)
    }



    /**
     * Latitude and longitude are medians taken separately, so the point need not match any single
     * fix. The first fix gives the entry time.
     */
    private fun createRecord(
        gapLocations: List<Location>,
        lastLocTimeMillis: Long,
        poi: Poi? = null
    ): VisitRecord3 {
        val enterTimeMillis = gapLocations.first().time
        val exitTimeMillis = lastLocTimeMillis
        // find geometrical 'median'
        val gapMedLatitude = median(gapLocations.map { it.latitude })
        val gapMedLongitude = median(gapLocations.map { it.longitude })
        val gapAvgAltitude = gapLocations.map { it.altitude }.average()

        // The third and fourth values add the current timezone offset to entry and exit, while an
        // exit of 0 stays 0 so an open visit stays recognizable.
        return VisitRecord3(
            gapLocations.first().time,
            exitTimeMillis,
            enterTimeMillis + systemTime.currentTimezoneOffset,
            lastLocTimeMillis.takeIf { it != 0L }?.let { lastLoc -> lastLoc + systemTime.currentTimezoneOffset } ?: 0L,
            gapMedLatitude,
            gapMedLongitude,
            gapAvgAltitude,
            poi,
            clusterData.homeCluster(context),
            clusterData.officeCluster(context)
        )
    }

    /**
     * Needs a non-empty list, which both callers ensure. With [1, 2, 3, 4] it averages indices 2
     * and 1, giving 2.5; with an odd size both indices are the same middle item.
     */
    private fun median(list: List<Double>) = list.sorted().let {
        (it[it.size / 2] + it[(it.size - 1) / 2]) / 2.0
    }

    /**
     * Runs the block only when the receiver is false and returns the receiver, so a takeIf
     * condition can log why it failed without changing the result.
     */
    private inline fun Boolean.orElse(block: () -> Unit): Boolean {
        if (!this)
            block()

        return this
    }

    /**
     * Each returns a lambda, so the message text is built only when the lambda is invoked.
     */
    private fun onLCExpectingExit(visit: Visit): () -> String = { "waiting for exit of visit ${visit.id}" }

    private fun onLCNotAccurate(location: Location): () -> String = { "location not accurate enough: ${location.accuracy}" }

    private fun onLCStillInVisit(distance: Float): () -> String = { "still in visit, distance $distance" }

    private fun onLCGapUsed(locations: List<Location>, rawGap: Long): () -> String = { "gap $rawGap, ${locations.size} locations" }

    private fun onLCNegativeDuration(duration: Long): () -> String = { "last location too recent: $duration ms" }

    private fun onLCTooSmallFirstRun(duration: Long): () -> String = { "stay too short: $duration ms" }

    private fun onLCNotInPlace(locations: List<Location>): () -> String = { "${locations.size} locations out of place" }

    private val onLCNoLastVisit: () -> String = { "visit was not stored" }

    private val onLCEmptyLocations: () -> String = { "no locations near the visit" }

    private val onLCNewWithoutGap: () -> String = { "not enough locations for a new visit" }

    private val alreadyRunning: () -> String = { "a visit is already running" }

    private val nothingCurrentlyInVisit: () -> String = { "no visit in progress" }

    /**
     * minusMin(20) subtracts 1200000 ms.
     */
    private inline fun Long.minusMin(minutes: Long) = this - (minutes * 60_000L)


    /**
     * A null cursor gives an empty list, and use closes the cursor. Each Location gets the current
     * provider, latitude, longitude and time, in cursor order.
     */
    private fun readLocations(cursor: Cursor?): List<Location> {
        val locations = ArrayList<Location>()
        cursor?.use {
            val lastLat = Double.MAX_VALUE
            val lastLon = Double.MAX_VALUE
            while (it.moveToNext()) {
                val lat = it.getDouble(it.getColumnIndex(decode('\uc706', 132, 8).intern()))
                val lon = it.getDouble(it.getColumnIndex(decode('\u0000', 140, 9).intern()))
                val time = it.getLong(it.getColumnIndex(decode('\u0000', 149, 12).intern()))

                if (lat.nearlyEqual(lastLat) && lon.nearlyEqual(lastLon))
                    continue

                locations += Location(provider).apply {
                    latitude = lat; longitude = lon; this.time = time
                }
            }
        }

        return locations
    }

    /**
     * Absolute tolerance of 1e-8 degrees, applied to each coordinate separately.
     */
    private inline fun Double.nearlyEqual(other: Double, compare: Double = 0.00000001) : Boolean {
        return abs(this - other) < compare
    }

    /**
     * Both branches give 200, the limit that onLocationChanged compares with Location.accuracy,
     * which is in meters.
     */
    private inline fun accuracyLimit() = when (provider) {
        decode('\u7a89', 161, 5).intern() -> 200
        else -> 200
    }

    /**
     * Fills in the current provider and accuracy limit, then forwards everything unchanged.
     */
    private fun queryLocations(
        locationsDb: SQLiteDatabase,
        since: Long,
        amount: Int? = null,
        pr: String = provider,
        ltAccuracy: Int = accuracyLimit()) =
        rawQueryLocations(locationsDb, since = since, ltAccuracy = ltAccuracy, amount = amount,
            pr = pr)

    /**
     * Bind arguments go in the order accuracy limit, since, third value, provider. With amount
     * set, the base statement is wrapped in extra text and amount is put into the SQL as text.
     */
    private fun rawQueryLocations(
        locationsDb: SQLiteDatabase,
        since: Long,
        ltAccuracy: Int,
        pr : String,
        amount: Int? = null): Cursor {
        var sq = decode('\u6351', 261, 291).intern()
        if (amount != null)
            sq = decode('\u52ee', 552, 15).intern() + sq + decode('\u1e87', 567, 12).intern() +
                    amount + decode('\u0000', 579, 23).intern()
        return locationsDb.rawQuery(sq, arrayOf(ltAccuracy.toString(), since.toString(), "", pr))
    }

    /**
     * Returns the first column of the first matching row, or 0 when the cursor is null or empty,
     * with accuracy limit, since, before and provider bound in that order.
     */
    private fun queryLastTimestamp(
        locationsDb: SQLiteDatabase,
        since: Long,
        before: Long,
        pr : String = provider,
        ltAccuracy : Int = accuracyLimit()
    ) : Long {
        locationsDb.query(
            decode('\ua2e3', 166, 8).intern(),
            arrayOf(decode('\ue462', 174, 17).intern()),
            decode('\uc828', 191, 70).intern(),
            arrayOf(ltAccuracy.toString(), since.toString(), before.toString(), pr),
            null, null, null
        )
            ?.use { return if (it.moveToFirst()) it.getLong(0) else 0L }
            ?: return 0L
    }

    /** Follows fused locations where Google Play services are there, else network locations. */
    fun start() {
        // provider is set before updates are requested, since fixes delivered afterwards read it.
        if (clusterData.isEnabled(context)) {
            provider = LocationManager.FUSED_PROVIDER
            appSettings.startDefaultFusedUpdates(this)
        } else {
            provider = LocationManager.NETWORK_PROVIDER
            appSettings.startDefaultNetworkUpdates(this)
        }
    }

    /**
     * Stops both kinds of updates regardless of which one start requested.
     */
    fun stop() {
        appSettings.stopFusedUpdates(this)
        appSettings.stopNetworkUpdates(this)
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
    override fun onProviderEnabled(provider: String) {}
    override fun onProviderDisabled(provider: String) {}

    /**
     * A null end date opens a visit and any other value closes the current one. It returns false
     * when opening while a current visit exists, even a closed one, or when there is no current
     * visit to close.
     */
    fun startVisit(simulatedPoi : SimulatedVisitConfig): Boolean {
        if (simulatedPoi.endDate == null) {
            if (reportQueue.currentVisit() != null) {
                logger.fine(alreadyRunning)
                return false
            }
            // open new visit
            reportQueue.insert(VisitFactory.create(simulatedPoi))
            // Rereads the visit from the queue so the listener receives the stored row with its
            // id.
            reportQueue.currentVisit()?.let { visit ->
                visitSource.onVisitStarted(visit)
            } ?: return false
                // close last visit
        } else {
            val visit = reportQueue.currentVisit() ?: run {
                logger.fine(nothingCurrentlyInVisit)
                return false
            }
            VisitFactory.create(simulatedPoi).apply {
                // Copies the current visit's id so the update replaces that row before
                // onVisitEnded is sent.
                setId(visit.id)
                reportQueue.update(this)
                visitSource.onVisitEnded(this)
            }
        }

        return true
    }
}
