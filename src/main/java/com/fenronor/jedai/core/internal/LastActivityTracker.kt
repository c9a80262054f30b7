/*
 * Reassigns the vehicle type of recorded activities with a transportation model. `start`
 * subscribes to events of type 512. Each such event runs `process` over the activities between the
 * last stored timestamp and the event time. For every activity, the trip points are cleaned and
 * wrapped in an `OfficeRecord`. `WorkLocationFinder` then fills the record with trip features:
 * timing, speed, visits, home and work distances, and POI ranks. Thirty values go to
 * `TransportationModelExecutor`, whose answer becomes the new vehicle type before the activity is
 * written back. The last activity's stop time is then saved in shared preferences, so the next run
 * resumes from there.
 */
package com.fenronor.jedai.core.internal

import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import com.fenronor.jedai.common.EventConfig
import com.fenronor.jedai.common.JedAIEvent
import com.fenronor.jedai.common.JedAIEventListener
import com.fenronor.jedai.common.poi.config.PoiAlgorithmType1Config
import com.fenronor.jedai.common.poi.config.PoiCacheEvictionPolicy
import com.fenronor.jedai.core.activity.driving.transportation.TransportationModelExecutor
import com.fenronor.jedai.core.activity.driving.transportation.model.Entry
import com.fenronor.jedai.core.common.SystemTime
import com.fenronor.jedai.core.logger.JedAILogger
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper
import com.fenronor.jedai.core.storage.database.DatabaseHelper
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One instance is shared through injection, so the cached preferences and the listener object
 * belong to that single tracker.
 */
