package com.fenronor.jedai.core.internal

import javax.inject.Inject
import javax.inject.Singleton

import com.fenronor.jedai.core.repository.JedAIDatabaseHelper

private const val WEEK_MS = 604800000L

@Singleton
internal class TimeRangeProvider @Inject constructor(private val databaseHelper: JedAIDatabaseHelper): TimeRangeFactory {

    override fun currentDay(dimensions: Long): LegPair {
        return LegPair(
            TimeBound.fromMillis(DateUtils.startOfDay(dimensions)),
            TimeBound.fromMillis(DateUtils.startOfNextDay(dimensions))
        )
    }

    override fun lastDays(days: Int, dimensions: Long): LegPair {
        return LegPair(
            TimeBound.fromMillis(DateUtils.startOfDaysAgo(dimensions, days)),
            TimeBound.fromMillis(DateUtils.startOfDay(dimensions))
        )
    }

    override fun allTime(end: Long): LegPair {
        val oldestTime = DatabaseQueries.oldestTimestamp(databaseHelper.readableDatabase)
        return LegPair(
            TimeBound.fromMillis(oldestTime),
            TimeBound.fromMillis(end)
        )
    }

    override fun monthBefore(months: Int, dimensions: Long): LegPair {
        val monthStart = DateUtils.startOfMonthsAgo(dimensions, months)
        return LegPair(
            TimeBound.fromMillis(monthStart),
            TimeBound.fromMillis(DateUtils.startOfNextMonth(monthStart)),
        )
    }

    override fun lastMonths(months: Int, dimensions: Long): LegPair {
        val monthStart = DateUtils.monthStart(dimensions, true)
        return LegPair(
            TimeBound.fromMillis(DateUtils.startOfMonthsAgo(monthStart, months)),
            TimeBound.fromMillis(monthStart)
        )
    }

    override fun month(offset: Int, dimensions: Long): LegPair {
        // -1 takes the flag-based lookup instead of a specific month
        val monthStart = if (offset == -1) {
            DateUtils.monthStart(dimensions, true)
        } else {
            DateUtils.firstOfMonth(dimensions, offset)
        }
        return LegPair(
            TimeBound.fromMillis(monthStart),
            TimeBound.fromMillis(DateUtils.startOfNextMonth(monthStart))
        )
    }


    override fun weekBefore(offset: Int, dimensions: Long): LegPair {
        val weekStart = DateUtils.startOfWeek(DateUtils.startOfDay(dimensions)) - (offset * WEEK_MS)
        return LegPair(
            TimeBound.fromMillis(weekStart),
            TimeBound.fromMillis(weekStart + WEEK_MS)
        )
    }

    override fun currentWeek(dimensions: Long): LegPair {
        val weekStart = DateUtils.startOfWeek(DateUtils.startOfDay(dimensions))
        return LegPair(
            TimeBound.fromMillis(weekStart),
            TimeBound.fromMillis(weekStart + WEEK_MS)
        )
    }

    override fun lastWeeks(weeks: Int, dimensions: Long): LegPair {
        val weekStart = DateUtils.startOfWeek(DateUtils.startOfDay(dimensions))
        return LegPair(
            TimeBound.fromMillis(weekStart - (weeks * WEEK_MS)),
            TimeBound.fromMillis(weekStart)
        )
    }

    override fun currentYear(dimensions: Long): LegPair {
        val yearStart = DateUtils.yearStart(dimensions)
        return LegPair(
            TimeBound.fromMillis(yearStart),
            TimeBound.fromMillis(DateUtils.yearEnd(yearStart))
        )
    }

    override fun dayBefore(days: Int, dimensions: Long): LegPair {
        val dayStart = DateUtils.startOfDaysAgo(dimensions, days)
        return LegPair(
            TimeBound.fromMillis(dayStart),
            TimeBound.fromMillis(DateUtils.startOfNextDay(dayStart))
        )
    }

    override fun previousYear(dimensions: Long): LegPair {
        val yearStart = DateUtils.startOfPreviousYear(dimensions, 1)
        return LegPair(
            TimeBound.fromMillis(yearStart),
            TimeBound.fromMillis(DateUtils.yearEnd(yearStart))
        )
    }
}
