/*
 * Answers a brand statistics query by running the place visit query of its own VisitStatsProvider
 * with the same database, type and date bounds, then rewriting each returned stat. Every row is
 * copied into a new BrandStat that keeps the name, label and the string, double and int parts of
 * the value, but takes the brand type that matches the place type. A null from the place query is
 * passed on as null, and an empty list gives an empty list.
 */
package com.fenronor.jedai.core.internal;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.stats.Stats;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The brand visit statistics. Brand visits are stored like the place visits, under the key of their own group
 * ({@link TypeEntry#BRAND_VISITS}), so they are read and summed up by the place visit query and reported under the
 * brand types.
 */
@Singleton
public final class BrandVisitStatsCollector implements StatsQuery {

    private final VisitStatsProvider visits = new VisitStatsProvider();

    @Inject
    public BrandVisitStatsCollector() {
    }

    @Nullable
    @Override
    public List<BrandStat> query(@NonNull SQLiteDatabase db, Stats.Type type, TimeBound startDate, TimeBound endDate) {
        List<BrandStat> placeStats = visits.query(db, type, startDate, endDate);
        if (placeStats == null) {
            return null;
        }
        List<BrandStat> result = new ArrayList<>(placeStats.size());
        for (BrandStat stat : placeStats) {
            StatsValue value = stat.value;
            result.add(new BrandStat(stat.name, stat.label,
                    new StatsValue(brandTypeOf(value.type), value.stringValue, value.doubleValue, value.intValue)));
        }
        return result;
    }

    /**
     * Maps each of the six place visit types to its brand counterpart, so POI_VISIT_DURATION
     * becomes BRAND_VISIT_DURATION. Any other type, including one that is already a brand type, is
     * returned unchanged.
     */
    private static Stats.Type brandTypeOf(Stats.Type placeType) {
        switch (placeType) {
            case POI_VISITS:
                return Stats.Type.BRAND_VISITS;
            case POI_VISIT_DURATION:
                return Stats.Type.BRAND_VISIT_DURATION;
            case POI_VISIT_TYPICAL_DURATION:
                return Stats.Type.BRAND_VISIT_TYPICAL_DURATION;
            case POI_VISIT_TYPICAL_FREQUENCY:
                return Stats.Type.BRAND_VISIT_TYPICAL_FREQUENCY;
            case POI_FIRST_VISIT_DATE:
                return Stats.Type.BRAND_FIRST_VISIT_DATE;
            case POI_LAST_VISIT_DATE:
                return Stats.Type.BRAND_LAST_VISIT_DATE;
            default:
                return placeType;
        }
    }
}
