package com.fenronor.jedai.common.trip;

import android.database.Cursor;

import androidx.annotation.Nullable;

import com.fenronor.jedai.common.poi.Point;

/**
 * The recorded locations between two times.
 */
public interface LocationsProvider {

    /**
     * The locations recorded from {@code fromTimeInclusive} to {@code toTimeExclusive}, with the given start and end
     * points added, as rows of time, latitude, longitude and source (in that column order); {@code null} when none
     * can be read. The caller closes the cursor.
     */
    @Nullable
    Cursor getLocations(long fromTimeInclusive, long toTimeExclusive, @Nullable Point startLocation,
            @Nullable Point endLocation, float speed);
}
