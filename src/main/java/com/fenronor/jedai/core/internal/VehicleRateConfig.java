package com.fenronor.jedai.core.internal;

/**
 * The connection transition settings of the trip session ({@link TripLocationTracker#rateConfig}): how many
 * transitions count as a connection and how long to wait before one is trusted. The detector sets them through
 * {@code onRange} (the range updates it follows).
 */
public class VehicleRateConfig {
    public int threshold;
    public long warmupDelay;

    @Override
    public String toString() {
        return "VehicleRateConfig{threshold=" + threshold + ", warmupDelay=" + warmupDelay + '}';
    }
}
