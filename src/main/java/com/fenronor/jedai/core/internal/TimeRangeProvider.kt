/*
 * Builds start and end millisecond pairs for reporting periods, wrapping each bound as a TimeBound
 * inside a LegPair. Most bounds come from DateUtils helpers applied to the caller's time. The week
 * ranges instead step from a computed week start in multiples of WEEK_MS. Only allTime reads the
 * database, through the injected helper.
 */
package com.fenronor.jedai.core.internal

import javax.inject.Inject
import javax.inject.Singleton

import com.fenronor.jedai.core.repository.JedAIDatabaseHelper

/**
 * 604800000 equals 7 × 86,400,000 ms, so week ranges are fixed-length spans of seven 24-hour days.
 */
private const val WEEK_MS = 604800000L

@Singleton
internal class TimeRangeProvider @Inject constructor(private val databaseHelper: JedAIDatabaseHelper): TimeRangeFactory {

    override fun currentDay(time: Long): LegPair {
        return LegPair(
            TimeBound.fromMillis(DateUtils.startOfDay(time)),
            TimeBound.fromMillis(DateUtils.startOfNextDay(time))
        )
    }

    /**
     * The end is the start of the day containing time, so the current day is excluded from the
     * range.
     */
    override fun lastDays(days: Int, time: Long): LegPair {
        return LegPair(
            TimeBound.fromMillis(DateUtils.startOfDaysAgo(time, days)),
            TimeBound.fromMillis(DateUtils.startOfDay(time))
        )
    }

    override fun allTime(end: Long): LegPair {
        // The start is re-read from the database on every call, while the end is taken from the
        // caller as given.
        val oldestTime = DatabaseQueries.oldestTimestamp(databaseHelper.readableDatabase)
        return LegPair(
            TimeBound.fromMillis(oldestTime),
            TimeBound.fromMillis(end)
        )
    }

    /**
     * The result covers one whole month, from the start of the month `months` back to the start of
     * the month after it.
     */
    override fun monthBefore(months: Int, time: Long): LegPair {
        val monthStart = DateUtils.startOfMonthsAgo(time, months)
        return LegPair(
            TimeBound.fromMillis(monthStart),
            TimeBound.fromMillis(DateUtils.startOfNextMonth(monthStart)),
        )
    }

    /**
     * The end is the current month's start, so lastMonths excludes the current month.
     */
    override fun lastMonths(months: Int, time: Long): LegPair {
        val monthStart = DateUtils.monthStart(time, true)
        return LegPair(
            TimeBound.fromMillis(DateUtils.startOfMonthsAgo(monthStart, months)),
            TimeBound.fromMillis(monthStart)
        )
    }

    override fun month(offset: Int, time: Long): LegPair {
        // -1 takes the flag-based lookup instead of a specific month
        val monthStart = if (offset == -1) {
            DateUtils.monthStart(time, true)
        } else {
            DateUtils.firstOfMonth(time, offset)
        }
        return LegPair(
            TimeBound.fromMillis(monthStart),
            TimeBound.fromMillis(DateUtils.startOfNextMonth(monthStart))
        )
    }


    override fun weekBefore(offset: Int, time: Long): LegPair {
        // For example, offset 2 subtracts 1,209,600,000 ms from this week's start. Int times Long
        // yields a Long, so the product cannot overflow Int.
        val weekStart = DateUtils.startOfWeek(DateUtils.startOfDay(time)) - (offset * WEEK_MS)
        return LegPair(
            TimeBound.fromMillis(weekStart),
            TimeBound.fromMillis(weekStart + WEEK_MS)
        )
    }

    override fun currentWeek(time: Long): LegPair {
        val weekStart = DateUtils.startOfWeek(DateUtils.startOfDay(time))
        return LegPair(
            TimeBound.fromMillis(weekStart),
            TimeBound.fromMillis(weekStart + WEEK_MS)
        )
    }

    override fun lastWeeks(weeks: Int, time: Long): LegPair {
        // For example, weeks 3 starts 1,814,400,000 ms before the current week's start. The
        // current week is excluded.
        val weekStart = DateUtils.startOfWeek(DateUtils.startOfDay(time))
        return LegPair(
            TimeBound.fromMillis(weekStart - (weeks * WEEK_MS)),
            TimeBound.fromMillis(weekStart)
        )
    }

    override fun currentYear(time: Long): LegPair {
        val yearStart = DateUtils.yearStart(time)
        return LegPair(
            TimeBound.fromMillis(yearStart),
            TimeBound.fromMillis(DateUtils.yearEnd(yearStart))
        )
    }

    override fun dayBefore(days: Int, time: Long): LegPair {
        // This is a one-day window starting `days` back.
        val dayStart = DateUtils.startOfDaysAgo(time, days)
        return LegPair(
            TimeBound.fromMillis(dayStart),
            TimeBound.fromMillis(DateUtils.startOfNextDay(dayStart))
        )
    }

    override fun previousYear(time: Long): LegPair {
        // A count of 1 is passed, so this always means the year immediately before.
        val yearStart = DateUtils.startOfPreviousYear(time, 1)
        return LegPair(
            TimeBound.fromMillis(yearStart),
            TimeBound.fromMillis(DateUtils.yearEnd(yearStart))
        )
    }
}
