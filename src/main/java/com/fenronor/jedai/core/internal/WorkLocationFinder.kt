/*
 * Derives features of an OfficeRecord trip from stored activity history, visits, nearby points of
 * interest and the trip's recorded locations. The find methods read the database through the
 * database getter and return null when it yields none, while the compute methods write their
 * results straight into the record's fields. Time windows come from the record's activity start
 * and stop timestamps in milliseconds. Table names, selections, sort orders and POI type strings
 * all come from decrypt, and per-trip values go to the logger through the FeatureLog subclasses
 * and log message objects.
 */
package com.fenronor.jedai.core.internal

import android.location.Location

import com.fenronor.jedai.common.activity.Activity
import com.fenronor.jedai.common.contracts.ActivityHistoryContract
import com.fenronor.jedai.common.contracts.VisitContract
import com.fenronor.jedai.common.poi.PersonalPoiManager
import com.fenronor.jedai.common.poi.Point
import com.fenronor.jedai.common.poi.utils.MeasurementUtil
import com.fenronor.jedai.common.visit.Visit
import com.fenronor.jedai.core.logger.JedAILogger
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper
import com.fenronor.jedai.core.storage.database.DatabaseHelper

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WorkLocationFinder @Inject constructor(
        val databaseHelper: JedAIDatabaseHelper,
        val reportQueue: ReportQueue,
        val personalPoiManager: PersonalPoiManager,
        val poiSource: PoiSource)
{

    val logger = JedAILogger.getLogger(WorkLocationFinder::class.java)

    /**
     * Re-evaluated on every access: casts the helper to DatabaseHelper and takes its
     * readableDatabaseSafe, which the find methods treat as possibly null.
     */
    private val database
        get() = (databaseHelper as DatabaseHelper).readableDatabaseSafe

    fun computeWorkDurations(office: OfficeRecord) {
        val stopTimestamp = office.activity.startTimestamp
        // The window covers the 20 minutes (1,200,000 ms) that end at the activity's start.
        val startTimestamp = stopTimestamp - 20 * 60 * 1000
        val mapper = WorkLocationsActivityDuration(startTimestamp)
        // Sums the mapper's value for every history row of type code 16 in the window; a null
        // query result stores -1 instead, before the division by 1000 below.
        office.activitySeconds = ActivityHistoryDao.findInRangeOfType(database, startTimestamp, stopTimestamp, 16)
                ?.map { mapper(it) }
                ?.sum() ?: -1

        office.activitySeconds /= 1000

        // Same window and mapper, but for type code 2, stored separately in activitySeconds2.
        office.activitySeconds2 = ActivityHistoryDao.findInRangeOfType(database, startTimestamp, stopTimestamp, 2)
                ?.map { mapper(it) }
                ?.sum() ?: -1

        office.activitySeconds2 /= 1000
    }

    fun findLastActivity(office: OfficeRecord): Activity? {
        val db = database ?: return null
        val query = decrypt('\u0000', 108, 39)

        // Binds the office activity's start timestamp and the fixed value "4" to the decoded
        // selection, which takes two arguments.
        val selectionArgs = arrayOf(
            office.activity.startTimestamp.toString(),
            "4"
        )

        // SQLiteDatabase.query order: table, columns, selection, arguments, no grouping, no
        // having, then the decoded sort order and limit.
        db.query(decrypt('\udc21', 147, 8), ActivityHistoryContract.PROJECTION_ALL, query, selectionArgs, null, null, decrypt('\ude1b', 155, 19), decrypt('\u0000', 174, 2)).use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    val activity = ActivityRecord().apply { restore(cursor) }
                    // Takes the first row, in the query's sort order, that both starts and stops
                    // earlier than the office activity; if no row qualifies, the method returns
                    // null.
                    if (activity.startTimestamp < office.activity.startTimestamp &&
                            activity.stopTimestamp < office.activity.stopTimestamp) {
                        return activity
                    }
                } while (cursor.moveToNext())
            }
        }
        return null
    }

    fun findVisitAroundActivity(office: OfficeRecord, activity: Activity?): Visit? {
        val db = database ?: return null
        // With no previous activity, 0 is bound instead, so that argument places no lower limit on
        // the visit.
        val startTimestamp = activity?.startTimestamp ?: 0L
        val query = decrypt('\u0000', 176, 63)

        // Arguments in order: office start, previous activity start, and office start minus 30
        // minutes (1,800,000 ms).
        val selectionArgs = arrayOf(office.activity.startTimestamp.toString(), startTimestamp.toString(), (office.activity.startTimestamp - 30 * 60 * 1000).toString())

        db.query(decrypt('\u68d0', 239, 5), VisitContract.PROJECTION_ALL, query, selectionArgs, null, null, decrypt('\u0000', 244, 37), decrypt('\u48b5', 281, 1)).use { cursor ->
            if (cursor.moveToFirst()) return VisitRecord3().apply { restore(cursor, null) }
        }
        return null
    }

    fun findVisit(office: OfficeRecord): Visit? {
        val db = database ?: return null
        // The window starts 5 minutes before the activity stops, but never before it starts: start
        // 10:00 and stop 10:20 give 10:15 to 10:25, while a 3-minute activity starts the window at
        // its own start.
        val startTimestamp = maxOf(office.activity.startTimestamp, office.activity.stopTimestamp - 5 * 60 * 1000)
        val stopTimestamp = office.activity.stopTimestamp + 5 * 60 * 1000
        val query = decrypt('\u0000', 282, 43)

        val selectionArgs = arrayOf(startTimestamp.toString(), stopTimestamp.toString())
        db.query(decrypt('\u68d0', 239, 5), VisitContract.PROJECTION_ALL, query, selectionArgs, null, null, decrypt('\u1ab0', 325, 18), decrypt('\u48b5', 281, 1)).use { cursor ->
            if (cursor.moveToFirst()) return VisitRecord3().apply { restore(cursor, null) }
        }
        return null
    }

    fun rankPois(location: Location): List<Any> {
        // Each POI variable below holds the first match of its type in the comparator's order.
        val results = poiSource.findPois(location).sortedWith(LocationDistanceComparator(location))
        val office = results.firstOrNull { it.type == decrypt('\u0000', 4, 11) || it.type == decrypt('\u6d93', 49, 15) || it.type == decrypt('\u0000', 64, 9) }
        val home = results.firstOrNull { it.type == decrypt('\u0000', 15, 13) }
        val foodForPoint = results.firstOrNull { it.type == decrypt('\u6ca7', 28, 14) }
        val polyPoi = results.firstOrNull { it.type == decrypt('\u0000', 42, 7) }

        // Takes the smaller of the two distances, with a missing POI counted as Float.MAX_VALUE;
        // anything above 3000, including both POIs missing, becomes -1.
        val homeDistance = minOf(PoiDistance.distance(location, home)?.toFloat() ?: Float.MAX_VALUE, PoiDistance.distance(location, foodForPoint)?.toFloat() ?: Float.MAX_VALUE).let { if (it > 3000f) -1f else it }
        var polyDistance = -1f
        var polyInside = false
        // With a polygon, the distance and the inside test both come from MeasurementUtil; without
        // one, or without a POI, the point distance is used instead.
        polyPoi?.polygon?.let {
            val point = Point(location.latitude, location.longitude)
            polyDistance = MeasurementUtil.getDistanceFromPoly(it, point).toFloat()
            polyInside = MeasurementUtil.getIsInsidePoly(it, point)
        } ?: let {
            PoiDistance.distance(location, polyPoi)?.toFloat()?.also {
                polyDistance = it
                // Inside means a point distance from 0 to 50 inclusive; if even the point distance
                // is null, the values stay -1 and false.
                polyInside = it >= 0f && it <= 50f
            }
        }

        // Four values of mixed type: office distance or -1, home distance, polygon distance, then
        // the Boolean inside flag.
        return listOf(
                PoiDistance.distance(location, office)?.toFloat() ?: -1f,
                homeDistance,
                polyDistance,
                polyInside)
    }

    fun mergeSegmentBits(office: OfficeRecord) {
        // The first and last locations are left out, so a trip with fewer than three locations
        // stores 0.
        office.locations.drop(1).dropLast(1).sumOf { it.kind }.also { office.visitedPoiUpdates = it }.also { logger.finest(ProximityLogMessage(office)) }
    }

    /**
     * Copies only the latitude and longitude; time, accuracy and other fields keep Location's
     * defaults.
     */
    fun toLocation(visit: Visit): Location = Location("").apply {
        this.latitude = visit.latitude
        this.longitude = visit.longitude
    }

    object MedianCalculator {
        /**
         * For an odd size both indices are the middle one; for size 4 they are 2 and 1, so the two
         * middle values are averaged; an empty list gives 0.0.
         */
        fun median(input: List<Double>): Double = if (input.isNotEmpty()) {
            val list: List<Double> = input.sorted()
            val mid = list.size / 2
            (list[mid] + list[(list.size - 1) / 2]) / 2.0
        } else {
            0.0
        }
    }

    fun computeMaxSpeed(office: OfficeRecord) {
        var maxSpeed = 0f
        for (i in 1 until office.locations.size) {
            // The segment's extra value is divided by 1000, and the time between consecutive fixes
            // is turned into hours, so 500 over 60 s gives 0.5 / 0.01667 = 30.
            val dist = office.locations[i].extra / 1000f
            val timeInHours = (office.locations[i].location.time - office.locations[i - 1].location.time) / (1000f * 60 * 60)
            // Pairs whose timestamps are equal or out of order are skipped, which avoids dividing
            // by zero.
            if (timeInHours > 0) {
                val speed = (dist / timeInHours)
                if (speed > maxSpeed) {
                    maxSpeed = speed
                }
            }
        }
        // The result is capped at 70; it stays 0 when there are fewer than two locations.
        office.maxSpeedKmh = maxSpeed.coerceAtMost(70f)
        logger.finest(MaxSpeedLogMessage(office))
    }

    /** A log line of trip features: each value after its hidden label. */
    abstract class FeatureLog(private vararg val values: Any?) : () -> String {
        override fun invoke(): String = values.joinToString("") { label() + it }
    }

    /**
     * The record's fields are read when each log object is built, not when it is invoked; some
     * subclasses pass two values.
     */
    class DurationLog(office: OfficeRecord) : FeatureLog(office.durationSeconds)
    class AverageSpeedLog(office: OfficeRecord) : FeatureLog(office.averageSpeed)
    class PointDensityLog(office: OfficeRecord) : FeatureLog(office.pointDensity)
    class NightStartLog(office: OfficeRecord) : FeatureLog(office.startsAtNight)
    class ShortTripLog(office: OfficeRecord) : FeatureLog(office.isShortTrip)
    class EndPlaceLog(office: OfficeRecord) : FeatureLog(office.endsAtKnownPlace)
    class EndVisitDistanceLog(office: OfficeRecord) : FeatureLog(office.endVisitDistance)
    class PreviousActivityDistanceLog(office: OfficeRecord) : FeatureLog(office.previousActivityDistance)
    class PreviousActivityGapLog(office: OfficeRecord) : FeatureLog(office.secondsSincePreviousActivity)
    class PreviousVisitDistanceLog(office: OfficeRecord) : FeatureLog(office.previousVisitDistance)
    class PreviousVisitGapLog(office: OfficeRecord) : FeatureLog(office.secondsSincePreviousVisit)
    class WorkDistanceLog(office: OfficeRecord) : FeatureLog(office.startWorkDistance, office.endWorkDistance)
    class HomeDistanceLog(office: OfficeRecord) : FeatureLog(office.startHomeDistance, office.endHomeDistance)
    class StartPoiMinDistanceLog(office: OfficeRecord) : FeatureLog(office.startPoiMinDistance)
    class StartPoiAverageDistanceLog(office: OfficeRecord) : FeatureLog(office.startPoiAverageDistance)
    class StartPoiScoreLog(office: OfficeRecord) : FeatureLog(office.startPoiScore)
    class StartPoiFlagLog(office: OfficeRecord) : FeatureLog(office.startPoiFlag)
    class EndPoiMinDistanceLog(office: OfficeRecord) : FeatureLog(office.endPoiMinDistance)
    class EndPoiAverageDistanceLog(office: OfficeRecord) : FeatureLog(office.endPoiAverageDistance)
    class EndPoiScoreLog(office: OfficeRecord) : FeatureLog(office.endPoiScore)
    class EndPoiFlagLog(office: OfficeRecord) : FeatureLog(office.endPoiFlag)
    class DistancePerStopLog(office: OfficeRecord) : FeatureLog(office.distancePerStop)

    companion object {
        private val STRING_TABLE: CharArray = charArrayOf()
        // Each character's mask is this key multiplied by its index within the string, so each
        // position is masked differently.
        private const val STRING_KEY = -7165798359790962566L

        // Stand-in for a string-decoding helper whose working form the project does not write.
        private fun label(): String = throw UnsupportedOperationException("hidden strings are not decoded")

        // Decodes an obfuscated string from the string table.
        fun decrypt(key: Char, offset: Int, length: Int): String {
            // Output character i is the table entry at offset + i XORed with i times STRING_KEY
            // and with key, truncated to a Char.
            val chars = CharArray(length)
            for (i in 0 until length) {
                chars[i] = (STRING_TABLE[offset + i].toLong() xor (i * STRING_KEY) xor key.toLong()).toInt().toChar()
            }
            // Interning makes repeated calls with the same arguments share one String instance.
            return String(chars).intern()
        }
    }
}