@Singleton
class LastActivityTracker @Inject constructor(
    officeLookup: OfficeChecker,
    workLocations: WorkLocationFinder,
    private val modelExecutor: TransportationModelExecutor,
    rate: VehicleRateConfig,
    private val databaseHelper: JedAIDatabaseHelper,
    private val eventManager: NetworkCall,
    systemTime: SystemTime,
    preferencesFactory: SharedPreferencesFactoryImpl,
    context: Context,
) : ActivityProcessor {

    companion object {
        private val charTable = charArrayOf()
        private const val charMask = -2306087084744634020L

        /**
         * Each char at `offset + i` in `charTable` is XORed with `i * charMask` and `key`, and the
         * result is cut to 16 bits by `toInt().toChar()`. Only the low bits of each product
         * therefore affect the output.
         */
        private fun decode(key: Char, offset: Int, length: Int): String {
            val chars = CharArray(length)
            for (i in 0 until length) {
                chars[i] = (charTable[offset + i].code.toLong() xor (i * charMask) xor key.code.toLong()).toInt().toChar()
            }
            return String(chars)
        }
    }

    private val officeLookup = officeLookup
    private val workLocations = workLocations
    private val preferencesFactory = preferencesFactory
    private val systemTime = systemTime
    private val context = context

    private val logger = JedAILogger.getLogger(LastActivityTracker::class.java)

    /**
     * The file name and key come from adjacent table ranges, 192 to 218 and 219 to 236. They are
     * decoded once, when the tracker is constructed.
     */
    private val preferencesName = decode('\u0000', 192, 27).intern()
    private val lastTimestampKey = decode('\u0000', 219, 18).intern()

    private var preferences: SharedPreferences? = null

    /**
     * Preferences are created on first use rather than in the constructor. If the factory returns
     * `null`, the field stays `null` and the lookup is tried again on the next call.
     */
    private fun currentPreferences(): SharedPreferences? {
        if (preferences == null) {
            preferences = preferencesFactory.getPreferences(context, preferencesName)
        }
        return preferences
    }

    private fun lastTimestamp(): Long {
        // Defaults to two days before the start of the current day
        val defaultValue = systemTime.currentDayStart() - 172800000L
        // The default covers both a missing key and missing preferences. 172800000 ms is 48 hours.
        return currentPreferences()?.getLong(lastTimestampKey, defaultValue) ?: defaultValue
    }

    private val eventListener = object : JedAIEventListener {

        override fun onEvent(event: JedAIEvent?) {
            // Null events and other types are ignored even though the subscription already filters
            // them. Runs started by an event use mode `false`, so they cover only activities not
            // yet reclassified.
            if (event != null && event.type == 512L) {
                logger.finest(DecodedStringLambda)
                process(lastTimestamp(), event.timestamp, false)
            }
        }
    }

    /**
     * `stop` removes this same `eventListener` object, so `start` and `stop` must be paired on one
     * tracker.
     */
    override fun start() {
        val config = EventConfig
            .Builder()
            .onEventTypes(512L)
            .build()
        eventManager.setListener(eventListener, config)
        logger.info(ExecuteMessageLambda)
    }

    override fun stop() {
        eventManager.removeListener(eventListener)
        logger.info(OnEventMessageLambda)
    }

    override fun process(fromDate: Long, untilDate: Long, source: Boolean) {
        val db = (databaseHelper as DatabaseHelper).readableDatabaseSafe

        // `source` selects the query mode, 0 when `true` and 1 when `false`. A `null` result
        // returns early and leaves the saved timestamp unchanged.
        val activities = ActivityHistoryDao.findInRange(db, fromDate, untilDate, if (source) 0 else 1) ?: return

        for (activity in activities) {
            // Activities that were already marked through extendedInfo are skipped
            if (!source && activity.extendedInfo > 0) {
                continue
            }
            // In mode `true`, activities of vehicle type 2 that have not yet been marked are also
            // skipped.
            if (source && activity.vehicleType == 2 && activity.extendedInfo == 0) {
                continue
            }

            val points = officeLookup.pointLoader.loadPoints(activity)
            val distance = TripMath.totalDistance(points)
            val duration = TripMath.duration(activity)
            // Distance over duration, times 3.6, is a per-hour rate. For metres and seconds that
            // means km/h. For example, 300000 over 3000 gives 360, which lies inside 250 to 1250,
            // so with duration above 2520 the raw points are kept.
            val speed = distance / duration * 3.6f

            // Long and fast trips keep their raw points, all others go through the point filters
            val tripPoints = if (distance > 200000.0 && speed > 250.0 && speed <= 1250.0 && duration > 2520.0) {
                points
            } else {
                val pointFilter = TripPointLoader.ActivityPointFilter(activity)
                val smoother = TripPointLoader.PointSmoother(points)
                // Each filter stage stops early when fewer than two points remain and returns that
                // short list. A list of fewer than two points later means the activity is skipped.
                if (points.size < 2) {
                    points
                } else {
                    val deduplicated = TripPointLoader.PointDeduplicator.deduplicate(pointFilter.filter(points))
                    if (deduplicated.size < 2) {
                        deduplicated
                    } else {
                        val withoutOutliers = TripPointLoader.OutlierRemover.removeOutliers(deduplicated)
                        if (withoutOutliers.size < 2) {
                            withoutOutliers
                        } else {
                            val resampled = TripPointLoader.PointResampler.resample(withoutOutliers)
                            // The return values of `smooth` and `update` are discarded, so the
                            // list kept is `resampled` itself. The smoother was built from the raw
                            // points but is applied to the resampled ones.
                            smoother.smooth(resampled)
                            TripPointLoader.SpeedUpdater.update(resampled)
                            resampled
                        }
                    }
                }
            }

            val office = if (tripPoints.size < 2) {
                null
            } else {
                // Start and end fall back to the first and last cleaned points when the stored
                // location ids give no point.
                val startPoint = LocationDao.findPoint(
                    (officeLookup.databaseHelper as DatabaseHelper).readableDatabaseSafe, activity.startLocationId
                ) ?: tripPoints.first()
                val endPoint = LocationDao.findPoint(
                    (officeLookup.databaseHelper as DatabaseHelper).readableDatabaseSafe, activity.stopLocationId
                ) ?: tripPoints.last()
                // The record's distance is recomputed from the cleaned points, not taken from the
                // raw `distance` above.
                OfficeRecord(activity, startPoint, endPoint, tripPoints, TripMath.totalDistance(tripPoints).toFloat())
            }
            if (office == null) {
                continue
            }

            // Configure the POI lookup once
            if (!workLocations.poiSource.isReady()) {
                // Six POI types are decoded from the `WorkLocationFinder` table. The URL is set
                // only when non-empty, so otherwise the builder keeps its own default. The cache
                // keeps results up to 30 days, keyed at geohash precision 7, with at most 10 per
                // type.
                val types = arrayOf(
                    WorkLocationFinder.decrypt('\u0000', 4, 11).intern(),
                    WorkLocationFinder.decrypt('\u0000', 15, 13).intern(),
                    WorkLocationFinder.decrypt('\u6ca7', 28, 14).intern(),
                    WorkLocationFinder.decrypt('\u0000', 42, 7).intern(),
                    WorkLocationFinder.decrypt('\u6d93', 49, 15).intern(),
                    WorkLocationFinder.decrypt('\u0000', 64, 9).intern(),
                )
                val builder = PoiAlgorithmType1Config.Builder()
                val url: CharSequence? = ServerConfig.getInstance().poiUrl
                if (!url.isNullOrEmpty()) {
                    builder.url(ServerConfig.getInstance().poiUrl)
                }
                builder.typesFilter(types)
                builder.typeLimit(10)
                builder.cacheable(true)
                builder.evictionPolicy(PoiCacheEvictionPolicy.EVICT_AFTER30_DAYS)
                builder.geoHashPrecision(7)
                workLocations.poiSource.configure(listOf(builder.build()))
            }

            // Milliseconds are converted to whole seconds by integer division, so 90500 ms gives
            // 90.
            office.durationSeconds = (office.activity.stopTimestamp - office.activity.startTimestamp) / 1000L
            workLocations.logger.finest(WorkLocationFinder.DurationLog(office))

            // -1 marks an average that cannot be computed because the duration is zero or
            // negative.
            office.averageSpeed = if (office.durationSeconds > 0L) office.distance / office.durationSeconds else -1.0f
            workLocations.logger.finest(WorkLocationFinder.AverageSpeedLog(office))

            workLocations.computeMaxSpeed(office)

            // Density is points per unit of distance, with -1 when the distance is zero.
            office.pointDensity = if (office.distance > 0.0f) office.locations.size / office.distance else -1.0f
            workLocations.logger.finest(WorkLocationFinder.PointDensityLog(office))

            val calendar = Calendar.getInstance()
            calendar.timeInMillis = office.activity.startTimestamp
            // `Calendar.getInstance()` uses the device's default time zone, and start hours 0
            // through 5 count as night.
            office.startsAtNight = calendar.get(Calendar.HOUR_OF_DAY) <= 5
            workLocations.logger.finest(WorkLocationFinder.NightStartLog(office))

            office.isShortTrip = office.distance <= 200.0f
            workLocations.logger.finest(WorkLocationFinder.ShortTripLog(office))

            val endVisit = workLocations.findVisit(office)

            // Whether the trip ends with a visit at home or at an office
            val visitAtStop = workLocations.reportQueue.findVisitAt(office.activity.stopTimestamp)
            office.endsAtKnownPlace =
                if (visitAtStop != null && Math.abs(office.activity.stopTimestamp - visitAtStop.enterDateTime) <= 300000L) {
                    workLocations.personalPoiManager.isNearHome(100, workLocations.toLocation(visitAtStop)) ||
                        workLocations.personalPoiManager.isNearAnyOffice(100, workLocations.toLocation(visitAtStop))
                } else {
                    false
                }
            workLocations.logger.finest(WorkLocationFinder.EndPlaceLog(office))

            if (endVisit != null) {
                // The end visit distance is set only when that visit started within 5 minutes of
                // the stop. Otherwise the record keeps its prior value.
                if (Math.abs(office.activity.stopTimestamp - endVisit.enterDateTime) <= 300000L) {
                    val visitLocation = Location("")
                    visitLocation.latitude = endVisit.latitude
                    visitLocation.longitude = endVisit.longitude
                    office.endVisitDistance = office.endPoint.location.distanceTo(visitLocation)
                    workLocations.logger.finest(WorkLocationFinder.EndVisitDistanceLog(office))
                }
            }

            val previousActivity = workLocations.findLastActivity(office)
            if (previousActivity != null) {
                val previousDb = (workLocations.databaseHelper as DatabaseHelper).readableDatabaseSafe
                if (previousDb != null) {
                    val stopLocation = LocationDao.getLocation(previousDb, previousActivity.stopLocationId)
                    // -1 means the previous activity's stop location could not be loaded.
                    office.previousActivityDistance = stopLocation?.distanceTo(office.startPoint.location) ?: -1.0f
                    workLocations.logger.finest(WorkLocationFinder.PreviousActivityDistanceLog(office))
                }
            }
            if (previousActivity != null) {
                // The gap is floored at -1, so overlapping activities give -1. For example, a
                // previous stop 10 s after this start gives -10, which becomes -1.
                office.secondsSincePreviousActivity =
                    ((office.activity.startTimestamp - previousActivity.stopTimestamp) / 1000L).coerceAtLeast(-1L)
                workLocations.logger.finest(WorkLocationFinder.PreviousActivityGapLog(office))
            }

            val previousVisit = workLocations.findVisitAroundActivity(office, previousActivity)
            if (previousVisit != null) {
                val visitLocation = Location("")
                visitLocation.latitude = previousVisit.latitude
                visitLocation.longitude = previousVisit.longitude
                office.previousVisitDistance = office.startPoint.location.distanceTo(visitLocation)
                workLocations.logger.finest(WorkLocationFinder.PreviousVisitDistanceLog(office))
            }
            if (previousVisit != null) {
                // This gap is floored at 0 rather than -1.
                office.secondsSincePreviousVisit =
                    ((office.activity.startTimestamp - previousVisit.exitDateTime) / 1000L).coerceAtLeast(0L)
                workLocations.logger.finest(WorkLocationFinder.PreviousVisitGapLog(office))
            }

            // Distances above 700 m are stored as -1
            val workLocationList = workLocations.personalPoiManager.getWorkLocations()
            if (workLocationList != null) {
                // Only the first work location is used.
                val workLocation = workLocationList.firstOrNull()
                if (workLocation != null) {
                    office.startWorkDistance = office.startPoint.location.distanceTo(workLocation)
                    if (office.startWorkDistance > 700.0f) {
                        office.startWorkDistance = -1.0f
                    }
                    office.endWorkDistance = office.endPoint.location.distanceTo(workLocation)
                    if (office.endWorkDistance > 700.0f) {
                        office.endWorkDistance = -1.0f
                    }
                    workLocations.logger.finest(WorkLocationFinder.WorkDistanceLog(office))
                }
            }

            val home = workLocations.personalPoiManager.home
            // Home distances use the same 700 cutoff as the work distances.
            if (home != null) {
                val homeLocation = home.toLocation()
                office.startHomeDistance = office.startPoint.location.distanceTo(homeLocation)
                if (office.startHomeDistance > 700.0f) {
                    office.startHomeDistance = -1.0f
                }
                office.endHomeDistance = office.endPoint.location.distanceTo(homeLocation)
                if (office.endHomeDistance > 700.0f) {
                    office.endHomeDistance = -1.0f
                }
                workLocations.logger.finest(WorkLocationFinder.HomeDistanceLog(office))
            }

            // `rankPois` results are read by position: minimum distance, average distance, score
            // and flag. Elements of another type make the cast throw `ClassCastException`.
            val startFeatures = workLocations.rankPois(office.startPoint.location)
            office.startPoiMinDistance = startFeatures[0] as Float
            workLocations.logger.finest(WorkLocationFinder.StartPoiMinDistanceLog(office))
            office.startPoiAverageDistance = startFeatures[1] as Float
            workLocations.logger.finest(WorkLocationFinder.StartPoiAverageDistanceLog(office))
            office.startPoiScore = startFeatures[2] as Float
            workLocations.logger.finest(WorkLocationFinder.StartPoiScoreLog(office))
            office.startPoiFlag = startFeatures[3] as Boolean
            workLocations.logger.finest(WorkLocationFinder.StartPoiFlagLog(office))

            val endFeatures = workLocations.rankPois(office.endPoint.location)
            office.endPoiMinDistance = endFeatures[0] as Float
            workLocations.logger.finest(WorkLocationFinder.EndPoiMinDistanceLog(office))
            office.endPoiAverageDistance = endFeatures[1] as Float
            workLocations.logger.finest(WorkLocationFinder.EndPoiAverageDistanceLog(office))
            office.endPoiScore = endFeatures[2] as Float
            workLocations.logger.finest(WorkLocationFinder.EndPoiScoreLog(office))
            office.endPoiFlag = endFeatures[3] as Boolean
            workLocations.logger.finest(WorkLocationFinder.EndPoiFlagLog(office))

            workLocations.mergeSegmentBits(office)

            // The value is set only when both the distance and the stop count are positive.
            // Otherwise the record's prior value stays.
            if (office.distance > 0.0f && office.visitedPoiUpdates > 0) {
                office.distancePerStop = office.distance / office.visitedPoiUpdates
                workLocations.logger.finest(WorkLocationFinder.DistancePerStopLog(office))
            }

            workLocations.computeWorkDurations(office)

            // The model reads inputs by position, so the order here must match it. Positions 12
            // and 13 are fixed at -1.
            val prediction = modelExecutor.executeInternal(
                arrayOf(
                    Entry(office.averageSpeed),
                    Entry(office.distancePerStop),
                    Entry(office.previousActivityDistance),
                    Entry(office.previousVisitDistance),
                    Entry(office.endVisitDistance),
                    Entry(office.durationSeconds),
                    Entry(office.endsAtKnownPlace),
                    Entry(office.startsAtNight),
                    Entry(office.isShortTrip),
                    Entry(office.pointDensity),
                    Entry(office.maxSpeedKmh),
                    Entry(-1),
                    Entry(-1),
                    Entry(office.visitedPoiUpdates),
                    Entry(office.activitySeconds),
                    Entry(office.activitySeconds2),
                    Entry(office.startPoiMinDistance),
                    Entry(office.startPoiScore),
                    Entry(office.startPoiFlag),
                    Entry(office.startHomeDistance),
                    Entry(office.startWorkDistance),
                    Entry(office.endPoiMinDistance),
                    Entry(office.endPoiScore),
                    Entry(office.endPoiFlag),
                    Entry(office.endHomeDistance),
                    Entry(office.endWorkDistance),
                    Entry(office.secondsSincePreviousActivity),
                    Entry(office.secondsSincePreviousVisit),
                    Entry(office.startPoiAverageDistance),
                    Entry(office.endPoiAverageDistance),
                )
            )
            // `onEvent` maps the model's output to the vehicle type stored on the activity.
            activity.vehicleType = modelExecutor.onEvent(prediction)
            // Mark the activity as processed
            activity.extendedInfo = 1

            // The log line carries the id and the newly assigned vehicle type.
            logger.info(ActivityLogLambda(activity))

            ActivityHistoryDao.update((databaseHelper as DatabaseHelper).readableDatabaseSafe, activity.id, activity)
        }

        // An empty list makes `last()` throw `NoSuchElementException`. Skipped activities still
        // advance the saved time, and `apply()` writes the preferences asynchronously.
        val stopTimestamp = activities.last().stopTimestamp
        currentPreferences()?.edit()?.putLong(lastTimestampKey, stopTimestamp)?.apply()
    }
}
