/*
 * Describes a stored statistic through read-only accessors, and its nested Type enum lists every
 * statistic known together with fixed facts about each. A Type ties a statistic to the DataType of
 * its value, to the MicrosegmentGroup that computes it, and to a default TimeRange.
 * MicrosegmentGroup.getMicrosegmentTypes finds a group's members by scanning these entries, so a
 * new entry joins its group simply by naming it. Type.getByName maps a stored name back to its
 * entry.
 */
package com.fenronor.jedai.common.stats;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A stored statistic: a name, up to two indexes (for example a brand), the time range it covers and one value of
 * the kind {@link #getMetricType()} names.
 */
public interface Stats {

    @NonNull
    String getName();

    @NonNull
    TimeRange getTimeRange();

    @Nullable
    String getIndex1();

    @Nullable
    String getIndex2();

    @Nullable
    String getStringValue();

    @Nullable
    Double getDecimalValue();

    @Nullable
    Integer getIntegerValue();

    /**
     * Says which of the three value getters above applies. Nothing in the interface ties those
     * getters to it, so implementations must keep them consistent.
     */
    @NonNull
    DataType getMetricType();

    /**
     * The statistics the SDK knows. Each has the kind of its value, its group, the time range used when none is
     * given, whether it is kept for that range only, and whether it is kept per index.
     */
    enum Type {
        /**
         * Java cannot name a Kotlin constant whose name begins with a digit, so the range is
         * looked up through valueOf. A misspelt name would throw IllegalArgumentException during
         * Type's class initialisation and leave every Type unusable.
         */
        DRIVING_TIME(DataType.INTEGER, MicrosegmentGroup.DRIVING, TimeRange.valueOf("1_MONTH_AGO"), false, false),
        DRIVING_DISTANCE(DataType.DECIMAL, MicrosegmentGroup.DRIVING, TimeRange.valueOf("1_MONTH_AGO"), false, false),
        DRIVING_AVG_SPEED(DataType.DECIMAL, MicrosegmentGroup.DRIVING, TimeRange.valueOf("1_MONTH_AGO"), false, false),
        DRIVING_EVENTS(DataType.INTEGER, MicrosegmentGroup.DRIVING, TimeRange.valueOf("1_MONTH_AGO"), false, false),
        FLIGHTS_DOMESTIC(DataType.INTEGER, MicrosegmentGroup.TRAVEL, TimeRange.valueOf("1_MONTH_AGO"), false, false),
        FLIGHTS_INTERNATIONAL(DataType.INTEGER, MicrosegmentGroup.TRAVEL, TimeRange.valueOf("1_MONTH_AGO"), false, false),
        DAYS_ABROAD(DataType.INTEGER, MicrosegmentGroup.TRAVEL, TimeRange.valueOf("1_MONTH_AGO"), false, false),
        /**
         * Every entry pairs ALL_TIME or NONE with singleTimeRange true, and every 1_MONTH_AGO
         * entry with false.
         */
        SOCIAL_ACTIVITY_AVG_DAYS_PER_CALENDAR_WEEK(DataType.DECIMAL, MicrosegmentGroup.SOCIAL_ACTIVITY, TimeRange.ALL_TIME, true, false),
        PHYSICAL_ACTIVITIES(DataType.INTEGER, MicrosegmentGroup.PHYSICAL_ACTIVITY, TimeRange.valueOf("1_MONTH_AGO"), false, false),
        PHYSICAL_ACTIVITY_DURATION(DataType.INTEGER, MicrosegmentGroup.PHYSICAL_ACTIVITY, TimeRange.valueOf("1_MONTH_AGO"), false, false),
        MALL_VISITS(DataType.INTEGER, MicrosegmentGroup.TRAVEL, TimeRange.valueOf("1_MONTH_AGO"), false, false),
        STEPS_AVG_PER_WEEKDAY(DataType.INTEGER, MicrosegmentGroup.STEPS, TimeRange.ALL_TIME, true, false),
        /**
         * All commute entries keep a value per index except COMMUTE_DISTANCE, whose index flag is
         * false.
         */
        USUALLY_LEAVE_HOME_TO_WORK(DataType.INTEGER, MicrosegmentGroup.COMMUTE, TimeRange.ALL_TIME, true, true),
        USUALLY_ENTER_WORK(DataType.INTEGER, MicrosegmentGroup.COMMUTE, TimeRange.ALL_TIME, true, true),
        HOME_TO_WORK_COMMUTE_TIME(DataType.INTEGER, MicrosegmentGroup.COMMUTE, TimeRange.ALL_TIME, true, true),
        USUALLY_LEAVE_WORK(DataType.INTEGER, MicrosegmentGroup.COMMUTE, TimeRange.ALL_TIME, true, true),
        USUALLY_ENTER_HOME_AFTER_WORK(DataType.INTEGER, MicrosegmentGroup.COMMUTE, TimeRange.ALL_TIME, true, true),
        WORK_TO_HOME_COMMUTE_TIME(DataType.INTEGER, MicrosegmentGroup.COMMUTE, TimeRange.ALL_TIME, true, true),
        COMMUTE_DISTANCE(DataType.INTEGER, MicrosegmentGroup.COMMUTE, TimeRange.ALL_TIME, true, false),
        /**
         * Every brand, POI and ride entry has index true, so each keeps a separate value per
         * index.
         */
        BRAND_LAST_VISIT_DATE(DataType.STRING, MicrosegmentGroup.BRAND_VISITS, TimeRange.ALL_TIME, true, true),
        BRAND_FIRST_VISIT_DATE(DataType.STRING, MicrosegmentGroup.BRAND_VISITS, TimeRange.ALL_TIME, true, true),
        BRAND_VISIT_DURATION(DataType.INTEGER, MicrosegmentGroup.BRAND_VISITS, TimeRange.valueOf("1_MONTH_AGO"), false, true),
        BRAND_VISIT_TYPICAL_DURATION(DataType.INTEGER, MicrosegmentGroup.BRAND_VISITS, TimeRange.ALL_TIME, true, true),
        BRAND_VISIT_TYPICAL_FREQUENCY(DataType.DECIMAL, MicrosegmentGroup.BRAND_VISITS, TimeRange.ALL_TIME, true, true),
        BRAND_VISITS(DataType.INTEGER, MicrosegmentGroup.BRAND_VISITS, TimeRange.valueOf("1_MONTH_AGO"), false, true),
        POI_LAST_VISIT_DATE(DataType.STRING, MicrosegmentGroup.POI_VISITS, TimeRange.ALL_TIME, true, true),
        POI_FIRST_VISIT_DATE(DataType.STRING, MicrosegmentGroup.POI_VISITS, TimeRange.ALL_TIME, true, true),
        POI_VISIT_DURATION(DataType.INTEGER, MicrosegmentGroup.POI_VISITS, TimeRange.valueOf("1_MONTH_AGO"), false, true),
        POI_VISIT_TYPICAL_FREQUENCY(DataType.DECIMAL, MicrosegmentGroup.POI_VISITS, TimeRange.ALL_TIME, true, true),
        POI_VISIT_TYPICAL_DURATION(DataType.INTEGER, MicrosegmentGroup.POI_VISITS, TimeRange.ALL_TIME, true, true),
        POI_VISITS(DataType.INTEGER, MicrosegmentGroup.POI_VISITS, TimeRange.valueOf("1_MONTH_AGO"), false, true),
        HIGHER_EDUCATION_VISIT_DURATION(DataType.INTEGER, MicrosegmentGroup.HIGHER_EDUCATION, TimeRange.valueOf("1_MONTH_AGO"), false, false),
        HIGHER_EDUCATION_VISIT_DAYS(DataType.INTEGER, MicrosegmentGroup.HIGHER_EDUCATION, TimeRange.valueOf("1_MONTH_AGO"), false, false),
        RIDE_DAYS_TYPICAL_FREQUENCY(DataType.DECIMAL, MicrosegmentGroup.RIDES, TimeRange.ALL_TIME, true, true),
        RIDE_TYPICAL_FREQUENCY(DataType.DECIMAL, MicrosegmentGroup.RIDES, TimeRange.ALL_TIME, true, true),
        RIDE_TYPICAL_DURATION(DataType.INTEGER, MicrosegmentGroup.RIDES, TimeRange.ALL_TIME, true, true),
        RIDE_TYPICAL_DISTANCE(DataType.INTEGER, MicrosegmentGroup.RIDES, TimeRange.ALL_TIME, true, true),
        RIDE_DURATION(DataType.INTEGER, MicrosegmentGroup.RIDES, TimeRange.valueOf("1_MONTH_AGO"), false, true),
        RIDE_DISTANCE(DataType.INTEGER, MicrosegmentGroup.RIDES, TimeRange.valueOf("1_MONTH_AGO"), false, true),
        RIDE_EVENTS(DataType.INTEGER, MicrosegmentGroup.RIDES, TimeRange.valueOf("1_MONTH_AGO"), false, true),
        JEMA_CLICKS(DataType.INTEGER, MicrosegmentGroup.JEMA, TimeRange.valueOf("1_MONTH_AGO"), false, false),
        JEMA_NOTIFICATIONS(DataType.INTEGER, MicrosegmentGroup.JEMA, TimeRange.valueOf("1_MONTH_AGO"), false, false),
        /**
         * USER_DEFINED has exactly one entry per DataType, so an app-set value of any kind maps to
         * a single Type. Their group's time interval is 0.
         */
        USER_DEFINED_INTEGER(DataType.INTEGER, MicrosegmentGroup.USER_DEFINED, TimeRange.NONE, true, false),
        USER_DEFINED_DECIMAL(DataType.DECIMAL, MicrosegmentGroup.USER_DEFINED, TimeRange.NONE, true, false),
        USER_DEFINED_STRING(DataType.STRING, MicrosegmentGroup.USER_DEFINED, TimeRange.NONE, true, false);

        /**
         * Fixed per constant when the enum is initialised. The getters below only return these
         * fields.
         */
        private final DataType dataType;
        private final MicrosegmentGroup microsegmentGroup;
        private final TimeRange defaultTimeRange;
        private final boolean singleTimeRange;
        private final boolean index;

        /**
         * The arguments are data type, group, default range, single-range flag and index flag, in
         * that order. The two booleans are easy to swap without any compile error.
         */
        Type(DataType dataType, MicrosegmentGroup microsegmentGroup, TimeRange defaultTimeRange,
                boolean singleTimeRange, boolean index) {
            this.dataType = dataType;
            this.microsegmentGroup = microsegmentGroup;
            this.defaultTimeRange = defaultTimeRange;
            this.singleTimeRange = singleTimeRange;
            this.index = index;
        }

        /** The name the statistic is stored under. */
        public String getValue() {
            // Returns the constant's name unchanged, so renaming a constant changes both the name
            // reported here and the name getByName accepts.
            return name();
        }

        public DataType getDataType() {
            return dataType;
        }

        public MicrosegmentGroup getMicrosegmentGroup() {
            return microsegmentGroup;
        }

        public TimeRange getDefaultTimeRange() {
            return defaultTimeRange;
        }

        /** Whether the statistic is kept for its default time range only. */
        public boolean hasSingleTimeRange() {
            return singleTimeRange;
        }

        /** Whether the statistic is kept per index value. */
        public boolean hasIndex() {
            return index;
        }

        /** The statistic stored under that name (case ignored), or {@code null} when there is none. */
        @Nullable
        public static Type getByName(String name) {
            // A linear scan over values(), which builds a new array of the 45 entries on every
            // call.
            for (Type type : values()) {
                // Ignoring case, "brand_visits" finds BRAND_VISITS. A null name matches nothing,
                // because equalsIgnoreCase(null) returns false.
                if (type.getValue().equalsIgnoreCase(name)) {
                    return type;
                }
            }
            // Reached for an unknown or null name, so callers must handle a null result.
            return null;
        }
    }
}
