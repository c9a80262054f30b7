package com.fenronor.jedai.core.internal;

import android.location.Location;

import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.poi.config.PoiProviderConfig;
import com.fenronor.jedai.common.visit.VisitEvent;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Source of points of interest.
 */
public interface PoiSource {

    /**
     * Returns the points of interest for the given location.
     */
    @NotNull
    List<Poi> findPois(@NotNull Location location);

    @NotNull
    List<Poi> findPois(@NotNull VisitEvent visitEvent);

    /**
     * Configures the source with the given provider configs.
     */
    void configure(@NotNull List<? extends PoiProviderConfig> providerConfigs);

    void refresh();

    boolean isReady();

    /**
     * Stops the source and frees what it holds.
     */
    void release();
}
