package com.fenronor.jedai.core.internal

import com.fenronor.jedai.common.activity.Activity
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper
import com.fenronor.jedai.core.storage.database.DatabaseHelper
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Reads the points of a trip from the location history; its nested steps clean them before the trip's features
 * are computed.
 */
@Singleton
class TripPointLoader @Inject constructor(private val databaseHelper: JedAIDatabaseHelper) {

    /** The locations stored while the activity lasted, oldest first. */
    fun loadPoints(activity: Activity): List<LocationData> = LocationDao.findPoints(
        (databaseHelper as DatabaseHelper).readableDatabaseSafe, activity.startTimestamp, activity.stopTimestamp
    )

    /** Keeps the points whose fix falls within the activity. */
    class ActivityPointFilter(private val activity: Activity) {

        fun filter(points: List<LocationData>): List<LocationData> =
            points.filter { it.location.time >= activity.startTimestamp && it.location.time <= activity.stopTimestamp }
    }

    /** Drops a point whose fix has the same time as the one before it. */
    object PointDeduplicator {

        fun deduplicate(points: List<LocationData>): List<LocationData> {
            val result = ArrayList<LocationData>(points.size)
            for (point in points) {
                if (result.isEmpty() || result.last().location.time != point.location.time) {
                    result.add(point)
                }
            }
            return result
        }
    }

    /** Drops a point that could only be reached from the point kept before it faster than a flight goes. */
    object OutlierRemover {

        /** The highest speed (km/h) the activity tracker takes for a trip, that of a flight. */
        private const val MAX_SPEED_KMH = 1250.0

        fun removeOutliers(points: List<LocationData>): List<LocationData> {
            val result = ArrayList<LocationData>(points.size)
            for (point in points) {
                val last = result.lastOrNull()
                if (last == null) {
                    result.add(point)
                    continue
                }
                val seconds = (point.location.time - last.location.time) / 1000.0
                if (seconds > 0 && last.location.distanceTo(point.location) / seconds * 3.6 <= MAX_SPEED_KMH) {
                    result.add(point)
                }
            }
            return result
        }
    }

    /** Thins the points to one per interval, keeping the first and the last. */
    object PointResampler {

        private const val INTERVAL_MILLIS = 10_000L

        fun resample(points: List<LocationData>): MutableList<LocationData> {
            val result = ArrayList<LocationData>()
            for (point in points) {
                if (result.isEmpty() || point.location.time - result.last().location.time >= INTERVAL_MILLIS) {
                    result.add(point)
                }
            }
            if (points.isNotEmpty() && result.last() !== points.last()) {
                result.add(points.last())
            }
            return result
        }
    }

    /**
     * Moves each resampled point to the mean position of the raw [points] whose fixes lie between its neighbours.
     */
    class PointSmoother(private val points: List<LocationData>) {

        fun smooth(resampled: List<LocationData>) {
            val means = resampled.indices.map { i ->
                val from = if (i > 0) resampled[i - 1].location.time else Long.MIN_VALUE
                val until = if (i < resampled.size - 1) resampled[i + 1].location.time else Long.MAX_VALUE
                val window = points.filter { it.location.time > from && it.location.time < until }
                    .ifEmpty { listOf(resampled[i]) }
                Pair(window.sumOf { it.location.latitude } / window.size, window.sumOf { it.location.longitude } / window.size)
            }
            resampled.forEachIndexed { i, point ->
                point.location.latitude = means[i].first
                point.location.longitude = means[i].second
            }
        }
    }

    /** Gives each point the distance (m) from the point before it and the speed (m/s) this took. */
    object SpeedUpdater {

        fun update(points: List<LocationData>) {
            for (i in 1 until points.size) {
                val previous = points[i - 1].location
                val current = points[i].location
                points[i].extra = previous.distanceTo(current)
                val seconds = (current.time - previous.time) / 1000f
                if (seconds > 0f) {
                    current.speed = points[i].extra / seconds
                }
            }
        }
    }
}
