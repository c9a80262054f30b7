package com.fenronor.jedai.common;

import androidx.annotation.Nullable;

/**
 * A visit to simulate through {@link DevTools#simulateEvent(SimulatedVisitConfig)}: without an end date a new
 * visit is opened, with one the current visit is closed.
 */
public class SimulatedVisitConfig {

    @Nullable
    private final Long endDate;

    public SimulatedVisitConfig(@Nullable Long endDate) {
        this.endDate = endDate;
    }

    @Nullable
    public Long getEndDate() {
        return endDate;
    }
}
