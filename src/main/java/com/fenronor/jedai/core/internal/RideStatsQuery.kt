/*
 * Runs one SQL query over a time range and stats category, expands each row's packed segment
 * column into per-segment records, and reduces them to BrandStat values per segment name and per
 * combined vehicle-type name. While reading the cursor, query also records eight bounds in
 * instance fields. periodFrequencyStats and dayFrequencyStats read those fields later, so they
 * only make sense after the cursor loop of the same query call. Each name gets frequency stats (or
 * zeros when the range is unset), typical duration and distance, and plain totals.
 */
package com.fenronor.jedai.core.internal

import android.database.sqlite.SQLiteDatabase
import com.fenronor.jedai.common.activity.ActivityInVehicleEvent
import com.fenronor.jedai.common.stats.Stats
import com.fenronor.jedai.core.logger.JedAILogger
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * The instance carries state from the cursor loop to the stat building within a call, because
 * query writes the bound fields and the helpers read them.
 */
internal class RideStatsQuery @Inject constructor() : StatsQuery {
    private val logger = JedAILogger.getLogger(this::class.java)

    /**
     * If the cursor is null, or no row yields segments, bySegment is empty, every combined list is
     * empty too, and the result is an empty list.
     */
    override fun query(
        database: SQLiteDatabase,
        statsType: Stats.Type,
        start: TimeBound,
        end: TimeBound,
    ): List<BrandStat> {
        // The SQL text comes from decryptString. It takes three bind arguments in order: start
        // value, end value, category key.
        val sql = decryptString('\u79ad', 12, 297).intern()
        val category: TypeEntry = StatsTypeMapper.forType(statsType)

        val records: List<ExtendedSegmentRecord> = database.rawQuery(
            sql,
            arrayOf(start.value.toString(), end.value.toString(), category.key),
        ).use { cursor ->
            if (cursor != null) {
                // Zero means "not set yet" for the first-match checks below. Without this reset,
                // bounds from a previous call would carry over.
                maxSpeedStart = 0
                minSpeedStart = 0
                firstSegmentStart = 0
                lastSegmentStart = 0
                firstSpeed = 0
                lastSpeed = 0
                lastSegmentEnd = 0
                firstSegmentEnd = 0

                mutableListOf<ExtendedSegmentRecord>().apply {
                    while (cursor.moveToNext()) {
                        // Each column index is looked up by a decryptString name again on every
                        // row.
                        val year = cursor.getInt(cursor.getColumnIndex(decryptString('\u0000', 415, 4).intern()))
                        val day = cursor.getInt(cursor.getColumnIndex(decryptString('\uc720', 419, 5).intern()))
                        val speed = cursor.getInt(cursor.getColumnIndex(decryptString('\u0000', 424, 4).intern()))
                        val activity =
                            cursor.getInt(cursor.getColumnIndex(decryptString('\u0000', 428, 7).intern()))
                        val extendedActivity =
                            cursor.getInt(cursor.getColumnIndex(decryptString('\u30cf', 435, 3).intern()))

                        // The first row that leaves this nonzero fixes it: that row's speed when
                        // activity is above 1, otherwise Int.MIN_VALUE. A speed of 0 leaves it
                        // unset, so the next row tries again.
                        if (maxSpeedStart == 0) {
                            maxSpeedStart = if (activity > 1) speed else Int.MIN_VALUE
                        }
                        // This is overwritten on every row, so only the last row counts: its speed
                        // if activity is below 7, else Int.MAX_VALUE. Together with maxSpeedStart,
                        // it bounds the open speed range in dayFrequencyStats.
                        minSpeedStart = if (activity < 7) speed else Int.MAX_VALUE

                        if (firstSpeed == 0 && activity == 1) {
                            firstSpeed = speed
                        }

                        if (activity == 7) {
                            lastSpeed = speed
                        }

                        // Same first-match rule as maxSpeedStart, applied to periods. The value is
                        // read back from a PeriodIndex set to year * 100 + day; for example, year
                        // 3 and day 12 set 312.
                        if (firstSegmentStart == 0) {
                            firstSegmentStart = if (extendedActivity > 1) {
                                PeriodIndex().apply { value = year * 100 + day }.value
                            } else {
                                Int.MIN_VALUE
                            }
                        }
                        // Last row wins: its period if extendedActivity is below 28, else
                        // Int.MAX_VALUE.
                        lastSegmentStart = if (extendedActivity < 28) {
                            PeriodIndex().apply { value = year * 100 + day }.value
                        } else {
                            Int.MAX_VALUE
                        }

                        // lastSegmentEnd takes the period of the first extendedActivity-1 row, and
                        // firstSegmentEnd takes that of the last extendedActivity-28 row. Both
                        // feed cliff.
                        if (lastSegmentEnd == 0 && extendedActivity == 1) {
                            lastSegmentEnd = PeriodIndex().apply { value = year * 100 + day }.value
                        }
                        if (extendedActivity == 28) {
                            firstSegmentEnd = PeriodIndex().apply { value = year * 100 + day }.value
                        }

                        // A null value in this column adds no records for the row, even though the
                        // bounds above were already updated from it.
                        cursor.getString(cursor.getColumnIndex(decryptString('\u2f4a', 438, 11).intern()))?.let {
                            // The column is split into segments by one separator. Each segment is
                            // then split into a name and parameter text, and the parameter text
                            // into its parts, each by a different separator.
                            val segmentRecords = it.split(decryptString('\ufa2a', 449, 1).intern())
                            if (segmentRecords.isNotEmpty()) {
                                segmentRecords.forEach { segment ->
                                    val segmentInformation = segment.split(decryptString('\u0000', 450, 1).intern())
                                    val segmentName = segmentInformation[0]
                                    val segmentParams =
                                        segmentInformation[1].split(decryptString('\u0000', 451, 1).intern())

                                    val startSegment: Int
                                    val endSegment: Int
                                    val distance: Int

                                    // With fewer than three parameters, all three values become 0.
                                    // Otherwise the first three are parsed and any extras are
                                    // ignored. toInt throws NumberFormatException on non-integer
                                    // text, which ends query.
                                    if (segmentParams.size < 3) {
                                        startSegment = 0
                                        endSegment = 0
                                        distance = 0
                                    } else {
                                        startSegment = segmentParams[0].toInt()
                                        endSegment = segmentParams[1].toInt()
                                        distance = segmentParams[2].toInt()
                                    }

                                    // Adds one record per segment, repeating the row's year, day,
                                    // speed and extendedActivity.
                                    add(
                                        ExtendedSegmentRecord(
                                            year,
                                            day,
                                            speed,
                                            extendedActivity,
                                            SegmentRecord(segmentName, startSegment, endSegment, distance),
                                        ),
                                    )
                                }
                            }
                        }
                    }
                }
            } else {
                // The empty list here makes query return an empty result.
                logger.error(decryptString('\u2955', 355, 42).intern())
                emptyList()
            }
        }

        val stats = mutableListOf<BrandStat>()
        // Combined names are built from this map, so both loops below share the same source
        // records.
        val bySegment = records.groupBy { it.segmentName }

        // For example, firstSpeed 3 and lastSpeed 9 give 7. It is 0 when either is unset, which
        // sends segmentStats to zero entries.
        val clockTick: Int = if (lastSpeed > 0 && firstSpeed > 0) {
            lastSpeed - firstSpeed + 1
        } else {
            0
        }
        // One more than what PeriodIndex.periodsBetween returns, or 0 when either end is unset,
        // which sends buildStats to zero entries.
        val cliff: Int = if (firstSegmentEnd > 0 && lastSegmentEnd > 0) {
            PeriodIndex.periodsBetween(firstSegmentEnd, lastSegmentEnd) + 1
        } else {
            0
        }

        // For each name, buildStats, segmentStats, pairStats and speedStats are concatenated in
        // that order.
        bySegment.forEach { (segmentName, extendedSegmentRecords) ->
            stats.addAll(
                buildStats(cliff, extendedSegmentRecords, segmentName) +
                    segmentStats(clockTick, extendedSegmentRecords, segmentName) +
                    pairStats(extendedSegmentRecords, segmentName) +
                    speedStats(extendedSegmentRecords, segmentName),
            )
        }

        // Combined vehicle types get the same stats as single ones
        combineVehicleTypes(bySegment).forEach { (segmentName, extendedSegmentRecords) ->
            stats.addAll(
                buildStats(cliff, extendedSegmentRecords, segmentName) +
                    segmentStats(clockTick, extendedSegmentRecords, segmentName) +
                    pairStats(extendedSegmentRecords, segmentName) +
                    speedStats(extendedSegmentRecords, segmentName),
            )
        }

        return stats
    }

