package com.fenronor.jedai.core.internal;

import android.location.Location;

import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.visit.VisitEvent;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * POIs provider interface
 */
public interface PoiProvider {

    /**
     * get POis for visit
     * @param visit - visit
     * @return POI list
     */
    @Nullable List<Poi> getPoisForVisit(@NotNull VisitEvent visit);

    /**
     * get POIs near the given location
     * @param location - location
     * @return POI list
     */
    @Nullable List<Poi> getPoisNear(@NotNull Location location);

    /**
     * Reset state
     */
    void reset();
}
