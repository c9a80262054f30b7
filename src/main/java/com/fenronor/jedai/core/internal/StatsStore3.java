/*
 * Declares a store of Stats records, looked up by a stats id string or a Stats.Type and narrowed
 * by optional detailed and extra ids and a TimeRange. It also covers type registration, adding
 * values, clearing, and adding or removing StatsReporter2 instances. getStatsMap and addValue each
 * come in both a String id form and a Stats.Type form, and only some reads are marked @Nullable.
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.stats.Stats;
import com.fenronor.jedai.common.stats.TimeRange;

import java.util.Map;
import java.util.Set;

public interface StatsStore3 {

    void putTypes(Map<String, Stats.Type> types);

    Map<String, Stats.Type> getTypes();

    @Nullable
    Map<String, Stats> getStatsMap(@NonNull String statsId, @Nullable TimeRange range);

    @Nullable
    Map<String, Stats> getStatsMap(@NonNull Stats.Type type, @Nullable TimeRange range);

    Map<String, Stats> getStatsMap(@NonNull String statsId, @Nullable TimeRange range, long valuesExpiryMillis);

    Map<String, Stats> getStatsMap(@NonNull Stats.Type type, @Nullable TimeRange range, long valuesExpiryMillis);

    Stats getStats(@NonNull String statsId, @Nullable String detailedId, @Nullable String extraId, @Nullable TimeRange range);

    @Nullable
    Stats getStats(@NonNull Stats.Type type, @Nullable String detailedId, @Nullable String extraId, @Nullable TimeRange range);

    /**
     * This expiry variant exists only for the Stats.Type key and, like the two-argument Type form,
     * may return null.
     */
    Stats getStats(@NonNull Stats.Type type, @Nullable String detailedId, @Nullable String extraId, @Nullable TimeRange range,
                   long valueExpiryMillis);

    void addValue(@NonNull String statsId, StatsValue value, @Nullable String detailedId, @Nullable String extraId);

    void addValue(@NonNull Stats.Type type, StatsValue value, @Nullable String detailedId, @Nullable String extraId);

    @Nullable
    com.fenronor.jedai.common.stats.Stats findStats(@NonNull String statsId, @Nullable String detailedId, @Nullable String extraId, @Nullable TimeRange range);
    void removeTypes(@NonNull Set<Stats.Type> removedTypes);
    void clear();
    void removeReporter(StatsReporter2 statsReporterProvider2);
    void addReporter(StatsReporter2 statsReporterProvider2);
}