    /**
     * Looks up the records for vehicle types 2, 4 and 8 by their typeToString names, treating a
     * missing name as an empty list.
     */
    private fun combineVehicleTypes(
        bySegment: Map<String, List<ExtendedSegmentRecord>>,
    ): Map<String, List<ExtendedSegmentRecord>> {
        val typeName4 = ActivityInVehicleEvent.typeToString(4)
        val typeName8 = ActivityInVehicleEvent.typeToString(8)
        val typeName2 = ActivityInVehicleEvent.typeToString(2)

        val records4 = bySegment[typeName4] ?: emptyList()
        val records8 = bySegment[typeName8] ?: emptyList()
        val records2 = bySegment[typeName2] ?: emptyList()

        // Pairs and the triple are keyed by names joined with '+', and empty results are dropped.
        // For example, if only type 2 has records, "2+4", "2+8" and "2+4+8" are kept, each merging
        // just those records, and "4+8" is dropped.
        return listOf(
            "$typeName2+$typeName4" to mergeRecords("$typeName2+$typeName4", records2 + records4),
            "$typeName2+$typeName8" to mergeRecords("$typeName2+$typeName8", records2 + records8),
            "$typeName4+$typeName8" to mergeRecords("$typeName4+$typeName8", records4 + records8),
            "$typeName2+$typeName4+$typeName8" to
                mergeRecords("$typeName2+$typeName4+$typeName8", records2 + records4 + records8),
        ).filter { it.second.isNotEmpty() }.toMap()
    }

