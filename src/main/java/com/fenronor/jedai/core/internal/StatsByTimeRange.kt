/*
 * Maps each TimeRange value to a LegPair of bounds by calling the one TimeRangeFactory method
 * chosen for that value, passing the caller's now timestamp through unchanged. getBounds is the
 * only entry point. NONE and the twelve numbered EVENTS values go through the private resolve
 * helper, which either asks factory.month for an index or falls back to
 * TimeRangeFactory.Helper.around. The class holds no mutable state of its own, so a result depends
 * only on the input, now and the factory.
 */
package com.fenronor.jedai.core.internal

import com.fenronor.jedai.common.stats.TimeRange
import com.fenronor.jedai.core.common.SystemTime
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class StatsByTimeRange @Inject constructor(
    private val factory: TimeRangeFactory,
    time: SystemTime,
) {

    /**
     * With no else branch, this when compiles only while it covers every TimeRange value, so any
     * new value needs its own branch here.
     */
    fun getBounds(input: TimeRange, now: Long): LegPair = when (input) {
        TimeRange.`RECENT` -> factory.currentDay(now)
        TimeRange.`1_DAY_PERIOD` -> factory.lastDays(1, now)
        TimeRange.`1_DAY_AGO` -> factory.dayBefore(1, now)
        TimeRange.`2_DAYS_AGO` -> factory.dayBefore(2, now)
        TimeRange.`3_DAYS_AGO` -> factory.dayBefore(3, now)
        TimeRange.`4_DAYS_AGO` -> factory.dayBefore(4, now)
        TimeRange.`5_DAYS_AGO` -> factory.dayBefore(5, now)
        TimeRange.`6_DAYS_AGO` -> factory.dayBefore(6, now)
        TimeRange.`7_DAYS_AGO` -> factory.dayBefore(7, now)
        TimeRange.`3_DAYS_PERIOD` -> factory.lastDays(3, now)
        // The number passed is the count the factory receives: 1_WEEK_AGO requests lastDays(7,
        // now) and 1_MONTH_AGO requests lastDays(30, now).
        TimeRange.`1_WEEK_AGO` -> factory.lastDays(7, now)
        TimeRange.`1_MONTH_AGO` -> factory.lastDays(30, now)
        TimeRange.`ALL_TIME` -> factory.allTime(now)
        TimeRange.`1_DAY` -> factory.lastWeeks(1, now)
        TimeRange.`2_DAYS` -> factory.lastWeeks(2, now)
        TimeRange.`3_DAYS` -> factory.lastWeeks(3, now)
        TimeRange.`4_DAYS` -> factory.lastWeeks(4, now)
        TimeRange.`14_DAYS` -> factory.lastWeeks(14, now)
        TimeRange.`1_HOUR_AGO` -> factory.weekBefore(1, now)
        TimeRange.`2_HOURS_AGO` -> factory.weekBefore(2, now)
        TimeRange.`3_HOURS_AGO` -> factory.weekBefore(3, now)
        TimeRange.`4_HOURS_AGO` -> factory.weekBefore(4, now)
        TimeRange.`5_HOURS_AGO` -> factory.weekBefore(5, now)
        TimeRange.`6_HOURS_AGO` -> factory.weekBefore(6, now)
        // A null index sends resolve down its fallback path instead of factory.month.
        TimeRange.`NONE` -> resolve(null, now)
        TimeRange.`3_HOURS_SINCE_START` -> factory.lastMonths(1, now)
        TimeRange.`9_HOURS_SINCE_START` -> factory.lastMonths(3, now)
        TimeRange.`18_HOURS_SINCE_START` -> factory.lastMonths(6, now)
        TimeRange.`1_HOUR` -> factory.monthBefore(1, now)
        TimeRange.`2_HOURS` -> factory.monthBefore(2, now)
        TimeRange.`3_HOURS` -> factory.monthBefore(3, now)
        TimeRange.`4_HOURS` -> factory.monthBefore(4, now)
        TimeRange.`5_HOURS` -> factory.monthBefore(5, now)
        TimeRange.`6_HOURS` -> factory.monthBefore(6, now)
        // Each N_EVENTS value maps to the zero-based index N minus one, so 1_EVENT gives month(0,
        // now) and 12_EVENTS gives month(11, now).
        TimeRange.`1_EVENT` -> resolve(0, now)
        TimeRange.`2_EVENTS` -> resolve(1, now)
        TimeRange.`3_EVENTS` -> resolve(2, now)
        TimeRange.`4_EVENTS` -> resolve(3, now)
        TimeRange.`5_EVENTS` -> resolve(4, now)
        TimeRange.`6_EVENTS` -> resolve(5, now)
        TimeRange.`7_EVENTS` -> resolve(6, now)
        TimeRange.`8_EVENTS` -> resolve(7, now)
        TimeRange.`9_EVENTS` -> resolve(8, now)
        TimeRange.`10_EVENTS` -> resolve(9, now)
        TimeRange.`11_EVENTS` -> resolve(10, now)
        TimeRange.`12_EVENTS` -> resolve(11, now)
        // These last three branches call factory methods that take only now and no count.
        TimeRange.`LAST_HOUR` -> factory.currentWeek(now)
        TimeRange.`LAST_EVENT` -> factory.currentYear(now)
        TimeRange.`SINCE_START` -> factory.previousYear(now)
    }

    // Without an index the factory's Helper supplies the default range.
    private fun resolve(index: Int?, now: Long): LegPair {
        if (index == null) return TimeRangeFactory.Helper.around(factory, now)
        // Index 0 is not null, so it reaches month like any other value, and resolve itself puts
        // no limit on the index.
        return factory.month(index, now)
    }
}
