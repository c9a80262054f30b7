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

    fun getBounds(input: TimeRange, now: Long): LegPair = when (input) {
        TimeRange.`RECENT` -> factory.recent(now)
        TimeRange.`1_DAY_PERIOD` -> factory.periodAgo(1, now)
        TimeRange.`1_DAY_AGO` -> factory.daysAgo(1, now)
        TimeRange.`2_DAYS_AGO` -> factory.daysAgo(2, now)
        TimeRange.`3_DAYS_AGO` -> factory.daysAgo(3, now)
        TimeRange.`4_DAYS_AGO` -> factory.daysAgo(4, now)
        TimeRange.`5_DAYS_AGO` -> factory.daysAgo(5, now)
        TimeRange.`6_DAYS_AGO` -> factory.daysAgo(6, now)
        TimeRange.`7_DAYS_AGO` -> factory.daysAgo(7, now)
        TimeRange.`3_DAYS_PERIOD` -> factory.periodAgo(3, now)
        TimeRange.`1_WEEK_AGO` -> factory.periodAgo(7, now)
        TimeRange.`1_MONTH_AGO` -> factory.periodAgo(30, now)
        TimeRange.`ALL_TIME` -> factory.allTime(now)
        TimeRange.`1_DAY` -> factory.recentDays(1, now)
        TimeRange.`2_DAYS` -> factory.recentDays(2, now)
        TimeRange.`3_DAYS` -> factory.recentDays(3, now)
        TimeRange.`4_DAYS` -> factory.recentDays(4, now)
        TimeRange.`14_DAYS` -> factory.recentDays(14, now)
        TimeRange.`1_HOUR_AGO` -> factory.hoursAgo(1, now)
        TimeRange.`2_HOURS_AGO` -> factory.hoursAgo(2, now)
        TimeRange.`3_HOURS_AGO` -> factory.hoursAgo(3, now)
        TimeRange.`4_HOURS_AGO` -> factory.hoursAgo(4, now)
        TimeRange.`5_HOURS_AGO` -> factory.hoursAgo(5, now)
        TimeRange.`6_HOURS_AGO` -> factory.hoursAgo(6, now)
        TimeRange.`NONE` -> resolve(null, now)
        TimeRange.`3_HOURS_SINCE_START` -> factory.missingAgo(1, now)
        TimeRange.`9_HOURS_SINCE_START` -> factory.missingAgo(3, now)
        TimeRange.`18_HOURS_SINCE_START` -> factory.missingAgo(6, now)
        TimeRange.`1_HOUR` -> factory.partialAgo(1, now)
        TimeRange.`2_HOURS` -> factory.partialAgo(2, now)
        TimeRange.`3_HOURS` -> factory.partialAgo(3, now)
        TimeRange.`4_HOURS` -> factory.partialAgo(4, now)
        TimeRange.`5_HOURS` -> factory.partialAgo(5, now)
        TimeRange.`6_HOURS` -> factory.partialAgo(6, now)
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
        TimeRange.`LAST_HOUR` -> factory.lastHour(now)
        TimeRange.`LAST_EVENT` -> factory.lastEvent(now)
        TimeRange.`SINCE_START` -> factory.sinceStart(now)
    }

    // Without an index the factory's companion supplies the default range.
    private fun resolve(index: Int?, now: Long): LegPair {
        if (index == null) return TimeRangeFactory.fallback(factory, now)
        return factory.eventsAgo(index, now)
    }
}
