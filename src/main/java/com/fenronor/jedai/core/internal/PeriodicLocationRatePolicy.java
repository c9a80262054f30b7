package com.fenronor.jedai.core.internal;

import javax.inject.Inject;

/**
 * The {@link VehicleRateConfig} that {@link ServiceModule#provideRate} hands to the trip session; it starts
 * without a threshold or warm-up until the detector sets them.
 */
public class PeriodicLocationRatePolicy extends VehicleRateConfig {
    @Inject
    public PeriodicLocationRatePolicy() {
    }
}
