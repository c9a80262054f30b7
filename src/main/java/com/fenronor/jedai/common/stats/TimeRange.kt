package com.fenronor.jedai.common.stats

/**
 * The span of time a statistic covers. [value] is the text stored with a statistic; [fromString] reads it back.
 */
enum class TimeRange {
    `RECENT`,
    `1_DAY_PERIOD`,
    `1_DAY_AGO`,
    `2_DAYS_AGO`,
    `3_DAYS_AGO`,
    `4_DAYS_AGO`,
    `5_DAYS_AGO`,
    `6_DAYS_AGO`,
    `7_DAYS_AGO`,
    `3_DAYS_PERIOD`,
    `1_WEEK_AGO`,
    `1_MONTH_AGO`,
    `ALL_TIME`,
    `1_DAY`,
    `2_DAYS`,
    `3_DAYS`,
    `4_DAYS`,
    `14_DAYS`,
    `1_HOUR_AGO`,
    `2_HOURS_AGO`,
    `3_HOURS_AGO`,
    `4_HOURS_AGO`,
    `5_HOURS_AGO`,
    `6_HOURS_AGO`,
    `NONE`,
    `3_HOURS_SINCE_START`,
    `9_HOURS_SINCE_START`,
    `18_HOURS_SINCE_START`,
    `1_HOUR`,
    `2_HOURS`,
    `3_HOURS`,
    `4_HOURS`,
    `5_HOURS`,
    `6_HOURS`,
    `1_EVENT`,
    `2_EVENTS`,
    `3_EVENTS`,
    `4_EVENTS`,
    `5_EVENTS`,
    `6_EVENTS`,
    `7_EVENTS`,
    `8_EVENTS`,
    `9_EVENTS`,
    `10_EVENTS`,
    `11_EVENTS`,
    `12_EVENTS`,
    `LAST_HOUR`,
    `LAST_EVENT`,
    `SINCE_START`;

    val value: String
        get() = name

    companion object {
        /** The range stored as [value], or `null` for a text that names none. */
        @JvmStatic
        fun fromString(value: String?): TimeRange? = entries.firstOrNull { it.value == value }
    }
}
