package com.fenronor.jedai.core.internal;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.visit.VisitEvent;

import java.util.List;

/**
 * One way of finding the points of interest at a location or for a visit.
 */
public interface TransportationModel {

    /** Returns the points of interest at the location, or {@code null} when there are none. */
    @Nullable
    List<Poi> findPois(@NonNull Location location);

    /** Returns the points of interest at the place of the visit, or {@code null} when there are none. */
    @Nullable
    List<Poi> findPois(@NonNull VisitEvent visitEvent);

    /** Drops what was found and stored so far. */
    void reset();
}