    /**
     * When cliff is positive, returns the four period stats. Otherwise it returns two zero entries
     * under the same label that periodFrequencyStats uses.
     */
    private fun buildStats(cliff: Int, records: List<ExtendedSegmentRecord>, name: String): List<BrandStat> {
        return if (cliff > 0) {
            periodFrequencyStats(records, name)
        } else {
            emptyFrequencyStats(decryptString('\u0000', 397, 7).intern(), name)
        }
    }

    /**
     * Same choice as buildStats, driven by clockTick and the speed label.
     */
    private fun segmentStats(clockTick: Int, records: List<ExtendedSegmentRecord>, name: String): List<BrandStat> {
        return if (clockTick > 0) {
            dayFrequencyStats(records, name)
        } else {
            emptyFrequencyStats(decryptString('\u0000', 404, 6).intern(), name)
        }
    }

    private fun periodFrequencyStats(records: List<ExtendedSegmentRecord>, name: String): List<BrandStat> {
        val groups = records.filter { record ->
            val period = PeriodIndex().apply { value = record.year * 100 + record.day }.value
            // Keeps periods strictly between the two bounds. For example, bounds 310 and 315 keep
            // 311 to 314. An unset lower bound of Int.MIN_VALUE plus 1 does not overflow.
            firstSegmentStart + 1 <= period && lastSegmentStart > period
        }.groupBy { PeriodIndex().apply { value = it.year * 100 + it.day }.value }
        return typicalStats(groups, name, decryptString('\u0000', 397, 7).intern())
    }

