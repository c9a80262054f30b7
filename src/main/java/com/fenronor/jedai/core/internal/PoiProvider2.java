package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.poi.config.PoiProviderConfig;
import com.fenronor.jedai.common.visit.VisitEvent;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PoiProvider2 {
    void configure(@NotNull List<? extends PoiProviderConfig> list);

    /**
     * Given a {@link VisitEvent}, returns corresponding {@link Poi} for it or `null` in case no
     * {@link Poi} could be resolved.
     */
    @Nullable
    Poi findPoi(@NotNull VisitEvent visitEvent);
}
