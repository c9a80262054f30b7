/*
 * Contract for reading the BrandStat totals of one Stats.Type between two TimeBound values from an
 * open SQLite database. Implementations may return null instead of a list.
 */
package com.fenronor.jedai.core.internal;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.stats.Stats;

import java.util.List;

public interface StatsQuery {

    @Nullable
    List<BrandStat> query(@NonNull SQLiteDatabase db, Stats.Type type, TimeBound startDate, TimeBound endDate);


}