    /**
     * Keeps speeds strictly between maxSpeedStart and minSpeedStart, then groups the records by
     * speed.
     */
    private fun dayFrequencyStats(records: List<ExtendedSegmentRecord>, name: String): List<BrandStat> {
        val groups = records.filter { record ->
            maxSpeedStart + 1 <= record.speed && minSpeedStart > record.speed
        }.groupBy { it.speed }
        return typicalStats(groups, name, decryptString('\u0000', 404, 6).intern())
    }

    private fun typicalStats(
        groups: Map<Int, List<ExtendedSegmentRecord>>,
        name: String,
        label: String,
    ): List<BrandStat> {
        // Each group key becomes one RideTotals, built from the group size and the sums of events,
        // duration and distance.
        val totals = groups.map { (key, value) ->
            key to RideTotals(
                value.size.toDouble(),
                value.map { it.events }.sum().toDouble(),
                value.map { it.duration }.sum().toDouble(),
                value.map { it.distance }.sum().toDouble(),
            )
        }.toMap()

        val days = mutableListOf<Double>()
        val rides = mutableListOf<Double>()
        val distances = mutableListOf<Double>()
        val durations = mutableListOf<Double>()
        // Collects one value per group key into four parallel lists, each reduced separately
        // below.
        totals.forEach { (_, value) ->
            days.add(value.days)
            rides.add(value.rides)
            distances.add(value.distance)
            durations.add(value.duration)
        }

        // Each list goes through OutlierFilter.filterOutliers and then center. The two frequencies
        // fill the Double slot, while distance and duration are rounded into the Int slot.
        return listOf(
            BrandStat(
                name,
                label,
                StatsValue(Stats.Type.RIDE_DAYS_TYPICAL_FREQUENCY, null, OutlierFilter.center(OutlierFilter.filterOutliers(days)), 0),
            ),
            BrandStat(
                name,
                label,
                StatsValue(Stats.Type.RIDE_TYPICAL_FREQUENCY, null, OutlierFilter.center(OutlierFilter.filterOutliers(rides)), 0),
            ),
            BrandStat(
                name,
                label,
                StatsValue(
                    Stats.Type.RIDE_TYPICAL_DISTANCE,
                    null,
                    0.0,
                    OutlierFilter.center(OutlierFilter.filterOutliers(distances)).roundToInt(),
                ),
            ),
            BrandStat(
                name,
                label,
                StatsValue(
                    Stats.Type.RIDE_TYPICAL_DURATION,
                    null,
                    0.0,
                    OutlierFilter.center(OutlierFilter.filterOutliers(durations)).roundToInt(),
                ),
            ),
        )
    }

    /**
     * Gives only the two frequency entries, whereas typicalStats gives four.
     */
    private fun emptyFrequencyStats(label: String, name: String): List<BrandStat> {
        return listOf(
            BrandStat(name, label, StatsValue(Stats.Type.RIDE_DAYS_TYPICAL_FREQUENCY, null, 0.0, 0)),
            BrandStat(name, label, StatsValue(Stats.Type.RIDE_TYPICAL_FREQUENCY, null, 0.0, 0)),
        )
    }

    /**
     * Always returns exactly two entries, duration and then distance, under the same label.
     */
    private fun pairStats(records: List<ExtendedSegmentRecord>, name: String): List<BrandStat> {
        val stats = mutableListOf<BrandStat>()
        if (records.isNotEmpty()) {
            // Unlike typicalStats, this works per record rather than per group, so each segment
            // record is one sample.
            val duration = OutlierFilter.center(OutlierFilter.filterOutliers(records.map { it.duration.toDouble() })).roundToInt()
            val distance = OutlierFilter.center(OutlierFilter.filterOutliers(records.map { it.distance.toDouble() })).roundToInt()
            stats.add(
                BrandStat(
                    name,
                    decryptString('\uf18f', 410, 5).intern(),
                    StatsValue(Stats.Type.RIDE_TYPICAL_DURATION, null, 0.0, duration),
                ),
            )
            stats.add(
                BrandStat(
                    name,
                    decryptString('\uf18f', 410, 5).intern(),
                    StatsValue(Stats.Type.RIDE_TYPICAL_DISTANCE, null, 0.0, distance),
                ),
            )
            return stats
        }
        // Empty input gives zeros for both entries instead of calling OutlierFilter.
        stats.add(
            BrandStat(
                name,
                decryptString('\uf18f', 410, 5).intern(),
                StatsValue(Stats.Type.RIDE_TYPICAL_DURATION, null, 0.0, 0),
            ),
        )
        stats.add(
            BrandStat(
                name,
                decryptString('\uf18f', 410, 5).intern(),
                StatsValue(Stats.Type.RIDE_TYPICAL_DISTANCE, null, 0.0, 0),
            ),
        )
        return stats
    }

