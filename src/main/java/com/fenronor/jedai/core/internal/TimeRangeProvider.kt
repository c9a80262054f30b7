package com.fenronor.jedai.core.internal

import javax.inject.Inject
import javax.inject.Singleton

import com.fenronor.jedai.core.repository.JedAIDatabaseHelper

private const val WEEK_MS = 604800000L

@Singleton
internal class TimeRangeProvider @Inject constructor(private val databaseHelper: JedAIDatabaseHelper): TimeRangeFactory {

    override fun currentDay(dimensions: Long): LegPair {
        return LegPair(
            TimeBound.fromMillis(TimeUtil.startOfDay(dimensions)),
            TimeBound.fromMillis(TimeUtil.endOfDay(dimensions))
        )
    }

    override fun lastDays(days: Int, dimensions: Long): LegPair {
        return LegPair(
            TimeBound.fromMillis(TimeUtil.startOfDayBefore(dimensions, days)),
            TimeBound.fromMillis(TimeUtil.startOfDay(dimensions))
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
        val monthStart = TimeUtil.startOfMonthBefore(dimensions, months)
        return LegPair(
            TimeBound.fromMillis(monthStart),
            TimeBound.fromMillis(TimeUtil.endOfMonth(monthStart)),
        )
    }

    override fun lastMonths(months: Int, dimensions: Long): LegPair {
        val monthStart = TimeUtil.startOfMonth(dimensions, true)
        return LegPair(
            TimeBound.fromMillis(TimeUtil.startOfMonthBefore(monthStart, months)),
            TimeBound.fromMillis(monthStart)
        )
    }

    override fun month(offset: Int, dimensions: Long): LegPair {
        // -1 takes the flag-based lookup instead of a specific month
        val monthStart = if (offset == -1) {
            TimeUtil.startOfMonth(dimensions, true)
        } else {
            TimeUtil.startOfMonthAt(dimensions, offset)
        }
        return LegPair(
            TimeBound.fromMillis(monthStart),
            TimeBound.fromMillis(TimeUtil.endOfMonth(monthStart))
        )
    }


    override fun weekBefore(offset: Int, dimensions: Long): LegPair {
        val weekStart = TimeUtil.startOfWeek(TimeUtil.startOfDay(dimensions)) - (offset * WEEK_MS)
        return LegPair(
            TimeBound.fromMillis(weekStart),
            TimeBound.fromMillis(weekStart + WEEK_MS)
        )
    }

    override fun currentWeek(dimensions: Long): LegPair {
        val weekStart = TimeUtil.startOfWeek(TimeUtil.startOfDay(dimensions))
        return LegPair(
            TimeBound.fromMillis(weekStart),
            TimeBound.fromMillis(weekStart + WEEK_MS)
        )
    }

    override fun lastWeeks(weeks: Int, dimensions: Long): LegPair {
        val weekStart = TimeUtil.startOfWeek(TimeUtil.startOfDay(dimensions))
        return LegPair(
            TimeBound.fromMillis(weekStart - (weeks * WEEK_MS)),
            TimeBound.fromMillis(weekStart)
        )
    }

    override fun currentYear(dimensions: Long): LegPair {
        val yearStart = TimeUtil.startOfYear(dimensions)
        return LegPair(
            TimeBound.fromMillis(yearStart),
            TimeBound.fromMillis(TimeUtil.endOfYear(yearStart))
        )
    }

    override fun dayBefore(days: Int, dimensions: Long): LegPair {
        val dayStart = TimeUtil.startOfDayBefore(dimensions, days)
        return LegPair(
            TimeBound.fromMillis(dayStart),
            TimeBound.fromMillis(TimeUtil.endOfDay(dayStart))
        )
    }

    override fun previousYear(dimensions: Long): LegPair {
        val yearStart = TimeUtil.startOfYearBefore(dimensions, 1)
        return LegPair(
            TimeBound.fromMillis(yearStart),
            TimeBound.fromMillis(TimeUtil.endOfYear(yearStart))
        )
    }
}
