/*
 * Contract for choosing at most one point of interest from a candidate list for a visit event,
 * returning null when none is chosen.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.visit.VisitEvent;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PoiSelector {
    @Nullable
    Poi select(@NotNull List<? extends Poi> list, @NotNull VisitEvent visitEvent);
}
