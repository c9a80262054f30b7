package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.stats.DataType;

/**
 * The stored groups the statistics are computed from; {@link StatsTypeMapper#forType} names the group of a
 * {@link com.fenronor.jedai.common.stats.Stats.Type}. Each group has the table it is stored in, the key its rows
 * carry and the kind of value the queries sum or average. The table names and keys are hidden strings.
 */
public enum TypeEntry {
    DRIVING(0, DataType.INTEGER, false),
    FLIGHTS_DOMESTIC(1, DataType.INTEGER, false),
    FLIGHTS_INTERNATIONAL(2, DataType.INTEGER, false),
    DAYS_ABROAD(3, DataType.INTEGER, false),
    SOCIAL_ACTIVITY(4, DataType.DECIMAL, false),
    PHYSICAL_ACTIVITIES(5, DataType.INTEGER, false),
    PHYSICAL_ACTIVITY_DURATION(6, DataType.INTEGER, false),
    MALL_VISITS(7, DataType.INTEGER, false),
    STEPS(8, DataType.INTEGER, false),
    COMMUTE(9, DataType.INTEGER, true),
    BRAND_VISITS(10, DataType.INTEGER, true),
    POI_VISITS(11, DataType.INTEGER, true),
    HIGHER_EDUCATION(12, DataType.INTEGER, false),
    RIDES(13, DataType.INTEGER, true);

    @NonNull
    public final Schema schema;
    /** The key the rows of this group carry in their table. */
    @NonNull
    public final String key;
    @NonNull
    public final DataType dataType;

    TypeEntry(int id, DataType dataType, boolean aggregated) {
        this.schema = new Schema(new Table(hiddenName(id, 0)), aggregated);
        this.key = hiddenName(id, 1);
        this.dataType = dataType;
    }

    /** The table of a group and whether its rows are kept per index (brand, place, vehicle). */
    public static final class Schema {
        @NonNull
        public final Table table;
        private final boolean aggregated;

        Schema(@NonNull Table table, boolean aggregated) {
            this.table = table;
            this.aggregated = aggregated;
        }

        public boolean isAggregated() {
            return aggregated;
        }
    }

    public static final class Table {
        @NonNull
        public final String name;

        Table(@NonNull String name) {
            this.name = name;
        }
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    private static String hiddenName(int id, int part) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