    /**
     * Sums over all records with no range filter and uses the BrandStat constructor that takes no
     * label.
     */
    private fun speedStats(records: List<ExtendedSegmentRecord>, name: String): List<BrandStat> {
        val stats = mutableListOf<BrandStat>()
        val totalDuration = records.map { it.duration }.sum()
        val totalEvents = records.map { it.events }.sum()
        val totalDistance = records.map { it.distance }.sum()
        stats.add(BrandStat(name, StatsValue(Stats.Type.RIDE_DURATION, null, 0.0, totalDuration)))
        stats.add(BrandStat(name, StatsValue(Stats.Type.RIDE_EVENTS, null, 0.0, totalEvents)))
        stats.add(BrandStat(name, StatsValue(Stats.Type.RIDE_DISTANCE, null, 0.0, totalDistance)))
        return stats
    }

    // Sums the records that share a timestamp key into one record under the given name
    private fun mergeRecords(name: String, records: List<ExtendedSegmentRecord>): List<ExtendedSegmentRecord> {
        // Records from different vehicle types that map to the same TripRecordQuery.timestampOf
        // key collapse into one record.
        return records.groupBy { TripRecordQuery.timestampOf(it.year, it.day, it.extendedActivity) }
            .map { (_, value) ->
                if (value.isNotEmpty()) {
                    val first = value[0]
                    var events = 0
                    var duration = 0
                    var distance = 0
                    value.forEach { record ->
                        events += record.events
                        duration += record.duration
                        distance += record.distance
                    }
                    // Year, day, speed and extendedActivity come from the first record of the
                    // group. The sums are passed in the order events, distance, duration.
                    ExtendedSegmentRecord(
                        first.year,
                        first.day,
                        first.speed,
                        first.extendedActivity,
                        name,
                        events,
                        distance,
                        duration,
                    )
                } else {
                    null
                }
            }.filterNotNull()
    }

    /**
     * Character i is ENCODED[startIndex + i] XOR (i * KEY) XOR the seed's code, computed as Long
     * and narrowed to Int and then to Char. startIndex + length must stay within ENCODED.
     */
    private fun decryptString(seed: Char, startIndex: Int, length: Int): String {
        return String(
            CharArray(length) { i ->
                (ENCODED[startIndex + i].code.toLong() xor (i.toLong() * KEY) xor seed.code.toLong()).toInt()
                    .toChar()
            },
        )
    }

    companion object {
        private val ENCODED: CharArray = charArrayOf()
        /**
         * Multiplied by the character index in decryptString, so the first character of every
         * string is affected only by the seed.
         */
        private const val KEY: Long = -4200709666909733762L
    }

    // Bounds taken from the rows of the last query
    private var maxSpeedStart: Int = 0
    /**
     * Holds Int.MAX_VALUE when the last row's activity is 7 or more, which lets dayFrequencyStats
     * keep every speed above its lower bound.
     */
    private var minSpeedStart: Int = 0
    private var firstSegmentStart: Int = 0
    /**
     * Holds Int.MAX_VALUE when the last row's extendedActivity is 28 or more.
     */
    private var lastSegmentStart: Int = 0
    private var firstSpeed: Int = 0
    private var lastSpeed: Int = 0
    private var lastSegmentEnd: Int = 0
    private var firstSegmentEnd: Int = 0
}
