package com.fenronor.jedai.core.internal

import javax.inject.Inject
import javax.inject.Singleton

import com.fenronor.jedai.core.repository.JedAIDatabaseHelper

private const val WEEK_MS = 604800000L

@Singleton
internal class TimeRangeProvider @Inject constructor(private val databaseHelper: JedAIDatabaseHelper): TimeRangeFactory {

    override fun currentDay(dimensions: Long): RangeBounds {
        return RangeBounds(
            Timestamps.fromMillis(TimeUtil.startOfDay(dimensions)),
            Timestamps.fromMillis(TimeUtil.endOfDay(dimensions))
        )
    }

    override fun lastDays(days: Int, dimensions: Long): RangeBounds {
        return RangeBounds(
            Timestamps.fromMillis(TimeUtil.startOfDayBefore(dimensions, days)),
            Timestamps.fromMillis(TimeUtil.startOfDay(dimensions))
        )
    }

    override fun allTime(end: Long): RangeBounds {
        val oldestTime = DatabaseQueries.oldestTimestamp(databaseHelper.readableDatabase)
        return RangeBounds(
            Timestamps.fromMillis(oldestTime),
            Timestamps.fromMillis(end)
        )
    }

    override fun monthBefore(months: Int, dimensions: Long): RangeBounds {
        val monthStart = TimeUtil.startOfMonthBefore(dimensions, months)
        return RangeBounds(
            Timestamps.fromMillis(monthStart),
            Timestamps.fromMillis(TimeUtil.endOfMonth(monthStart)),
        )
    }

    override fun lastMonths(months: Int, dimensions: Long): RangeBounds {
        val monthStart = TimeUtil.startOfMonth(dimensions, true)
        return RangeBounds(
            Timestamps.fromMillis(TimeUtil.startOfMonthBefore(monthStart, months)),
            Timestamps.fromMillis(monthStart)
        )
    }

    override fun month(offset: Int, dimensions: Long): RangeBounds {
        // -1 takes the flag-based lookup instead of a specific month
        val monthStart = if (offset == -1) {
            TimeUtil.startOfMonth(dimensions, true)
        } else {
            TimeUtil.startOfMonthAt(dimensions, offset)
        }
        return RangeBounds(
            Timestamps.fromMillis(monthStart),
            Timestamps.fromMillis(TimeUtil.endOfMonth(monthStart))
        )
    }


    override fun weekBefore(offset: Int, dimensions: Long): RangeBounds {
        val weekStart = TimeUtil.startOfWeek(TimeUtil.startOfDay(dimensions)) - (offset * WEEK_MS)
        return RangeBounds(
            Timestamps.fromMillis(weekStart),
            Timestamps.fromMillis(weekStart + WEEK_MS)
        )
    }

    override fun currentWeek(dimensions: Long): RangeBounds {
        val weekStart = TimeUtil.startOfWeek(TimeUtil.startOfDay(dimensions))
        return RangeBounds(
            Timestamps.fromMillis(weekStart),
            Timestamps.fromMillis(weekStart + WEEK_MS)
        )
    }

    override fun lastWeeks(weeks: Int, dimensions: Long): RangeBounds {
        val weekStart = TimeUtil.startOfWeek(TimeUtil.startOfDay(dimensions))
        return RangeBounds(
            Timestamps.fromMillis(weekStart - (weeks * WEEK_MS)),
            Timestamps.fromMillis(weekStart)
        )
    }

    override fun currentYear(dimensions: Long): RangeBounds {
        val yearStart = TimeUtil.startOfYear(dimensions)
        return RangeBounds(
            Timestamps.fromMillis(yearStart),
            Timestamps.fromMillis(TimeUtil.endOfYear(yearStart))
        )
    }

    override fun dayBefore(days: Int, dimensions: Long): RangeBounds {
        val dayStart = TimeUtil.startOfDayBefore(dimensions, days)
        return RangeBounds(
            Timestamps.fromMillis(dayStart),
            Timestamps.fromMillis(TimeUtil.endOfDay(dayStart))
        )
    }

    override fun previousYear(dimensions: Long): RangeBounds {
        val yearStart = TimeUtil.startOfYearBefore(dimensions, 1)
        return RangeBounds(
            Timestamps.fromMillis(yearStart),
            Timestamps.fromMillis(TimeUtil.endOfYear(yearStart))
        )
    }
}
