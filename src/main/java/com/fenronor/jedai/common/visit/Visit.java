package com.fenronor.jedai.common.visit;

import android.database.Cursor;

import androidx.annotation.Nullable;

import com.fenronor.jedai.common.poi.Poi;

/**
 * A stay at one place, implemented by {@code com.fenronor.jedai.core.internal.VisitRecord3}. An exit time of
 * {@code 0} means the visit is still open; without a POI its id and algorithm type are {@code -1}.
 */
public interface Visit {

    long getId();

    int getPoiAlgorithmType();

    long getEnterDateTime();

    long getExitDateTime();

    long getEnterDateTimeLocal();

    long getExitDateTimeLocal();

    double getLatitude();

    double getLongitude();

    double getAltitude();

    int getAccuracy();

    @Nullable
    Poi getPoiModel();

    long getPoiId();

    String getNetCountry();

    String getSimCountry();

    void restore(Cursor cursor, @Nullable Poi poi);
}
